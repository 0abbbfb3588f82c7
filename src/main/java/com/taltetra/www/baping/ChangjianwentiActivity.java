/*
 * Shows the FAQ screen: it fetches the question list from the server once in initData and renders
 * it as an accordion, where each row shows a number, a title and an answer that opens or closes on
 * tap. getProblem posts the request, and its success callback swaps in the returned list and
 * builds a fresh adapter over it through initAdapter. The RecyclerView is looked up in initData
 * before the request is sent, so initAdapter can attach to it. The open or closed state lives on
 * each DataBean itself, not in the adapter.
 */
package com.taltetra.www.baping;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.WentiBean;
import com.taltetra.www.net.HttpService;

import java.util.ArrayList;
import java.util.HashMap;

public class ChangjianwentiActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Holds the adapter built by initAdapter; it is replaced on every successful load.
     */
    private BaseQuickAdapter pullToRefreshAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cjwt;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();

        setTitle("常见问题");

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mRecyclerView = findViewById(R.id.m_list_content);
        getProblem();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    /**
     * Rows shown by the adapter; it is reassigned to the server's list, so it must be set before
     * initAdapter is called.
     */
    ArrayList<WentiBean.DataBean> dataBeanArrayList = new ArrayList<>();

    /**
     * Builds a fresh adapter over dataBeanArrayList with load-more turned off, and attaches it
     * with a vertical list layout.
     */
    private void initAdapter() {
        (pullToRefreshAdapter = new BaseQuickAdapter<WentiBean.DataBean, BaseViewHolder>(R.layout.item_cjwt, dataBeanArrayList) {
            @Override
            protected void convert(BaseViewHolder helper, WentiBean.DataBean item) {

                // The listener is set again on each bind and captures this row's item; flipping
                // isOpen and rebinding every row makes the visibility check below show or hide the
                // answer.
                helper.getView(R.id.ll_t).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isOpen()) {
                            item.setOpen(false);
                        }else {
                            item.setOpen(true);
                        }
                        notifyDataSetChanged();
                    }
                });


                if (item.isOpen()) {
                    helper.getView(R.id.content).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.content).setVisibility(View.GONE);
                }

                // Numbers are 1-based from the adapter position, so the first row reads "1".
                helper.setText(R.id.num, "" + (helper.getAdapterPosition() + 1));
                helper.setText(R.id.title, item.getTitle());
                helper.setText(R.id.content, item.getAnswer());
            }
        }).setEnableLoadMore(false);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
    }



    /**
     * Only advances the inherited page counter and clears isRefresh; no request is made here, and
     * load-more is disabled on the adapter.
     */
    @Override
    public void onLoadMoreRequested() {
        //上拉加载监听回调
        isRefresh = false;
        nextPage = nextPage + 1;


    }

    private RecyclerView mRecyclerView;

    public void getProblem() {

        showProgressDialog1();
        HashMap<String, String> map = new HashMap<>();

        post(HttpService.getProblem, map, WentiBean.class, false, new INetCallBack<WentiBean>() {
            @Override
            public void onSuccess(WentiBean wentiBean) {
                try {
                    dismissDialog();

                    if (wentiBean != null && wentiBean.getData() != null) {
                        // The cast needs getData to return an ArrayList; any other List type
                        // throws, is caught below and leaves the screen empty.
                        dataBeanArrayList = (ArrayList<WentiBean.DataBean>) wentiBean.getData();
                        initAdapter();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter(Object o) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(int err_code, Exception e) {
                dismissDialog();
            }
        });
    }


}
