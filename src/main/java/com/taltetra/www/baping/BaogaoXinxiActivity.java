/*
 * Paged list of test-result reminders fetched from the server, with pull-to-refresh and load-more.
 * getTestResult posts the current page, and its callback appends the rows to the adapter. Refresh
 * resets the inherited nextPage to 1 and sets isRefresh, so the next success clears the old rows
 * first; load-more advances the page instead. A page shorter than ten rows ends paging. Tapping a
 * row opens CeshiJieguoActivity with that row's result, advice and type.
 */
package com.taltetra.www.baping;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.BgData;
import com.taltetra.www.net.HttpService;
import com.taltetra.www.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaogaoXinxiActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Backing list given to the adapter; a successful refresh clears it before the new rows are
     * added.
     */
    List<BgData.DataBean> dataBeanArrayList = new ArrayList<>();
    SwipeRefreshLayout swipeRefreshLayout;

    private BaseQuickAdapter pullToRefreshAdapter;
    private RecyclerView mRecyclerView;

    @Override
    protected void initViews() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();
        setTitle("报告信息");
        mRecyclerView=findViewById(R.id.main_view);
        initSwipeRefresh();
        initAdapter();
    }

    @Override
    protected void initData() {
        // The first load passes false, so onStart shows the progress dialog.
        getTestResult(false);

    }

    private void initSwipeRefresh() {
        swipeRefreshLayout = findViewById(R.id.refresh);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The refresh spinner travels between 50 and 100 pixels from the top, without scaling.
        swipeRefreshLayout.setProgressViewOffset(false, 50, 100);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            nextPage = 1;
            getTestResult(true);
            // isRefresh is set after the request is issued. The success and error handlers read it
            // to decide whether to clear the list and stop the spinner.
            isRefresh = true;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_refresh;
    }

    private void initAdapter() {
        pullToRefreshAdapter = new BaseQuickAdapter<BgData.DataBean, BaseViewHolder>(R.layout.item_bgxx, dataBeanArrayList) {
            @Override
            protected void convert(BaseViewHolder helper, BgData.DataBean item) {
                // adhd_in_children and childhood_autism get their own reminder labels; any other
                // type code gets the generic label.
                if(item.getType().equals("adhd_in_children")){
                    helper.setText(R.id.type,"儿童多动症测试结果提醒");
                }else if(item.getType().equals("childhood_autism")){
                    helper.setText(R.id.type,"儿童孤独症测试结果提醒");
                }else {
                    helper.setText(R.id.type,"测试结果提醒");
                }
                helper.setText(R.id.time, TimeUtils.stampToDate(item.getCreatetime()));
            }
        };
        // Load-more is bound to mRecyclerView, which initViews assigns before it calls
        // initAdapter, so that order in initViews matters.
        pullToRefreshAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
        // Custom footer layout. The three ids tell the adapter which child to show while loading,
        // after a failure and when there are no more pages.
        pullToRefreshAdapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.quick_view_load_more2;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
            }
        });

        // Passes the tapped row's test result, doctor's advice and type, in that order.
        // CeshiJieguoActivity reads its result, advice and type from the extras a, b and c.
        pullToRefreshAdapter.setOnItemClickListener((adapter, view, position) -> readyGoWithValue3(CeshiJieguoActivity.class,
                ((BgData.DataBean)adapter.getData().get(position)).getTest_result(),
                ((BgData.DataBean)adapter.getData().get(position)).getDoctor_s_advice(),
                ((BgData.DataBean)adapter.getData().get(position)).getType()));

    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page before requesting; onError steps it back if the request fails.
        nextPage++;
        getTestResult(true);
    }

    private void getTestResult(boolean isLoadMore) {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", getToken());
        // The page size of 10 must match the size check in onSuccess, which treats any shorter
        // page as the last one. The current page number is sent under limit.
        maps.put("row", "10");
        maps.put("limit", nextPage + "");
        post(HttpService.getTestResult, maps, BgData.class, false, new INetCallBack<BgData>() {
            @Override
            public void onStart() {
                // Only the initial load shows a dialog. Refresh and load-more pass true and rely
                // on their own spinner and footer.
                if (!isLoadMore) {
                    showProgressDialog1();
                }
            }

            @Override
            public void onSuccess(BgData bean) {
                try {
                    dismissDialog();
                    // On a refresh reply, the old rows are dropped and the spinner is stopped
                    // before the new page is added, so the list restarts from page 1.
                    if (isRefresh && swipeRefreshLayout != null) {
                        isRefresh = false;
                        dataBeanArrayList.clear();
                        swipeRefreshLayout.setRefreshing(false);
                        if (pullToRefreshAdapter != null) {
                            pullToRefreshAdapter.notifyDataSetChanged();
                        }
                    }
                    if (bean != null && bean.getData() != null) {
                        pullToRefreshAdapter.addData(bean.getData());
                        pullToRefreshAdapter.loadMoreComplete();
                        // With ten rows per page, a reply of 10 rows keeps load-more on. A reply
                        // of 7 rows, or of none, calls loadMoreEnd, so the footer shows its end
                        // view and no further pages are requested.
                        if (bean.getData().size() < 10) {
                            pullToRefreshAdapter.loadMoreEnd();
                        } else {
                            pullToRefreshAdapter.setEnableLoadMore(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errCode, Exception e) {
                dismissDialog();
                // A failed refresh stops its spinner; a failed load-more shows its retry row and
                // steps back the page that onLoadMoreRequested advanced.
                if (isRefresh && swipeRefreshLayout != null) {
                    isRefresh = false;
                    swipeRefreshLayout.setRefreshing(false);
                } else if (nextPage > 1) {
                    nextPage--;
                    pullToRefreshAdapter.loadMoreFail();
                }
            }

            @Override
            public void onAfter(Object o) {

            }
        });
    }


}
