/*
 * Lists the duty staff of one hospital, one date at a time, for the category chosen by the type
 * extra: "1", "2" or "3" picks the title, and "3" also hides booking. initData fetches the duty
 * dates, checks the first one, shows it in the header text and requests that date's staff. It also
 * builds the list adapter, whose header holds a horizontal date strip. Tapping a date moves the
 * check mark, updates the header text and requests that date again. Each successful staff reply
 * rebuilds the list, its header and the strip from the shared fields type, id, zhibanTimeData and
 * dataBeanArrayList. Row taps open the staff detail, and the booking button opens
 * YuyueXinxiActivity with the row and the date in seconds.
 */
package com.taltetra.www.baping;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.gaom.baselib.baseutil.DateUtil;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.DutyListData;
import com.taltetra.www.data.ZhibanTimeData;
import com.taltetra.www.net.HttpService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZhibanListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    private RecyclerView mRecyclerView;

    String type;


    @Override
    protected void initViews() {
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        // Switching on a null String throws, so the type extra must be present, while any code
        // other than "1", "2" or "3" leaves the title unchanged.
        switch (type) {
            case "1":
                setTitle("值班专家");
                break;
            case "2":
                setTitle("值班医生");
                break;
            case "3":
                setTitle("值班护士");
                break;

        }
        ImmersionBar.with(this)
                .titleBar(R.id.head)
                .statusBarDarkFont(true ).init();

        // initAdapter uses this view's parent to inflate the header, so it must be found before
        // any adapter is built.
        mRecyclerView2 = (RecyclerView) findViewById(R.id.main_view2);



    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhiban_list;
    }

    List<DutyListData.DataBean> dataBeanArrayList = new ArrayList<>();
    List<ZhibanTimeData.DataBean> zhibanTimeData = new ArrayList<>();
    private RecyclerView mRecyclerView2;

    String id;
    private BaseQuickAdapter pullToRefreshAdapter;
    private BaseQuickAdapter pullToRefreshAdapter2;

    @Override
    protected void initListener() {
        // Header text for the selected date. getDutyTimes and date taps write to it, so it must be
        // found before the date request returns.
        title = (TextView) findViewByID(R.id.image_sure_tv);

    }

    @Override
    protected void initData() {

        getDutyTimes();

    }
    private TextView title;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    /**
     * The date's time is passed in seconds as a string, for example "86400". Each row's booking
     * button keeps that value, so a new adapter is made whenever the selected date changes.
     */
    private void initAdapter(String time) {
        (pullToRefreshAdapter2 = new BaseQuickAdapter<DutyListData.DataBean, BaseViewHolder>(R.layout.item_zhiban_list2, dataBeanArrayList) {
            @Override
            protected void convert(BaseViewHolder holder, DutyListData.DataBean item) {

                // Nurses cannot be booked
                if (type.equals("3")) {
                    holder.getView(R.id.left).setVisibility(View.GONE);
                }

                holder.setText(R.id.yuyueNum, String.format("预约量:%s", item.getReservation_quantity()));
                holder.setText(R.id.wenzhenNum, String.format("问诊量:%s", item.getLnterrogation_volume()) );
                holder.setText(R.id.title1, item.getNickname() );
                // A null or empty position hides its view, so an empty label leaves no gap.
                if (item.getPosition() == null || item.getPosition().equals("")) {
                    holder.getView(R.id.title3).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.title3).setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.title3,item.getPosition());
                holder.setText(R.id.title2,item.getBe_good_at());
                // The avatar is appended to HttpService.IP_Host, so it is expected as a path on
                // that host.
                Glide.with(ZhibanListActivity.this).load(HttpService.IP_Host+item.getAvatar()).into((ImageView) holder.getView(R.id.header));

                holder.getView(R.id.itemXiangqing).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ZhibanListActivity.this.readyGoWithValue(ZhuanjiaXiangqingActivity.class, "id", item.getId());

                    }
                });
                // Long.valueOf turns the captured seconds string back into a number, for example
                // "86400" becomes 86400L.
                holder.getView(R.id.left).setOnClickListener(view -> startActivity(new Intent(ZhibanListActivity.this, YuyueXinxiActivity.class).putExtra("entity", item).putExtra("time",Long.valueOf(time))));

            }
        }).setEnableLoadMore(false);

        // Inflates against the list's parent without attaching, so the header gets proper layout
        // parameters yet is added only by addHeaderView.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_zblist, (ViewGroup) mRecyclerView2.getParent(), false);
        // Also creates the date-strip adapter, which must exist before the listener below is set
        // on it.
        setupHeaderView();
        pullToRefreshAdapter2.addHeaderView(headerView);
        mRecyclerView2.setAdapter(pullToRefreshAdapter2);

        // pullToRefreshAdapter is the strip adapter that setupHeaderView just created, not the
        // staff list adapter.
        pullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                adapter.getData();

            }
        });

    }

    View headerView;

    @Override
    public void onLoadMoreRequested() {

        // Marks the next load as an append and advances the inherited page counter.
        isRefresh = false;


        nextPage++;
    }

    private void setupHeaderView() {


        // The date strip lives inside the header, so each new header gets its own strip view and
        // adapter.
        mRecyclerView = (RecyclerView) headerView.findViewById(R.id.main_view);

        initAdapter2();


    }

    private void getDutyTimes() {

        HashMap<String, String> map = new HashMap<>();
        // Sends no parameters, so the dates are the same for every type and hospital.
        post(HttpService.dutyTimeList, map, ZhibanTimeData.class, false, new INetCallBack<ZhibanTimeData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ZhibanTimeData data) {


                try {

                    if (null != data && data.getData() != null) {


                        zhibanTimeData = data.getData();

                        // An empty date list selects nothing, sends no staff request and leaves
                        // the list without an adapter.
                        if (zhibanTimeData.size() > 0) {
                            // The strip draws the checked date highlighted, and it starts on the
                            // first date.
                            zhibanTimeData.get(0).setChecked(true);

                            // Duty times are in seconds
                            title.setText(DateUtil.getDateToString(zhibanTimeData.get(0).getTime() * 1000L));
                            dutyList(zhibanTimeData.get(0).getTime() + "");
                            // Runs before the staff reply arrives, so the header and strip appear
                            // over the still-empty list, and the reply then rebuilds them.
                            initAdapter(zhibanTimeData.get(0).getTime() + "");


                        }



                    }

                    dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(int code, Exception e) {
                dismissDialog();

            }


            @Override
            public void onAfter(Object o) {

            }

        });
    }

    /**
     * The duty_time value is the seconds string of the chosen date, sent together with the
     * hospital id and the type code.
     */
    private void dutyList(String time) {
        getToken();
        HashMap map = new HashMap<>();
        map.put("hospital_id", id);
        map.put("type", "" + type);
        map.put("duty_time", time);
        post(HttpService.dutyList, map, DutyListData.class, false, new INetCallBack<DutyListData>() {
            @Override
            public void onStart() {
                // Shown when the request starts and closed on either success or error.
                showProgressDialog1();
            }

            @Override
            public void onSuccess(DutyListData data) {
                try {
                    dismissDialog();
                    if (null != data && data.getData() != null) {
                        // The field is reassigned, not filled, so the existing adapter still holds
                        // the previous list.
                        dataBeanArrayList = data.getData();
                        pullToRefreshAdapter2.notifyDataSetChanged();
                        // Rebuilding binds the new list and this date to the booking buttons. The
                        // new strip reads the checked flags kept in zhibanTimeData, so the
                        // selection carries over.
                        initAdapter(time);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object o) {
            }
        });
    }

    private void initAdapter2() {


        (pullToRefreshAdapter = new BaseQuickAdapter<ZhibanTimeData.DataBean, BaseViewHolder>(R.layout.item_zhiban_list_top, zhibanTimeData) {
            @Override
            protected void convert(BaseViewHolder holder, final ZhibanTimeData.DataBean item) {

                View view = holder.getView(R.id.bg);
                TextView title = (TextView) holder.getView(R.id.title);
                TextView title2 = (TextView) holder.getView(R.id.title2);

                title.setText(item.getWeek() );
                title2.setText(item.getDate() );

                // The checked flag alone decides between white text on the com_bgb background and
                // text_333 on com_bgbw.
                if (item.isChecked()) {
                    title.setTextColor(ContextCompat.getColor(ZhibanListActivity.this , R.color.white));
                    title2.setTextColor(ContextCompat.getColor(ZhibanListActivity.this , R.color.white));
                    view.setBackgroundResource(R.drawable.com_bgb);
                } else {
                    title.setTextColor(ContextCompat.getColor(ZhibanListActivity.this , R.color.text_333));
                    title2.setTextColor(ContextCompat.getColor(ZhibanListActivity.this , R.color.text_333));
                    view.setBackgroundResource(R.drawable.com_bgbw);

                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing every flag before setting this one leaves exactly one date
                        // checked.
                        for (int i = 0; i < zhibanTimeData.size(); i++) {
                            zhibanTimeData.get(i).setChecked(false);
                        }

                        item.setChecked(true);

                        notifyDataSetChanged();

                        // The qualified name is needed because the local title above hides the
                        // header field.
                        ZhibanListActivity.this.title.setText(DateUtil.getDateToString(item.getTime() * 1000L));
                        // The reply rebuilds the list for this date, and that date then goes to
                        // the booking buttons.
                        dutyList(item.getTime() + "");
                    }
                });

            }
        }).setEnableLoadMore(false);




        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(pullToRefreshAdapter);

    }
}
