/*
 * Shows a paged list of video search results for a keyword. The keyword starts as the "text"
 * argument from newInstance, and each PrintSearchEvent delivered over EventBus replaces it.
 * Resume, swipe-to-refresh and a type 203 event each clear dataBeanArrayList and call search()
 * from page 1. The adapter's load-more callback advances nextPage and calls search() again, and
 * each successful response appends its video_list to the list the adapter shows. The shared state
 * is nextPage and isRefresh, which are not declared here and come from BaseFragment.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.view.BaseLoadingPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseFragment;
import com.taltetra.www.data.SearchBean;
import com.taltetra.www.module.printer.print.PrintSearchEvent;
import com.taltetra.www.net.BaseSingleObserver;
import com.taltetra.www.net.HttpService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class AShipinFragment extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView mRecyclerView;
    /**
     * Built by initAdapter over dataBeanArrayList, so clearing that list and calling
     * notifyDataSetChanged empties the rows on screen.
     */
    private BaseQuickAdapter pullToRefreshAdapter;
    private SwipeRefreshLayout refreshLayout;


    /**
     * The adapter was built on this list: addData appends to it and item clicks read from it by
     * position. It is cleared rather than replaced, because the adapter keeps the reference it was
     * given.
     */
    ArrayList<SearchBean.ArticleListDTO> dataBeanArrayList = new ArrayList<>();
    /**
     * Sent as "keyword". It starts empty, is set from the arguments in initListener and is
     * overwritten by every PrintSearchEvent.
     */
    private String text = "";

    /**
     * Puts the starting keyword under "text", which initListener reads back.
     */
    public static AShipinFragment newInstance(String param1) {
        AShipinFragment fragment = new AShipinFragment();
        Bundle args = new Bundle();
        args.putString("text", param1);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void immersionInit() {
    }

    @Override
    protected void initListener() {
        // getArguments() is null if the fragment was not made through newInstance, and this line
        // then throws NullPointerException.
        text = getArguments().getString("text");
    }

    @Override
    protected void findView(View rootView) {
        // Registered when the view is first built (a view built again keeps that registration) and
        // unregistered only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must be found before initAdapter, which attaches the load-more listener and the adapter
        // to this view.
        mRecyclerView = rootView.findViewById(R.id.main_view);

        initAdapter();
        refreshLayout = rootView.findViewById(R.id.refresh);
        // The spinner starts 50 px and ends 100 px from the top, with no scaling.
        refreshLayout.setProgressViewOffset(false, 50, 100);
        // Going back to page 1 and emptying the rows before the fetch keeps the new first page
        // from being appended after the old rows. isRefresh is set so that search() skips the
        // progress dialog and only the swipe spinner shows.
        refreshLayout.setOnRefreshListener(() -> {
            nextPage = 1;
            dataBeanArrayList.clear();
            pullToRefreshAdapter.notifyDataSetChanged();
            isRefresh = true;
            search();
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in findView. Without it, the bus would keep a reference to this
        // fragment and deliver events to it after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View initCustomView(LayoutInflater inflater) {
        // Inflated with no parent, so layout parameters on the root of fragment_comment are not
        // applied.
        return inflater.inflate(R.layout.fragment_comment, null);
    }

    @Override
    protected void initData() {
        // Switches the base loading page straight to its success state. Rows arrive later through
        // search().
        showRightPage(BaseLoadingPage.ResultState.STATE_SUCCESS);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1 with the current keyword.
        // pullToRefreshAdapter must already have been set by findView, or the next lines throw.
        nextPage = 1;
        dataBeanArrayList.clear();
        pullToRefreshAdapter.notifyDataSetChanged();
        isRefresh=true;
        search();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment's annotated views to the inflated view. onDestroyView resets those
        // bindings.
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
            // position indexes dataBeanArrayList directly. The id goes to ShipinDetailActivity as
            // a string under "id", so 42 becomes "42".
            int id = dataBeanArrayList.get(position).getId();

            readyGoWithValue(ShipinDetailActivity.class, "id", id+"");
        });
        View empty_view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
        // Shown while the list is empty, for example right after a clear and before the response
        // arrives, or when the keyword finds nothing.
        pullToRefreshAdapter.setEmptyView(empty_view);

    }

    @Override
    public void onLoadMoreRequested() {
        // onError steps this back if the request fails. isRefresh is left unchanged, so search()
        // shows the dialog only if it is already false.
        nextPage++;
        search();
    }

    /**
     * Every event replaces the keyword, even when its type is not 203. Only type 203 clears the
     * list and reloads, from page 1.
     */
    public void onEventMainThread(PrintSearchEvent printSearchEvent) {
        text = printSearchEvent.msg;
        if (printSearchEvent.type == 203) {
            nextPage = 1;
            dataBeanArrayList.clear();
            pullToRefreshAdapter.notifyDataSetChanged();
            search();
        }
    }

    public void search() {
        // "limit" carries the page number, not a count. Page 3 sends limit "3" with row "10", and
        // row is the size the short-page check below compares against.
        HashMap map = new HashMap<>();
        map.put("keyword", text);
        map.put("keyword_type", "video");
        map.put("row", "10");
        map.put("limit", nextPage + "");

        // The dialog appears only when isRefresh is false. Resume and swipe set it true, so their
        // loads show no dialog.
        if (!isRefresh) {
            showProgressDialog1();
            isRefresh = false;
        }
        post(HttpService.search, map, new BaseSingleObserver<SearchBean>() {

            @Override
            public void onSucceed(SearchBean data) {
                if (refreshLayout != null) {
                    // Stops the swipe spinner whether or not this load came from a swipe.
                    refreshLayout.setRefreshing(false);
                }
                dismissDialog();

                if (data.getVideo_list().size() > 0) {
                    // addData appends to dataBeanArrayList, so a reload depends on the list having
                    // been cleared before search() was called.
                    pullToRefreshAdapter.addData(data.getVideo_list());
                    pullToRefreshAdapter.loadMoreComplete();
                    // A page shorter than the 10 rows requested ends paging. For example, pages of
                    // 10 and then 4 items stop further load-more calls after the second page. An
                    // empty page adds nothing and ends load-more too.
                    if (data.getVideo_list().size() < 10) {
                        pullToRefreshAdapter.loadMoreEnd();
                    }
                } else {
                    pullToRefreshAdapter.loadMoreEnd();
                }

            }

            @Override
            public void onError(Throwable e) {
                // The base observer handles the error first. A failed page-1 load leaves the list
                // empty under its empty view, with no retry row.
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
}
