/*
 * Service-guide screen. Three rows open WebActivity with a fixed title and page address. A fourth
 * row asks for confirmation, then for the call-phone permission, then dials the number shown in
 * tvTel. initData posts an empty parameter map to the contactUs endpoint and fills tvTel and
 * tvTime from the reply, so the number dialed is whatever that reply last put into tvTel. The view
 * fields are filled by ButterKnife.inject in onCreate.
 */
package com.taltetra.www.baping;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.gaom.baselib.baseutil.DialogUtil;
import com.base.gaom.baselib.permission.PermissionRequest;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.base.BaseSingleObserver;
import com.taltetra.www.data.ContactUs;
import com.taltetra.www.function.html5.WebActivity;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

public class FuwuZhinanActivity extends BaseActivity {
    RelativeLayout rlhead;
    RelativeLayout rlname;
    RelativeLayout shengRL;
    RelativeLayout shiRL;
    TextView tvTime, tvTel;

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("服务指南");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fwzn;
    }

    @Override
    protected void initListener() {
        // Each web row passes the page title and address as the "title" and "url" extras, and
        // nothing else.
        rlhead.setOnClickListener(view -> {
            startActivity(new Intent(FuwuZhinanActivity.this, WebActivity.class)
                    .putExtra("title", "入院流程")
                    .putExtra("url", "https://app.example/index/index/admissionProcess"));
        });
        rlname.setOnClickListener(view -> {
            startActivity(new Intent(FuwuZhinanActivity.this, WebActivity.class)
                    .putExtra("title", "出院流程")
                    .putExtra("url", "https://app.example/index/index/dischargeProcess"));
        });
        shengRL.setOnClickListener(view -> {
            startActivity(new Intent(FuwuZhinanActivity.this, WebActivity.class)
                    .putExtra("title", "常见问题")
                    .putExtra("url", "https://app.example/index/index/commonProblem"));
        });
        shiRL.setOnClickListener(view -> {
            // Two-button dialog: the confirm handler closes the dialog before asking for the
            // permission, and the cancel handler only closes it.
            DialogUtil.show2Btn(FuwuZhinanActivity.this, "是否确定拨打电话?", "确定", (dialog, which) -> {
                dialog.dismiss();
                PermissionRequest.requestPermissionCALL_PHONE(FuwuZhinanActivity.this, new PermissionRequest.PermissionCallback() {
                    @Override
                    public void onSuccessful() {
                        // The number is read from the screen and trimmed at the moment the
                        // permission is granted, so the call uses whatever tvTel shows then rather
                        // than a stored value.
                        callPhone(tvTel.getText().toString().trim());
                    }

                    // A refused permission is ignored, so no toast, dialog or call follows.
                    @Override
                    public void onFailure() {
                    }
                });
            }, "取消", (dialog, which) -> {
                dialog.dismiss();
            });
        });
    }

    /* 直接拨打指定号码 */
    public void callPhone(String mobilePhone) {
        // ACTION_CALL places the call directly instead of opening the dialer, which is why the
        // CALL_PHONE permission is requested before this runs.
        Intent intent = new Intent(Intent.ACTION_CALL);
        // With the number 12345 the data URI becomes tel:12345.
        Uri data = Uri.parse("tel:" + mobilePhone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        HashMap<String, String> map = new HashMap<>();
        post(HttpService.contactUs, map, true, new BaseSingleObserver<ContactUs>() {
            @Override
            protected void onSucceed(ContactUs t) {
                dismissDialog();
                // A null reply leaves both text views unchanged, and the progress dialog is still
                // closed.
                if (t != null) {
                    tvTel.setText(t.getTelephone());
                    tvTime.setText(t.getWork_shift());
                }
            }

            @Override
            protected void onErrorFailure(String msg) {
                // Errors close the progress dialog and show the returned message as a toast.
                dismissDialog();
                showToast(msg);
            }

            @Override
            protected void onStart() {
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in initViews for this activity.
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the six view fields through the generated FuwuZhinanActivity$$ViewInjector.
        ButterKnife.inject(this);
    }
}
