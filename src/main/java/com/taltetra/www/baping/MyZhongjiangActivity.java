/*
 * Lists the user's prize wins, fetched from myWinList every time the screen resumes, so coming
 * back from another screen reloads the rows. Each success stores the response list and builds a
 * new adapter over it with paging off. A row offers three taps: the image opens DetailActivity by
 * act_id, the row opens CanyuDetailActivity by order_id, and the button opens MyCommentActivity or
 * CommentOrderActivity depending on is_rate. mRecyclerView is found in initData and must be set
 * before the first response reaches initAdapter.
 */
package com.taltetra.www.baping;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.MyZhongjiangListBean;
import com.taltetra.www.net.HttpService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyZhongjiangActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView mRecyclerView;
    private BaseQuickAdapter pullToRefreshAdapter;

    ArrayList<MyZhongjiangListBean.DataBean> dataBeanArrayList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wdcy;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("我的中奖");
    }

    @Override
    protected void initData() {
        mRecyclerView = findViewById(R.id.main_view);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first show as well as on every return, so each visit makes a request and
        // builds a new adapter.
        getMyWinList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    private void initAdapter() {
        pullToRefreshAdapter = new BaseQuickAdapter<MyZhongjiangListBean.DataBean, BaseViewHolder>(R.layout.item_wdzj, dataBeanArrayList) {
            @Override
            protected void convert(BaseViewHolder helper, final MyZhongjiangListBean.DataBean item) {
                // The image has its own listener, so a tap on it goes to DetailActivity with
                // act_id instead of to the row's handler.
                helper.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        readyGoWithValue(DetailActivity.class, "id", item.getAct_id());
                    }
                });
                helper.setText(R.id.tv_title1, item.getName());
                GlideUtil.getInstance().loadImage((ImageView) helper.getView(R.id.iv_img), HttpService.IMG + item.getImg());
                helper.setText(R.id.order_id, "中奖码:" + item.getWin_code());
                helper.setText(R.id.tv_title2, item.getMarque());
                // Quantity is shown after a times sign, e.g. a goods_sum of 3 reads ×3.
                helper.setText(R.id.num, "×" + item.getGoods_sum());

                final TextView changeaddr = helper.getView(R.id.changeaddr);
                // is_rate 1 gets the view label and R.color.rate; every other value gets the other
                // label and R.color.comm.
                if (item.getIs_rate() == 1) {
                    changeaddr.setText("查看晒单");
                    changeaddr.setBackgroundResource(R.drawable.baping_state33);
                    changeaddr.setTextColor(ContextCompat.getColor(MyZhongjiangActivity.this, R.color.rate));
                } else {
                    changeaddr.setText("去晒单");
                    changeaddr.setBackgroundResource(R.drawable.baping_state3);
                    changeaddr.setTextColor(ContextCompat.getColor(MyZhongjiangActivity.this, R.color.comm));
                }

                changeaddr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button's own text, set just above from is_rate, picks the target:
                        // the view label opens MyCommentActivity with order_id, while the other
                        // label passes the whole item to CommentOrderActivity as extra "data",
                        // which putExtra accepts only for Serializable or Parcelable values.
                        if (changeaddr.getText().toString().equals("查看晒单")) {
                            Intent intent = new Intent(MyZhongjiangActivity.this, MyCommentActivity.class);
                            intent.putExtra("id", item.getOrder_id());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(MyZhongjiangActivity.this, CommentOrderActivity.class);
                            intent.putExtra("data", item);
                            startActivity(intent);
                        }

                    }
                });
            }


        };
        pullToRefreshAdapter.setEnableLoadMore(false);
        // Tells the RecyclerView that adapter changes do not change its own size.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
        pullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MyZhongjiangListBean.DataBean> data = adapter.getData();
                // Sends order_id, unlike the image tap, which sends act_id.
                readyGoWithValue(CanyuDetailActivity.class, "id", data.get(position).getOrder_id());
            }
        });

    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        nextPage++;

    }

    private void getMyWinList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", getToken());
        post(HttpService.myWinList, map, MyZhongjiangListBean.class, false, new INetCallBack<MyZhongjiangListBean>() {
            @Override
            public void onSuccess(MyZhongjiangListBean obj) {
                try {
                    dismissDialog();
                    if (obj != null && obj.getData() != null) {
                        // The cast needs getData to return an ArrayList; any other List type
                        // throws ClassCastException, which the catch below prints, leaving the
                        // previous list and adapter in place.
                        dataBeanArrayList = (ArrayList<MyZhongjiangListBean.DataBean>) obj.getData();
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
            public void onAfter(Object o) {

            }

            @Override
            public void onError(int code, Exception e) {
                dismissDialog();
            }
        });
    }


}
