/*
 * Shows the details of one item fetched by id: initData posts the id from the launching intent to
 * getBannerInfo, and the reply fills the title, the description and a start-to-end time range. The
 * three text views are bound by ButterKnife.inject in onCreate, after super.onCreate. getTime
 * turns second-based timestamps into formatted text.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.HUodongBean;
import com.taltetra.www.net.HttpService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class HuodongDetailActivity extends BaseActivity {

    TextView titleTv;
    TextView des;
    TextView timeTv;

    @Override
    protected void initViews() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();
        setTitle("活动标题");

    }

    @Override
    protected void initData() {
        getBannerInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in initViews.
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleTv, des and timeTv stay null until this runs.
        ButterKnife.inject(this);
    }

    public static String getTimeHHmmss(String timestampString) {
        return getTime(timestampString, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getTime(String timestampString) {
        return getTime(timestampString, "yyyy-MM-dd HH:mm");
    }

    /**
     * Appends "000" to turn seconds into milliseconds, so "12" becomes 12000 ms. Any parse failure
     * returns the input unchanged, including null, which becomes "null000". A new formatter is
     * built per call, so no formatter state is shared.
     */
    public static String getTime(String timestampString, String formatStr) {
        SimpleDateFormat format = new SimpleDateFormat(formatStr, Locale.CHINA);
        try {
            Long timestamp = Long.parseLong(timestampString + "000");
            return format.format(new Date(timestamp));
        } catch (Exception e) {
            e.printStackTrace();
            return timestampString;
        }
    }


    private void getBannerInfo() {
        HashMap<String, String> params = new HashMap<>();
        // A missing extra puts null under "id".
        params.put("id", getIntent().getStringExtra("id"));
        post(HttpService.getBannerInfo, params, HUodongBean.class, false, new INetCallBack<HUodongBean>() {
            @Override
            public void onSuccess(HUodongBean data) {
                try {
                    dismissDialog();
                    // A null reply or payload leaves the views as they are; any exception while
                    // filling them is printed and ignored.
                    if (data == null || data.getData() == null) return;
                    // Each end is formatted as yyyy-MM-dd HH:mm and joined with " - ".
                    String time = getTime(data.getData().getStart_time()) + " - " + getTime(data.getData().getEnd_time());
                    timeTv.setText(time);
                    titleTv.setText(data.getData().getName());
                    des.setText(data.getData().getDescription());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int error_code, Exception ex) {
                dismissDialog();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onAfter(Object o) {

            }


        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.detail_huodong;
    }

    @Override
    protected void initListener() {

    }
}
