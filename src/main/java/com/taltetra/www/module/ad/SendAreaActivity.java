/*
 * Shows one switch, set from the incoming extra, and sends each toggle the user makes to the set
 * endpoint with the shop id and is_near as "1" or "0". If the server answers with a code other
 * than 100, or the request fails, the switch is flipped back without firing its listener, so the
 * screen returns to the last saved state and no second request is sent.
 */
package com.taltetra.www.module.ad;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.CommonData;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

/**
 * The shop's delivery area: whether it also delivers to the areas near its own ("switch", "true" or
 * "false", from SettingActivity); turning it saves is_near.
 */
public class SendAreaActivity extends BaseActivity {

    private SwitchButton near;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_area;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("配送区域");
        near = findViewById(R.id.sb_persionaere);
        // Any value other than "true", including a missing extra, starts the switch unchecked.
        near.setChecked("true".equals(getIntent().getStringExtra("switch")));
        // The listener is attached after setChecked, so setting the starting state does not send a
        // save.
        near.setOnCheckedChangeListener((button, checked) -> setRequest(checked));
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

    private void setRequest(boolean checked) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", getUid());
        map.put("is_near", checked ? "1" : "0");
        post(HttpService.set, map, CommonData.class, true, new INetCallBack<CommonData>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(CommonData data) {
                // A null reply leaves the switch in its new position.
                if (data == null) return;
                if (data.getCode() != 100) {
                    // Flipping back without an event keeps the listener from sending another
                    // request for the reverted state.
                    near.toggleImmediatelyNoEvent();
                }
                // The server's info text is shown whether the change was accepted or refused.
                showToast(data.getInfo());
            }

            @Override
            public void onError(int code, Exception e) {
                // A failed request also reverts the switch, but shows no message.
                near.toggleImmediatelyNoEvent();
            }

            @Override
            public void onAfter(Object o) {
            }
        });
    }
}
