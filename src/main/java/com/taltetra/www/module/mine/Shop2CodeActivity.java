package com.taltetra.www.module.mine;

import android.widget.ImageView;

import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.AlbumUpLoadPicBean;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

/** The shop's QR code, as downloadShopCodeUrl gives its image. */
public class Shop2CodeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop2_code;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("店铺二维码");
    }

    @Override
    protected void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("bid", getUid());
        post(HttpService.downloadShopCodeUrl, map, AlbumUpLoadPicBean.class, true, new INetCallBack<AlbumUpLoadPicBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(AlbumUpLoadPicBean data) {
                if (data != null && data.getCode() == 100) {
                    GlideUtil.getInstance().with((ImageView) findViewById(R.id.code_img), HttpService.IMG, data.getData(), R.drawable.icon_shop);
                }
            }

            @Override
            public void onError(int code, Exception e) {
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
