/*
 * Shows four on/off switches whose states persist in the private SharedPreferences file SP_SWITCH
 * under the keys switch1 to switch4. initViews opens the preferences, and initListener relies on
 * that having run first. It restores each switch, defaulting to off, and then saves every later
 * toggle.
 */
package com.taltetra.www.baping;

import android.content.SharedPreferences;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.kyleduo.switchbutton.SwitchButton;

public class TuisongActivity extends BaseActivity {

    SwitchButton switch1;
    SwitchButton switch2;
    SwitchButton switch3;
    SwitchButton switch4;
    private SharedPreferences sp;

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("消息与推送通知");
        sp = getSharedPreferences("SP_SWITCH", MODE_PRIVATE);
    }

    @Override
    protected void initListener() {
        // The saved states are applied before the listeners are attached, so restoring them does
        // not write back to the preferences.
        switch1.setChecked(sp.getBoolean("switch1", false));
        switch2.setChecked(sp.getBoolean("switch2", false));
        switch3.setChecked(sp.getBoolean("switch3", false));
        switch4.setChecked(sp.getBoolean("switch4", false));
        // apply writes to disk asynchronously, so a toggle does not block the UI thread, while the
        // new value is visible through sp at once.
        switch1.setOnCheckedChangeListener((buttonView, isChecked) -> sp.edit().putBoolean("switch1", isChecked).apply());
        switch2.setOnCheckedChangeListener((buttonView, isChecked) -> sp.edit().putBoolean("switch2", isChecked).apply());
        switch3.setOnCheckedChangeListener((buttonView, isChecked) -> sp.edit().putBoolean("switch3", isChecked).apply());
        switch4.setOnCheckedChangeListener((buttonView, isChecked) -> sp.edit().putBoolean("switch4", isChecked).apply());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tstz;
    }

    @Override
    protected void initData() {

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

}
