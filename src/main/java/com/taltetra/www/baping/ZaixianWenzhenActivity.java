/*
 * Shows the online consultation entry screen under a tinted title bar and opens
 * ZaixianWenzhenListActivity from either of two entries. The "type" extra chooses the starting tab
 * there: 0 shows the expert fragment and any other value shows the free one. myCouponList posts
 * the token to the coupon endpoint and reads the response data without keeping it.
 */
package com.taltetra.www.baping;

import android.content.Intent;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.ChoujiangquanBean;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

public class ZaixianWenzhenActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zxwz;
    }

    @Override
    protected void initViews() {
        // Pads the toolbar below the status bar and switches the status icons to dark; onDestroy
        // releases this bar.
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("在线问诊");

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        // Type 0 makes ZaixianWenzhenListActivity select tab 0 and show its expert fragment.
        findViewById(R.id.zaixian1).setOnClickListener(view -> {
            startActivity(new Intent(this,ZaixianWenzhenListActivity.class).putExtra("type",0));

        });
        // Type 1, or any non-zero value, makes the list screen show its free fragment.
        findViewById(R.id.zaixian2).setOnClickListener(view -> {
            startActivity(new Intent(this,ZaixianWenzhenListActivity.class).putExtra("type",1));
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();  //必须调用该方法，防止内存泄漏
    }

    private void myCouponList() {
        HashMap<String, String> param = new HashMap<>();
        param.put("token", getToken());
        post(HttpService.myCouponList, param, ChoujiangquanBean.class, false, new INetCallBack<ChoujiangquanBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ChoujiangquanBean response) {
                try {
                    // The dialog is dismissed on the success and error paths alike, so neither
                    // leaves it showing.
                    dismissDialog();
                    if (response != null) {
                        response.getData();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errCode, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object t) {
            }
        });
    }
}
