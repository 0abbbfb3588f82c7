/*
 * Shows a paged, pull-to-refresh list of articles for one article tab, whose id arrives in the
 * "id" argument set by newInstance. initListener reads the id and requests page nextPage. findView
 * wires up the refresh gesture and the adapter, whose load-more callback raises nextPage and
 * requests again. Each response is appended to the adapter, and a page shorter than ten items ends
 * load more. Tapping an article opens WenzhangDetailActivity with that article's id.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.view.BaseLoadingPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseFragment;
import com.taltetra.www.base.BaseSingleObserver;
import com.taltetra.www.data.HomeListBean;
import com.taltetra.www.data.ZxXxData;
import com.taltetra.www.net.HttpService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZaixianxxFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter pullToRefreshAdapter, pullToRefreshAdapter3;
    /**
     * The article adapter's backing list. addData appends to it, and refresh clears it.
     */
    List<ZxXxData.DataBean> dataBeanArrayList = new ArrayList<>();
    View footerView;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView mRecyclerView3;
    /**
     * Five empty beans that give the horizontal strip in initAdapter3 five rows.
     */
    ArrayList<HomeListBean.DataBean.HotBean> hotBeans2 = new ArrayList<>();
    String id;

    /**
     * Stores the tab id in the fragment's arguments, which the fragment manager keeps when it
     * recreates the fragment.
     */
    public static ZaixianxxFragment newInstance(String id) {
        ZaixianxxFragment fragment = new ZaixianxxFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initListener() {
        // Relies on the arguments that newInstance sets; without them getArguments() returns null.
        id = getArguments().getString("id");
        getOnlineLearningArticles();
    }

    @Override
    protected void findView(View v) {
        mRecyclerView = (RecyclerView) v.findViewById(R.id.main_view);
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refresh);
        // The refresh spinner starts at 50 and comes to rest at 100 pixels from the top.
        refreshLayout.setProgressViewOffset(false, 50, 100);
        // Clears the page counter and the adapter's backing list first, because each response is
        // appended with addData. The adapter is told the list was emptied.
        SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> {
            nextPage = 1;
            dataBeanArrayList.clear();
            pullToRefreshAdapter.notifyDataSetChanged();
            getOnlineLearningArticles();
        };
        refreshLayout.setOnRefreshListener(onRefreshListener);
        // Created after mRecyclerView is found, because the load-more listener binds to that view.
        initAdapter();
    }

    @Override
    protected View initCustomView(LayoutInflater inflater) {
        // Inflated without a parent view.
        return inflater.inflate(R.layout.fragment_comment, null);
    }

    @Override
    protected void initData() {
        // Switches the loading page to its success state straight away, whatever the article
        // request returns.
        showRightPage(BaseLoadingPage.ResultState.STATE_SUCCESS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds ButterKnife-annotated views once the base class has built the view; onDestroyView
        // resets them.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    private void initAdapter() {
        (pullToRefreshAdapter = new BaseQuickAdapter<ZxXxData.DataBean, BaseViewHolder>(R.layout.home_list_item, dataBeanArrayList) {
            @Override
            protected void convert(BaseViewHolder helper, ZxXxData.DataBean item) {
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.title2, item.getDescription());
                // Items with no image hide the image view instead of loading an empty path; items
                // with one show it again, as a recycled row may have hidden it.
                if (item.getImage() == null || item.getImage().equals("")) {
                    helper.getView(R.id.img).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.img).setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadImage((ImageView) helper.getView(R.id.img), item.getImage());
                }
            }
        }).setOnLoadMoreListener(this, mRecyclerView);
        // Load more is on from the first page.
        pullToRefreshAdapter.setEnableLoadMore(true);
        // The list's size is declared not to depend on its content.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
        // With no header, the click position is also the index into the adapter's data.
        pullToRefreshAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<ZxXxData.DataBean> list = adapter.getData();
            readyGoWithValue(WenzhangDetailActivity.class, "id", list.get(position).getId());
        });
    }

    /**
     * 加载更多 异步请求时触发
     */
    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // Raises the page inherited from the base class before requesting it; a failed request
        // lowers it again.
        nextPage++;
        getOnlineLearningArticles();
    }

    /**
     * Asks for page nextPage of tab id with ten rows per page, where "row" carries the page size
     * and "limit" carries the page number. For example, 23 articles come back as 10, 10 and 3; the
     * third page is shorter than ten, so loadMoreEnd stops further requests.
     */
    public void getOnlineLearningArticles() {
        HashMap<String, String> map = new HashMap<>();
        map.put("article_tab_id", id);
        map.put("row", "10");
        map.put("limit", nextPage + "");
        get(HttpService.onlineLearningArticles, map, new BaseSingleObserver<List<ZxXxData.DataBean>>() {
            @Override
            protected void onStart() {

            }

            @Override
            protected void onSucceed(List<ZxXxData.DataBean> data) {
                try {
                    // Stops the spinner both after a pull-to-refresh and after a load more.
                    refreshLayout.setRefreshing(false);
                    dismissDialog();
                    // A null list leaves the rows and the load-more state as they were.
                    if (data != null) {
                        pullToRefreshAdapter.addData(data);
                        pullToRefreshAdapter.loadMoreComplete();
                        // Ten is the page size sent in "row"; a shorter page means there are no
                        // more articles.
                        if (data.size() < 10) {
                            pullToRefreshAdapter.loadMoreEnd();
                        } else {
                            // A full page keeps load more on, including the first page after a
                            // refresh.
                            pullToRefreshAdapter.setEnableLoadMore(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onErrorFailure(String failureStr) {
                refreshLayout.setRefreshing(false);
                // Shows the failure text passed to this callback.
                showToast(failureStr);
                // A failed load-more steps back to the page shown and lets the row ask again.
                if (nextPage > 1) {
                    nextPage--;
                    pullToRefreshAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Reads the strip from footerView, which must already be inflated and assigned.
     */
    private void setupFooterView() {
        mRecyclerView3 = (RecyclerView) footerView.findViewById(R.id.main_view3);
        initAdapter3();
    }

    /**
     * Fills the strip with the five empty beans. convert binds nothing, so each row shows
     * home_list_item3 as it is laid out.
     */
    private void initAdapter3() {
        hotBeans2.add(new HomeListBean.DataBean.HotBean());
        hotBeans2.add(new HomeListBean.DataBean.HotBean());
        hotBeans2.add(new HomeListBean.DataBean.HotBean());
        hotBeans2.add(new HomeListBean.DataBean.HotBean());
        hotBeans2.add(new HomeListBean.DataBean.HotBean());
        (pullToRefreshAdapter3 = new BaseQuickAdapter<HomeListBean.DataBean.HotBean, BaseViewHolder>(R.layout.home_list_item3, hotBeans2) {
            @Override
            protected void convert(BaseViewHolder helper, HomeListBean.DataBean.HotBean item) {
            }
        }).setEnableLoadMore(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView3.setLayoutManager(manager);
        mRecyclerView3.setAdapter(pullToRefreshAdapter3);
        pullToRefreshAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every item opens ShipinDetailActivity, without extras.
                readyGo(ShipinDetailActivity.class);
            }
        });
    }

    @Override
    protected void immersionInit() {

    }

}
