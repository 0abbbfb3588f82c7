/*
 * Lists points records for one of JifenActivity's two tabs, fetched from the integral details
 * endpoint. The tab index is copied from the activity's position when initListener runs, and that
 * index picks both the request type and how each row shows its score. initData marks the page as
 * loaded and sends the request. A successful response replaces the backing list and rebuilds the
 * adapter around it. Requests carry a page size of 10 and the inherited nextPage counter.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.base.gaom.baselib.view.BaseLoadingPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseFragment;
import com.taltetra.www.data.JfData;
import com.taltetra.www.net.HttpService;
import com.taltetra.www.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JifenFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView mRecyclerView;
    private BaseQuickAdapter pullToRefreshAdapter;

    /**
     * 0 for the obtained-points tab and 1 for the consumed-points tab. Any other value is treated
     * like 0 in both the request and the row display.
     */
    int index;
    List<JfData.DataBean> dataBeanArrayList = new ArrayList<>();

    String id;
    /**
     * Stores the given id in the arguments bundle under the key "id".
     */
    public static JifenFragment newInstance(String id){
        JifenFragment fragment = new JifenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initListener() {
        // Assumes the host is JifenActivity; the cast throws ClassCastException otherwise.
        index = ((JifenActivity) getActivity()).position;
    }

    @Override
    protected void findView(View rootView) {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.main_view);
        // The adapter is attached to mRecyclerView, so it is built right after that view is found.
        initAdapter();
    }

    @Override
    protected View initCustomView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_comment, null);
    }

    @Override
    protected void immersionInit() {
    }


    @Override
    protected void initData() {
        showRightPage(BaseLoadingPage.ResultState.STATE_SUCCESS);
        getIntegralDetails();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    private void initAdapter() {
        (pullToRefreshAdapter = new BaseQuickAdapter<JfData.DataBean, BaseViewHolder>(R.layout.item_zhuan2_list, dataBeanArrayList) {

            @Override
            protected void convert(BaseViewHolder helper, JfData.DataBean item) {
                TextView jifen = helper.getView(R.id.jifen);
                // Consumed rows show the score as given, in one colour. Obtained rows get a
                // leading plus sign and the primary colour, so a score of 5 reads "+5".
                if (index==1){
                    helper.setText(R.id.jifen, item.getScore());
                    jifen.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorP));
                }else {
                    helper.setText(R.id.jifen, "+" + item.getScore());
                    jifen.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorPrimary));
                }
                helper.setText(R.id.name, "" + item.getMemo());
                helper.setText(R.id.time, "" + TimeUtils.stampToDate(item.getCreatetime()));
                // Shows the balance left after this record, after a fixed label.
                helper.setText(R.id.left, "剩余："+item.getAfter());
            }
        }).setEnableLoadMore(false);
        mRecyclerView.setHasFixedSize(true);
        // The adapter shows this view whenever the list is empty, including before the first
        // response arrives.
        View notDataView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
        pullToRefreshAdapter.setEmptyView(notDataView);
        mRecyclerView.setAdapter(pullToRefreshAdapter);

    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        nextPage++;
    }
    public void getIntegralDetails() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", getToken());
        // The type parameter follows index as set by initListener: 0 sends obtain, anything else
        // sends consume.
        if (index==0){
            params.put("type", "obtain");
        }else {
            params.put("type", "consume");
        }
        params.put("row", "10");
        // The page number goes out under the key limit, while row fixes the page size at 10.
        params.put("limit", nextPage+"");
        post(HttpService.integralDetails, params, JfData.class, false, new INetCallBack<JfData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JfData object) {
                try {
                    dismissDialog();
                    // A null response or null data leaves the current list unchanged.
                    if (object != null&&object.getData()!=null) {
                            // The existing adapter was built around the previous list object.
                            // initAdapter therefore creates a new adapter over the new list and
                            // sets it on the RecyclerView.
                            dataBeanArrayList = object.getData();
                            initAdapter();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, Exception e) {
                // On failure only the dialog is closed, and the list keeps whatever it showed
                // before.
                dismissDialog();
            }

            @Override
            public void onAfter(Object object) {

            }
        });
    }

}
