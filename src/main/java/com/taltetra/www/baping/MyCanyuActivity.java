/*
 * Lists the user's participation orders, each with a title, image, completion percentage, status
 * label and progress bar. initData sends myOrderList with the token. On success, the response list
 * replaces dataBeanArrayList and initAdapter builds a new adapter over it, so the RecyclerView has
 * no adapter until a load succeeds. Tapping a row's image opens DetailActivity with the activity
 * id, while tapping elsewhere in the row opens CanyuDetailActivity with the order id.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.MoneyUtils;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.OrderListBean;
import com.taltetra.www.net.HttpService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCanyuActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wdcy;
    }

    @Override
    protected void initListener() {

    }
    /**
     * Found in initViews; the adapter is created only after a successful response.
     */
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter pullToRefreshAdapter;
    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("我的参与");
        mRecyclerView = (RecyclerView) findViewById(R.id.main_view);
    }

    @Override
    protected void initData() {
        myOrderList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
    /**
     * Replaced, not appended to, by the response list. If the response's list is not an ArrayList,
     * the cast throws inside the try and no adapter is built.
     */
    ArrayList<OrderListBean.DataBean> dataBeanArrayList=new ArrayList<>();
    private void initAdapter() {

        // The adapter wraps the list reference current at this moment.
        pullToRefreshAdapter = new BaseQuickAdapter<OrderListBean.DataBean, BaseViewHolder>(R.layout.item_wdcy, dataBeanArrayList) {

            @Override
            protected void convert(BaseViewHolder helper, OrderListBean.DataBean item) {
                helper.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The image listener captures this row's item, so it opens the detail
                        // screen for that activity id rather than for the order.
                        readyGoWithValue(DetailActivity.class,"id",item.getAct_id());
                    }
                });
                helper.setText(R.id.tv_title,item.getName());
                GlideUtil.getInstance().loadImage((ImageView) helper.getView(R.id.iv_img),
                        HttpService.IMG + item.getImg());
                // Completion equals (need_sum - stocks) / need_sum * 100, computed in double after
                // a string round-trip. For example, need 200 and stocks 50 give 150 / 200 * 100 =
                // 75.0, which is formatted and shown with "%". If need_sum is 0, the double
                // division yields NaN or Infinity instead of throwing.
                helper.setText(R.id.tv_title2,MoneyUtils.formatMoney((Double.parseDouble(""+(item.getNeed_sum()-item.getStocks()))/Double.parseDouble(""+item.getNeed_sum()))*100)+"%");
                TextView txt_state = (TextView) helper.getView(R.id.state);
                ProgressBar progressBar = (ProgressBar) helper.getView(R.id.progressBar);
                // Statuses 0 and 1 share the baping_state6 and pg drawables, and 2 and 3 share
                // baping_state66 and pg6. Any other value leaves the label and drawables as a
                // recycled row last had them.
                switch (item.getActivity_status()){
                    case 0:
                        txt_state.setText("未开启");
                        txt_state.setBackgroundResource(R.drawable.baping_state6);

                        progressBar.setProgressDrawable(ContextCompat.getDrawable(MyCanyuActivity.this,R.drawable.pg));
                        break;
                    case 1:
                        txt_state.setText("开启中");
                        txt_state.setBackgroundResource(R.drawable.baping_state6);
                        progressBar.setProgressDrawable(ContextCompat.getDrawable(MyCanyuActivity.this,R.drawable.pg));
                        break;
                    case 2:

                        txt_state.setText("等待开奖中");
                        txt_state.setBackgroundResource(R.drawable.baping_state66);
                        progressBar.setProgressDrawable(ContextCompat.getDrawable(MyCanyuActivity.this,R.drawable.pg6));
                        break;
                    case 3:
                        txt_state.setText("已结束");
                        txt_state.setBackgroundResource(R.drawable.baping_state66);
                        progressBar.setProgressDrawable(ContextCompat.getDrawable(MyCanyuActivity.this,R.drawable.pg6));
                        break;
                }
                // The bar uses the same numbers as the percentage: for need 200 and stocks 50, max
                // is 200 and progress is 150.
                progressBar.setIndeterminate(false);
                progressBar.setMax(item.getNeed_sum());
                progressBar.setProgress(item.getNeed_sum()-item.getStocks());
            }
        };

        pullToRefreshAdapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(pullToRefreshAdapter);

        // The clicked row is looked up by position in the adapter's data, which is the same list
        // passed in above.
        pullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                List<OrderListBean.DataBean> data = adapter.getData();
                readyGoWithValue(CanyuDetailActivity.class, "id",data.get(position).getOrder_id());
            }
        });
    }











    // 注意 onLoadMoreRequested 将在 RecyclerView 滚动到底部的时候被调用，而不是 SwipeRefreshLayout
    @Override
    public void onLoadMoreRequested() {
        // Only the paging fields change here; no request is sent, and load-more is disabled in
        // initAdapter.
        isRefresh = false;

        nextPage = nextPage+1 ;
    }
    /**
     *  我的订单列表
     */
    private void myOrderList() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", getToken());
        post(HttpService.myOrderList, params, OrderListBean.class, false, new INetCallBack<OrderListBean>() {
            @Override
            public void onSuccess(OrderListBean bean) {
                // The try covers the cast and adapter creation; exceptions are only printed, which
                // leaves the list empty.
                try {

                    dismissDialog();
                    if (bean != null&&bean.getData()!=null) {
                        dataBeanArrayList=(ArrayList<OrderListBean.DataBean>) bean.getData();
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
