/*
 * Every flip of the switch sends the new state straight away, with the shop id from getUid. A
 * server code of 100 confirms it and posts the event. Any other code, or a failed request, flips
 * the switch back.
 */
package com.taltetra.www.module.mine;

import com.base.gaom.baselib.eventutil.RxBus;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.CommonData;
import com.taltetra.www.event.UpdateSelectTypeEvent;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

/**
 * Rider delivery ("is_openrider" "1" on) for the shop; the freight mode ("freight_mode") stays as it
 * is. A saved change is posted as UpdateSelectTypeEvent, which SettingActivity shows.
 */
public class SetPeisongActivity extends BaseActivity {

    private SwitchButton rider;
    /**
     * Taken from the intent unchanged and only passed along in the event.
     */
    private String freightMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_peisong;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("骑手配送");
        freightMode = getIntent().getStringExtra("freight_mode");
        rider = findViewById(R.id.sb_rider);
        // Set before the listener is attached, so showing the current state sends no request.
        rider.setChecked("1".equals(getIntent().getStringExtra("is_openrider")));
        rider.setOnCheckedChangeListener((button, checked) -> setRequest(checked ? "1" : "0"));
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

    private void setRequest(String isOpenrider) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", getUid());
        map.put("is_openrider", isOpenrider);
        post(HttpService.setThirdDistribution, map, CommonData.class, true, new INetCallBack<CommonData>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(CommonData data) {
                // A null body leaves the switch as tapped and shows no toast.
                if (data == null) return;
                if (data.getCode() == 100) {
                    RxBus.getDefault().post(new UpdateSelectTypeEvent(freightMode, isOpenrider));
                } else {
                    // Flips back without firing the listener, so undoing does not send a second
                    // request. For example, turning the switch on sends "1", and if the code is
                    // not 100 the switch returns to off.
                    rider.toggleImmediatelyNoEvent();
                }
                showToast(data.getInfo());
            }

            @Override
            public void onError(int code, Exception e) {
                rider.toggleImmediatelyNoEvent();
            }

            @Override
            public void onAfter(Object o) {
            }
        });
    }
}
