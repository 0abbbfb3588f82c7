/*
 * Shows a paged list of doctors found by keyword search, with keyword_type "doctor". Resume,
 * swipe-to-refresh and a type 202 PrintSearchEvent each clear dataBeanArrayList and call search()
 * from page 1. Load-more advances nextPage, which is inherited from BaseFragment along with
 * isRefresh, and every successful response appends its hospital_users_ist entries to the list the
 * adapter shows. Each row has two click targets set in convert: one opens
 * ZhuanjiaXiangqingActivity for that doctor's id, the other opens ZaixianYuyueActivity with type
 * "2". The keyword starts as the "text" argument from newInstance and is replaced by each
 * PrintSearchEvent.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.util.Log;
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

public class AYishengFragment extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView mRecyclerView;
    /**
     * Built by initAdapter over dataBeanArrayList, so clearing that list and calling
     * notifyDataSetChanged empties the rows on screen.
     */
    private BaseQuickAdapter pullToRefreshAdapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Sent as "keyword". It starts empty, is set from the arguments in initListener and is
     * overwritten by every PrintSearchEvent.
     */
    private String text = "";


    /**
     * Puts the starting keyword under "text", which initListener reads back.
     */
    public static AYishengFragment newInstance(String param1) {
        AYishengFragment fragment = new AYishengFragment();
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
        // getArguments() is null unless the fragment came from newInstance, and this line then
        // throws NullPointerException.
        text = getArguments().getString("text");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1 with the current keyword. pullToRefreshAdapter must
        // already be built by findView, or these calls throw.
        nextPage = 1;
        dataBeanArrayList.clear();
        pullToRefreshAdapter.notifyDataSetChanged();
        isRefresh=true;
        search();
    }

    @Override
    protected void findView(View rootView) {
        // Registered when the view is first created (a view built again keeps that registration)
        // and unregistered only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both views are found before initAdapter, which hands mRecyclerView to the load-more
        // listener and sets the adapter on it.
        mRecyclerView = rootView.findViewById(R.id.main_view);
        refreshLayout = rootView.findViewById(R.id.refresh);
        initAdapter();

        // The spinner starts 50 px and ends 100 px from the top, with no scaling.
        refreshLayout.setProgressViewOffset(false, 50, 100);
        // Page 1 and an emptied list come before the fetch, so the new first page does not follow
        // old rows. isRefresh is set so that search() shows no progress dialog.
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
        // fragment and deliver events after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(PrintSearchEvent printSearchEvent) {
        text = printSearchEvent.msg;

        // Every event changes the keyword, but only type 202 clears the list and requests again,
        // from page 1.
        if (printSearchEvent.type == 202) {
            // Logs the new keyword at error level each time the list is cleared.
            Log.e("onEventMainThread", "清除" + printSearchEvent.msg);

            nextPage = 1;
            dataBeanArrayList.clear();
            pullToRefreshAdapter.notifyDataSetChanged();
            search();
        }
    }

    /**
     * Though declared below the methods, it is initialized when the fragment is constructed,
     * before findView passes it to the adapter. addData appends to it, so it is cleared rather
     * than replaced.
     */
    ArrayList<SearchBean.HospitalUsersIstDTO> dataBeanArrayList = new ArrayList<>();

    @Override
    protected View initCustomView(LayoutInflater inflater) {
        // Inflated with no parent, so layout parameters on the root of fragment_comment are not
        // applied.
        return inflater.inflate(R.layout.fragment_comment, null);
    }

    @Override
    protected void initData() {
        // Switches the base loading page straight to success. search() fills the rows later.
        showRightPage(BaseLoadingPage.ResultState.STATE_SUCCESS);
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
        (pullToRefreshAdapter = new BaseQuickAdapter<SearchBean.HospitalUsersIstDTO, BaseViewHolder>(R.layout.item_zhiban_list2, dataBeanArrayList) {
            @Override
            protected void convert(BaseViewHolder helper, SearchBean.HospitalUsersIstDTO item) {
                // Each count is joined after its label, so a count of 12 shows as 预约量:12.
                helper.setText(R.id.yuyueNum, "预约量:" + item.getReservation_quantity());
                helper.setText(R.id.wenzhenNum, "问诊量:" + item.getLnterrogation_volume());
                helper.setText(R.id.title1, item.getNickname());
                // The visibility check below calls equals on item.getPosition(), so a null
                // position would throw NullPointerException there.
                helper.setText(R.id.title3, item.getPosition());
                // An empty position string hides title3. A row whose position is non-empty shows
                // it again, as a recycled row may have hidden it.
                if (item.getPosition().equals("")) {
                    helper.getView(R.id.title3).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.title3).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.title2, item.getBe_good_at());

                // Loads item.getAvatar() into the row's header view through GlideUtil.
                GlideUtil.getInstance().loadImage((ImageView) helper.getView(R.id.header), item.getAvatar());

                // Listeners are set on every bind, and each one replaces the view's previous
                // listener. A recycled row therefore opens the doctor it now shows, using the id
                // captured from this item.
                helper.getView(R.id.itemXiangqing).setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View view) {
                                   int id = item.getId();
                                   // The id is sent as a string under "id", so 42 becomes "42".
                                   readyGoWithValue(ZhuanjiaXiangqingActivity.class, "id", id+"");
                               }
                           }

                );
                // Booking opens the online booking, where the doctor and day are chosen, as the home's 在线预约 does.
                helper.getView(R.id.left).setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View view) {
                                   readyGoWithValue(ZaixianYuyueActivity.class, "type", "2");
                               }
                           }

                );

            }

        }).setOnLoadMoreListener(this, mRecyclerView);

        // Load-more stays on until search() calls loadMoreEnd after a short or empty page.
        pullToRefreshAdapter.setEnableLoadMore(true);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(pullToRefreshAdapter);

        View empty_view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
        // Shown while the list is empty, for example between a clear and the response, or when no
        // doctor matches.
        pullToRefreshAdapter.setEmptyView(empty_view);

    }

    @Override
    public void onLoadMoreRequested() {
        // onError steps nextPage back if this page fails. isRefresh is left unchanged, so search()
        // shows the dialog only if it is already false.
        nextPage++;
        search();
    }


    public void search() {
        // "limit" carries the page number, not a count. Page 2 sends limit "2" with row "10", the
        // size the short-page check compares against.
        HashMap map = new HashMap<>();
        map.put("keyword", text);
        map.put("keyword_type", "doctor");
        map.put("row", "10");
        map.put("limit", nextPage + "");

        // The dialog shows only while isRefresh is false. Resume and swipe set it true, so their
        // loads show none.
        if (!isRefresh) {
            showProgressDialog1();
            isRefresh = false;
        }
        post(HttpService.search, map, new BaseSingleObserver<SearchBean>() {

            @Override
            public void onSucceed(SearchBean data) {
                // dismissDialog is called whether or not search() showed the dialog. The spinner
                // is stopped whichever path started the load.
                dismissDialog();
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (data.getHospital_users_ist().size() > 0) {
                    // addData appends to dataBeanArrayList, so a reload depends on the list having
                    // been cleared before search() ran.
                    pullToRefreshAdapter.addData(data.getHospital_users_ist());
                    pullToRefreshAdapter.loadMoreComplete();
                    // Fewer than the 10 requested rows means the last page. For example, 10
                    // followed by 3 stops paging. An empty response adds nothing and ends
                    // load-more too.
                    if (data.getHospital_users_ist().size() < 10) {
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
                dismissDialog();
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                // A failed load-more steps back to the page shown and lets the row ask again.
                if (nextPage > 1) {
                    nextPage--;
                    pullToRefreshAdapter.loadMoreFail();
                }
            }
        });
    }
}
