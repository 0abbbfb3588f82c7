/*
 * Shows the user's own review for one order, whose id arrives in the "id" intent extra. initViews
 * reads the id and finds the RecyclerView. initData calls getMyRate with the token and order_id,
 * and on success adds the single returned review to the list and builds the adapter. Each row
 * shows the text fields, the reviewer's avatar and a GridView of review images, with each path
 * prefixed by HttpService.IMG.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.MoneyUtils;
import com.taltetra.www.R;
import com.taltetra.www.app.CommonListViewAdapter;
import com.taltetra.www.app.ViewHolder;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.MyCommentBean;
import com.taltetra.www.net.HttpService;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCommentActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_comment;
    }

    @Override
    protected void initListener() {

    }
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter pullToRefreshAdapter;
    /**
     * Null when the intent has no "id" extra; a HashMap accepts a null value, so it would be
     * passed on as order_id.
     */
    String id;
    @Override
    protected void initViews() {
        id = getIntent().getStringExtra("id");
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("我的评价");
        mRecyclerView = (RecyclerView) findViewById(R.id.main_view);
    }

    @Override
    protected void initData() {
        getMyRate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
    /**
     * Gains one entry per successful getMyRate response, because the response carries a single
     * review object rather than a list.
     */
    ArrayList<MyCommentBean.DataBean> dataBeanArrayList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects with the activity as both target and source, after super.onCreate has run.
        ButterKnife.inject(this);
    }

    private void initAdapter() {
        pullToRefreshAdapter = new BaseQuickAdapter<MyCommentBean.DataBean, BaseViewHolder>(R.layout.shop_comment_list_item, dataBeanArrayList) {

            @Override
            protected void convert(BaseViewHolder helper, MyCommentBean.DataBean item) {
                helper.setText(R.id.content, item.getContent());
                helper.setText(R.id.name, item.getNick_name());
                helper.setText(R.id.add, item.getCity_name());
                // add_time is formatted by MoneyUtils.getTimeHHmmss before display.
                helper.setText(R.id.time, MoneyUtils.getTimeHHmmss(item.getAdd_time()));
                GlideUtil.getInstance().loadImage((ImageView) helper.getView(R.id.icon),
                        HttpService.IMG + item.getHead_pic());
                GridView gridView = (GridView) helper.getView(R.id.grid_view);
                // A new grid adapter is built on every bind, over the review's own image path
                // list.
                gridView.setAdapter(new CommonListViewAdapter<String>(MyCommentActivity.this,
                        item.getImgs(), R.layout.shop_comment_gridview_item) {
                    @Override
                    public void convert(ViewHolder holder, String s) {
                        GlideUtil.getInstance().loadImage((ImageView) holder.getView(R.id.iv_img), HttpService.IMG + s);
                    }
                    @Override
                    public void onItemClick(int position, String data) {
                    }
                });
            }
        };

        pullToRefreshAdapter.setEnableLoadMore(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
    }

    /**
     *  我的评价
     */
    public void getMyRate() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", getToken());
        params.put("order_id", id);
        post(HttpService.getMyRate, params, MyCommentBean.class, false, new INetCallBack<MyCommentBean>() {
            @Override
            public void onSuccess(MyCommentBean bean) {
                try {

                    dismissDialog();
                    if (bean != null && bean.getData() != null) {
                        // Adding the object and then calling initAdapter creates a fresh adapter
                        // for each successful response.
                        dataBeanArrayList.add(bean.getData());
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
            public void onError(int errorStatus, Exception e) {
                dismissDialog();
            }

            @Override
            public void onStart() {

            }
        });
    }


}
