/*
 * Fetches the knowledge-article list with a POST that has no parameters and shows each article's
 * title, description and optional image. The first row also shows a pinned marker. Pulling down
 * clears the list and fetches again. Each successful response replaces the list and builds a new
 * adapter. Tapping a row opens ZskpDetailActivity with the article id.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.taltetra.www.data.ZSKPData;
import com.taltetra.www.net.HttpService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JiankangKepuFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView mRecyclerView;
    private BaseQuickAdapter pullToRefreshAdapter;
    //创建下拉刷新
    private SwipeRefreshLayout refreshLayout;


    @Override
    protected void findView(View rootView) {

        mRecyclerView = rootView.findViewById(R.id.main_view);
        // The request starts here, before refreshLayout is assigned below, and the callbacks use
        // that field.
        getKnowledgeSciencePopularizationList();

        refreshLayout = rootView.findViewById(R.id.refresh);
        //设置下拉刷新的间距
        refreshLayout.setProgressViewOffset(false, 50, 100);
        // Clears the current rows through the old adapter before refetching. The request sends no
        // page number, so resetting nextPage does not change which data comes back.
        SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = () -> {

            nextPage = 1;
            dataBeanArrayList.clear();
            if (pullToRefreshAdapter != null) {
                pullToRefreshAdapter.notifyDataSetChanged();
            }
            getKnowledgeSciencePopularizationList();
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
     * Swapped for the response list on each success; refresh then clears whichever list is
     * current.
     */
    ArrayList<ZSKPData.DataBean>       dataBeanArrayList    = new ArrayList<>();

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
     * Runs after every successful fetch and sets a new adapter each time. Load-more is disabled,
     * so all rows come from that single response.
     */
    private void initAdapter() {

        (pullToRefreshAdapter = new BaseQuickAdapter<ZSKPData.DataBean, BaseViewHolder>(R.layout.home_list_item, dataBeanArrayList) {

            @Override
            protected void convert(BaseViewHolder helper, ZSKPData.DataBean item) {
                TextView zhiding = (TextView) helper.getView(R.id.zhiding);
                // Only layout position 0 shows the pinned marker. Both branches set visibility
                // because row views are recycled: a view that was once row 0 must hide the marker
                // when it is reused further down.
                if(helper.getLayoutPosition()==0){
                    zhiding.setVisibility(View.VISIBLE);
                }else{
                    zhiding.setVisibility(View.GONE);
                }
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.title2, item.getDescription());
                // An item whose image is exactly "" hides the image view, and any other item shows
                // it again, which recycled rows need. Paths go to Glide unchanged, with no host
                // prefix, unlike the course list.
                if (item.getImage().equals("")){
                    helper.getView(R.id.img).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.img).setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadImage((ImageView) helper.getView(R.id.img), item.getImage());
                }

            }
        }).setEnableLoadMore(false);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
        pullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the adapter's data, which is the list from the latest
                // response.
                List<ZSKPData.DataBean> data = adapter.getData();
               readyGoWithValue(ZskpDetailActivity.class,"id",data.get(position).getId());
            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        // Updates only the inherited paging fields and sends no request.
        isRefresh = false;
        nextPage += 1;

    }

    public void getKnowledgeSciencePopularizationList() {
        // The map stays empty, so the server gets no paging values and each fetch returns the same
        // full list.
        HashMap<String, String> map = new HashMap<>();


        post(HttpService.getKnowledgeSciencePopularizationList, map,
                ZSKPData.class, false, new INetCallBack<ZSKPData>() {
                    @Override
                    public void onSuccess(ZSKPData bean) {
                        try {
                            // The loading state is cleared before the null check, so a response
                            // with no data still stops the spinner.
                            refreshLayout.setRefreshing(false);
                            dismissDialog();
                            if (bean == null || bean.getData() == null) return;
                            // An unchecked raw cast; from here this list is both the field and the
                            // adapter data.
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
                        // On error the spinner and dialog are cleared, and the last list stays on
                        // screen.
                        refreshLayout.setRefreshing(false);
                        dismissDialog();
                    }

                    @Override
                    public void onAfter(Object data) {

                    }
                });
    }



}
