/*
 * Pages through system messages. initViews finds the RecyclerView, and initData builds the adapter
 * and then requests the first page. Each request sends the token, a page size of 10 as "row", and
 * the current nextPage as "limit". A successful reply appends its items and advances nextPage. A
 * reply with fewer than 10 items ends load-more; otherwise, scrolling to the bottom calls
 * onLoadMoreRequested, which requests the next page. Each row shows a result block or a
 * reservation block, depending on the message type.
 */
package com.taltetra.www.baping;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 消息中心
 */
public class XitongMsgActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView mRecyclerView;
    private BaseQuickAdapter pullToRefreshAdapter;
    /**
     * Starts empty; the adapter appends each page to it through addData.
     */
    ArrayList<MessageBean> dataBeanArrayList = new ArrayList<>();

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar)
                .statusBarDarkFont(true).init();
        setTitle("系统消息");
        // Looked up here because initAdapter, which runs from initData, passes it to
        // setOnLoadMoreListener and setAdapter.
        mRecyclerView = (RecyclerView) findViewById(R.id.main_view);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        initAdapter();
        getSystemMessages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    private void initAdapter() {
        (pullToRefreshAdapter = new BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_xtmesagelist,
                dataBeanArrayList) {
            @Override
            protected void convert(BaseViewHolder helper, MessageBean item) {
                TextView time = (TextView) helper.getView(R.id.time);
                // createtime holds seconds as a string; it is converted to milliseconds with a
                // long multiply, so "60" becomes 60000 ms before it is formatted.
                String timeText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                        .format(Integer.valueOf(item.getCreatetime()) * 1000L);
                LinearLayout llResult = (LinearLayout) helper.getView(R.id.llResult);
                LinearLayout rlReservation = (LinearLayout) helper.getView(R.id.rlReservation);
                // Both blocks and the time are hidden first because rows are reused; a row that
                // last showed one type must not keep its block when it shows another.
                llResult.setVisibility(View.GONE);
                rlReservation.setVisibility(View.GONE);
                time.setVisibility(View.GONE);
                // Any type other than these two leaves the row blank apart from its base layout,
                // with no time shown.
                if (item.getType().equals("test_result")) {
                    llResult.setVisibility(View.VISIBLE);
                    time.setVisibility(View.VISIBLE);
                    time.setText(timeText);
                } else if (item.getType().equals("reservation_information")) {
                    rlReservation.setVisibility(View.VISIBLE);
                    time.setVisibility(View.VISIBLE);
                    time.setText(timeText);
                }
            }
        }).setOnLoadMoreListener(this, mRecyclerView);
        pullToRefreshAdapter.setEnableLoadMore(true);
        mRecyclerView.setHasFixedSize(true);
        // Shown by the adapter whenever the list has no rows, such as before the first page
        // arrives or when it comes back empty.
        View v = LayoutInflater.from(this)
                .inflate(R.layout.layout_empty, null);
        pullToRefreshAdapter.setEmptyView(v);
        mRecyclerView.setAdapter(pullToRefreshAdapter);

        pullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row opens the same screen, and no message data is passed to it.
                readyGo(LookXinxiActivity.class);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Clears BaseActivity's isRefresh flag before the next page is fetched with the current
        // nextPage.
        isRefresh = false;
        getSystemMessages();
    }

    private void getSystemMessages() {
        //通用参数
        HashMap<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("row", "10");
        map.put("limit", nextPage + "");
        post(HttpService.systemMessage, map, true, new BaseSingleObserver<List<MessageBean>>() {
            @Override
            protected void onStart() {

            }

            @Override
            protected void onSucceed(List<MessageBean> result) {
                dismissDialog();
                if (result != null) {
                    // The page number advances only after a non-null reply, so the next request
                    // asks for the page that follows the one just added.
                    nextPage++;
                    pullToRefreshAdapter.addData(result);
                    pullToRefreshAdapter.loadMoreComplete();
                    // For example, a page of 7 items marks the end and stops further load-more
                    // calls, while a full page of 10 keeps load-more on.
                    if (result.size() < 10) {
                        pullToRefreshAdapter.loadMoreEnd();
                    } else {
                        pullToRefreshAdapter.setEnableLoadMore(true);
                    }
                }
            }

            @Override
            protected void onErrorFailure(String message) {
                dismissDialog();
                showToast(message);
                // A failed load-more shows its retry row; nextPage has not moved, so a tap asks
                // for the same page again.
                pullToRefreshAdapter.loadMoreFail();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wdyy;
    }

}
