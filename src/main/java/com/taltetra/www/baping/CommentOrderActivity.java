/*
 * Posts a review of a won prize. initViews takes the prize row from the "data" extra and shows its
 * name. The send button posts the token, the row's order id and the typed text to toOrderRate. The
 * screen closes only when the server answers code 100; any other answer just shows its message, so
 * the user can retry.
 */
package com.taltetra.www.baping;

import android.widget.EditText;
import android.widget.TextView;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.CommonData;
import com.taltetra.www.data.MyZhongjiangListBean;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

/**
 * Reviews a won prize (extra "data" = the prize row): the text goes to toOrderRate; on success the
 * screen closes and the prize list shows the review.
 */
public class CommentOrderActivity extends BaseActivity {
    EditText content;
    MyZhongjiangListBean.DataBean item;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_order;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("晒单");
        // The "data" extra must be present, since the next line reads its name straight away.
        item = (MyZhongjiangListBean.DataBean) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.comment_goods)).setText(item.getName());
        content = findViewById(R.id.comment_content);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.comment_send).setOnClickListener(v -> toOrderRate());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    private void toOrderRate() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", getToken());
        params.put("order_id", item.getOrder_id());
        // The text is sent as typed, including an empty string.
        params.put("content", content.getText().toString());
        post(HttpService.toOrderRate, params, CommonData.class, false, new INetCallBack<CommonData>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(CommonData data) {
                if (data == null) return;
                showToast(data.getInfo());
                // Code 100 marks success; the toast shows the server's message in both cases.
                if (data.getCode() == 100) {
                    finish();
                }
            }

            @Override
            public void onError(int code, Exception e) {
                // On failure this only dismisses the progress dialog, and the screen stays open.
                dismissDialog();
            }

            @Override
            public void onAfter(Object o) {
            }
        });
    }
}
