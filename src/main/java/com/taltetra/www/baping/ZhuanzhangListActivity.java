/*
 * Lists the user's transfer records page by page. initViews inflates an empty-state view, builds
 * the adapter and attaches it. initData then requests page nextPage at 10 records per page, and
 * load-more increments nextPage and requests again. Each non-null reply is passed to handView
 * along with its code, its records, the adapter and the empty view, while a null reply only
 * dismisses the dialog. Rows show the formatted time, the remark and a signed, colored amount
 * chosen by the record type.
 */
package com.taltetra.www.baping;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.ZhuanData;
import com.taltetra.www.net.HttpService;
import com.taltetra.www.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 转账记录
 */
public class ZhuanzhangListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter pullToRefreshAdapter;
    private View notDataView;

    @Override
    protected int getLayoutId() {
        return R.layout.myteamlist;
    }

    @Override
    protected void initViews() {
        //手机直接进入内部该背景就设置这个
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();
        mRecyclerView = findViewById(R.id.main_view);
        // Inflated with the list's parent but not attached; tapping it requests the current
        // nextPage again.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.empty, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getTransferRecord();
            }
        });
        // Built here so the reply handler always has an adapter to pass to handView.
        initAdapter();
        setTitle("转账记录");

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        getTransferRecord();
    }

    private void initAdapter() {
        (pullToRefreshAdapter = new BaseQuickAdapter<ZhuanData.DataBean, BaseViewHolder>(R.layout.item_zhuan_list, new ArrayList<ZhuanData.DataBean>()) {
            @Override
            protected void convert(final BaseViewHolder helper, final ZhuanData.DataBean item) {
                TextView    price = helper.getView(R.id.price);
                // An empty add_time leaves the time view as it is instead of formatting it.
                if (!TextUtils.isEmpty(item.getAdd_time())) {
                    helper.setText(R.id.time, TimeUtils.stampToDate(item.getAdd_time()));
                }
                helper.setText(R.id.name, item.getRemark());
                //  1+ 2-
                switch (item.getType()) {
                    case 1:
                        price.setTextColor(ContextCompat.getColor(ZhuanzhangListActivity.this, R.color.colorPrimary));

                        if (!TextUtils.isEmpty(item.getMoney())) {
                            helper.setText(R.id.price, "+￥" + item.getMoney());
                        }

                        break;
                    case 2:
                        price.setTextColor(ContextCompat.getColor(ZhuanzhangListActivity.this, R.color.oldColorPrimary));
                        if (!TextUtils.isEmpty(item.getMoney())) {
                            helper.setText(R.id.price, "-￥" + item.getMoney());
                        }
                        break;

                }
            }
        }).setOnLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
        pullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }


    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {

        // Marks this request as a load-more rather than a refresh.
        isRefresh = false;

        nextPage++;
        getTransferRecord();
    }

    private void getTransferRecord() {
        HashMap<String, String> httpParams = new HashMap<>();
        // getToken() + "" turns a null token into the string "null" rather than null.
        httpParams.put("token", getToken() + "");
        httpParams.put("page", "" + nextPage);
        httpParams.put("num", "" + 10);
        post(HttpService.transferRecord, httpParams, ZhuanData.class, false, new INetCallBack<ZhuanData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ZhuanData data) {

                if (data != null) {
                    handView(pullToRefreshAdapter, null, data.getCode(), data.getData(), notDataView);
                } else {
                    dismissDialog();
                }

            }

            @Override
            public void onError(int code, Exception e) {
                // On failure only the dialog is dismissed; the list and nextPage stay as they are.
                dismissDialog();
            }

            @Override
            public void onAfter(Object o) {

            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭当前页面不会带走该背景就给他设置销毁
        ImmersionBar.with(this).destroy();
    }
}
