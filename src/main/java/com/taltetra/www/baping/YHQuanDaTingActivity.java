/*
 * Lists coupons that the user can claim. initData finds the RecyclerView, attaches an adapter over
 * the empty list, and fetches the coupon list. Each successful fetch replaces dataBeanArrayList
 * with the server's list and builds a new adapter over it. A row whose status is 1 shows a claim
 * button; tapping it posts that coupon's id. When the claim returns code 100, the list is fetched
 * again so the row can change to claimed. Load-more is disabled, and onLoadMoreRequested only
 * changes nextPage.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.MoneyUtils;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.CommonData;
import com.taltetra.www.data.YHQdaTingBean;
import com.taltetra.www.module.printer.util.ToastUtil;
import com.taltetra.www.net.HttpService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 优惠券大厅
 */
public class YHQuanDaTingActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView mRecyclerView;
    private BaseQuickAdapter pullToRefreshAdapter;
    /**
     * Replaced as a whole by each list fetch rather than appended to; the adapter built right
     * after each replacement holds the new list.
     */
    ArrayList<YHQdaTingBean.DataBean> dataBeanArrayList = new ArrayList<>();

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar)
                .statusBarDarkFont(true).init();
        setTitle("优惠券大厅");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mRecyclerView = (RecyclerView) findViewById(R.id.main_view);
        initAdapter();
        myCouponList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    private void initAdapter() {
        // Each call creates a new adapter and sets it on the RecyclerView, which is how a new list
        // is displayed.
        pullToRefreshAdapter = new BaseQuickAdapter<YHQdaTingBean.DataBean, BaseViewHolder>(R.layout.item_yhq,
                dataBeanArrayList) {
            @Override
            protected void convert(BaseViewHolder helper, YHQdaTingBean.DataBean item) {

                final TextView changeaddr = (TextView) helper.getView(R.id.changeaddr);
                // Status 1 means the coupon can be claimed; any other value shows it as already
                // claimed, with the alternate background and white text.
                if (item.getStatus() == 1) {
                    helper.setText(R.id.changeaddr, "立即领取");
                    changeaddr.setBackgroundResource(R.drawable.baping_state5);
                    changeaddr.setTextColor(ContextCompat.getColor(YHQuanDaTingActivity.this, R.color.cp_txt));
                } else {
                    helper.setText(R.id.changeaddr, "已领取");
                    changeaddr.setBackgroundResource(R.drawable.baping_state55);
                    changeaddr.setTextColor(ContextCompat.getColor(YHQuanDaTingActivity.this, R.color.white));
                }
                helper.setText(R.id.tv_title, item.getName());
                helper.setText(R.id.tv_title2, item.getInfo());
                helper.setText(R.id.money, MoneyUtils.formatMoney(item.getMoney()));

                final TextView tv_time = (TextView) helper.getView(R.id.tv_time);
                // The click checks the button's current text rather than the status, so only rows
                // showing the claim label send a request.
                changeaddr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (changeaddr.getText().toString().equals("立即领取")) {
                            getCoupon(item.getId());
                        }
                    }
                });

                // The expiry line is the end time formatted by MoneyUtils.getTimeDay after the
                // fixed prefix.
                tv_time.setText("有效期至：" + MoneyUtils.getTimeDay(item.getEnd_time()));

            }
        };
        // With load-more off and no load-more listener registered, the adapter never calls
        // onLoadMoreRequested.
        pullToRefreshAdapter.setEnableLoadMore(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(pullToRefreshAdapter);

        pullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // Only the page counter changes; no request is made, and myCouponList does not send a page
        // number.
        nextPage++;
    }

    //领用优惠券
    private void getCoupon(String coupon_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("id", coupon_id);
        post(HttpService.getCoupon, map, CommonData.class, false, new INetCallBack<CommonData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onAfter(Object o) {

            }

            @Override
            public void onSuccess(CommonData data) {
                try {
                    dismissDialog();
                    // Code 100 is the success case; refetching the list redraws the rows so the
                    // claimed coupon's button reflects its new status. Any other code shows the
                    // server's info text.
                    if (data.getCode() == 100) {
                        myCouponList();
                        ToastUtil.showToast("领取成功!");
                    } else {
                        ToastUtil.showToast(data.getInfo());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errCode, Exception e) {
                dismissDialog();
            }
        });
    }

    /**
     * Sends only the token and reloads the full list each time, both on start and after each
     * successful claim.
     */
    private void myCouponList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", getToken());
        post(HttpService.couponList, map, YHQdaTingBean.class, false, new INetCallBack<YHQdaTingBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onAfter(Object o) {

            }

            @Override
            public void onSuccess(YHQdaTingBean bean) {
                try {
                    dismissDialog();
                    if (bean != null) {
                        if (bean.getData() != null) {
                            // The cast requires getData to return an ArrayList; any other list
                            // type throws here, and the exception is printed by the catch below,
                            // leaving the old list on screen.
                            dataBeanArrayList = (ArrayList<YHQdaTingBean.DataBean>) bean.getData();
                            initAdapter();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errCode, Exception e) {
                // A failed fetch only closes the dialog, so the rows already shown remain.
                dismissDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cjq;
    }


}
