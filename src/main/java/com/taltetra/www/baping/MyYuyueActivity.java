/*
 * Shows the user's appointments, fetched once from myAppointment when the screen starts. Each
 * successful response replaces dataBeanArrayList and then builds a fresh adapter over it, with an
 * empty view and paging off, and tapping a row opens YuyueDetailActivity with that appointment's
 * id. Errors only close the dialog.
 */
package com.taltetra.www.baping;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.WdyyData;
import com.taltetra.www.net.HttpService;
import com.taltetra.www.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyYuyueActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    private RecyclerView mRecyclerView;
    private BaseQuickAdapter pullToRefreshAdapter;

    /**
     * Starts empty, so a success without data still builds an adapter over an empty list.
     */
    List<WdyyData.DataBean> dataBeanArrayList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wdyy;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("我的预约");
        mRecyclerView = findViewById(R.id.main_view);
    }

    @Override
    protected void initData() {
        getAppointments();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    private void initAdapter() {
        // Binds whatever list dataBeanArrayList holds at this moment, so it must be called after
        // the response has been stored.
        pullToRefreshAdapter = new BaseQuickAdapter<WdyyData.DataBean, BaseViewHolder>(R.layout.item_wdyy_list, dataBeanArrayList) {
            @Override
            protected void convert(BaseViewHolder helper, WdyyData.DataBean item) {
                helper.setText(R.id.ys, item.getAppointment_expert());
                helper.setText(R.id.yy, item.getHospital_name());
                helper.setText(R.id.ks, item.getBooking_office());
                // Start and end stamps are each formatted and joined by two spaces into one time
                // range.
                helper.setText(R.id.sj, TimeUtils.stampToDate(item.getAppointment_start_time())+"  "+TimeUtils.stampToDate(item.getAppointment_end_time()));
            }
        };
        // One request brings the whole list, so the load-more footer is turned off.
        pullToRefreshAdapter.setEnableLoadMore(false);
        @SuppressLint("InflateParams") View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        pullToRefreshAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(pullToRefreshAdapter);


        pullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own data, the list it was built over.
                List<WdyyData.DataBean> data = adapter.getData();
                readyGoWithValue(YuyueDetailActivity.class, "id", data.get(position).getId());
            }
        });

    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        nextPage++;

    }

    private void getAppointments() {
        HashMap<String, String> map = new HashMap<>();
        // Only the token is sent; the request carries no page or size.
        map.put("token", getToken());
        post(HttpService.myAppointment, map, WdyyData.class, true, new INetCallBack<WdyyData>() {
            @Override
            public void onSuccess(WdyyData obj) {
                try {
                    dismissDialog();
                    // A null body or null data list keeps the empty list, so the empty view shows.
                    if (obj != null && obj.getData() != null) {
                        dataBeanArrayList = obj.getData();
                    }
                    initAdapter();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onAfter(Object errorTip) {

            }

            @Override
            public void onError(int error, Exception e) {
                dismissDialog();
            }
        });
    }


}
