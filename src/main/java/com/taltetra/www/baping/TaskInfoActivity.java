/*
 * Fetches one task from getTaskInfo using the token and the "id" extra, then fills four labels
 * with its code, unit price, amount and total. The views are looked up when the answer arrives
 * instead of being kept in fields, and nothing is shown until a code-100 answer with data comes
 * back.
 */
package com.taltetra.www.baping;

import android.widget.TextView;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.TaskData;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

/**
 * One published task (extra "id"): its code, unit price, number and total.
 */
public class TaskInfoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_info;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("任务详情");
    }

    @Override
    protected void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", getToken());
        params.put("id", getIntent().getStringExtra("id"));
        post(HttpService.getTaskInfo, params, TaskData.class, false, new INetCallBack<TaskData>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(TaskData data) {
                if (data == null) return;
                // Any other code, or missing data, shows the server's message and leaves the
                // labels untouched. On success each value follows a fixed label, and a null field
                // prints as "null" through string concatenation.
                if (data.getCode() != 100 || data.getData() == null) {
                    showToast(data.getInfo());
                    return;
                }
                ((TextView) findViewById(R.id.task_code)).setText("任务编号：" + data.getData().getTask_code());
                ((TextView) findViewById(R.id.zhihang)).setText("单价：" + data.getData().getUnit_price());
                ((TextView) findViewById(R.id.cardnum)).setText("数量：" + data.getData().getAmount());
                ((TextView) findViewById(R.id.total)).setText("总价：" + data.getData().getTotal_price());
            }

            @Override
            public void onError(int code, Exception e) {
                // Failure only dismisses the progress dialog; the labels stay as laid out.
                dismissDialog();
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
