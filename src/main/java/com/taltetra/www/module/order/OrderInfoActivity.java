/*
 * Shows one order, fetched by the "id" extra, and lets the shop act on it. initViews reads the
 * intent, and initData starts findOrderInfo. Its success callback fills every view, stores the
 * order in data and, from the status code, decides which of the print, accept, cancel-rider,
 * deliver and refund buttons appear. Those action buttons open a confirm dialog from
 * getConfirmView, which routes by its button label to one of four POST requests. Each request that
 * returns code 100 posts refresh events and reloads the order through the same fetch, and the back
 * key and header arrow both leave through goSplashAct.
 */
package com.taltetra.www.module.order;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.base.gaom.baselib.adapter.CommonAdapter;
import com.taltetra.www.app.ViewHolder;
import com.base.gaom.baselib.baseutil.ActivityCollector;
import com.base.gaom.baselib.baseutil.DialogUtil;
import com.base.gaom.baselib.baseutil.KeyBoardUtils;
import com.base.gaom.baselib.eventutil.RxBus;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.base.gaom.baselib.permission.PermissionRequest;
import com.base.gaom.baselib.view.MyListView;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.app.RWMApplication;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.ButtonData;
import com.taltetra.www.data.CommonData;
import com.taltetra.www.data.OrderInfoData;
import com.taltetra.www.data.UserORM;
import com.taltetra.www.event.RefreshListEvent;
import com.taltetra.www.event.RefreshMoneyEvent;
import com.taltetra.www.module.login.SplashActivity;
import com.taltetra.www.module.map.LocMarkerActivity;
import com.taltetra.www.module.mine.PrinterSettingActivity;
import com.taltetra.www.module.printer.BtService;
import com.taltetra.www.module.printer.bt.BtUtil;
import com.taltetra.www.module.printer.print.PrintUtil;
import com.taltetra.www.net.HttpService;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class OrderInfoActivity extends BaseActivity {

    @InjectView(R.id.btn_reback)
    TextView btn_reback;
    @InjectView(R.id.ll_loading)
    View ll_loading;
    @InjectView(R.id.btn_receive)
    TextView btn_receive;
    @InjectView(R.id.btn_print)
    TextView btn_print;
    @InjectView(R.id.state)
    TextView state;
    @InjectView(R.id.order_id)
    TextView orderId;
    @InjectView(R.id.address)
    TextView address;
    @InjectView(R.id.rename)
    TextView rename;
    @InjectView(R.id.rl_lijian)
    View rl_lijian;
    @InjectView(R.id.lijian)
    TextView lijian;
    @InjectView(R.id.buchujia)
    TextView buchujia;
    @InjectView(R.id.retel)
    TextView retel;
    @InjectView(R.id.ps_id)
    TextView ps_id;
    @InjectView(R.id.ps_name)
    TextView ps_name;
    @InjectView(R.id.ll_ps)
    View ll_ps;
    @InjectView(R.id.ps_tel)
    TextView ps_tel;
    @InjectView(R.id.listview)
    MyListView listview;
    @InjectView(R.id.price)
    TextView price;
    @InjectView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @InjectView(R.id.kuaidi_info)
    TextView kuaidiInfo;
    @InjectView(R.id.des)
    View des;
    @InjectView(R.id.des_tv)
    TextView des_tv;
    @InjectView(R.id.shop_name)
    TextView shop_name;
    /**
     * Set only on a successful load and null until then, which is why the map handler returns
     * early. It is also the payload the print button hands to BtService.
     */
    OrderInfoData.DataBean data;
    /**
     * Replaced by a new adapter on every successful load rather than updated in place.
     */
    CommonAdapter goodsAdapter;

    /**
     * Order id from the "id" extra; findOrderInfo sends it as "oid".
     */
    String id;
    /**
     * Replaced only when the "type" extra is non-empty; goSplashAct reads the extra directly
     * rather than this field.
     */
    String type;
    /**
     * Stays empty until an order loads, and the dial handlers skip empty numbers.
     */
    private String userTel = "";
    private String riderTel = "";
    /**
     * Holds the most recently built confirm dialog; the buttons inside getConfirmView dismiss
     * whatever this field points to when they are clicked.
     */
    AlertDialog alertDialog;

    /**
     * Order coordinates kept as strings, copied from each loaded order and passed unchanged to the
     * map screen.
     */
    private String lat;
    private String lng;

    @OnClick({R.id.ps_call, R.id.fl_tel, R.id.fl_loc, R.id.head_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_loc:
                // Before the first load finishes, data is null and the map tap is ignored.
                if (data == null) return;
                Intent intent = new Intent(this, LocMarkerActivity.class);
                intent.putExtra("lng", lng);
                intent.putExtra("lat", lat);
                intent.putExtra("name", data.getVillage());
                startActivity(intent);
                break;
            case R.id.fl_tel:
                // Both phone buttons request CALL_PHONE through PermissionRequest and act only in
                // onSuccessful; a denied request leaves onFailure doing nothing.
                PermissionRequest.requestPermissionCALL_PHONE(this, new PermissionRequest.PermissionCallback() {
                    @Override
                    public void onSuccessful() {
                        if (TextUtils.isEmpty(userTel)) return;
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userTel));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure() {

                    }
                });
                break;
            case R.id.ps_call:
                PermissionRequest.requestPermissionCALL_PHONE(this, new PermissionRequest.PermissionCallback() {
                    @Override
                    public void onSuccessful() {
                        // riderTel is set only when a loaded order has rider info, so before that
                        // this returns without dialing.
                        if (TextUtils.isEmpty(riderTel)) return;
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + riderTel));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure() {

                    }
                });
                break;
            case R.id.head_back:
                // The header back arrow takes the same exit path as the hardware back key.
                goSplashAct();
                break;
        }
    }

    /**
     * Null on a device without Bluetooth, because getDefaultAdapter returns null there; it is
     * passed as is to the printer checks.
     */
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Both checks must pass, Bluetooth switched on and then a bonded printer; the first failure
     * returns false without running the second.
     */
    private boolean checkBluePrinter() {
        //蓝牙未打开
        if (!BtUtil.isOpen(bluetoothAdapter)) {
            return false;
        }
        //未连接打印机
        if (!PrintUtil.isBondPrinter(this, bluetoothAdapter)) {
            return false;
        }
        return true;
    }

    @Override
    protected void initViews() {
        // Read once here and reused by every checkBluePrinter call.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Any exception while clearing the notification is swallowed, so the screen still opens.
        try {
        //处理通知跳转的逻辑
            Bundle b = getIntent().getExtras();
            if (b != null) {
                // The "tag" value is the notification id passed to cancel; getInt returns 0 when
                // the key is absent, so cancel(0) runs in that case.
                int tagId = b.getInt("tag");
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                Log.e("OtherActivity", "tag = tagId = " + tagId);
                notificationManager.cancel(tagId);
            }
        }catch (Exception e){

        }

        id = getIntent().getStringExtra("id");
        // When the extra is missing or empty, type keeps its previous value, which is null on
        // first creation.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
        }
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)                    //解决状态栏和布局重叠问题
                .statusBarDarkFont(true, 0.2f)  //状态栏字体设为深色
                .init();
        setTitle("订单详情");
    }

    /**
     * double 相乘
     */
    public double mul(double v1, double v2) {
        // Each double goes through Double.toString before BigDecimal, so the product uses the
        // printed decimal digits rather than the binary value. For example, mul(0.1, 3) gives 0.3,
        // whereas 0.1 * 3 in double arithmetic gives 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * Divides to scale decimal places, rounding halves up, so div(2, 3, 2) gives 0.67. A zero
     * divisor makes BigDecimal.divide throw ArithmeticException.
     */
    public double div(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Builds a new adapter over this load's goods and shows the list; findOrderInfo calls it once
     * per successful load.
     */
    protected void setAdapter(List<OrderInfoData.DataBean.OrderGoodsBean> goodsList) {

        goodsAdapter = new CommonAdapter<OrderInfoData.DataBean.OrderGoodsBean>(this, goodsList, R.layout.item_goods_order_list) {

            @Override
            public void convert(ViewHolder helper, OrderInfoData.DataBean.OrderGoodsBean item) {
                TextView name = (TextView) helper.getView(R.id.name);
                TextView guige = (TextView) helper.getView(R.id.guige);
                TextView num = (TextView) helper.getView(R.id.num);
                TextView price = (TextView) helper.getView(R.id.price);
                name.setText(item.getGoods_name());
                num.setText("x" + item.getGoods_num());
                guige.setText(item.getGoods_spec());
                // The line total is unit price times quantity through mul. A price of 12.5 with
                // quantity 2 shows "￥25.0", because the resulting double is appended as text.
                price.setText("￥" + mul(item.getMarket_pric(), item.getGoods_num()));
                ImageView imageView = (ImageView) helper.getView(R.id.head);
                // Image paths starting with "http" load as given, and any other non-empty path
                // gets HttpService.IMG prepended. An empty path shows the default goods icon
                // without a network load.
                if (!TextUtils.isEmpty(item.getGoods_img())) {
                    if (item.getGoods_img().startsWith("http"))
                        loadImageForView(imageView, item.getGoods_img());
                    else {
                        loadImageForView(imageView, HttpService.IMG + item.getGoods_img());
                    }
                } else {
                    imageView.setImageResource(R.drawable.icon_good);
                }
            }
        };
        listview.setAdapter(goodsAdapter);
        listview.setVisibility(View.VISIBLE);
    }

    private void loadImageForView(ImageView iv, String img_url) {
        // Loads through Picasso with the application context, resized to 150 by 150 and
        // center-cropped. The goods icon shows while loading and on failure, and noFade skips the
        // fade-in.
        Picasso.with(RWMApplication.getInstance().getApplicationContext()).load(img_url)
                .placeholder(R.drawable.icon_good).error(R.drawable.icon_good).noFade().resize(150, 150)
                .centerCrop().into(iv);
    }

    @Override
    protected void initData() {
        // The only fetch at startup; later fetches come from reloadOrder after an action succeeds.
        findOrderInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in initViews.
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_info;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and binds the @OnClick ids from the activity's content, so
        // it needs the layout in place and must run before any view field is read.
        ButterKnife.inject(this);
    }

    /**
     * keyword is the dialog message, btn is the confirm label and the routing key, and oid is the
     * order the chosen request acts on.
     */
    private View getConfirmView(String keyword, final String btn, final String oid) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_onekey, null);
        final TextView rightBtn = view.findViewById(R.id.dialog_tv_right);
        TextView keywordTv = view.findViewById(R.id.dialog_tv_keyword);
        rightBtn.setText(btn);
        keywordTv.setText(keyword);
        // The left button only closes the dialog. It reads the alertDialog field when clicked, so
        // the caller must assign that field before the dialog is shown.
        view.findViewById(R.id.dialog_tv_left).setOnClickListener(v -> alertDialog.dismiss());

        view.findViewById(R.id.dialog_tv_right).setOnClickListener(v -> {
                    // The label decides the request, tested in this order: text containing 退款
                    // refunds, 接单 accepts, 取消骑手 cancels the rider, and anything else finishes the
                    // order. With the labels used below, "确认接单" goes to accOrderRequest, while
                    // "确认送达" matches none and goes to finshOrderRequest.
                    if (btn.contains("退款")) {
                        refundRequest(oid);
                    } else if (btn.contains("接单")) {
                        accOrderRequest(oid);
                    } else if (btn.contains("取消骑手")) {
                        cancelRider(oid);
                    } else {
                        finshOrderRequest(oid);
                    }
                    // The dialog closes as soon as the asynchronous request is sent; the request's
                    // own progress dialog and toast report the outcome.
                    alertDialog.dismiss();
                }
        );
        return view;
    }

    /**
     * Shows the loading view and fetches the order. The loading view is hidden only on code 100;
     * on an error or any other code it stays visible, and a toast tells why.
     */
    private void findOrderInfo() {
        ll_loading.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        map.put("oid", id);
        post(HttpService.findOrderInfo, map, OrderInfoData.class, false, new INetCallBack<OrderInfoData>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(OrderInfoData bean) {
                // A null bean does nothing at all, so the loading view stays up and no toast
                // appears.
                if (bean != null) {
                    if (bean.getCode() == 100) {
                        // data is replaced before the views are filled, so the map and print
                        // handlers see this load's order.
                        data = bean.getData();
                        // A missing status block reads as no status (null) below.
                        String status = null != bean.getData().getOrderStatus() ? bean.getData().getOrderStatus().getStatus() : null;
                        // Only the status label is set here; the action buttons are chosen from
                        // status further down. "1", "2" and "4" get fixed labels, and "3" or any
                        // other non-empty code shows the server's status_desc. An empty or missing
                        // status leaves the label as it was.
                        if (null != bean.getData().getOrderStatus() && !TextUtils.isEmpty(bean.getData().getOrderStatus().getStatus())) {
                            switch (bean.getData().getOrderStatus().getStatus()) {
                                case "1":
                                    state.setText("待接单");
                                    break;
                                case "2":
                                    state.setText("已送达");
                                    break;
                                case "3":
                                    state.setText(bean.getData().getOrderStatus().getStatus_desc());
                                    break;
                                case "4":
                                    state.setText("送货中");
                                    break;
                                default:
                                    state.setText(bean.getData().getOrderStatus().getStatus_desc());
                                    break;
                            }
                        }
                        // An erect_money of exactly 0 hides the reduction row; any other value
                        // shows it prefixed with "-￥".
                        if (bean.getData().getErect_money() == 0) rl_lijian.setVisibility(View.GONE);
                        else {
                            lijian.setText("-￥" + bean.getData().getErect_money());
                            rl_lijian.setVisibility(View.VISIBLE);
                        }
                        // A fee of "0" shows the free-delivery text in grey, and any other
                        // non-empty fee shows "+￥" and the fee in dark text. An empty fee leaves
                        // the price view untouched.
                        if (!TextUtils.isEmpty(bean.getData().getFee())) {
                            if (bean.getData().getFee().equals("0")) {
                                price.setText("免配送费");
                                price.setTextColor(Color.parseColor("#666666"));
                            } else {
                                price.setText("+￥" + bean.getData().getFee());
                                price.setTextColor(Color.parseColor("#2b2b2b"));
                            }
                        }

                        // userTel is read at dial time, so the customer call button dials nothing
                        // until an order has loaded.
                        userTel = bean.getData().getUser_tel();
                        lat = bean.getData().getLat();
                        lng = bean.getData().getLng();
                        rename.setText(bean.getData().getUsername());
                        retel.setText(bean.getData().getUser_tel());
                        // The address is the village followed directly by the building number,
                        // with no separator.
                        address.setText(bean.getData().getVillage() + bean.getData().getBuilding_number());
                        orderId.setText(bean.getData().getId());
                        // The shop name comes from the locally stored user rather than from the
                        // order response, and it is left unchanged when no user is stored.
                        UserORM userORM = getUserORM();
                        if (userORM != null) {
                            shop_name.setText(userORM.getNick_name());
                        }
                        // The extra-charge row is looked up by id here, since it is not one of the
                        // injected fields.
                        if (TextUtils.isEmpty(bean.getData().getComplement_money())) {
                            findViewById(R.id.rl_buchajia).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.rl_buchajia).setVisibility(View.VISIBLE);
                            buchujia.setText("+￥" + bean.getData().getComplement_money());
                        }

                        // A replace_send_status of "0" shows the courier's name, phone and item
                        // count in blue; any other value shows "否" in grey.
                        if (bean.getData().getReplace_send_status().equals("0")) {
                            kuaidiInfo.setText("是(" + bean.getData().getReplace_send().getName() + "/" + bean.getData().getReplace_send().getTel() + "/" + bean.getData().getReplace_send().getNumber() + "个)");
                            kuaidiInfo.setTextColor(ContextCompat.getColor(
                                    OrderInfoActivity.this, R.color.c_blue));
                        } else {
                            kuaidiInfo.setText("否");
                            kuaidiInfo.setTextColor(ContextCompat.getColor(
                                    OrderInfoActivity.this, R.color.text_color_nine));
                        }

                        // With no rider info the rider block is hidden, and riderTel keeps
                        // whatever an earlier load set.
                        if (null != bean.getData().getRider_info()) {
                            ps_id.setText(bean.getData().getRider_info().getRider_code());
                            ps_name.setText(bean.getData().getRider_info().getRider_name());
                            ps_tel.setText(bean.getData().getRider_info().getRider_mobile());
                            riderTel = bean.getData().getRider_info().getRider_mobile();
                            ll_ps.setVisibility(View.VISIBLE);
                        } else {
                            ll_ps.setVisibility(View.GONE);
                        }
                        // An empty remark hides the remark view; a non-empty one only sets the
                        // text and does not change visibility.
                        if (TextUtils.isEmpty(bean.getData().getU_remark())) {
                            des.setVisibility(View.GONE);
                        } else {
                            des_tv.setText(bean.getData().getU_remark());
                        }
                        // Total and item count share one HTML string, so the count can be coloured
                        // red inside the same view.
                        tvTotalMoney.setText(Html.fromHtml("￥" + bean.getData().getTotal_money() + "(<font color='#fb2a35'>" + bean.getData().getGoods_sum() + "件</font>)"));
                        setAdapter(bean.getData().getOrderGoods());

                        // Printing is offered for every status except "1", including a missing
                        // status.
                        if (!"1".equals(status)) {
                            btn_print.setVisibility(View.VISIBLE);
                            btn_print.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Without Bluetooth on and a bonded printer, nothing is
                                    // printed; a two-button dialog instead offers to open
                                    // PrinterSettingActivity.
                                    if (!checkBluePrinter()) {
                                        DialogUtil.show2Btn(OrderInfoActivity.this,//
                                                "请连接打印机",//
                                                "调试打印机设置并确保连接成功。",//
                                                "去连接",//
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        //当未连接打印机时点击本按钮，进入连接蓝牙设备界面
                                                        readyGo(PrinterSettingActivity.class);
                                                    }
                                                },//
                                                "我知道了", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                        return;
                                    }
                                    // Printing runs in BtService: the intent carries the action
                                    // string it handles and the current order under "data".
                                    Intent intent = new Intent(OrderInfoActivity.this, BtService.class);
                                    intent.setAction("action_print_data");
                                    intent.putExtra("data", data);
                                    startService(intent);
                                }
                            });
                        } else {
                            btn_print.setVisibility(View.GONE);
                        }
                        // Status decides the action buttons. "1" shows accept only, "5", "6" and
                        // "7" show cancel-rider only, and "4" shows deliver plus refund. Any other
                        // status, including none, hides both buttons. Each load sets fresh
                        // listeners that capture this bean's order id.
                        if ("1".equals(status)) {
                            btn_receive.setText("接单");
                            btn_receive.setVisibility(View.VISIBLE);
                            btn_reback.setVisibility(View.GONE);
                            btn_receive.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The dialog is created with the confirm view and stored in
                                    // alertDialog before show, so the buttons inside can dismiss
                                    // it. Dismissing it also closes the soft keyboard.
                                    alertDialog = new AlertDialog.Builder(OrderInfoActivity.this)
                                            .setView(getConfirmView("请确认接单", "确认接单", bean.getData().getId())).create();
                                    alertDialog.show();
                                    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            //执行dialog消失后的代码
                                            KeyBoardUtils.closeKeybord(OrderInfoActivity.this);
                                        }
                                    });
                                }
                            });
                        } else if("5".equals(status) ||"6".equals(status)||"7".equals(status)){
                            btn_receive.setText("取消骑手");
                            btn_receive.setVisibility(View.VISIBLE);
                            btn_reback.setVisibility(View.GONE);
                            btn_receive.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog = new AlertDialog.Builder(OrderInfoActivity.this)
                                            .setView(getConfirmView("是否确认取消骑手?", "取消骑手", bean.getData().getId())).create();
                                    alertDialog.show();
                                    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            //执行dialog消失后的代码
                                            KeyBoardUtils.closeKeybord(OrderInfoActivity.this);
                                        }
                                    });
                                }
                            });
                        } else if ("4".equals(status)) {
                            btn_receive.setText("送达");
                            btn_receive.setVisibility(View.VISIBLE);
                            btn_reback.setVisibility(View.VISIBLE);
                            btn_receive.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog = new AlertDialog.Builder(OrderInfoActivity.this)
                                            .setView(getConfirmView("请送达商品后再点击，避免买家误会\n确认送达后，钱款将存入你的余额", "确认送达", bean.getData().getId())).create();
                                    alertDialog.show();
                                    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            //执行dialog消失后的代码
                                            KeyBoardUtils.closeKeybord(OrderInfoActivity.this);
                                        }
                                    });
                                }
                            });
                            // Refund is offered only while the status is "4", next to the deliver
                            // button.
                            btn_reback.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alertDialog = new AlertDialog.Builder(OrderInfoActivity.this)
                                            .setView(getConfirmView("点击立即退款，订单金额将全部退还买家", "立即退款", bean.getData().getId())).create();
                                    alertDialog.show();
                                    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            //执行dialog消失后的代码
                                            KeyBoardUtils.closeKeybord(OrderInfoActivity.this);
                                        }
                                    });
                                }
                            });
                        } else {
                            btn_receive.setVisibility(View.GONE);
                            btn_reback.setVisibility(View.GONE);
                        }
                        ll_loading.setVisibility(View.GONE);
                    } else {
                        showToast(bean.getInfo());
                    }
                }
            }

            @Override
            public void onError(int code, Exception e) {
                showToastError("网络连接出错!");
            }

            @Override
            public void onAfter(Object response) {

            }
        });
    }

    /**
     * Sends only the order id, as "oid". On code 100 it posts both the list and money refresh
     * events and then reloads; the server's info text is toasted whatever the code.
     */
    private void finshOrderRequest(String oid) {
        showProgressDialog1();
        HashMap<String, String> map = new HashMap<>();
        map.put("oid", oid);
        post(HttpService.finshOrder, map, ButtonData.class, false, new INetCallBack<ButtonData>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ButtonData bean) {
                dismissDialog();
                if (bean != null) {
                    if (bean.getCode() == 100) {
                        RxBus.getDefault().post(new RefreshListEvent());
                        RxBus.getDefault().post(new RefreshMoneyEvent());
                        reloadOrder();
                    }
                    showToast(bean.getInfo());
                }
            }

            @Override
            public void onError(int code, Exception e) {
                // A network error only closes the progress dialog and shows no toast, so the order
                // view stays as it was.
                dismissDialog();
            }

            @Override
            public void onAfter(Object response) {

            }
        });
    }

    /**
     * The order id goes under "order_id" here, with the shop's uid under "bid". On code 100 only
     * the list refresh event is posted before the reload.
     */
    private void refundRequest(String oid) {
        showProgressDialog1();
        HashMap<String, String> map = new HashMap<>();
        map.put("bid", getUid());
        map.put("order_id", oid);
        post(HttpService.refund, map, CommonData.class, false, new INetCallBack<CommonData>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CommonData bean) {
                dismissDialog();
                if (bean != null) {
                    if (bean.getCode() == 100) {
                        RxBus.getDefault().post(new RefreshListEvent());
                        reloadOrder();
                    }
                    showToast(bean.getInfo());
                }
            }

            @Override
            public void onError(int code, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object response) {

            }
        });
    }

    /**
     * Sends the shop's uid as "bid" and the order as "oid". Success posts a list refresh without
     * the money event and then reloads.
     */
    private void accOrderRequest(String oid) {
        showProgressDialog1();
        HashMap<String, String> map = new HashMap<>();
        map.put("bid", getUid());
        map.put("oid", oid);
        post(HttpService.accOrder, map, CommonData.class, false, new INetCallBack<CommonData>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CommonData bean) {
                dismissDialog();
                if (bean != null) {
                    if (bean.getCode() == 100) {
                        RxBus.getDefault().post(new RefreshListEvent());
                        reloadOrder();
                    }
                    showToast(bean.getInfo());
                }
            }

            @Override
            public void onError(int code, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object response) {

            }
        });
    }

    /**
     * Same request shape and result handling as accOrderRequest, sent to the cancel-rider
     * endpoint.
     */
    private void cancelRider(String oid) {
        showProgressDialog1();
        HashMap<String, String> map = new HashMap<>();
        map.put("bid", getUid());
        map.put("oid", oid);
        post(HttpService.cancelRider, map, CommonData.class, false, new INetCallBack<CommonData>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CommonData bean) {
                dismissDialog();
                if (bean != null) {
                    if (bean.getCode() == 100) {
                        RxBus.getDefault().post(new RefreshListEvent());
                        reloadOrder();
                    }
                    showToast(bean.getInfo());
                }
            }

            @Override
            public void onError(int code, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object response) {

            }
        });
    }

    /**
     * Reloads the order data; the activity itself is not recreated.
     */
    private void reloadOrder() {
        findOrderInfo();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's down event is intercepted and consumed, so the default back handling
        // does not run; every other event passes to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            goSplashAct();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * With a non-empty "type" extra and at most one activity tracked by ActivityCollector, it
     * opens SplashActivity instead of finishing. In every other case it finishes, and any
     * exception along the way also falls back to finish.
     */
    private void goSplashAct() {
        try {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
                if (ActivityCollector.getStackSize() <= 1) {
                    readyGo(SplashActivity.class);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }
}
