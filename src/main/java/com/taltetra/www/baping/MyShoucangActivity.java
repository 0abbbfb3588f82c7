/*
 * Lists the user's saved items ten per page, with pull-to-refresh, load more on scroll, a tap that
 * opens the matching detail screen and a long press that deletes the item after confirmation. The
 * adapter uses dataBeanArrayList as its backing list, so clearing that list and notifying the
 * adapter empties the screen. The inherited nextPage counter is sent as the page number and
 * advances only after a successful page. Both refresh and deletion reset it to 1 before the list
 * is reloaded. initData must build the adapter before the first request, because each response is
 * appended to it.
 */
package com.taltetra.www.baping;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.gaom.baselib.baseutil.DialogUtil;
import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.base.BaseSingleObserver;
import com.taltetra.www.data.MyScData;
import com.taltetra.www.net.HttpService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的收藏
 */
public class MyShoucangActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView mRecyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    private BaseQuickAdapter pullToRefreshAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wdsc;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("我的收藏");
        mRecyclerView = findViewById(R.id.main_view);
        swipeRefreshLayout = findViewById(R.id.refresh);

    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setProgressViewOffset(false, 50, 100);
        // A refresh starts over: page 1, the shared list emptied and the adapter notified, so old
        // rows disappear before the first page is added.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            nextPage = 1;
            dataBeanArrayList.clear();
            pullToRefreshAdapter.notifyDataSetChanged();
            getCollections();
            isRefresh = true;

        });
    }

    @Override
    protected void initData() {
        // The adapter has to exist before the first response, since onSuccess appends to it.
        initAdapter();
        // The spinner is turned off by both the success and the error callbacks.
        swipeRefreshLayout.setRefreshing(true);
        getCollections();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    /**
     * Backing list of the adapter; it is cleared in place and never reassigned, so the adapter
     * keeps seeing it.
     */
    List<MyScData.DataBean> dataBeanArrayList = new ArrayList<>();

    private void initAdapter() {
        (pullToRefreshAdapter = new BaseQuickAdapter<MyScData.DataBean, BaseViewHolder>(R.layout.home_list_item, dataBeanArrayList) {
            @Override
            protected void convert(BaseViewHolder helper, MyScData.DataBean item) {

                helper.setText(R.id.title,item.getTitle());
                helper.setText(R.id.title2,item.getDescription());

                // Visibility is set in both branches because rows are recycled: a row that hid its
                // image for one item must show it again for the next.
                if (item.getImage().equals("")){
                    helper.getView(R.id.img).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.img).setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadImage((ImageView) helper.getView(R.id.img),item.getImage());
                }
            }
        }).setOnLoadMoreListener(this, mRecyclerView);
        pullToRefreshAdapter.setEnableLoadMore(true);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        pullToRefreshAdapter.setEmptyView(emptyView);
        pullToRefreshAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<MyScData.DataBean> dataBeans = adapter.getData();
            // Any type other than "1" or "2", such as "3", falls through to ShipinDetailActivity;
            // all three branches pass article_id under the key "id".
            if (dataBeans.get(position).getType().equals("1")){
                readyGoWithValue(WenzhangDetailActivity.class,"id", dataBeans.get(position).getArticle_id());
            }else if (dataBeans.get(position).getType().equals("2")){
                readyGoWithValue(ZskpDetailActivity.class,"id", dataBeans.get(position).getArticle_id());
            }else {
                readyGoWithValue(ShipinDetailActivity.class,"id", dataBeans.get(position).getArticle_id());
            }
        });
        pullToRefreshAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            DialogUtil.show2Btn(MyShoucangActivity.this, "您确定要删除该收藏吗?", "确定", (dialog, which) -> {
                dialog.dismiss();
                // Deletion uses the collection record's id, not the article id that is used for
                // opening the item.
                cancelCollection(((MyScData.DataBean)adapter.getData().get(position)).getId());
            }, "取消", (dialog, which) -> dialog.dismiss());

            // Consumed, so lifting the finger does not also open the item.
            return true;
        });


    }

    /**
     * nextPage already points past the last loaded page, so this simply asks for that page.
     */
    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        getCollections();

    }

    private void getCollections() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", getToken());
        // row is the page size and limit is the page number: after two successful pages nextPage
        // is 3, so the request sends limit "3".
        map.put("row", "10");
        map.put("limit", "" + nextPage);
        post(HttpService.myCollection, map, MyScData.class, false, new INetCallBack<MyScData>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(MyScData data) {
                try {
                    dismissDialog();
                    swipeRefreshLayout.setRefreshing(false);
                    if (data != null) {
                        if (data.getData() != null) {
                            // Advanced only on success, so a failed page is requested again with
                            // the same number.
                            nextPage++;
                            pullToRefreshAdapter.addData(data.getData());
                            pullToRefreshAdapter.loadMoreComplete();
                            // A short page ends paging: 7 items call loadMoreEnd and stop further
                            // requests. Exactly 10 items keep load more on, so the next request
                            // may return 0 items and end paging then.
                            if (data.getData().size() < 10) {
                                pullToRefreshAdapter.loadMoreEnd();
                            } else {
                                pullToRefreshAdapter.setEnableLoadMore(true);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, Exception exception) {
                dismissDialog();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A failed next page shows the failed load-more row, which a tap asks again
                // (nextPage has not advanced).
                if (nextPage > 1) {
                    pullToRefreshAdapter.loadMoreFail();
                }
            }

            @Override
            public void onAfter(Object o) {

            }
        });
    }

    /**
     * 取消收藏
     */
    private void cancelCollection(String collectionId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("collection_id", collectionId);
        post(HttpService.cancelCollection, map, true, new BaseSingleObserver<String>() {
            @Override
            protected void onStart() {

            }

            @Override
            protected void onSucceed(String o) {
                dismissDialog();
                showToast("删除成功");
                // A successful deletion reloads from page 1: spinner on, shared list emptied,
                // counter reset, then the first page is fetched.
                swipeRefreshLayout.setRefreshing(true);
                dataBeanArrayList.clear();
                pullToRefreshAdapter.notifyDataSetChanged();
                nextPage=1;
                getCollections();
            }

            @Override
            protected void onErrorFailure(String errorMsg) {
                // On failure the list is untouched and the server's message is shown.
                dismissDialog();
                showToast(errorMsg);
            }
        });
    }
}
