/*
 * Shows the price of a paid consultation and lets the user choose WeChat or Alipay. It submits the
 * consultation to the server, and when the server answers with an Alipay order string, it runs the
 * Alipay SDK payment and reacts to the result. Patient details and price arrive as intent extras
 * in initData, and onClick updates the shared type field that submitInquiry sends as paytype. The
 * payment call runs on a worker thread and hands its result map back through mHandler, so the UI
 * updates and the jump to ChatActivity happen in handleMessage.
 */
package com.taltetra.www.baping;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.base.gaom.baselib.log.KLog;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.base.BaseData;
import com.taltetra.www.base.BaseSingleObserver;
import com.taltetra.www.function.alipay.PayResult;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;
import java.util.Map;

public class PayZixunActivity extends BaseActivity {

    ImageView cbWx;
    ImageView cbAlipay;

    TextView price1;
    TextView price2;
    String money;
    String id;
    String name;
    String age;
    String des;
    /**
     * Payment method sent as paytype. It starts as "wechat", and only the alipay click changes it
     * to "alipay".
     */
    String type = "wechat";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zxms_pay;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();
        setTitle("支付方式");
    }


    @Override
    protected void initData() {
        // A missing extra leaves its field null, and that null is put into the request map in
        // submitInquiry. Both price labels show the same amount.
        name = getIntent().getStringExtra("name");
        des = getIntent().getStringExtra("des");
        age = getIntent().getStringExtra("age");
        id = getIntent().getStringExtra("id");
        money = getIntent().getStringExtra("money");
        price1.setText(money);
        price2.setText(money);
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
        // Fills the view fields and attaches the click handlers through the injector; the view
        // fields stay null until this runs.
        ButterKnife.inject(this);
    }

    /**
     * The wx and alipay cases record the method in type and swap the icons, so the chosen method
     * gets zhifu2 and the other gets zhifu1. btn_sure starts the submission.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wx:
                type = "wechat";
                cbWx.setImageResource(R.drawable.zhifu2);
                cbAlipay.setImageResource(R.drawable.zhifu1);
                break;
            case R.id.alipay:
                type = "alipay";
                cbWx.setImageResource(R.drawable.zhifu1);
                cbAlipay.setImageResource(R.drawable.zhifu2);
                break;
            case R.id.btn_sure:
                submitInquiry();
                break;
        }
    }

    /**
     * Builds the inquiry request from the intent extras and the chosen method. With "wechat" it
     * stops with a toast before any request, so only Alipay reaches the server.
     */
    public void submitInquiry() {
        HashMap<String, String> data = new HashMap<>();
        data.put("hospital_users_id", id);
        data.put("the_patient", name);
        data.put("age", age);
        data.put("problem_description", des);
        data.put("paytype", type);
        data.put("paymethod", "app");
        if ("wechat".equals(type)) {
            showToast("暂时不能使用微信支付");
            return;
        }
        post(HttpService.submitInquiry, data, true, new BaseSingleObserver<BaseData<String>>() {
            @Override
            protected void onSucceed(BaseData<String> reply) {
                dismissDialog();
                KLog.e(reply.getData());
                // A reply equal to this literal skips payment: the chat with "doctor_" plus the
                // hospital user id opens and this screen closes. Any other reply is passed to
                // payV2 as the Alipay order string.
                if (reply.getData().equals("问诊成功")) {
                    ChatActivity.actionStart(mContext, "doctor_" + id, 1,getIntent().getStringExtra("doctorName"));
                    finish();
                } else {
                    payV2(reply.getData());
                }
            }

            @Override
            protected void onErrorFailure(String msg) {
                showToast(msg);
                dismissDialog();
            }

            @Override
            protected void onStart() {

            }
        });
    }

    /**
     * Message code marking an Alipay result. payV2 sets it, and handleMessage acts only on
     * messages carrying it.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            dismissDialog();
            // Every message first dismisses the dialog and re-enables the confirm button, whatever
            // the payment outcome.
            findViewById(R.id.btn_sure).setEnabled(true);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    KLog.e("gaom ", "resultInfo  " + resultInfo);
                    KLog.e("gaom ", "resultStatus  " + resultStatus);
                    // resultStatus is first mapped to a small index and then to a reaction. For
                    // example, "6001" becomes 4 and shows the cancelled toast while the screen
                    // stays open, and any unlisted status becomes -1 and shows a generic failure
                    // toast.
                    int status;
                    switch (resultStatus) {
                        case "9000":// 支付成功
                            status = 0;
                            break;
                        case "8000":// 正在处理中
                            status = 1;
                            break;
                        case "4000":// 订单支付失败
                            status = 2;
                            break;
                        case "5000":// 重复请求
                            status = 3;
                            break;
                        case "6001":// 用户中途取消
                            status = 4;
                            break;
                        case "6002":// 网络连接出错
                            status = 5;
                            break;
                        case "6004":// 正在处理中
                            status = 6;
                            break;
                        default:
                            status = -1;
                            break;
                    }
                    switch (status) {
                        // Only a successful payment opens the chat and finishes the screen; every
                        // other outcome leaves the user here to try again or switch method.
                        case 0:
                            showToastSuccess("支付成功!");
                            ChatActivity.actionStart(mContext, "doctor_" + id, 1,getIntent().getStringExtra("doctorName"));
                            finish();
                            break;
                        case 1:
                            showToast("正在处理中!");
                            break;
                        case 2:
                            showToastError("订单支付失败!");
                            break;
                        case 3:
                            showToastError("重复请求!");
                            break;
                        case 4:
                            showToast("已取消支付!");
                            break;
                        case 5:
                            showToastError("网络连接出错!");
                            break;
                        case 6:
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
     * 支付宝支付业务
     *
     */
    public void payV2(final String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread. The
        // result map reaches the UI only through mHandler.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(PayZixunActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            KLog.e("orderInfo b ", orderInfo);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
