/*
 * Shows the details of one hospital whose id arrives in the "id" intent extra. initData sends that
 * id to the server, and a successful reply fills the picture, name, alias, address, bus route and
 * introduction. The introduction gets a "more" control only when it runs past two lines, and
 * tapping that control expands the text. Tapping the location icon hands the loaded address to the
 * com.autonavi.minimap map app as a route target, or toasts that the app is missing. The request
 * callback and the location tap share the address and detail fields, and ButterKnife.inject binds
 * the views in onCreate.
 */
package com.taltetra.www.baping;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.CompanyIntroductionBean;
import com.taltetra.www.data.GaikuangData;
import com.taltetra.www.module.printer.util.ToastUtil;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

public class JIgouXiangqingActivity extends BaseActivity {
    ImageView img;
    TextView title;
    TextView title2;
    TextView add;
    TextView pro;
    TextView proShow;
    TextView road;
    ImageView tvLocation;
    /**
     * Read from the intent in initData and sent as hospital_id by request.
     */
    String hospital_id;
    /**
     * Full introduction text, kept so that the "more" tap can put it back into pro.
     */
    private String detail;
    CompanyIntroductionBean.DataBean.CompanyInformationBean company_information;
    /**
     * Route destination for the map app; it stays empty until request succeeds, so a tap before
     * then routes to an empty name.
     */
    private String address = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jgxq;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        findViewById(R.id.head_di).setVisibility(View.GONE);
        setTitle("概况");
    }

    @Override
    protected void initListener() {


        // Expanding raises the line cap to 50 and hides the control, since the text only needs to
        // expand once.
        proShow.setOnClickListener(v -> {
            pro.setText(detail);
            pro.setMaxLines(50);
            proShow.setVisibility(View.GONE);
        });

        tvLocation.setOnClickListener(v -> {
            openGaoDeMap(address);
        });
    }

    @Override
    protected void initData() {

        hospital_id = getIntent().getStringExtra("id");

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
        ButterKnife.inject(this);
    }

    private void request() {
        // The progress dialog is closed in both onSuccess and onError.
        showProgressDialog1();
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("hospital_id", hospital_id);

        post(HttpService.generalSituationOfHospital, map, GaikuangData.class, false, new INetCallBack<GaikuangData>() {
            @Override
            public void onSuccess(GaikuangData data) {
                dismissDialog();

                // A null response does nothing, leaving the views blank. Code 1 marks success, and
                // any other code shows the server's msg as a toast.
                if (data != null) {
                    if (data.getCode() == 1) {
                        address = data.getData().getAddress();
                        GlideUtil.getInstance().loadImage(img, data.getData().getHospital_pictures());

                        title.setText(data.getData().getName());
                        // Appending "" turns a null value into the text "null" rather than passing
                        // null to setText.
                        title2.setText(data.getData().getAlias() + "");
                        add.setText("地址:" + data.getData().getAddress() + "");
                        road.setText(data.getData().getBus_line() + "");
                        detail = data.getData().getBrief_introduction();
                        pro.setText(data.getData().getBrief_introduction() + "");

                        // Show the "more" button only when the introduction exceeds two lines
                        ViewTreeObserver vto = pro.getViewTreeObserver();
                        // Line count is only known after layout, so the check waits for the next
                        // draw pass. The listener removes itself so the check runs once, and
                        // returning false cancels that one frame.
                        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                if (pro.getLineCount() > 2) {
                                    proShow.setVisibility(View.VISIBLE);
                                }

                                pro.getViewTreeObserver().removeOnPreDrawListener(this);
                                return false;
                            }
                        });
                    } else {
                        showToast(data.getMsg());
                    }

                }
            }

            @Override
            public void onError(int code, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object object) {

            }

            @Override
            public void onStart() {

            }
        });

    }

    private void openGaoDeMap(String address) {
        // Launches the route only when the com.autonavi.minimap package is installed; otherwise it
        // toasts that the map app is not installed.
        if (checkMapAppsIsExist(this, "com.autonavi.minimap")) {
            Intent mapIntent = new Intent(Intent.ACTION_VIEW);
            mapIntent.setPackage("com.autonavi.minimap");
            mapIntent.addCategory(Intent.CATEGORY_DEFAULT);
            mapIntent.setData(Uri.parse("androidamap://route?" + "sourceApplication=" +
                    R.string.app_name + "&sname=我的位置&dname=" + address + "&dev=0&m=0&t=1"));
            startActivity(mapIntent);
        } else {
            ToastUtil.showToast("高德地图未安装");
        }
    }

    /**
     * getPackageInfo throws for a package that is not installed. The catch leaves packageInfo
     * null, so the method returns false. Flag 0 requests no extra package details.
     */
    public boolean checkMapAppsIsExist(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

}
