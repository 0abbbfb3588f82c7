/*
 * Collects a text review for the item whose id arrives in the launching intent and posts it to the
 * evaluate endpoint. initData stores the id, and the submit button in initViews sends only when
 * the text box is not empty. A response code of 1 closes the screen, and the server's message is
 * toasted in every successful response.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.CommonBean;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

public class PingjiaActivity extends BaseActivity {

    EditText et;
    String id;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pj;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();

        setTitle("点评");

        et=findViewById(R.id.et);
        // Only an empty string is blocked: text made of spaces alone still passes and is sent as
        // content.
        findViewById(R.id.login).setOnClickListener(v -> {
            if(TextUtils.isEmpty(et.getText().toString())){
                showToast("请填写内容!");
            }else {
                submitReview();
            }
        });
    }

    @Override
    protected void initData() {
        // If the intent lacks the extra this is null, and it is still sent as mid unchanged.
        id=getIntent().getStringExtra("id");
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

    }





    private void submitReview() {
        HashMap<String, String> map = new HashMap<>();

        // The token, content and mid keys form the request body; mid ties the review to the id
        // read in initData.
        map.put("token",getToken());
        map.put("content",et.getText().toString());
        map.put("mid",id);

        post(HttpService.evaluate, map, CommonBean.class, false, new INetCallBack<CommonBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CommonBean response) {
                try {
                    dismissDialog();
                    // Code 1 finishes the activity, but the toast below still runs, so the user
                    // sees the server text whether or not the screen closes.
                    if(response.getCode()==1){
                        finish();
                    }

                    showToast(response.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int stateCode, Exception e) {
                // Only the dialog is dismissed: no message is shown and the screen stays open with
                // its text, so the user can submit again.
                dismissDialog();
            }

            @Override
            public void onAfter(Object errorMsg) {

            }
        });
    }
}
