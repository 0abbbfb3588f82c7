/*
 * Shows one free-trial item loaded from the server, collects a name, address and phone, submits an
 * application and passes the returned signed order to the Alipay SDK. initData calls
 * getFreeTrialList, whose success stores mianfeiLYData and fills the title, description, fee and
 * image. onClick does nothing until that field is set; it then checks the three inputs and calls
 * applyFreeTrial. A response code of 100 with a non-empty sign starts payV2, which runs PayTask on
 * a new thread and posts the result map to mHandler. mHandler turns the SDK status into a toast or
 * into success(), which finishes the activity.
 */
package com.taltetra.www.baping;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.base.gaom.baselib.log.KLog;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.MianfeiData;
import com.taltetra.www.data.MianfeiLYData;
import com.taltetra.www.function.alipay.PayResult;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;
import java.util.Map;

public class MianfeiLingyongActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mianfeilingyong;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initViews() {
        // The immersion bar configured here is released in onDestroy, after super.onDestroy.
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("免费领用");
        setRightImg(R.drawable.jiluicon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The record icon in the title bar opens the list of past applications.
                readyGo(LingyongListActivity.class );
            }
        });
    }

    @Override
    protected void initData() {
        getFreeTrialList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    /**
     * The injector assigns these fields directly, so they cannot be private; they stay null until
     * injection runs.
     */
    EditText name;
    EditText address;
    EditText tel;
    TextView title;
    TextView des;
    TextView fee;
    ImageView image;
    /**
     * Set only in getFreeTrialList's success path when desc is "success"; applyFreeTrial reads the
     * item id and fee from it.
     */
    MianfeiLYData mianfeiLYData;
    /**
     * The checks run in order: name, address, then phone, and the first empty one shows its toast
     * and stops. For example, name "A" with address and phone both empty shows only the address
     * toast. TextUtils.isEmpty does not trim, so a value of spaces passes.
     */
    public void onClick(){
        if (mianfeiLYData==null)return;
        String namestr = name.getText().toString();
        String telstr = tel.getText().toString();
        String addressstr = address.getText().toString();
        if (TextUtils.isEmpty(namestr)){
            Toast.makeText(this, "姓名为空!", Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(addressstr)){
            Toast.makeText(this, "收货地址为空!", Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(telstr)){
            Toast.makeText(this, "手机号为空!", Toast.LENGTH_SHORT).show();
        }else {
            applyFreeTrial();
        }
    }

    /**
     * 申请免费领用
     */
    private void applyFreeTrial() {
        // The progress dialog opened here is dismissed in both onSuccess and onError.
        showProgressDialog1();
        HashMap<String, String> params = new HashMap<String, String>();

        // The three texts are read from the fields again here rather than reused from onClick, so
        // they hold what the fields contain at submit time.
        params.put("token", getToken());
        params.put("phone", tel.getText().toString());
        params.put("linkman", name.getText().toString());
        params.put("adress", address.getText().toString());
        // gid and fee come from the loaded item; the empty-string concatenation turns each one
        // into a String.
        params.put("gid", ""+mianfeiLYData.getData().getId());
        params.put("fee", mianfeiLYData.getData().getFee()+"");
        post(HttpService.applyFreeTrial, params, MianfeiData.class, false, new INetCallBack<MianfeiData>() {
            @Override
            public void onSuccess(MianfeiData submitSUCCBean) {
                dismissDialog();
                if (submitSUCCBean != null) {
                    // Only code 100 moves on to payment, and it needs a non-empty sign; with code
                    // 100 and an empty sign nothing further happens. Any other code shows the
                    // server's info text, and a null bean is ignored after the dialog is
                    // dismissed.
                    if (submitSUCCBean.getCode()==100) {
                        if (!TextUtils.isEmpty(submitSUCCBean.getData().getSign())) {
                            payV2(submitSUCCBean.getData().getSign());
                        }
                    } else {
                        showToast(submitSUCCBean.getInfo());
                    }
                }
            }

            @Override
            public void onAfter(Object o) {

            }

            @Override
            public void onError(int errorStatus, Exception e) {
                dismissDialog();
            }

            @Override
            public void onStart() {

            }
        });
    }
    /**
     * 获取免费领用
     */
    private void getFreeTrialList() {
        HashMap<String, String> params = new HashMap<String, String>();
        // This request sends an empty parameter map, with no token.
        post(HttpService.getFreeTrialList, params, MianfeiLYData.class, false, new INetCallBack<MianfeiLYData>() {
            @Override
            public void onSuccess(MianfeiLYData data) {
                dismissDialog();
                // Stored only when desc is "success", so onClick does nothing until the item has
                // loaded.
                if (data != null && "success".equals(data.getDesc())) {
                    mianfeiLYData = data;

                    title.setText(data.getData().getTitle());
                    des.setText(data.getData().getContent());
                    // The fee is shown with a postage label and a yuan sign, for example "邮寄费用：¥
                    // 10" for a fee of 10.
                    fee.setText("邮寄费用：¥ "+data.getData().getFee());
                    // The stored url is relative; HttpService.IMG is prefixed to form the full
                    // image address.
                    GlideUtil.getInstance().loadImage(image,
                            HttpService.IMG + data.getData().getUrl());
                }
            }

            @Override
            public void onAfter(Object o) {

            }

            @Override
            public void onError(int errorStatus, Exception e) {
                dismissDialog();
            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * 阿里支付
     * @param orderInfo
     */
    public void payV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.payV2 blocks until the Alipay flow returns, so it runs on the new
                // thread. The result map reaches the main thread only through mHandler.
                PayTask alipay = new PayTask(MianfeiLingyongActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                KLog.e("orderInfo b ", orderInfo);
                // what carries SDK_PAY_FLAG so the handler can recognise the message, and obj
                // carries the SDK's result map.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    boolean isPaying=false;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * This Handler is built without a Looper argument while the activity is being constructed, so
     * it uses that thread's looper. The toasts and finish() in handleMessage therefore run on the
     * main thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            isPaying=false;
            dismissDialog();
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    KLog.e("gaom " ,"resultInfo  "+resultInfo);
                    KLog.e("gaom " ,"resultStatus  "+resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    int resultCode = -1;
                    // The SDK status string is first mapped to a local code, and the next switch
                    // picks the message from that code. For example, "6001" becomes 4, which shows
                    // "已取消支付!". An unlisted status such as "7000" leaves -1 and falls to "支付失败!".
                    switch (resultStatus) {
                        case "9000":
                            resultCode = 0;
                            break;
                        case "8000":
                            resultCode = 1;
                            break;
                        case "4000":
                            resultCode = 2;
                            break;
                        case "6001":
                            resultCode = 4;
                            break;
                        case "5000":
                            resultCode = 3;
                            break;
                        case "6004":
                            resultCode = 6;
                            break;
                        case "6002":
                            resultCode = 5;
                            break;
                        default:
                            break;
                    }
                    // Only code 0 calls success(); codes 1 and 6 show the same processing toast.
                    switch (resultCode) {
                        case 0:
                            success();
                            break;
                        case 1://			"正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态";
                            showToast("正在处理中!");
                            break;
                        case 2://			"订单支付失败";
                            showToastError("订单支付失败!");
                            break;
                        case 4://			"用户中途取消";
                            showToast("已取消支付!");
                            break;
                        case 3://			"重复请求";
                            showToastError("重复请求!");
                            break;
                        case 5://				"网络连接出错";
                            showToastError("网络连接出错!");
                            break;
                        case 6://			"支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态";
                            showToast("正在处理中!");
                            break;
                        default:
                            showToastError("支付失败!");
                            break;
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Shows a success toast and closes the activity, returning the user to the previous screen.
     */
    private void success(){
        isPaying=false;
        showToastSuccess("支付成功!");
        finish();
    }
}
