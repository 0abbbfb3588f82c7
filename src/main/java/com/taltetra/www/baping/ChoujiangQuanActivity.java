/*
 * Lists the user's coupons from myCouponList in a RecyclerView and, in pick mode, returns the
 * tapped one to the caller. initViews builds the adapter with an empty list and attaches the click
 * handler. initData posts the token and swaps the server's list into that adapter on success, so
 * taps only ever see rows the server sent.
 */
package com.taltetra.www.baping;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.MoneyUtils;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.ChoujiangquanBean;
import com.taltetra.www.net.HttpService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user's unused coupons; when opened to pick (extra "is" true), a tap hands the coupon back as
 * "name", "id" and "m" (its value).
 */
public class ChoujiangQuanActivity extends BaseActivity {
    private BaseQuickAdapter<ChoujiangquanBean.DataBean, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choujiangquan;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("我的优惠券");
        // Read once here and captured by the click lambda; outside pick mode taps do nothing and
        // the screen stays open.
        boolean pick = getIntent().getBooleanExtra("is", false);
        adapter = new BaseQuickAdapter<ChoujiangquanBean.DataBean, BaseViewHolder>(R.layout.item_quan, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ChoujiangquanBean.DataBean item) {
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.money, MoneyUtils.formatMoney(item.getMoney()));
                helper.setText(R.id.time, "有效期至：" + MoneyUtils.getTimeDay(item.getEnd_time()));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            if (!pick) return;
            ChoujiangquanBean.DataBean item = adapter.getData().get(position);
            // The caller reads the result from the extras "name", "id" and "m". setResult must
            // come before finish so the result is delivered.
            setResult(RESULT_OK, new Intent().putExtra("name", item.getName())
                    .putExtra("id", item.getId()).putExtra("m", item.getMoney()));
            finish();
        });
        RecyclerView list = findViewById(R.id.main_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Only the token is sent, so the server decides which of the user's coupons come back.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", getToken());
        post(HttpService.myCouponList, params, ChoujiangquanBean.class, false, new INetCallBack<ChoujiangquanBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ChoujiangquanBean bean) {
                // A null bean or null data leaves the adapter on its empty starting list, and
                // errors are likewise silent.
                if (bean != null && bean.getData() != null) {
                    adapter.setNewData(bean.getData());
                }
            }

            @Override
            public void onError(int code, Exception e) {
            }

            @Override
            public void onAfter(Object o) {
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
}
