/*
 * Lets the user pick one of two plans and pay for it through the Alipay SDK, and shows a clickable
 * image carousel. Tapping pthy or gjhy sets payType to 1 or 2 and swaps their images. Tapping me
 * calls doAlipayOrderRequest, which posts payType to the server and, on code 100, hands the
 * returned sign string to payV2. payV2 runs the blocking PayTask on a new thread and posts the
 * result map to mHandler, which turns the SDK status into a toast or into success, which closes
 * the activity. The carousel starts empty in initViews and is rebuilt when getOrderAdvert returns
 * the banner list.
 */
package com.taltetra.www.baping;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.base.gaom.baselib.baseutil.BtnUtils;
import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.base.gaom.baselib.log.KLog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.BannerData;
import com.taltetra.www.data.GetVipData;
import com.taltetra.www.function.alipay.PayResult;
import com.taltetra.www.function.html5.WebActivity;
import com.taltetra.www.net.HttpService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipActivity extends BaseActivity {

    //定义成员变量
    int payType = 1;
    /**
     * pthy and gjhy act as a two-way selector: tapping one sets payType, which starts at 1, to 1
     * or 2 and swaps both images.
     */
    ImageView pthy;
    ImageView gjhy;
    TextView me;
    /**
     * Tags messages from the payment thread; mHandler handles only this what value and ignores any
     * other.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so handleMessage runs there and may show toasts even though the message comes from
     * payThread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {

            // The flag and dialog are reset for every message, before the status is examined.
            isPaying = false;
            dismissDialog();

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by PayTask.payV2, cast back from Object.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    KLog.e("gaom ", "resultInfo  " + resultInfo);
                    KLog.e("gaom ", "resultStatus  " + resultStatus);
                    String status = "-1";  // -1 其他  0 成功  1 处理中  2 错误  3 重复支付  4 取消支付  5 网络  6 处理中


                    // The SDK's resultStatus is first translated into the local status code, and
                    // any unlisted value leaves status at -1. For example 6001 becomes 4 and shows
                    // the cancel toast.
                    switch (resultStatus) {
                        case "9000":
                            status = "0";
                            break;
                        case "8000":
                            status = "1";
                            break;
                        case "4000":
                            status = "2";
                            break;
                        case "5000":
                            status = "3";
                            break;
                        case "6001":
                            status = "4";
                            break;
                        case "6002":
                            status = "5";
                            break;
                        case "6004":
                            status = "6";
                            break;
                    }
                    // Only status 0 calls success and finishes the activity; 1 and 6 show the same
                    // in-progress toast, and every other case leaves the user on this screen.
                    switch (status) {
                        case "1":// 处理中
                            showToast("正在处理中!");
                            break;
                        case "2":// 订单支付失败
                            showToastError("订单支付失败!");
                            break;
                        case "3":
                            showToastError("重复请求!");
                            break;
                        case "4":
                            showToast("已取消支付!");
                            break;
                        case "5":
                            showToastError("网络连接出错!");
                            break;
                        case "6":
                            showToast("正在处理中!");
                            break;
                        case "0":
                            success();
                            break;
                        case "-1":// 其他
                        default:
                            showToastError("支付失败!");
                            break;
                    }
                    break;
                }
            }
        }

    };
    /**
     * Set true when a pay tap is accepted and cleared when a payment result arrives.
     */
    boolean isPaying;

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("会员");
        // The banner is looked up here rather than bound by ButterKnife, and it must be set before
        // initBanner configures it.
        convenientBanner = (ConvenientBanner) findViewById(R.id.convenientBanner);
        initBanner();
    }

    @Override
    protected void initListener() {
        // Relies on initViews having found convenientBanner first, since the reply calls
        // initBanner again.
        getOrderAdvert();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_huiyuan;
    }

    @Override
    protected void initData() {

    }


    /**
     * Each holder owns one ImageView: createView builds it with a white background, a placeholder
     * and FIT_XY scaling, and UpdateUI later loads the item's image into it, so createView must
     * run before UpdateUI.
     */
    public class NetworkImageHolderView implements Holder<BannerData.DataBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setBackgroundColor(ContextCompat.getColor(VipActivity.this, R.color.white));//ConvenientBanner布局背景颜色
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.drawable.place_img);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerData.DataBean data) {
            // The address is HttpService.IMG followed directly by the item's img_url, with no
            // separator added.
            GlideUtil.getInstance().loadBannerImage(imageView, HttpService.IMG + data.getImg_url());

        }
    }

    /**
     * Replaced, not appended to, when banner data arrives; the click handler reads whichever list
     * the field holds at click time.
     */
    public List<BannerData.DataBean> loopList = new ArrayList<>();
    private ConvenientBanner convenientBanner; //顶部广告栏控件


    private void initBanner() {
        // setPages receives the list object itself, so reassigning loopList does not reach the
        // banner; getOrderAdvert therefore calls initBanner again after each reply.
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, loopList)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPageIndicator(new int[]{R.drawable.indicate_c, R.drawable.indicate_e}).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    // Only items whose is_visit is 1 open WebActivity with their url and a blank
                    // title; other items ignore the tap, and any exception, such as a position
                    // past the list end, is discarded.
                    if (loopList.get(position).getIs_visit() == 1) {
                        Intent intent = new Intent(VipActivity.this, WebActivity.class);
                        intent.putExtra("url", loopList.get(position).getUrl());
                        intent.putExtra("title", " ");
                        startActivity(intent);
                    }
                } catch (Exception ignored) {

                }
            }
        });
        // Each page change animates for 1000 ms and the pages advance every 3000 ms.
        convenientBanner.setScrollDuration(1000);
        convenientBanner.startTurning(3000);
    }

    private void getOrderAdvert() {   //获取轮播广告
        HashMap<String, String> map = new HashMap<>();
        // Unlike the other two requests here, this one sends no token.
        map.put("type", "4");
        post(HttpService.getAdvBannerList, map, BannerData.class, false, new INetCallBack<BannerData>() {
            @Override
            public void onSuccess(BannerData data) {
                try {
                    dismissDialog();
                    // A missing body or list leaves the carousel as already built, which is empty
                    // on first load.
                    if (data == null || data.getData() == null) return;

                    loopList = data.getData();
                    initBanner();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, Exception e) {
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

    private void success() { //支付成功

        // Reached only from mHandler for status 0, after the handler has already closed the
        // dialog.
        isPaying = false;
        showToastSuccess("支付成功!");
        this.finish();
    }

    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pthy:
                me.setText("确认开通普通会员");
                pthy.setImageResource(R.drawable.pthy2);
                gjhy.setImageResource(R.drawable.gjhy1);
                payType = 1;

                break;
            case R.id.gjhy:
                me.setText("确认开通高级会员");
                pthy.setImageResource(R.drawable.pthy1);
                gjhy.setImageResource(R.drawable.gjhy2);
                payType = 2;
                break;
            case R.id.me:
                showProgressDialog1();
                // A tap that BtnUtils.isFastClick reports as too quick is dropped before isPaying
                // is set and before any order request.
                if (BtnUtils.isFastClick()) return;
                isPaying = true;
                doAlipayOrderRequest(); //支付宝支付
                break;
        }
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

    public void doAlipayOrderRequest() {  //请求后台支付宝下单接口
        showProgressDialog1();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", getToken());
        // payType, 1 or 2, is sent as decimal text.
        params.put("type", payType + "");
        post(true, HttpService.openVip, params, GetVipData.class, false, new INetCallBack<GetVipData>() {
            @Override
            public void onSuccess(GetVipData data) {
                dismissDialog();

                if (data != null) {
                    // On code 100 the server's sign string is the whole order string handed to the
                    // SDK; an empty one ends the flow with no message.
                    if (data.getCode() == 100) {
                        String orderInfo = data.getData().getSign();
                        if (!TextUtils.isEmpty(orderInfo)) payV2(orderInfo);

                    } else
                        showToast(data.getInfo());
                }
            }

            @Override
            public void onError(int code, Exception e) {
                // A network error only closes the dialog; no payment starts.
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

    public void payV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {  // 必须异步调用
            @Override
            public void run() {
                // PayTask.payV2 blocks until the payment flow returns, which is why it runs on
                // payThread rather than the main thread.
                PayTask alipay = new PayTask(VipActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                KLog.e("orderInfo b ", orderInfo);


                // The result is wrapped in a Message tagged SDK_PAY_FLAG and sent to mHandler, so
                // it is handled on the main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        // A new thread is started for each payment, and nothing joins or cancels it.
        payThread.start();
    }


}
