/*
 * Shows a code and an image fetched once from the server, and lets the user copy either the code
 * or a returned url to the clipboard. initData calls request, whose callback loads the image,
 * fills the six single-character boxes and stores my_code and url. onClick later reads those two
 * fields, so before a successful reply both copy buttons do nothing. The view fields come from
 * ButterKnife.inject in onCreate through the matching ViewInjector.
 */
package com.taltetra.www.baping;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.TuiguangData;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

public class TuiguangActivity extends BaseActivity {

    //定义控件
    TextView x1;
    TextView x2;
    TextView x3;
    TextView x4;
    TextView x5;
    TextView x6;
    ImageView image;
    /**
     * my_code and url stay null until a reply with code 100 carries them; onClick checks them with
     * TextUtils.isEmpty, which also covers null.
     */
    String my_code;
    String url;

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.head).statusBarDarkFont(true).init();
        setTitle("推广二维码");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        request();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and click listeners after super.onCreate; onClick and the request
        // callback depend on those fields being non-null.
        ButterKnife.inject(this);

    }

    /**
     * Replaces whatever text the clipboard held with the given string.
     */
    public void CopyToClipboard(String string) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cmb.setText(string);
    }

    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.copy:
                // Returns silently when no value has arrived yet, so nothing is copied and no
                // toast shows.
                if (TextUtils.isEmpty(url)) return;
                CopyToClipboard(url);
                showToast("已复制到剪切板!");
                break;
            case R.id.copy2:
                if (TextUtils.isEmpty(my_code)) return;
                CopyToClipboard(my_code);
                showToast("已复制到剪切板!");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tuiguang;
    }

    public void request() {
        // The dialog opened here is closed in both onSuccess and onError.
        showProgressDialog1();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", getToken());
        post(true, HttpService.myCode, params, TuiguangData.class, false, new INetCallBack<TuiguangData>() {
            @Override
            public void onSuccess(TuiguangData data) {
                dismissDialog();
                try {
                    if (data == null) return;
                    // Only code 100 counts as success; any other code shows the server's info text
                    // as a toast.
                    if (data.getCode() == 100) {
                        // The image path is relative: a returned name a.png is loaded from
                        // HttpService.IP_s followed by /uploads/a.png.
                        if (!TextUtils.isEmpty(data.getData().getCode_img()))
                            GlideUtil.getInstance().loadImage(image, HttpService.IP_s + "/uploads/" + data.getData().getCode_img());

                        if (!TextUtils.isEmpty(data.getData().getMy_code())) {
                            // my_code is stored before it is split, so copy2 still works if the
                            // split fails. Each box gets one character: for ABCDEF, x1 shows A and
                            // x6 shows F. A code shorter than six characters makes substring
                            // throw, the catch below swallows it, the remaining boxes keep their
                            // text and url is not read from this reply.
                            my_code = data.getData().getMy_code();
                            x1.setText(my_code.substring(0, 1));
                            x2.setText(my_code.substring(1, 2));
                            x3.setText(my_code.substring(2, 3));
                            x4.setText(my_code.substring(3, 4));
                            x5.setText(my_code.substring(4, 5));
                            x6.setText(my_code.substring(5, 6));
                        }
                        if (!TextUtils.isEmpty(data.getData().getUrl())) {
                            url = data.getData().getUrl();
                        }
                    } else
                        showToast(data.getInfo());
                } catch (Exception e) {
                    // Any runtime failure while reading the reply, such as getData() returning
                    // null, ends here and is only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, Exception e) {
                // Errors only close the dialog; no message is shown and the fields keep their
                // previous values.
                dismissDialog();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onAfter(Object response) {

            }
        });
    }

}
