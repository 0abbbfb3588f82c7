/*
 * Shows three member counts for one team level, chosen by the "t" extra from MyTeamAAAActivity and
 * sent to the server as "type". initViews reads that extra, then initData requests the counts, and
 * the success callback writes them into the three TextViews bound by ButterKnife in onCreate.
 * Tapping a, b or c opens MyTeamListActivity with the same level and a code from "1" to "3".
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
import com.taltetra.www.data.MyTeamAData;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

public class MyTeamBBBctivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myteambbb;
    }

    /**
     * Team level passed in as "t"; if the extra is missing it is null, and that null goes into the
     * request map.
     */
    String teamType;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("我的团队");
        // Must be read before initData runs, because getMyMember sends it.
        teamType = getIntent().getStringExtra("t");
    }

    @Override
    protected void initData() {

        getMyMember();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    TextView tvANum;
    TextView tvBNum;
    TextView tvCNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.a:
                // readyGoWithValue2 receives the current level plus a tier code: "1" for view a,
                // "2" for b, "3" for c.
                readyGoWithValue2(MyTeamListActivity.class,teamType,  "1");
                break;
            case R.id.b:
                readyGoWithValue2(MyTeamListActivity.class, teamType,  "2");
                break;
            case R.id.c:
                readyGoWithValue2(MyTeamListActivity.class,teamType, "3");
                break;
        }
    }

    /**
     * 我的团队 一二级团队 统计
     */
    private void getMyMember( ) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token",  "" + getToken());
        map.put("type", teamType);
        post(HttpService.getMyMember, map, MyTeamAData.class, false, new INetCallBack<MyTeamAData>() {
            @Override
            public void onSuccess(MyTeamAData data) {
                try {
                    if (data != null) {
                        // Counts get a "人" suffix, so a seniorVip of 3 reads "3人". A null
                        // getData() throws here, and the catch only closes the dialog.
                        tvANum.setText(data.getData().getSeniorVip()+"人");
                        tvBNum.setText(data.getData().getRegularVip()+"人");
                        tvCNum.setText(data.getData().getMember()+"人");

                    } else {
                        dismissDialog();
                    }
                } catch (Exception e) {
                    dismissDialog();
                }
            }

            @Override
            public void onError(int errorCode, Exception exception) {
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
