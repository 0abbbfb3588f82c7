/*
 * Shows a paged list of article search results and opens WenzhangDetailActivity for a tapped row.
 * The keyword starts as the "text" argument from newInstance and is replaced by each
 * PrintSearchEvent. Resume, swipe-to-refresh and a type 204 event clear dataBeanArrayList and call
 * search() from page 1. Load-more clears isRefresh and advances nextPage, both inherited from
 * BaseFragment, and each successful page is appended to the list the adapter shows. A second,
 * horizontal list, set up by setupFooterView and initAdapter3, shows hotBeans2 and needs
 * footerView to be assigned first.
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
import com.taltetra.www.data.HomeListBean;
import com.taltetra.www.data.SearchBean;
import com.taltetra.www.module.printer.print.PrintSearchEvent;
import com.taltetra.www.net.BaseSingleObserver;
import com.taltetra.www.net.HttpService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class AWenzhangFragment extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView mRecyclerView;
    /**
     * Looked up inside footerView by setupFooterView, not in the fragment's own layout.
     */
    private RecyclerView mRecyclerView3;

    private BaseQuickAdapter pullToRefreshAdapter;
    /**
     * Adapter over hotBeans2 for mRecyclerView3, with load-more turned off.
     */
    private BaseQuickAdapter pullToRefreshAdapter3;

    private SwipeRefreshLayout refreshLayout;


    /**
     * The adapter was built on this list: addData appends to it and item clicks index it by
     * position. It is cleared rather than replaced, because the adapter keeps the reference it was
     * given.
     */
    ArrayList<SearchBean.ArticleListDTO> dataBeanArrayList = new ArrayList<>();
    /**
     * Sent as "keyword". It is set from the arguments in initListener and overwritten by every
     * PrintSearchEvent.
     */
    private String text = "";

    /**
     * Puts the starting keyword under "text", which initListener reads back.
     */
    public static AWenzhangFragment newInstance(String param1) {
        AWenzhangFragment fragment = new AWenzhangFragment();
        Bundle args = new Bundle();
        args.putString("text", param1);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void immersionInit() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListener() {
        // getArguments() is null unless the fragment came from newInstance, and this then throws
        // NullPointerException.
        text = getArguments().getString("text");
    }

    @Override
    protected void findView(View rootView) {
        // Registered while first building the view (a view built again keeps that registration)
        // and removed only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Must be found before initAdapter, which hands this view to setOnLoadMoreListener and
        // sets the adapter on it.
        mRecyclerView = rootView.findViewById(R.id.main_view);

        initAdapter();
        refreshLayout = rootView.findViewById(R.id.refresh);
        // The spinner starts 50 px and ends 100 px from the top, with no scaling.
        refreshLayout.setProgressViewOffset(false, 50, 100);
        // Page 1 is reset and the rows are emptied before the fetch, so the new first page does
        // not pile onto old rows. isRefresh is set so that search() skips the progress dialog.
        refreshLayout.setOnRefreshListener(() -> {
            nextPage = 1;
            dataBeanArrayList.clear();
            pullToRefreshAdapter.notifyDataSetChanged();
            isRefresh = true;
            search();
        });
    }



    @Override
    protected View initCustomView(LayoutInflater inflater) {
        // Inflated with no parent, so layout parameters on the root of fragment_comment are not
        // applied.
        return inflater.inflate(R.layout.fragment_comment, null);
    }

    @Override
    protected void initData() {
        // Switches the base loading page straight to success. The rows come later from search().
        showRightPage(BaseLoadingPage.ResultState.STATE_SUCCESS);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment's annotated views to the inflated view. onDestroyView resets them.
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    private void initAdapter() {

        (pullToRefreshAdapter = new BaseQuickAdapter<SearchBean.ArticleListDTO, BaseViewHolder>(R.layout.home_list_item, dataBeanArrayList) {
            @Override
            protected void convert(BaseViewHolder helper, SearchBean.ArticleListDTO item) {
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.title2, item.getDescription());

                // Loads item.getImage() into the row's img view through GlideUtil.
                GlideUtil.getInstance().loadImage((ImageView) helper.getView(R.id.img), item.getImage());
            }


        }).setOnLoadMoreListener(this, mRecyclerView);
        // Load-more stays on until search() calls loadMoreEnd after a short or empty page.
        pullToRefreshAdapter.setEnableLoadMore(true);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
        pullToRefreshAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes dataBeanArrayList directly. The id is sent to
            // WenzhangDetailActivity as a string under "id", so 42 becomes "42".
            int id = dataBeanArrayList.get(position).getId();
            readyGoWithValue(WenzhangDetailActivity.class, "id", id+"");
        });
        View empty_view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
        // Shown while the list is empty, for example between a clear and the response, or when
        // nothing matches.
        pullToRefreshAdapter.setEmptyView(empty_view);

    }

    @Override
    public void onLoadMoreRequested() {
        // Unlike resume and swipe, load-more clears isRefresh. This makes search() show the
        // progress dialog while the next page is fetched.
        isRefresh = false;
        // If this page fails, onError steps nextPage back.
        nextPage++;
        search();
    }

    /**
     * The keyword is replaced on every event. Only type 204 clears and reloads, from page 1.
     */
    public void onEventMainThread(PrintSearchEvent printSearchEvent) {
        text = printSearchEvent.msg;

        if (printSearchEvent.type == 204) {
            nextPage = 1;
            dataBeanArrayList.clear();
            pullToRefreshAdapter.notifyDataSetChanged();
            search();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1 with the current keyword. The adapter must already be
        // built by findView, or these calls throw.
        nextPage = 1;
        dataBeanArrayList.clear();
        pullToRefreshAdapter.notifyDataSetChanged();
        isRefresh=true;
        search();
    }

    public void search() {
        // "limit" carries the page number. Page 2 sends limit "2" with row "10", the size the
        // short-page check compares against.
        HashMap map = new HashMap<>();
        map.put("keyword", text);
        map.put("keyword_type", "article");
        map.put("row", "10");
        map.put("limit", nextPage + "");

        // The dialog shows only while isRefresh is false. Resume and swipe set it true, and
        // load-more sets it false.
        if (!isRefresh) {
            showProgressDialog1();
            isRefresh = false;
        }
        post(HttpService.search, map, new BaseSingleObserver<SearchBean>() {

            @Override
            public void onSucceed(SearchBean data) {
                if (refreshLayout != null) {
                    // Stops the swipe spinner whichever path started the load.
                    refreshLayout.setRefreshing(false);
                }
                dismissDialog();

                if (data.getArticle_list().size() > 0) {
                    // addData appends to dataBeanArrayList, so a reload depends on the list having
                    // been cleared before search() ran.
                    pullToRefreshAdapter.addData(data.getArticle_list());
                    pullToRefreshAdapter.loadMoreComplete();
                    // A short page ends paging. For example, 10 items and then 7 means no third
                    // request. An empty page adds nothing and ends paging too.
                    if (data.getArticle_list().size() < 10) {
                        pullToRefreshAdapter.loadMoreEnd();
                    }
                } else {
                    pullToRefreshAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base observer handles the error first. A failed page-1 load leaves the empty
                // view showing, with no retry row.
                super.onError(e);
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                dismissDialog();
                // A failed load-more steps back to the page shown and lets the row ask again.
                if (nextPage > 1) {
                    nextPage--;
                    pullToRefreshAdapter.loadMoreFail();
                }
            }
        });
    }


    /**
     * Must be assigned before setupFooterView runs. That method looks up main_view3 in this view
     * and throws NullPointerException while it is null.
     */
    View footerView;

    private void setupFooterView() {
        // footerView must hold a layout that contains main_view3 for this lookup to find the list.
        mRecyclerView3 = (RecyclerView) footerView.findViewById(R.id.main_view3);

        initAdapter3();

    }

    /**
     * Rows for the horizontal list. initAdapter3 adds to it without clearing, so each call adds
     * five more.
     */
    ArrayList<HomeListBean.DataBean.HotBean> hotBeans2 = new ArrayList<>();



    /**
     * 初始化适配器
     */
    private void initAdapter3() {

        // Fills the list with five HotBean objects made by the no-argument constructor. Because
        // convert binds nothing, each row shows home_list_item3 as inflated.
        hotBeans2.add(new HomeListBean.DataBean.HotBean());
        hotBeans2.add(new HomeListBean.DataBean.HotBean());
        hotBeans2.add(new HomeListBean.DataBean.HotBean());
        hotBeans2.add(new HomeListBean.DataBean.HotBean());
        hotBeans2.add(new HomeListBean.DataBean.HotBean());


        pullToRefreshAdapter3 = new BaseQuickAdapter<HomeListBean.DataBean.HotBean, BaseViewHolder>(R.layout.home_list_item3, hotBeans2) {
            @Override
            protected void convert(BaseViewHolder helper, HomeListBean.DataBean.HotBean item) {

            }

        };
        pullToRefreshAdapter3.setEnableLoadMore(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Horizontal orientation makes the rows scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView3.setLayoutManager(layoutManager);

        mRecyclerView3.setAdapter(pullToRefreshAdapter3);

        pullToRefreshAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row opens ShipinDetailActivity with no extras, whatever its position.
                readyGo(ShipinDetailActivity.class);
            }
        });


    }
}
