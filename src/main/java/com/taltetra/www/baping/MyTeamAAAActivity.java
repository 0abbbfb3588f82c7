/*
 * Shows how many people are in the user's first- and second-level teams, fetched once in initData.
 * Tapping view a or b opens MyTeamBBBctivity with "t" set to "1" or "2". The two TextViews are
 * bound by ButterKnife in onCreate, and the success callback writes the counts into them.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.GetTeamNum;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

public class MyTeamAAAActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myteamaaa;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("我的团队");

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        getMyTeamNum();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    /**
     * Set by the generated injector; null before inject runs.
     */
    TextView tvANum;
    TextView tvBNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the views it looks up must already be in the layout by
        // then.
        ButterKnife.inject(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.a:
                readyGoWithValue(MyTeamBBBctivity.class, "t", "1");
                break;
            case R.id.b:
                readyGoWithValue(MyTeamBBBctivity.class, "t", "2");
                break;
        }
    }

    /**
     * 我的团队 一二级团队
     */
    private void getMyTeamNum( ) {
        HashMap<String, String> map = new HashMap<>();
        // Concatenating with "" turns a null token into the string "null".
        map.put("token",  "" + getToken());
        post(HttpService.getMyTeamnum, map, GetTeamNum.class, false, new INetCallBack<GetTeamNum>() {
            @Override
            public void onSuccess(GetTeamNum data) {
                try {
                    if (data != null ) {
                        // A stair count of 12 shows as "12人". A response whose getData() is null
                        // throws here, and the catch only closes the dialog.
                        tvANum.setText(data.getData().getStair()+"人");
                        tvBNum.setText(data.getData().getSecond()+"人");

                    }else {
                        dismissDialog();
                    }

                } catch (Exception e) {
                    dismissDialog();
                }
            }

            @Override
            public void onError(int errorCode, Exception exception) {
                // On error the counts keep whatever text the layout gave them.
                dismissDialog();
            }

            @Override
            public void onAfter(Object o) {

            }

            @Override
            public void onStart() {

            }
        });
    }
}
