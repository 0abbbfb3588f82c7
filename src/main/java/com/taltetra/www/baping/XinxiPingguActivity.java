/*
 * Shows an evaluation-report list with fixed content. initListener finds the RecyclerView and then
 * calls initAdapter. initAdapter puts three empty beans into the list and attaches an adapter that
 * inflates item_pg_list2 for each one without binding data. Load-more is off, the row click does
 * nothing, and no request is made.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.WDjfBean;

import java.util.ArrayList;

/**
 * 评估报告
 */
public class XinxiPingguActivity extends BaseActivity {
    private TextView jifen;
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter pullToRefreshAdapter;
    /**
     * Backing list handed to the adapter; only initAdapter adds to it.
     */
    ArrayList<WDjfBean.DataBean.ListBean> dataBeanArrayList = new ArrayList<>();

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.top_person4)
                .statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Must be set before initAdapter, which attaches the adapter to it.
        mRecyclerView = (RecyclerView) findViewById(R.id.main_view);
        initAdapter();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    private void initAdapter() {
        // Three empty beans give three rows; because convert sets nothing, each row shows the item
        // layout exactly as inflated.
        dataBeanArrayList.add(new WDjfBean.DataBean.ListBean());
        dataBeanArrayList.add(new WDjfBean.DataBean.ListBean());
        dataBeanArrayList.add(new WDjfBean.DataBean.ListBean());


        pullToRefreshAdapter = new BaseQuickAdapter<WDjfBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_pg_list2,
                dataBeanArrayList) {
            @Override
            protected void convert(BaseViewHolder helper, WDjfBean.DataBean.ListBean item) {

            }
        };
        // No load-more listener is registered, and this also keeps the adapter from showing a
        // loading footer.
        pullToRefreshAdapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(pullToRefreshAdapter);

        pullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xxpg;
    }

}
