/*
 * Loads the online course list with a POST that carries a page size and page number, and shows
 * each course's title and image in a list. Pulling down resets the page to 1, empties the list and
 * fetches again. Each successful response replaces the whole list and builds a new adapter.
 * Tapping a row opens ShipinDetailActivity with that course's id.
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
import com.base.gaom.baselib.httputil.INetCallBack;
import com.base.gaom.baselib.view.BaseLoadingPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseFragment;
import com.taltetra.www.data.XSKCData;
import com.taltetra.www.net.HttpService;

import java.util.ArrayList;
import java.util.HashMap;

public class JiankangKepu2Fragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView mRecyclerView;
    private BaseQuickAdapter pullToRefreshAdapter;
    //创建下拉刷新
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected void findView(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.main_view);
        // The request starts here, but its callbacks use refreshLayout, which is assigned only a
        // few lines below.
        getOnlineCourseList();

        refreshLayout = rootView.findViewById(R.id.refresh);
        //设置下拉刷新的间距
        refreshLayout.setProgressViewOffset(false, 50, 100);
        // Clears the rows and notifies the old adapter, so stale items disappear while the new
        // page loads; nextPage goes back to the first page.
        SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = () -> {

            nextPage = 1;
            dataBeanArrayList.clear();
            if (pullToRefreshAdapter != null) {
                pullToRefreshAdapter.notifyDataSetChanged();
            }
            getOnlineCourseList();
        };
        refreshLayout.setOnRefreshListener(mOnRefreshListener);
    }

    @Override
    protected View initCustomView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_comment,null);
    }

    @Override
    protected void initData() {
        showRightPage(BaseLoadingPage.ResultState.STATE_SUCCESS);
    }

    /**
     * Replaced by the response list on each success, so the next pull-to-refresh clear() acts on
     * that list and not on this first one.
     */
    ArrayList<XSKCData.DataBean>       dataBeanArrayList    = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater,container,savedInstanceState);
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    protected void immersionInit() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.reset(this);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Called after every successful fetch, so each load sets a fresh adapter on the RecyclerView.
     * Load-more is off, so one fetch fills the whole list.
     */
    private void initAdapter() {

        (pullToRefreshAdapter = new BaseQuickAdapter<XSKCData.DataBean, BaseViewHolder>(R.layout.item_shipingbg, dataBeanArrayList) {

            @Override
            protected void convert(BaseViewHolder helper, XSKCData.DataBean item) {

                helper.setText(R.id.title, item.getTitle());
                // Image paths are joined to the HttpService.IP_s prefix; a path "a.jpg" becomes
                // IP_s + "a.jpg".
                GlideUtil.getInstance().loadImage((ImageView) helper.getView(R.id.img), HttpService.IP_s + item.getImage());


            }
        }).setEnableLoadMore(false);




        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
        pullToRefreshAdapter.setOnItemClickListener((adapter, view, position) -> {

            // The id is read from the adapter's own data at the tapped position.
            readyGoWithValue(ShipinDetailActivity.class, "id", ((XSKCData.DataBean) adapter.getData().get(position)).getId());
        });

    }


    @Override
    public void onLoadMoreRequested() {
        // Only advances the inherited paging fields; no request is made here.
        isRefresh = false;
        nextPage += 1;

    }

    public void getOnlineCourseList() {
        HashMap<String, String> map = new HashMap<>();
        // Page size is fixed at 10, and the "limit" key carries the page number. After a refresh,
        // nextPage is 1, so "limit" is sent as "1".
        map.put("row", "10");
        map.put("limit", nextPage + "");


        post(HttpService.getOnlineCourseList, map,
                XSKCData.class, false, new INetCallBack<XSKCData>() {
                    @Override
                    public void onSuccess(XSKCData bean) {
                        try {
                            // The spinner and dialog are cleared before the null check, so an
                            // empty response still ends the loading state.
                            refreshLayout.setRefreshing(false);
                            dismissDialog();
                            if (bean == null || bean.getData() == null) return;
                            // An unchecked raw cast of the response list; it becomes both the
                            // backing list and the adapter data.
                            dataBeanArrayList = (ArrayList) bean.getData();
                            initAdapter();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(int code, Exception e) {
                        // On failure the spinner stops and whatever list was last shown stays in
                        // place.
                        refreshLayout.setRefreshing(false);
                        dismissDialog();
                    }

                    @Override
                    public void onAfter(Object data) {

                    }
                });
    }
}
