/*
 * Shows the user's promotion code text and picture, fetched with the session token when the screen
 * loads, and downloads that picture when it or longc is long-pressed. request stores the full
 * picture address in url on a reply with code 100. setLongc starts a background
 * DownLoadImageService only once url is set. The download callbacks post MSG_VISIBLE or MSG_ERROR
 * to mHandler, which shows a success or failure toast while the activity is still reachable.
 */
package com.taltetra.www.baping;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.base.gaom.baselib.baseutil.DownLoadImageService;
import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.ErcodeBean;
import com.taltetra.www.net.HttpService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 自助推广
 */
public class ZizhuTuiguangActivity extends BaseActivity {

    /**
     * What the download callbacks post to mHandler: the save failed, or the picture was saved.
     */
    public static final int MSG_ERROR = 1112;
    public static final int MSG_VISIBLE = 2223;

    @InjectView(R.id.image)
    ImageView image;
    @InjectView(R.id.longc)
    View longc;
    @InjectView(R.id.code)
    TextView code;

    /**
     * The full picture address is set only when a reply carries a non-empty code_img. It stays
     * null until then, which makes setLongc do nothing.
     */
    String url;
    String my_code;

    /**
     * Created with the activity, so it is bound to the thread that constructed it, and download
     * results reach the toasts on that thread.
     */
    private final Handler mHandler = new MyHandler(this);

    protected void setLongc() {
        if (!TextUtils.isEmpty(url)) {
            onDownLoad(url);
        }
    }

    private void onDownLoad(String str) {
        String imageUrl = null;
        if (str.contains("\\")) {
            imageUrl = str.replaceAll("\\\\", "");
        } else {
            imageUrl = str;
        }
        DownLoadImageService service = new DownLoadImageService(getApplicationContext(),
                imageUrl,
                new DownLoadImageService.ImageDownLoadCallBack() {

                    @Override
                    public void onDownLoadSuccess(Bitmap bitmap) {
                        // The callback may run on the download thread, so the result is posted as
                        // a message instead of touching the UI here. The Bitmap itself is not
                        // used.
                        Message msg = new Message();
                        msg.what = MSG_VISIBLE;
                        mHandler.sendMessageDelayed(msg, 1);
                    }

                    @Override
                    public void onDownLoadFailed() {
                        Message msg = new Message();
                        msg.what = MSG_ERROR;
                        mHandler.sendMessageDelayed(msg, 1);
                    }

                    @Override
                    public void onDownLoadSuccess(File file) {

                    }
                });
        //启动图片下载线程
        new Thread(service).start();

    }


    @Override
    protected void initViews() {
        longc.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setLongc();
                // Returning false leaves the event unconsumed, so the view's normal click handling
                // can still follow the long press.
                return false;
            }
        });
        image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setLongc();
                return false;
            }
        });
        ImmersionBar.with(this).titleBar(R.id.head).statusBarDarkFont(true).init();
        setTitle("自助推广");

    }

    @Override
    protected void initData() {
        request();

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

    public void request() {
        // The progress dialog is dismissed in both onSuccess and onError.
        showProgressDialog1();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", getToken());

        post(true, HttpService.getUserCode, map, ErcodeBean.class, false, new INetCallBack<ErcodeBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ErcodeBean bean) {
                dismissDialog();
                // Only code 100 fills the views; any other code shows the reply's info text. An
                // exception while reading the reply, such as a null data object, is printed and
                // leaves the views as they were.
                if (bean != null) {
                    try {
                        if (bean.getCode() == 100) {
                            if (!TextUtils.isEmpty(bean.getData().getCode_img())) {
                                // The same prefixed address is loaded here and stored in url below
                                // for later downloads.
                                GlideUtil.getInstance().loadImage(image, HttpService.IMG + bean.getData().getCode_img());
                            }
                            if (!TextUtils.isEmpty(bean.getData().getMy_code())) {
                                my_code = bean.getData().getMy_code();
                                code.setText("我的推广码：" + my_code);
                            }
                            if (!TextUtils.isEmpty(bean.getData().getCode_img())) {
                                url = HttpService.IMG + bean.getData().getCode_img();
                            }
                        } else {
                            showToast(bean.getInfo());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onAfter(Object o) {

            }

            @Override
            public void onError(int code, Exception e) {
                dismissDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tuiguang2;
    }

    public void todo() {
    }

    private static class MyHandler extends Handler {

        private final WeakReference<ZizhuTuiguangActivity> mActivity;

        public MyHandler(ZizhuTuiguangActivity activity) {

            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The WeakReference lets the activity be collected while messages are pending. Once it
            // is gone, messages are dropped.
            if (mActivity.get() == null) {
                return;
            }
            switch (msg.what) {
                case MSG_ERROR:
                    mActivity.get().showToast("保存图片失败!");
                    break;
                case MSG_VISIBLE:
                    mActivity.get().showToast("保存图片成功!");
                    break;

            }
        }
    }
}
