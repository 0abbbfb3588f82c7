/*
 * Collects the remaining choices for an appointment with the entry passed in the "entity" extra
 * and submits them, paying through Alipay when the server replies with an order string. initViews
 * fills that entry's fields from the extras. cy and dataBean are set whenever a PickupCyEvent
 * arrives on RxBus, the time range comes back through onTimeSelect, and the pay method comes from
 * a popup. The confirm button validates these in order, then submitAppointment posts them. A reply
 * other than the fixed success text goes to payV2, whose background thread reports back through
 * PayHandler.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.base.gaom.baselib.baseutil.DateUtil;
import com.base.gaom.baselib.eventutil.RxBus;
import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.log.KLog;
import com.gyf.barlibrary.ImmersionBar;
import com.hmy.popwindow.PopItemAction;
import com.hmy.popwindow.PopWindow;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.base.BaseSingleObserver;
import com.taltetra.www.data.DutyListData;
import com.taltetra.www.data.JtcyData;
import com.taltetra.www.event.PickupCyEvent;
import com.taltetra.www.function.alipay.PayResult;
import com.taltetra.www.net.HttpService;
import com.taltetra.www.view.widget.TimePicker;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class YuyueXinxiActivity extends BaseActivity implements TimePicker.OnTimeSelectListener {


    /**
     * Replaced on every payV2 call; the pay thread posts its result to this handler.
     */
    private PayHandler mHandler;
    /**
     * The what value used for Alipay results; handleMessage does nothing type-specific for other
     * values.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * 自定义控件
     */
    private TimePicker mTimePicker;

    /**
     * Zero-padded HH:mm strings set by onTimeSelect. They stay null until a time is picked, and
     * submitAppointment parses them.
     */
    String start;
    String end;
    /**
     * The family member from the last PickupCyEvent. submitAppointment reads its id and relies on
     * the cy check having passed.
     */
    public JtcyData.DataBean dataBean;
    /**
     * Read from the "entity" extra in initViews; its id becomes hospital_users_id on submit.
     */
    private DutyListData.DataBean entity;
    /**
     * The PickupCyEvent subscription made in initData, disposed in onDestroy.
     */
    Disposable subscribe;

    View view1;
    CircleImageView img;
    TextView name;
    TextView yy;
    TextView ks;
    TextView rq;
    TextView fy;
    TextView cy;
    TextView sj;
    EditText jbxx;
    TextView zf;


    @Override
    protected void initViews() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();
        setTitle("预约信息");
        try {
            // Any failure here, such as a missing extra or an object of another class, is
            // swallowed, and the fields keep their layout text.
            entity = (DutyListData.DataBean) getIntent().getSerializableExtra("entity");
            name.setText(entity.getNickname());
            GlideUtil.getInstance().loadImage(img, HttpService.IP_s + entity.getAvatar());
            yy.setText(entity.getHospital_name());
            ks.setText(entity.getDepartment());
            // The "time" extra is in seconds and defaults to 0. Multiplying by 1000L turns it into
            // milliseconds before formatting, so 86400 becomes 86400000.
            rq.setText(DateUtil.getDateToString(getIntent().getLongExtra("time", 0L) * 1000L));
            fy.setText("￥" + entity.getInquiry_fee());
        } catch (Exception e) {
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Events are observed on the main thread because the consumer writes to cy. The Disposable
        // is kept so that onDestroy can end the subscription.
        subscribe = RxBus.getDefault().toObservable(PickupCyEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PickupCyEvent>() {
            @Override
            public void accept(PickupCyEvent event) throws Exception {
                try {
                    dataBean = event.dataBean;
                    cy.setText(dataBean.getName());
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
        // Disposing stops later events from writing to the views of a finished activity.
        if (!subscribe.isDisposed())
            subscribe.dispose();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }


    @Override
    public void onTimeSelect(int sHour, int sMinute, int eHour, int eMinute) {
        // Values under 10 get a leading zero, so (9, 5, 17, 30) gives start "09:05", end "17:30"
        // and sj "09:05-17:30". This HH:mm form is what submitAppointment's parse needs.
        start = (sHour < 10 ? ("0" + sHour) : sHour) + ":" + (sMinute < 10 ? ("0" + sMinute) : sMinute);
        end = (eHour < 10 ? ("0" + eHour) : eHour) + ":" + (eMinute < 10 ? ("0" + eMinute) : eMinute);
        sj.setText(start + "-" + end);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_cy:
                readyGo(JiatingChengyuanActivity.class);
                break;
            case R.id.rl_sj:
                // The picker is built once, anchored on splash_root, and reused for later clicks;
                // each click attaches it to the clicked row.
                if (mTimePicker == null) {
                    //初始化
                    mTimePicker = new TimePicker(this, findViewById(R.id.splash_root)).setOnTimeSelectListener(this);
                }
                mTimePicker.attachView(view);
                break;
            case R.id.rl_zf:
                // Each choice only writes its label into zf. submitAppointment later decides
                // paytype from that label.
                new PopWindow.Builder(YuyueXinxiActivity.this).setStyle(PopWindow.PopWindowStyle.PopUp)
                        .setTitle("请选择支付方式")
                        .addItemAction(new PopItemAction("支付宝", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                            @Override
                            public void onClick() {
                                zf.setText("支付宝");
                            }
                        }))
                        .addItemAction(new PopItemAction("微信", PopItemAction.PopItemStyle.Normal, new PopItemAction.OnClickListener() {
                            @Override
                            public void onClick() {
                                zf.setText("微信");
                            }
                        }))
                        .addItemAction(new PopItemAction("取消", PopItemAction.PopItemStyle.Cancel))
                        .create().show();
                break;
            case R.id.btn_sure:
                // The checks run in order: member, time, disease text, pay method. The first unmet
                // one shows its toast and returns, so submitAppointment runs only when all four
                // pass.
                if (cy.getText().toString().equals("请选择")) {
                    showToast("请选择家庭成员!");
                    return;
                }
                if (sj.getText().toString().equals("请选择")) {
                    showToast("请选择时间段!");
                    return;
                }
                if (TextUtils.isEmpty(jbxx.getText().toString())) {
                    showToast("请填写疾病信息!");
                    return;
                }
                if (zf.getText().toString().equals("请选择")) {
                    showToast("请选择支付方式!");
                    return;
                }
                submitAppointment();
                break;
        }
    }

    /*提交预约*/
    public void submitAppointment() {
        // A raw HashMap, so values of any type can go in. entity and dataBean are dereferenced
        // here, so both must already be set.
        HashMap map = new HashMap<>();
        map.put("token", getToken());
        map.put("hospital_users_id", entity.getId());
        map.put("family_members_id", dataBean.getId());

        try {
            // day plus start gives text such as "<day> 09:05:00", parsed with yyyy-MM-dd HH:mm:ss,
            // so day must be in that date form. The milliseconds are divided by 1000 to send
            // seconds. If parsing fails, the stack trace is printed and both time keys are left
            // out of the request, which is still sent.
            String day = DateUtil.getDateToString_(getIntent().getLongExtra("time", 0L) * 1000L);
            String startText = day + " " + start + ":00";
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            long startMillis = format.parse(startText).getTime();

            String endText = day + " " + end + ":00";
            long endMillis = format.parse(endText).getTime();
            map.put("appointment_start_time", startMillis / 1000 + "");
            map.put("appointment_end_time", endMillis / 1000 + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The WeChat label returns here with a toast before anything is sent. So the "wechat"
        // branch below is reached only when zf holds neither of the two labels.
        if (zf.getText().toString().equals("微信")) {
            showToast("暂时不能使用微信支付");
            return;
        }
        if (zf.getText().toString().equals("支付宝")) {
            map.put("paytype", "alipay");
        } else {
            map.put("paytype", "wechat");
        }
        map.put("disease_information", jbxx.getText().toString());
        map.put("paymethod", "app");
        post(HttpService.submitAnAppointment, map, true, new BaseSingleObserver<String>() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onSucceed(String data) {
                dismissDialog();
                if (data != null) {
                    // A reply equal to the fixed success text means no payment is needed: view1
                    // shows for 1500 ms and then the activity finishes. Any other non-null reply
                    // is treated as the Alipay order string.
                    if (data.equals("预约成功")) {
                        view1.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(() -> {
                            view1.setVisibility(View.GONE);
                            finish();
                        }, 1500);
                    } else {
                        payV2(data);
                    }
                }
            }

            @Override
            protected void onErrorFailure(String msg) {
                dismissDialog();
                showToast(msg);
            }
        });
    }

    /**
     * 支付宝支付
     */
    public void payV2(final String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The
        // no-argument Handler constructor ties mHandler to the looper of the thread that calls
        // payV2, and the result message is handled there.
        mHandler = new PayHandler(this);
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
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

    /**
     * Holds the activity only weakly, so a queued payment result does not keep it reachable after
     * it is destroyed.
     */
    static class PayHandler extends Handler {
        private final WeakReference<YuyueXinxiActivity> reference;

        public PayHandler(YuyueXinxiActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            YuyueXinxiActivity activity = reference.get();
            activity.dismissDialog();

            // btn_sure is re-enabled on every message, whatever its what value.
            activity.findViewById(R.id.btn_sure).setEnabled(true);

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    KLog.e("paylog ", "resultInfo  " + resultInfo);
                    KLog.e("paylog ", "resultStatus  " + resultStatus);

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        activity.view1.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(() -> {
                            activity.view1.setVisibility(View.GONE);
                            activity.finish();
                        }, 1500);
                    } else {
                        switch (resultStatus) {
                            case "8000":
                                activity.showToast("正在处理中!");
                                break;
                            case "4000":
                                activity.showToastError("订单支付失败!");
                                break;
                            case "5000":
                                activity.showToastError("重复请求!");
                                break;
                            case "6001":
                                activity.showToast("已取消支付!");
                                break;
                            case "6002":
                                activity.showToastError("网络连接出错!");
                                break;
                            case "6004":
                                activity.showToast("正在处理中!");
                                break;
                            default:
                                activity.showToastError("支付失败!");
                                break;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yyxx;
    }
}
