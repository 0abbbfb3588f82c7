/*
 * Shows a horizontal strip of duty dates above a list of the doctors on duty for the selected
 * date. initData asks for the dates. When they arrive, the first date is checked and shown in the
 * title, dutyList fetches that date's doctors, and initAdapter builds the doctor list. That list's
 * header holds the date strip, which setupHeaderView and initAdapter2 build. Each response
 * replaces zhibanTimeData or dataBeanArrayList before an adapter is built around it. Tapping a
 * date makes it the only checked one and fetches its doctors again. A doctor row opens either a
 * detail screen or a booking screen that carries the selected time.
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

/**
 * Implements the load-more callback, although both adapters in this activity switch load more off.
 */
public class ZaixianYuyueActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView mRecyclerView2;
    private RecyclerView mRecyclerView;
    /**
     * Doctors for the selected date. Each dutyList response replaces the whole list, and the
     * doctor adapter is built over whatever list this field holds at that moment.
     */
    List<DutyListData.DataBean> dataBeanArrayList = new ArrayList<>();
    /**
     * Duty dates from the server. Each entry's checked flag marks the selected date, and the tap
     * handler in initAdapter2 clears every flag before setting one.
     */
    List<ZhibanTimeData.DataBean> zhibanTimeData = new ArrayList<>();
    /**
     * pullToRefreshAdapter2 lists the doctors, and pullToRefreshAdapter lists the dates in the
     * header strip.
     */
    private BaseQuickAdapter pullToRefreshAdapter2, pullToRefreshAdapter;
    private TextView title;
    View headerView;
    /**
     * type comes from the "type" intent extra, and every row compares it with "3" when deciding
     * whether to show the booking button.
     */
    String hospital_id, type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zxyy_list;
    }

    protected void initListener() {
        // This title is set to the first duty date once the date list arrives.
        title = (TextView) findViewByID(R.id.image_sure_tv);
    }

    protected void initData() {
        // Only the date request starts here. The doctor request and both adapters follow from its
        // response.
        getDutyTimes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void initViews() {
        // Read here so that it is set before convert compares it.
        type = getIntent().getStringExtra("type");
        ImmersionBar.with(this)
                .titleBar(R.id.head)
                .statusBarDarkFont(true)
                .init();
        // The doctor list. Its parent also serves as the parent for inflating the header in
        // initAdapter.
        mRecyclerView2 = (RecyclerView) findViewById(R.id.main_view2);
    }

    /**
     * Builds a new doctor adapter over the current dataBeanArrayList and a new header holding the
     * date strip, then installs them. The argument is a duty date in Unix seconds, as text, and
     * the booking button keeps it. Every duty response calls this again, so each call replaces
     * both adapters and the header.
     */
    private void initAdapter(String time) {
        (pullToRefreshAdapter2 = new BaseQuickAdapter<DutyListData.DataBean, BaseViewHolder>(R.layout.item_zhiban_list2, dataBeanArrayList) {
            @Override
            protected void convert(BaseViewHolder helper, DutyListData.DataBean item) {
                // With type "3", the booking button is hidden in every row.
                if (type.equals("3")) {
                    helper.getView(R.id.left).setVisibility(View.GONE);
                }

                helper.setText(R.id.yuyueNum, String.format("预约量:%s", item.getReservation_quantity()));
                helper.setText(R.id.wenzhenNum, String.format("问诊量:%s", item.getLnterrogation_volume()));
                helper.setText(R.id.title1, item.getNickname());
                // A null or empty position hides its label; otherwise the label is made visible
                // again, since a recycled row may have hidden it.
                if (item.getPosition() == null || item.getPosition().equals("")) {
                    helper.getView(R.id.title3).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.title3).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.title3, item.getPosition());
                helper.setText(R.id.title2, item.getBe_good_at());
                // The avatar is a path that is prefixed with the server host before loading.
                Glide.with(ZaixianYuyueActivity.this).load(HttpService.IP_Host + item.getAvatar()).into((ImageView) helper.getView(R.id.header));
                helper.getView(R.id.itemXiangqing).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        readyGoWithValue(ZhuanjiaXiangqingActivity.class, "id", item.getId());
                    }
                });
                // Booking passes the whole row item and the date kept by initAdapter, converted to
                // a long. For example, "86400" becomes 86400L.
                helper.getView(R.id.left).setOnClickListener(v -> {
                    startActivity(new Intent(ZaixianYuyueActivity.this, YuyueXinxiActivity.class)
                            .putExtra("entity", item)
                            .putExtra("time", Long.valueOf(time)));
                });
            }

        }).setEnableLoadMore(false);
        // Inflated with the list's parent so that it gets layout parameters, but it is not
        // attached, because addHeaderView adds it to the list.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_zxyy, (ViewGroup) mRecyclerView2.getParent(), false);
        // Must run before the item click listener below is set, because initAdapter2 is what
        // assigns pullToRefreshAdapter.
        setupHeaderView();
        pullToRefreshAdapter2.addHeaderView(headerView);
        mRecyclerView2.setAdapter(pullToRefreshAdapter2);

        pullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                adapter.getData();
            }
        });
    }

    /**
     * 加载更多 异步请求时触发
     */
    @Override
    public void onLoadMoreRequested() {
        // Only adjusts paging fields inherited from the base class; it sends no request.
        isRefresh = false;
        nextPage++;
    }


    private void setupHeaderView() {
        // The date strip lives inside the header, so it is looked up in headerView rather than in
        // the activity layout.
        mRecyclerView = (RecyclerView) headerView.findViewById(R.id.main_view);
        initAdapter2();
    }

    /**
     * Posts with an empty parameter map and shows no dialog at the start, but success and error
     * both dismiss any open dialog.
     */
    private void getDutyTimes() {
        HashMap<String, String> map = new HashMap<>();
        post(HttpService.dutyTimeList, map, ZhibanTimeData.class, false, new INetCallBack<ZhibanTimeData>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ZhibanTimeData data) {
                try {
                    dismissDialog();
                    if (data != null && data.getData() != null) {
                        // Replaced before initAdapter runs, so that initAdapter2 wraps this new
                        // list.
                        zhibanTimeData = data.getData();
                        if (zhibanTimeData.size() > 0) {
                            zhibanTimeData.get(0).setChecked(true);
                            // Duty times are in seconds and are multiplied by 1000 for the
                            // millisecond formatter; for example, 86400 becomes 86400000.
                            title.setText(DateUtil.getDateToString(zhibanTimeData.get(0).getTime() * 1000L));
                            // The doctor request and the adapters both receive the same first date
                            // as text.
                            dutyList(zhibanTimeData.get(0).getTime() + "");
                            initAdapter(zhibanTimeData.get(0).getTime() + "");
                        }
                    }
                } catch (Exception e) {
                    // If handling the response throws, the exception is only printed and the
                    // screen keeps its previous state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter(Object o) {
            }

            @Override
            public void onError(int code, Exception e) {
                dismissDialog();
            }
        });
    }

    /**
     * Fetches the doctors on duty for dutyTime, a duty date in Unix seconds, along with the user
     * token.
     */
    private void dutyList(String dutyTime) {
        HashMap<String, String> map = new HashMap<>();
        map.put("duty_time", dutyTime);
        map.put("token", getToken());
        post(HttpService.dutyList, map, DutyListData.class, false, new INetCallBack<DutyListData>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(DutyListData data) {
                try {
                    dismissDialog();
                    if (data != null && data.getData() != null) {
                        // The field now points at the new list, and initAdapter below builds a new
                        // adapter over it, passing along the date the doctors belong to.
                        dataBeanArrayList = data.getData();
                        pullToRefreshAdapter2.notifyDataSetChanged();
                        initAdapter(dutyTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter(Object o) {
            }

            @Override
            public void onError(int code, Exception e) {
                dismissDialog();
            }
        });
    }

    /**
     * Builds the horizontal date strip over zhibanTimeData. The checked date shows white text on
     * com_bgb, and the others show text_333 on com_bgbw.
     */
    private void initAdapter2() {
        (pullToRefreshAdapter = new BaseQuickAdapter<ZhibanTimeData.DataBean, BaseViewHolder>(R.layout.item_zhiban_list_top, zhibanTimeData) {
            @Override
            protected void convert(BaseViewHolder helper, ZhibanTimeData.DataBean item) {
                View view = helper.getView(R.id.bg);
                TextView title = helper.getView(R.id.title);
                TextView title2 = helper.getView(R.id.title2);
                title.setText(item.getWeek());
                title2.setText(item.getDate());
                // Both branches set colours and a background, so a recycled chip never keeps the
                // state of the date it showed before.
                if (item.isChecked()) {
                    title.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    title2.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    view.setBackgroundResource(R.drawable.com_bgb);
                } else {
                    title.setTextColor(ContextCompat.getColor(mContext, R.color.text_333));
                    title2.setTextColor(ContextCompat.getColor(mContext, R.color.text_333));
                    view.setBackgroundResource(R.drawable.com_bgbw);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing every flag and then checking the tapped item leaves exactly one
                        // selection. notifyDataSetChanged redraws all chips, and dutyList then
                        // loads the doctors for that date.
                        for (int i = 0; i < zhibanTimeData.size(); i++) {
                            zhibanTimeData.get(i).setChecked(false);
                        }
                        item.setChecked(true);
                        notifyDataSetChanged();
                        dutyList(item.getTime() + "");

                    }
                });
            }

        }).setEnableLoadMore(false);
        // Horizontal, so the dates scroll sideways inside the header.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
    }

}
