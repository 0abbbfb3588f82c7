/*
 * Shows one order's product and its shipping details. initListener reads the product bean from the
 * "data" extra and the order id from the "id" extra, then fills the upper views. Each onResume
 * posts the order id to the logistics endpoint; a successful reply fills the carrier and
 * tracking-number lines and stores the tracking number in shipping_code. The changeaddr click
 * copies that stored number to the clipboard.
 */
package com.taltetra.www.baping;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.FahuoZhongxinBean;
import com.taltetra.www.data.WuliuBean;
import com.taltetra.www.module.printer.util.ToastUtil;
import com.taltetra.www.net.HttpService;
import com.shehuan.niv.NiceImageView;

import java.util.HashMap;

public class WuliuActivity extends BaseActivity {

    // Bound by WuliuActivity$$ViewInjector
    NiceImageView img;
    TextView tvTitle1;
    TextView tvTitle2;
    TextView num;
    TextView tvPrice;
    TextView tvTitle3;
    TextView tvTitle4;

    /**
     * Product shown at the top; comes only from the "data" Intent extra.
     */
    FahuoZhongxinBean.DataBean item;
    /**
     * Order id from the "id" extra; sent as order_id on every logistics request.
     */
    String order_id;
    /**
     * Null until a logistics reply with data arrives; the copy click reads it.
     */
    String shipping_code;

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar)
                .statusBarDarkFont(true).init();
        setTitle("查看物流");
        findViewById(R.id.changeaddr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first successful reply, or when the reply's code is empty, a tap does
                // nothing.
                if (TextUtils.isEmpty(shipping_code)) {
                    return;
                }
                copyText(shipping_code);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        item = (FahuoZhongxinBean.DataBean) getIntent().getSerializableExtra("data");
        order_id = getIntent().getStringExtra("id");
        // The image URL is the HttpService.IMG prefix joined to the bean's image path.
        GlideUtil.getInstance().loadImage(img, HttpService.IMG + item.getImg());
        tvTitle1.setText(item.getName());
        tvTitle2.setText(item.getMarque());
        // A goods_sum of 3 shows as "×3".
        num.setText("×" + item.getGoods_sum());
        tvPrice.setText(item.getOrder_amount());
    }

    /**
     * Wraps the text in a plain-text ClipData, puts it on the system clipboard as the primary
     * clip, then shows a toast.
     */
    private void copyText(String text) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", text);

        cmb.setPrimaryClip(clipData);
        ToastUtil.showToast("已复制到剪切板!");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request runs on every return to the foreground, not just once, so the shipping lines
        // and shipping_code are refreshed each time.
        getLogistics();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    private void getLogistics() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("order_id", order_id);
        post(HttpService.getLogistics, map, WuliuBean.class, false, new INetCallBack<WuliuBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onAfter(Object o) {

            }

            @Override
            public void onSuccess(WuliuBean wuliuBean) {
                // An exception while filling the views is printed and swallowed, so the callback
                // never throws.
                try {
                    dismissDialog();
                    if (wuliuBean != null) {
                        if (wuliuBean.getData() != null) {
                            tvTitle3.setText("物流公司：" + wuliuBean.getData().getShipping_name());
                            tvTitle4.setText("物流单号：" + wuliuBean.getData().getShipping_code());
                            // Stored after the views are set so that the copy button copies
                            // exactly what is displayed.
                            shipping_code = wuliuBean.getData().getShipping_code();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errCode, Exception e) {
                // On failure only the dialog is closed; the previous shipping text and
                // shipping_code stay as they were.
                dismissDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs WuliuActivity$$ViewInjector.inject, which fills the view fields used in
        // initListener and in the logistics callback.
        ButterKnife.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_liuyan;
    }
}
