/*
 * Shows one doctor's details above a paged list of rows. initData reads the "id" extra and
 * requests the first page. The first successful reply stores its info block, builds the adapter
 * with a header filled from that info, and appends the reply's comment list as rows.
 * Pull-to-refresh resets nextPage to 1 and uses the isRefresh flag so the next success clears the
 * old rows first, while load-more increments nextPage and appends. Both go through
 * getDoctorDetails, and a reply with fewer than 10 rows ends paging.
 */
package com.taltetra.www.baping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.WDjfBean;
import com.taltetra.www.data.YsDetailData;
import com.taltetra.www.net.HttpService;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class ZhuanjiaXiangqingActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Backing list handed to the adapter, so clearing it and notifying the adapter empties the
     * rows on screen.
     */
    ArrayList<WDjfBean.DataBean.ListBean> dataBeanArrayList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private BaseQuickAdapter pullToRefreshAdapter;
    /**
     * Set from the intent extra "id" in initData and sent as hospital_users_id with every request;
     * a missing extra leaves it null.
     */
    String id;
    /**
     * True until the first successful reply, which is the only time info is captured and the
     * adapter and header are built; later replies, refreshes included, reuse them.
     */
    private boolean isFirst = true;
    View headerView;

    /**
     * Header data from the first successful reply; setupHeaderView skips filling the header while
     * this is null.
     */
    YsDetailData.DataBean.InfoBean    info;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_refresh;
    }

    @Override
    protected void initViews() {
        //手机直接进入内部该背景就设置这个
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();
        setTitle("专家详情");
        mRecyclerView = findViewById(R.id.main_view);
        // Only the refresh control is wired here; the adapter is created on the first reply, so
        // pullToRefreshAdapter stays null until then.
        initSwipeRefresh();

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        getDoctorDetails(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭当前页面不会带走该背景就给他设置销毁
        ImmersionBar.with(this).destroy();
    }

    private void initSwipeRefresh() {
        swipeRefreshLayout = findViewById(R.id.refresh);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        //设置样式刷新显示的位置
        swipeRefreshLayout.setProgressViewOffset(false, 50, 100);
        SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //refresh data here  重新刷新数据在这里
                nextPage = 1;
                // Passes true so no progress dialog covers the refresh spinner; isRefresh, set
                // just below, makes the success handler clear the old rows before adding page 1.
                getDoctorDetails(true);
                isRefresh = true;
            }
        };
        swipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);

    }





    /**
     * Called once, from the first successful reply after info is assigned, so setupHeaderView can
     * fill the header before it is attached. Load-more starts disabled, and the reply handler
     * enables it only when a full page of 10 rows arrives.
     */
    private void initAdapter() {
        (pullToRefreshAdapter = new BaseQuickAdapter<WDjfBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_zhuanjiaxiangqing, dataBeanArrayList) {
            @Override
            protected void convert(final BaseViewHolder helper, final WDjfBean.DataBean.ListBean item) {


            }
        }).setOnLoadMoreListener(this);

        pullToRefreshAdapter.setEnableLoadMore(false);

        mRecyclerView.setHasFixedSize(true);
        // Inflated with the list's parent for layout params but not attached (false); the adapter
        // adds it as a header above the rows.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.zhuanjia_header, (ViewGroup) mRecyclerView.getParent(), false);
        //专家信息放在列表头部
        setupHeaderView();
        pullToRefreshAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(pullToRefreshAdapter);

        pullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row opens the same screen with no extras, so the position is not used.
                readyGo(YuyueDetailActivity.class);
            }
        });

    }

    private void setupHeaderView() {
        // Without info the header keeps the values from its layout.
        if (info == null) return;
        CircleImageView img =headerView.findViewById(R.id.img);
        TextView name =headerView.findViewById(R.id.name);
        TextView tag =headerView.findViewById(R.id.tag);
        TextView yuy =headerView.findViewById(R.id.yuy);
        TextView wenz =headerView.findViewById(R.id.wenz);
        TextView price =headerView.findViewById(R.id.price);
        TextView jianj =headerView.findViewById(R.id.jianj);
        TextView shanc =headerView.findViewById(R.id.shanc);

        GlideUtil.getInstance().loadImage(img, info.getAvatar());
        tag.setText(info.getPosition());
        // The position is set first and the tag is then hidden when the position is null or empty,
        // e.g. "" gives a GONE tag.
        if (info.getPosition()==null||info.getPosition().equals("")){
            tag.setVisibility(View.GONE);
        }
        name.setText(info.getNickname());
        price.setText("￥"+info.getInquiry_fee());
        yuy.setText("预约量:"+info.getReservation_quantity());
        wenz.setText("问诊量:"+info.getLnterrogation_volume());
        shanc.setText("擅长:"+info.getBe_good_at());
        jianj.setText("简介:"+info.getBrief_introduction());
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {

        // Cleared so the next success appends this page instead of wiping the rows already shown.
        isRefresh = false;

        // Moves to the page after the last one requested; onError steps it back if this request
        // fails.
        nextPage++;
        getDoctorDetails(true);
    }


    private void getDoctorDetails(final boolean isLoadMore) {
        getToken();

        HashMap<String, String> httpParams = new HashMap<>();
        httpParams.put("hospital_users_id", id);
        // Page size 10 goes under "row" and the page number under "limit"; the same 10 is the
        // full-page test in onSuccess.
        httpParams.put("row", 10 + "");
        httpParams.put("limit", "" + nextPage);
        post(HttpService.doctorDetails, httpParams, YsDetailData.class, false, new INetCallBack<YsDetailData>() {
            @Override
            public void onStart() {
                // Only the initial load shows a dialog; refresh and load-more pass true and rely
                // on their own spinners.
                if (!isLoadMore)
                    showProgressDialog1();
            }

            @Override
            public void onSuccess(YsDetailData data) {
                try {
                    dismissDialog();
                    if (data != null) {
                        if (data.getData() != null) {
                            if (isFirst) {
                                info = data.getData().getInfo();
                                // Must run after info is assigned, because the header is built
                                // from info inside initAdapter.
                                initAdapter();
                                isFirst = false;
                            }
                            // A refresh reply replaces the list: the old rows are cleared and the
                            // spinner stopped before the new page is added.
                            if (isRefresh && swipeRefreshLayout != null) {
                                isRefresh = false;
                                dataBeanArrayList.clear();
                                swipeRefreshLayout.setRefreshing(false);
                                if (pullToRefreshAdapter != null)
                                    pullToRefreshAdapter.notifyDataSetChanged();
                            }

                            pullToRefreshAdapter.addData(data.getData().getComment());
                            pullToRefreshAdapter.loadMoreComplete();
                            // Example: a page of 10 rows enables load-more; a following page of 4,
                            // or of 0, calls loadMoreEnd, so no further page is requested.
                            if (data.getData().getComment().size() > 0) {
                                if (data.getData().getComment().size() < 10) {
                                    pullToRefreshAdapter.loadMoreEnd();
                                } else {
                                    pullToRefreshAdapter.setEnableLoadMore(true);
                                }
                            } else if (data.getData().getComment().size() == 0) {
                                pullToRefreshAdapter.loadMoreEnd();
                            } else {
                                pullToRefreshAdapter.setEnableLoadMore(false);

                            }


                        }
                    }
                } catch (Exception e) {
                    // An exception while handling the reply is only printed, so any steps already
                    // done stay in place.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, Exception e) {
                dismissDialog();
                // The refresh spinner is stopped for a failure of any request, initial and
                // load-more included.
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
                // A failed load more is asked for again, so the page number steps back.
                if (pullToRefreshAdapter != null && nextPage > 1) {
                    pullToRefreshAdapter.loadMoreFail();
                    nextPage--;
                }
            }

            @Override
            public void onAfter(Object object) {

            }
        });

    }

}
