/*
 * Shows the unit price, count and total passed in by intent and, when the send button is pressed,
 * pays for the task through Alipay. The order request posts the user token, type "3" and
 * task_code. A reply with code 100 and a non-empty order string goes to payV2, which runs the
 * blocking PayTask call on a new thread and returns its result map to mHandler. The handler maps
 * the result status to a toast; "9000" instead calls success, which finishes this screen.
 */
package com.taltetra.www.baping;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.base.gaom.baselib.log.KLog;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.PayData;
import com.taltetra.www.function.alipay.PayResult;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;
import java.util.Map;

public class SendTaskTwoActivity extends BaseActivity {

    TextView danbifeiyong;
    TextView cardnum;
    TextView total;

    /**
     * All four values come from intent extras and are displayed unchanged; task_code is also sent
     * to the server as the order_id.
     */
    String task_code;
    String unit_price;
    String amount;
    String total_price;
    boolean isPaying;

    private static final int SDK_PAY_FLAG = 1;
    /**
     * The handler is created during field initialisation, so it is tied to the looper of the
     * thread that builds the activity. As a result, the toasts and finish calls in handleMessage
     * run there rather than on the payment thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // An unlisted status leaves resultCode at -1 and reaches the default "支付失败!" toast.
            int resultCode = -1;
            // Every message resets isPaying and dismisses the dialog before its status is
            // examined.
            isPaying = false;
            dismissDialog();
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();

                    KLog.e("devuser ", "resultInfo  " + resultInfo);
                    KLog.e("devuser ", "resultStatus  " + resultStatus);
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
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
                        case "5000":
                            resultCode = 3;
                            break;
                        case "6001":
                            resultCode = 4;
                            break;
                        case "6002":
                            resultCode = 5;
                            break;
                        case "6004":
                            resultCode = 6;
                            break;
                    }

                    switch (resultCode) {
                        case 0:
                            success();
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
                }
                break;
                default:
                    break;
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sendtask2;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        task_code = intent.getStringExtra("task_code");
        unit_price = intent.getStringExtra("unit_price");
        amount = intent.getStringExtra("amount");
        total_price = intent.getStringExtra("total_price");

        // Values are shown exactly as received, with no formatting; a missing extra gives null,
        // which the TextView shows as empty.
        danbifeiyong.setText(unit_price);
        cardnum.setText(amount);
        total.setText(total_price);

        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("发布任务");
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

    /**
     * Called through the send button binding; passes task_code as the order id.
     */
    public void onClick() {
        doAlipayOrderRequest(task_code);
    }

    public void doAlipayOrderRequest(String order_id) {
        HashMap<String, String> formData = new HashMap<>();

        // Every order from this screen carries the fixed type "3" together with the user's token.
        formData.put("token", getUserORM().getToken());
        formData.put("type", "3");
        formData.put("order_id", order_id);
        post(true, HttpService.createOrder, formData, PayData.class, false, new INetCallBack<PayData>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(PayData model) {
                // Payment starts only when the code is 100 and the order string is non-empty. Any
                // other code shows the server's info, while a null model or an empty order string
                // ends the flow silently.
                if (model != null) {
                    if (model.getCode() == 100) {
                        if (!TextUtils.isEmpty(model.getData().getData())) {
                            payV2(model.getData().getData());
                        }
                    } else {
                        showToast(model.getInfo());
                    }
                }
            }

            @Override
            public void onError(int statusCode, Exception e) {
                // The dialog is dismissed here on network failure. On the success path it is
                // dismissed only by mHandler, once a payment result arrives.
                dismissDialog();
            }

            @Override
            public void onAfter(Object obj) {
            }
        });
    }

    /**
     * 支付宝支付业务
     */
    public void payV2(final String finalOrderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, which is why it runs on its own thread;
        // passing true asks the SDK to show its loading indicator.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SendTaskTwoActivity.this);
                Map<String, String> result = alipay.payV2(finalOrderInfo, true);
                KLog.e("orderInfo b ", finalOrderInfo);
                // The raw result map travels in msg.obj under SDK_PAY_FLAG, the only what value
                // that handleMessage acts on.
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

    /**
     * Shows the success toast, finishes this activity and then calls finishActivity with
     * AddAdActivity's class.
     */
    private void success() {
        isPaying = false;
        showToastSuccess("支付成功!");
        finish();
        finishActivity(AddAdActivity.class);
    }
}
