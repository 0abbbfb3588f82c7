/*
 * Confirm-order screen for buying one item priced in points (积分). The item and quantity arrive in
 * the launching Intent, and the screen shows the item and its total. It asks the server for the
 * default address and coupon count, and submits the order on pay. Three fields carry state between
 * callbacks: totalPrice from initData, address_id, and coupon_id from the coupon picker.
 * address_id is set by the server reply or the address picker and cleared by a DeleteAddressEvent.
 * initData dereferences the views, so ButterKnife.inject must have bound them first.
 */
package com.taltetra.www.baping;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.gaom.baselib.eventutil.RxBus;
import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.MoneyUtils;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.AddressListBean;
import com.taltetra.www.data.CreateOrderPageBean;
import com.taltetra.www.data.DetailBean;
import com.taltetra.www.data.PayBean;
import com.taltetra.www.event.DeleteAddressEvent;
import com.taltetra.www.module.printer.util.ToastUtil;
import com.taltetra.www.net.HttpService;
import com.shehuan.niv.NiceImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SubmitOrderActivity extends BaseActivity {

    // Views are bound by SubmitOrderActivity$$ViewInjector
    TextView tvAddressName;
    TextView tvAddressPhone;
    TextView tvAddress;
    LinearLayout llAddress;
    LinearLayout llNoHaveDefaultAddress;
    NiceImageView ivImg;
    TextView tvTitle;
    TextView tvTitle2;
    TextView tvTitle3;
    TextView tvMoney;
    TextView jifen;
    TextView quan;

    /**
     * Keeps the whole checkOrder reply data once it carries an address. It is only read inside
     * that callback.
     */
    CreateOrderPageBean.DataBean addressDataBean;
    /**
     * RxBus subscription made in initData and disposed in onDestroy, which expects initData to
     * have run so that it is not null.
     */
    Disposable subscribe;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_sub_order;
    }

    /**
     * Read from the Intent extra data. initData dereferences it, so the launcher must supply a
     * serializable DetailBean.DataBean.
     */
    DetailBean.DataBean dataBean;
    /**
     * Read from the Intent extra num, falling back to 0 when the extra is absent.
     */
    int num;

    @Override
    protected void initViews() {
        dataBean = (DetailBean.DataBean) getIntent().getSerializableExtra("data");
        num = getIntent().getIntExtra("num", 0);
        ImmersionBar.with(this).titleBar(R.id.toolbar).
                statusBarDarkFont(true)
                .init();
        setTitle("确认订单");
    }

    @Override
    protected void initListener() {
    }

    /**
     * Undiscounted total computed once in initData. Coupon results subtract from this value rather
     * than from the displayed amount, so picking a second coupon does not stack discounts.
     */
    double totalPrice;

    @Override
    protected void initData() {
        GlideUtil.getInstance().loadImage(ivImg, HttpService.IMG + dataBean.getImg());
        tvTitle.setText(dataBean.getName());
        tvTitle2.setText(MoneyUtils.formatMoney(dataBean.getSingle_price()) + "积分");
        tvTitle3.setText("×" + num);
        // num is turned into text and back into a double, and the unit price string is parsed, so
        // a non-numeric price throws here. For example, num 3 and price "12.5" pass 3.0 and 12.5
        // to MoneyUtils.mul.
        totalPrice = MoneyUtils.mul(Double.parseDouble(num + ""), Double.parseDouble(dataBean.getSingle_price()));
        tvMoney.setText(MoneyUtils.formatMoney(totalPrice));
        // The same total is shown both as the money amount and as the points required.
        jifen.setText("所需积分：" + MoneyUtils.formatMoney(totalPrice));
        // Fires the checkOrder request. coupon_id is normally still unset at this point, so no
        // coupon is sent.
        getcheckOrderAddress();

        // Listens for address deletions made elsewhere so the screen does not keep a deleted
        // address selected. Events are observed on the main thread because the handler touches
        // views.
        subscribe = RxBus.getDefault().toObservable(DeleteAddressEvent.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DeleteAddressEvent>() {
            @Override
            public void accept(DeleteAddressEvent m) throws Exception {
                try {
                    // Only deleting the currently chosen address resets the screen. While
                    // address_id is null nothing matches, and a null event id throws into the
                    // catch below.
                    if (m.id.equals(address_id)) {
                        // Emptying address_id makes pay refuse to submit until a new address is
                        // chosen.
                        address_id = "";
                        tvAddressName.setText("");
                        tvAddressPhone.setText("");
                        tvAddress.setText("");
                        llAddress.setVisibility(View.GONE);
                        llNoHaveDefaultAddress.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (!subscribe.isDisposed())
            subscribe.dispose();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through SubmitOrderActivity$$ViewInjector. Every handler below
        // reads those fields.
        ButterKnife.inject(this);

    }

    /**
     * Single click handler shared by all the listeners the injector attaches. Ids without a case
     * here do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // The change link and the empty-address row both open the address list in selection
            // mode (extra is = true) under request code 102, which onActivityResult matches.
            case R.id.changeaddr:
                Intent changeAddress = new Intent(SubmitOrderActivity.this, AddressListActivity.class);
                changeAddress.putExtra("is", true);
                startActivityForResult(changeAddress, 102);
                break;
            case R.id.ll_no_have_default_address:
                Intent chooseAddress = new Intent(SubmitOrderActivity.this, AddressListActivity.class);
                chooseAddress.putExtra("is", true);
                startActivityForResult(chooseAddress, 102);
                break;
            case R.id.copy:
                copyText("123");
                break;
            case R.id.pay:
                pay();
                break;
            case R.id.rl_quan:
                // The placeholder text that checkOrder sets when it reports zero coupons also
                // works as the flag that blocks opening the coupon list. Any other text lets
                // request 103 start.
                if (quan.getText().toString().equals("暂无可用")) return;
                Intent intent = new Intent(SubmitOrderActivity.this, ChoujiangQuanActivity.class);
                intent.putExtra("is", true);
                startActivityForResult(intent, 103);
                break;
        }
    }

    /**
     * Id of the address to ship to. Null or empty means none is chosen, which pay rejects.
     */
    String address_id;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and the presence of data are checked, so a picker that returns no
        // Intent leaves the screen unchanged.
        if (requestCode == 102 && data != null) {
            AddressListBean.DataBean addressBean = (AddressListBean.DataBean) data.getSerializableExtra("data");
            tvAddressName.setText(addressBean.getName());
            tvAddressPhone.setText(addressBean.getPhone());
            // Province, city, district and street are joined without separators, the same way as
            // for the server's default address.
            tvAddress.setText(addressBean.getProvince() + addressBean.getCity_name() + addressBean.getDistrict() + addressBean.getAddress());
            // The id stored here is what pay later sends as address_id.
            address_id = addressBean.getId();
            llAddress.setVisibility(View.VISIBLE);
            llNoHaveDefaultAddress.setVisibility(View.GONE);
        } else if (requestCode == 103 && data != null) {
            String name = data.getStringExtra("name");
            // The coupon list returns the display name, id and amount as the extras name, id and
            // m. Only the id is kept for the requests.
            coupon_id = data.getStringExtra("id");
            String couponMoney = data.getStringExtra("m");
            quan.setText(name);
            // m must be numeric text, because Double.parseDouble throws for null or non-numeric
            // input.
            double discount = Double.parseDouble(couponMoney);
            // Example: a total of 37.5 with a coupon worth 10 shows 27.5. A coupon worth 50 would
            // give -12.5, which is clamped to 0.
            double payable = totalPrice - discount;
            if (payable < 0) payable = 0;
            tvMoney.setText(MoneyUtils.formatMoney(payable));
        }
    }

    /**
     * 拨打电话（跳转到拨号界面，用户手动点击拨打）
     */
    private void callPhone() {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still has to press
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:00000000000"));
        startActivity(intent);
    }


    /**
     * 复制文本
     */
    private void copyText(String text) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        //创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", text);
        // 将ClipData内容放到系统剪贴板里。
        cmb.setPrimaryClip(mClipData);
        ToastUtil.showToast("已复制到剪切板!");
    }

    /**
     * 判断应用是否安装
     */
    public boolean checkApkExist1(Context context, String packageName) {
        // A null or empty name counts as not installed without asking the package manager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // getApplicationInfo throws NameNotFoundException for unknown packages, which becomes
            // false. The flag also matches apps that were uninstalled but kept their data.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Coupon chosen in the picker. It is sent to checkOrder and pay only when non-empty.
     */
    String coupon_id;

    private void getcheckOrderAddress() {
        // Shows a progress dialog that both the success and error callbacks dismiss.
        showProgressDialog1();
        HashMap params = new HashMap();
        params.put("aid", dataBean.getId() + "");
        params.put("num", num + "");
        if (!TextUtils.isEmpty(coupon_id)) {
            params.put("coupon_id", coupon_id);
        }
        params.put("token", getToken());
        post(HttpService.checkOrder,
                params, CreateOrderPageBean.class, false,
                new INetCallBack<CreateOrderPageBean>() {
                    @Override
                    public void onSuccess(CreateOrderPageBean bean) {
                        try {
                            dismissDialog();
                            // A reply without data returns early. The dialog was already dismissed
                            // above, so it does not stay on screen.
                            if (bean == null || bean.getData() == null) return;
                            // count is compared as a string. Exactly "0" shows the no-coupon
                            // placeholder that onClick checks; anything else gets the 张 suffix,
                            // for example "2" becomes 2张.
                            if (bean.getData().getCount().equals("0"))
                                quan.setText("暂无可用");
                            else
                                quan.setText(bean.getData().getCount() + "张");
                            // An address in the reply becomes the current selection and overwrites
                            // any earlier one. Without one, the row prompting the user to pick an
                            // address is shown.
                            if (bean.getData().getAddress() != null) {
                                addressDataBean = bean.getData();
                                tvAddressName.setText(addressDataBean.getAddress().getName());
                                tvAddressPhone.setText(addressDataBean.getAddress().getPhone());
                                tvAddress.setText(addressDataBean.getAddress().getProvince() + addressDataBean.getAddress().getCity_name() + addressDataBean.getAddress().getDistrict() + addressDataBean.getAddress().getAddress());
                                address_id = addressDataBean.getAddress().getId();
                                llAddress.setVisibility(View.VISIBLE);
                                llNoHaveDefaultAddress.setVisibility(View.GONE);
                            } else {
                                llAddress.setVisibility(View.GONE);
                                llNoHaveDefaultAddress.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            // Exceptions in the callback are only logged, so a malformed reply can
                            // leave the views partly filled.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter(Object o) {
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(int code, Exception e) {
                        dismissDialog();
                    }
                });
    }

    private void pay() {
        // Without a chosen address, the method shows a toast and returns before any request is
        // made.
        if (TextUtils.isEmpty(address_id)) {
            ToastUtil.showToast("请选择地址!");
            return;
        }

        showProgressDialog1();
        HashMap params = new HashMap();
        params.put("aid", dataBean.getId() + "");
        params.put("num", num + "");
        if (!TextUtils.isEmpty(coupon_id)) {
            params.put("coupon_id", coupon_id);
        }
        params.put("address_id", address_id);
        params.put("token", getToken());
        post(HttpService.pay,
                params, PayBean.class, false,
                new INetCallBack<PayBean>() {
                    @Override
                    public void onSuccess(PayBean bean) {
                        try {
                            dismissDialog();
                            // Code 100 opens CanyuDetailActivity with the returned data as id and
                            // closes this screen. Code 220 opens ChongzhiZhongxinActivity and
                            // keeps this screen. Every code then shows the server's info text.
                            if (bean.getCode() == 100) {
                                String id = bean.getData();
                                readyGoWithValue(CanyuDetailActivity.class, "id", id);
                                finish();
                            } else if (bean.getCode() == 220) {
                                readyGo(ChongzhiZhongxinActivity.class);
                            }
                            ToastUtil.showToast(bean.getInfo());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter(Object o) {
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(int code, Exception e) {
                        // Errors only dismiss the dialog. The user sees no message and can tap pay
                        // again.
                        dismissDialog();
                    }
                });
    }
}
