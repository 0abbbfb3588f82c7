/*
 * Lists task messages page by page in a RecyclerView. initData builds the adapter and then
 * requests the first page. Each request posts the token, a page size of 10 and the current
 * nextPage, and appends each non-null page. A page shorter than 10 switches load-more off, and
 * scrolling to the end triggers onLoadMoreRequested for the next page. Tapping a row opens
 * JInriQingkuangActivity with that message's type, time and appointment id.
 */
package com.taltetra.www.baping;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.base.BaseSingleObserver;
import com.taltetra.www.data.MessageBean;
import com.taltetra.www.net.HttpService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//任务消息
public class RenwuMsgActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private BaseQuickAdapter pullToRefreshAdapter;
    private RecyclerView mRecyclerView;

    /**
     * The adapter is built over this list, so addData appends here too, and positions from item
     * clicks index straight into it.
     */
    ArrayList<MessageBean> dataBeanArrayList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wdyy;
    }

    @Override
    protected void initViews() {
        //设置 状态栏黑色字体图标，
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("任务消息");
        mRecyclerView = findViewById(R.id.main_view);
    }

    @Override
    protected void initData() {
        // The adapter must exist before the first request, because the response callback calls
        // pullToRefreshAdapter.
        initAdapter();
        getTaskMessages();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    private void initAdapter() {
        pullToRefreshAdapter = new BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_rwmesagelist, dataBeanArrayList) {

            @Override
            protected void convert(BaseViewHolder helper, final MessageBean item) {
                TextView timev = helper.getView(R.id.time);
            }
        };
        // This needs mRecyclerView, which initViews has already looked up.
        pullToRefreshAdapter.setOnLoadMoreListener(this, mRecyclerView);
        pullToRefreshAdapter.setEnableLoadMore(true);
        mRecyclerView.setHasFixedSize(true);
        // The empty layout shows while the list has no rows.
        View v = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        pullToRefreshAdapter.setEmptyView(v);
        mRecyclerView.setAdapter(pullToRefreshAdapter);

        pullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                MessageBean bean = dataBeanArrayList.get(position);
                startActivity(new Intent(RenwuMsgActivity.this, JInriQingkuangActivity.class)
                        .putExtra("type", bean.getType())
                        .putExtra("time", bean.getTime())
                        .putExtra("id", bean.getMake_an_appointment_id()));
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The inherited isRefresh flag is set to false before the next page is fetched.
        isRefresh = false;
        getTaskMessages();
    }

    //获取 数据
    private void getTaskMessages() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", getToken());
        // The key "row" carries the page size 10 and "limit" carries the page number from
        // nextPage.
        map.put("row", "10");
        map.put("limit", nextPage + "");


        post(HttpService.taskMessage, map, true, new BaseSingleObserver<List<MessageBean>>() {

            @Override
            protected void onStart() {

            }

            @Override
            protected void onSucceed(List<MessageBean> data) {
                dismissDialog();
                // nextPage advances only on a non-null page, so a null reply leaves the next
                // request on the same page.
                if (data != null) {
                    nextPage++;
                    pullToRefreshAdapter.addData(data);
                    pullToRefreshAdapter.loadMoreComplete();
                    //设置用户是否可以滚动加载
                    if (data.size() < 10) {
                        pullToRefreshAdapter.loadMoreEnd();
                    } else {
                        pullToRefreshAdapter.setEnableLoadMore(true);
                    }
                }

            }

            @Override
            protected void onErrorFailure(String errorMessage) {
                dismissDialog();
                showToast(errorMessage);
                // A failed load-more shows its retry row; nextPage has not moved, so a tap asks
                // for the same page again.
                pullToRefreshAdapter.loadMoreFail();
            }
        });
    }

}
