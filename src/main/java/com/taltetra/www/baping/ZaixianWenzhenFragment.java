/*
 * Lists doctors for one consultation category in a pull-to-refresh RecyclerView. newInstance
 * stores the category under the "id" argument, and initListener reads it into id. getDoctors sends
 * id as "type", together with the token and a search keyword. Each successful response replaces
 * dataBeanArrayList and rebuilds the adapter, whose rows open ZixunMiaosuActivity or
 * ZhuanjiaXiangqingActivity. Pulling to refresh clears the rows and requests again with an empty
 * keyword, and ZaixianWenzhenListActivity calls getDoctors directly to run a search.
 */
package com.taltetra.www.baping;

import android.content.Intent;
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
import com.taltetra.www.data.SearchYsData;
import com.taltetra.www.net.HttpService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZaixianWenzhenFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @Override
    protected void immersionInit() {

    }

    /**
     * Category key, such as "expert" or "free_admission" from ZaixianWenzhenListActivity; it is
     * also forwarded to ZixunMiaosuActivity as "type".
     */
    String id;
    /**
     * The value is stored under "id", not "type", and initListener reads it back under that key.
     */
    public static ZaixianWenzhenFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("id",type);
        ZaixianWenzhenFragment fragment = new ZaixianWenzhenFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected void initListener() {
        // getDoctors sends id as "type", so it must be set before the first request.
        id = getArguments().getString("id");
    }

    @Override
    protected void findView(View view) {
        mRecyclerView = view.findViewById(R.id.main_view);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        // Places the spinner's start at 50 and its end at 100 pixels from the top, without scaling
        // it.
        refreshLayout.setProgressViewOffset(false, 50, 100);
        refreshLayout.setOnRefreshListener(() -> {
            // Clearing and notifying empties the visible rows while the request runs; onSuccess
            // then replaces the list with the new result.
            dataBeanArrayList.clear();
            if (pullToRefreshAdapter != null) {
                pullToRefreshAdapter.notifyDataSetChanged();
            }
            isRefresh = true;
            getDoctors("");
        });
    }

    @Override
    protected View initCustomView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_comment, null);
    }

    @Override
    protected void initData() {
        // The page state is set to success before the request is sent, so it does not depend on
        // how the request ends.
        showRightPage(BaseLoadingPage.ResultState.STATE_SUCCESS);
        getDoctors("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds ButterKnife to the inflated view; onDestroyView resets that binding.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Builds a new adapter over whatever list dataBeanArrayList holds at that moment and installs
     * it. onSuccess calls this after each load, so the previous adapter is replaced.
     */
    private void initAdapter() {
        pullToRefreshAdapter = new BaseQuickAdapter<SearchYsData.DataBean, BaseViewHolder>(R.layout.item_wenzhen_list2
                , dataBeanArrayList) {
            @Override
            protected void convert(BaseViewHolder holder, SearchYsData.DataBean item) {
                // Tapping the left area opens ZixunMiaosuActivity with the doctor id as "a", the
                // fee as "b", this fragment's category as "type" and the name as "doctorName".
                holder.getView(R.id.left).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ZixunMiaosuActivity.class);
                        intent.putExtra("a", item.getId());
                        intent.putExtra("b", item.getInquiry_fee());
                        intent.putExtra("type",id);
                        intent.putExtra("doctorName",item.getNickname());
                        startActivity(intent);
                    }
                });
                // Tapping the avatar opens the doctor detail screen with the doctor id under "id".
                holder.getView(R.id.img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        readyGoWithValue(ZhuanjiaXiangqingActivity.class, "id",
                                item.getId());
                    }
                });
                // %s prints the value as returned, so a null count shows as "null".
                holder.setText(R.id.yy,String.format("预约量:%s",item.getReservation_quantity()));
                holder.setText(R.id.wz,String.format("问诊量:%s",item.getLnterrogation_volume()));

                holder.setText(R.id.title1, item.getNickname());
                TextView tv3 = holder.getView(R.id.title3);
                tv3.setText(item.getPosition());
                // The position label is hidden when it is null or empty; for example, "" gives
                // GONE, so no blank line takes up space.
                if (item.getPosition() == null || item.getPosition().equals("")) {
                    tv3.setVisibility(View.GONE);
                } else {
                    tv3.setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.title2, "擅长: " + item.getBe_good_at());
                // The fee is shown as returned with a yuan sign in front; no number formatting is
                // applied.
                holder.setText(R.id.price, "￥" + item.getInquiry_fee());
                GlideUtil.getInstance().loadImage((ImageView) holder.getView(R.id.img), item.getAvatar());
            }
        };
        // Load more is turned off, and layout_empty is shown whenever the list has no rows.
        pullToRefreshAdapter.setEnableLoadMore(false);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
        pullToRefreshAdapter.setEmptyView(view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        nextPage++;
    }

    /**
     * Backing list for the adapter. The activity clears it before a search, and onSuccess replaces
     * the reference with the response list.
     */
    List<SearchYsData.DataBean> dataBeanArrayList = new ArrayList<>();
    private BaseQuickAdapter pullToRefreshAdapter;

    /**
     * Refresh and initData pass an empty keyword; the activity's search box passes its text.
     */
    public void getDoctors(String keyword) {
        HashMap<String, String> param = new HashMap<>();
        param.put("token", getToken());
        param.put("keyword", keyword);
        param.put("type", id);

        post(HttpService.onlineInquiry, param, SearchYsData.class, true, new INetCallBack<SearchYsData>() {
            @Override
            public void onStart() {
                showProgressDialog1();
            }

            @Override
            public void onSuccess(SearchYsData response) {
                try {
                    // The refresh spinner is stopped on both success and error, so a response of
                    // either kind ends it.
                    refreshLayout.setRefreshing(false);
                    dismissDialog();
                    if (response != null) {
                        if (response.getData() != null) {
                            // The result replaces the list rather than being appended, so a search
                            // or refresh shows only the latest result. A null data field leaves
                            // the old list and adapter in place.
                            dataBeanArrayList = response.getData();
                            initAdapter();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errCode, Exception e) {
                refreshLayout.setRefreshing(false);
                dismissDialog();
            }

            @Override
            public void onAfter(Object t) {
            }
        });
    }
}
