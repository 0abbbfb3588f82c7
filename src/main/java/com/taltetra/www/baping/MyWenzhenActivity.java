/*
 * Shows the user's consultation records, fetched once from myInquisition when the screen starts.
 * The RecyclerView is looked up in initViews, but the adapter is built only in the success
 * callback, after the response list has replaced dataBeanArrayList, so the list has no adapter
 * until data arrives. Each row maps the record's status string to a button label and background,
 * and only records in the evaluate state open PingjiaActivity when that button is tapped.
 * Load-more is turned off, so the whole list comes from that one response.
 */
package com.taltetra.www.baping;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.WdWzData;
import com.taltetra.www.net.HttpService;
import com.taltetra.www.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyWenzhenActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    private RecyclerView mRecyclerView;
    private BaseQuickAdapter pullToRefreshAdapter;

    /**
     * Replaced, not filled, by the response; initAdapter must run after the assignment for the new
     * rows to show.
     */
    List<WdWzData.DataBean> dataBeanArrayList = new ArrayList<>();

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
        setTitle("我的问诊");
        mRecyclerView = findViewById(R.id.main_view);
    }

    @Override
    protected void initData() {
        getInquiries();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    private void initAdapter() {
        pullToRefreshAdapter = new BaseQuickAdapter<WdWzData.DataBean, BaseViewHolder>(R.layout.item_wdwz_list, dataBeanArrayList) {
            @Override
            protected void convert(BaseViewHolder helper, WdWzData.DataBean item) {
                TextView left = helper.getView(R.id.left);
                // Preset so that a status none of the cases match, which leaves state at -1, still
                // shows the completed label and background.
                left.setText("已完成");
                left.setBackgroundResource(R.drawable.com_bgb);
                int state = -1;
                // Status strings become state codes, e.g. "paid" gives 2, which the next switch
                // turns into the not-started label on a red background; a null status throws here,
                // as a switch on a null String does.
                switch (item.getStatus()) {
                    case "cancel":
                        state = 3;
                        break;
                    case "complete":
                        state = 0;
                        break;
                    case "paid":
                        state = 2;
                        break;
                    case "evaluate":
                        state = 1;
                        break;
                }

                switch (state) {
                    case 0:
                        left.setText("已完成");
                        left.setBackgroundResource(R.drawable.com_bgb);
                        break;
                    case 1:
                        left.setText("去评价");
                        left.setBackgroundResource(R.drawable.com_bga);
                        break;
                    case 2:
                        left.setText("未开始");
                        left.setBackgroundResource(R.drawable.com_bgred);
                        break;
                    case 3:
                        left.setText("已取消");
                        left.setBackgroundResource(R.drawable.com_bgd);
                        break;
                    // Unmatched statuses only change the text color and keep the preset label and
                    // background.
                    default:
                        left.setTextColor(ContextCompat.getColor(MyWenzhenActivity.this, R.color.white));
                        break;

                }

                // Set on every bind so the listener sees this row's current item; for any status
                // but evaluate the tap does nothing.
                left.setOnClickListener(v -> {
                    if (item.getStatus().equals("evaluate")) {
                        readyGoWithValue(PingjiaActivity.class, "id", item.getId());
                    }
                });
                helper.setText(R.id.qian, "¥" + item.getPayamount());
                helper.setText(R.id.time, TimeUtils.stampToDate(item.getCreatetime()));
                helper.setText(R.id.des, "问题描述:" + item.getProblem_description());
                helper.setText(R.id.name, item.getName());
                // avatar is appended straight to IP_s, with no uploads segment in between.
                Glide.with(MyWenzhenActivity.this).load(HttpService.IP_s + item.getAvatar()).into((ImageView) helper.getView(R.id.img));
            }


        };
        // The full list comes from one response, so paging is off.
        pullToRefreshAdapter.setEnableLoadMore(false);
        // Inflated with no parent, hence the suppressed lint warning; the adapter shows it when
        // the list is empty.
        @SuppressLint("InflateParams") View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        pullToRefreshAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        nextPage++;

    }

    private void getInquiries() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", getToken());
        post(HttpService.myInquisition, map, WdWzData.class, true, new INetCallBack<WdWzData>() {
            @Override
            public void onSuccess(WdWzData obj) {
                try {
                    dismissDialog();
                    // A null body or null data skips initAdapter, so the list keeps no adapter and
                    // no empty view.
                    if (obj != null && obj.getData() != null) {
                        dataBeanArrayList = obj.getData();
                        initAdapter();
                    }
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
