/*
 * Shows the advertising page. Tapping its contact row opens a chat with a fixed contact number in
 * an external messaging app when that app's package is installed; otherwise a toast is shown.
 */
package com.taltetra.www.baping;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;

/***
 * 广告投放
 */
public class GuanggaotoufangActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_guanggao;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("广告投放");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.rl_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app is checked for by package name first, because startActivity throws when
                // no app handles the custom scheme.
                if (checkApkExist(GuanggaotoufangActivity.this,"com.tencent.mobileqq")){
                    // The custom-scheme URI carries the chat type and a fixed contact number in
                    // its query.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1"));
                    startActivity(intent);
                }else{
                    Toast.makeText(GuanggaotoufangActivity.this, "本机未安装QQ应用", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

}
