/*
 * Pays for an order: it shows the total passed in the intent, lets the user choose between two
 * payment types, and on confirm requests an order string from the server. openVip sends that
 * string to payV2, which runs the Alipay SDK on a worker thread and posts the result map to
 * mHandler on the main thread for a toast. A WeChat result arrives instead as a WxPayCallbackEvent
 * on RxBus. The progress dialog, the disabled confirm button and isPaying are shared state, and
 * each result path restores them.
 */
package com.taltetra.www.module.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.base.gaom.baselib.baseutil.BtnUtils;
import com.base.gaom.baselib.eventutil.RxBus;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.base.gaom.baselib.log.KLog;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.PayData;
import com.taltetra.www.event.WxPayCallbackEvent;
import com.taltetra.www.function.alipay.PayResult;
import com.taltetra.www.net.HttpService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseActivity {

    TextView sumPrice;
    ImageView cbAlipay;
    ImageView cbWechat;
    String order_id;
    /**
     * Subscription to WeChat pay results. It is created in initData and disposed in onDestroy, so
     * the bus stops calling into a finished activity.
     */
    Disposable subscribe;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    double totalprice;

    @Override
    protected void initViews() {
        // Extras: "d" is the total and defaults to 0 when absent, "q" is the order id, and
        // "zhiying" is a flag that defaults to false.
        totalprice = getIntent().getDoubleExtra("d", 0);
        order_id = getIntent().getStringExtra("q");
        zhiying = getIntent().getBooleanExtra("zhiying", false);
        // Shown as Java prints a double: 12.5 gives "12.5" and 12 gives "12.0".
        sumPrice.setText(totalprice + "");
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true, 0.2f).init();
        setTitle("支付订单");
    }

    boolean zhiying;

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Events are delivered on the main thread, so the consumer can touch views. It restores
        // the dialog and button before looking at the result, and any exception is only printed.
        subscribe = RxBus.getDefault().toObservable(WxPayCallbackEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WxPayCallbackEvent>() {
                    @Override
                    public void accept(WxPayCallbackEvent wxPayCallbackEvent) throws Exception {
                        try {

                            dismissDialog();
                            findViewById(R.id.btn_sure).setEnabled(true);
                            isPaying = false;
                            // Only success == 1 counts as paid; every other value shows the
                            // failure toast.
                            if (wxPayCallbackEvent.success == 1) {
                                success();
                            } else {
                                showToastError("支付失败!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (!subscribe.isDisposed())
            subscribe.dispose();
    }

    /**
     * The what value that marks a message as an Alipay result; mHandler ignores any other value.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created with no looper argument, so it runs on the thread that builds the activity, which is
     * the main thread. It receives the result that payV2 posts from its worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // These are restored before the result is read, so every outcome re-enables confirm.
            isPaying = false;
            dismissDialog();
            findViewById(R.id.btn_sure).setEnabled(true);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the map that PayTask.payV2 returned; the cast is unchecked.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    KLog.e("gaom ", "resultInfo  " + resultInfo);
                    KLog.e("gaom ", "resultStatus  " + resultStatus);
                    // Maps the SDK status string to an index for the toast switch below. For
                    // example, "6001" gives 4 and the cancel toast, while an unlisted "1234" gives
                    // -1 and the failure toast.
                    int resultIndex = 0;
                    switch (resultStatus) {
                        case "9000":
                            resultIndex = 0;//成功
                            break;
                        case "8000":
                            resultIndex = 1;//正在处理中
                            break;
                        case "4000":
                            resultIndex = 2;//普通失败
                            break;
                        case "5000":
                            resultIndex = 3;//重复请求
                            break;
                        case "6001":
                            resultIndex = 4;//已取消支付
                            break;
                        case "6004":
                            resultIndex = 6;//正在处理中
                            break;
                        case "6002":
                            resultIndex = 5;//网络连接错误
                            break;
                        default:
                            resultIndex = -1;//未知状态
                            break;
                    }
                    switch (resultIndex) {
                        case 0:
                            // 判断resultStatus 为9000则代表支付成功
                            success();
                            break;
                        case 1://正在处理中
                            showToast("正在处理中!");
                            break;
                        case 2: //普通失败
                            showToastError("订单支付失败!");
                            break;
                        case 3://重复请求
                            showToastError("重复请求!");
                            break;
                        case 4://已取消支付
                            showToast("已取消支付!");
                            break;
                        case 5://网络连接错误
                            showToastError("网络连接错误!");
                            break;
                        case 6: //正在处理中
                            showToast("正在处理中!");
                            break;
                        default:
                            // 未知的resultStatus 视为支付失败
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
     * Payment type that openVip sends as "type": 1 is the default and the alipay choice, and 2 is
     * the wechat choice.
     */
    int pay_type = 1;

    /**
     * Same reply handling as openVip, but it posts a fixed type 1 and the given order id to the
     * createOrder endpoint.
     */
    public void doAlipayOrderRequest(String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("type", "1");
        map.put("order_id", orderId);
        post(true, HttpService.createOrder, map, PayData.class, false, new INetCallBack<PayData>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(PayData data) {
                if (data != null)
                    if (data.getCode() == 100) {
                        if (!TextUtils.isEmpty(data.getData().getData())) {
                            payV2(data.getData().getData());
                        } else {
                            findViewById(R.id.btn_sure).setEnabled(true);
                        }
                    } else {
                        showToast(data.getInfo());
                        findViewById(R.id.btn_sure).setEnabled(true);
                    }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                dismissDialog();
                findViewById(R.id.btn_sure).setEnabled(true);
            }

            @Override
            public void onAfter(Object o) {
            }
        });
    }

    /**
     * Requests an order string for the chosen pay_type. A non-empty string goes to payV2, a
     * non-100 code shows the server info, and an error or any answer that starts no payment
     * unlocks the button.
     */
    public void openVip() {
        HashMap map = new HashMap();
        map.put("token", getUserORM().getToken());
        map.put("type", pay_type + "");
        post(true, HttpService.openVip, map, PayData.class, false, new INetCallBack<PayData>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(PayData data) {
                if (data != null) {
                    if (data.getCode() == 100) {
                        if (!TextUtils.isEmpty(data.getData().getData())) {
                            payV2(data.getData().getData());
                        } else {
                            findViewById(R.id.btn_sure).setEnabled(true);
                        }
                    } else {
                        showToast(data.getInfo());
                        findViewById(R.id.btn_sure).setEnabled(true);
                    }
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                dismissDialog();
                findViewById(R.id.btn_sure).setEnabled(true);
            }

            @Override
            public void onAfter(Object o) {
            }
        });
    }

    /**
     * 支付宝支付业务
     */
    public void payV2(final String finalOrderInfo) {
        // PayTask.payV2 is called off the main thread, and its result goes back through mHandler
        // instead of touching views here.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(finalOrderInfo, true);
                KLog.e("orderInfo b ", finalOrderInfo);
                Message msg = new Message();
                // Tagged so that the handler's outer switch reaches the result branch.
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Only clears isPaying and shows a toast; the activity stays open.
     */
    private void success() {
        isPaying = false;
        showToastSuccess("支付成功!");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs PayActivity$$ViewInjector.inject, which fills the view fields and sets the click
        // listeners.
        ButterKnife.inject(this);
    }

    /**
     * Set when a payment request starts, and cleared by mHandler, by the WeChat event and by
     * success.
     */
    boolean isPaying;

    public void onClick(View v) {
        // The three bound views share this method and are told apart by id; each of the two choice
        // views shows only its own check image.
        switch (v.getId()) {
            case R.id.alipay:
                cbWechat.setVisibility(View.INVISIBLE);
                cbAlipay.setVisibility(View.VISIBLE);
                pay_type = 1;
                break;
            case R.id.wechat:
                cbAlipay.setVisibility(View.INVISIBLE);
                cbWechat.setVisibility(View.VISIBLE);
                pay_type = 2;
                break;
            case R.id.btn_sure:
                // The dialog and the disabled button are undone by mHandler, by the WeChat event,
                // by the request's onError or non-paying answer, or right away on a fast click.
                showProgressDialog1();
                findViewById(R.id.btn_sure).setEnabled(false);
                // When BtnUtils.isFastClick reports a repeat tap, the dialog and button are
                // restored at once and no request is sent.
                if (BtnUtils.isFastClick()) {
                    dismissDialog();
                    findViewById(R.id.btn_sure).setEnabled(true);
                    return;
                }
                isPaying = true;
                // openVip sends pay_type, so the choice made before confirm decides the type
                // requested.
                openVip();
                break;
            default:
                break;
        }
    }
}
