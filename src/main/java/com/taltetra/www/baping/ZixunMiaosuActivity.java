/*
 * Collects a patient's name, age and a problem description and, when fl_up is tapped, either
 * forwards them to payment or submits them directly. onClick checks the three inputs in order and
 * stops at the first empty one. With all of them filled, a type extra of "expert" routes to
 * PayZixunActivity, and any other type calls submitInquiry. submitInquiry posts the form with the
 * id from the a extra and, on success, opens ChatActivity for that id.
 */
package com.taltetra.www.baping;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.base.gaom.baselib.log.KLog;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.base.BaseData;
import com.taltetra.www.base.BaseSingleObserver;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

public class ZixunMiaosuActivity extends BaseActivity {
    @InjectView(R.id.et)
    EditText et;
    @InjectView(R.id.et_age)
    EditText et_age;
    @InjectView(R.id.et_name)
    EditText et_name;
    @InjectView(R.id.view1)
    FrameLayout view1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zxms;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("咨询描述");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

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
        // Runs after inject, since et_name is null before binding. The name field takes focus
        // first, matching the order of the checks in onClick.
        et_name.requestFocus();
    }

    @OnClick(R.id.fl_up)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_up:
                // TextUtils.isEmpty does not trim, so a field of only spaces passes these checks.
                // Each break leaves the switch, so a failed check sends nothing.
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    showToast("请输入就诊人姓名!");
                    break;
                }
                if (TextUtils.isEmpty(et_age.getText().toString())) {
                    showToast("请输入年龄!");
                    break;
                }
                if (TextUtils.isEmpty(et.getText().toString())) {
                    showToast("请输入描述内容!");
                    break;
                }
                //发送信息
                if (getIntent().getStringExtra("type").equals("expert")) {
                    // The activity's own Intent is retargeted rather than copied, so every extra
                    // it arrived with goes along to PayZixunActivity, with a and b also copied
                    // under the names id and money. Later getIntent calls on this screen see the
                    // added extras.
                    Intent intent = getIntent();
                    intent.setClass(this, PayZixunActivity.class);
                    intent.putExtra("name", et_name.getText().toString());
                    intent.putExtra("age", et_age.getText().toString());
                    intent.putExtra("des", et.getText().toString());
                    intent.putExtra("id", getIntent().getStringExtra("a"));
                    intent.putExtra("money", getIntent().getStringExtra("b"));
                    intent.putExtra("doctorName", getIntent().getStringExtra("doctorName"));
                    startActivity(intent);
                    //第二步，支付
                } else {
                    submitInquiry();
                }
                break;
        }
    }

    public void submitInquiry() {
        HashMap<String, String> map = new HashMap<>();
        map.put("hospital_users_id", getIntent().getStringExtra("a"));
        map.put("the_patient", et_name.getText().toString());
        map.put("age", et_age.getText().toString());
        map.put("problem_description", et.getText().toString());
        // Payment type and method are fixed values here, not taken from the intent.
        map.put("paytype", "alipay");
        map.put("paymethod", "app");

        post(HttpService.submitInquiry, map, true, new BaseSingleObserver<BaseData<String>>() {

            @Override
            protected void onStart() {

            }

            @Override
            protected void onSucceed(BaseData<String> data) {
                dismissDialog();
                KLog.e(data.getData());
                // The chat target is "doctor_" plus the a extra; for example, an a extra of 42
                // gives doctor_42. doctorName is passed through.
                ChatActivity.actionStart(mContext, "doctor_" + getIntent().getStringExtra("a"), 1, getIntent().getStringExtra("doctorName"));
            }

            @Override
            protected void onErrorFailure(String s) {
                showToast(s);
                dismissDialog();
            }
        });
    }
}
