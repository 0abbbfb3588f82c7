/*
 * Shows one appointment's details fetched from the server and offers a review action when the
 * appointment's status allows it. initData reads the "id" extra into mid and sends it with the
 * token to HttpService.appointmentDetails. The success callback stores the body in data, fills the
 * text views and styles left by status. The click listener on left reads that same data, so clicks
 * before a response arrives do nothing. A failed request, or an exception while filling views,
 * hides rlContent and shows noEmpty.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.YyxqData;
import com.taltetra.www.net.HttpService;
import com.taltetra.www.util.TimeUtils;

import java.util.HashMap;

public class YuyueDetailActivity extends BaseActivity {


    /**
     * Holds the last successful response body. It is null until then, and the click listener
     * checks for that.
     */
    YyxqData.DataBean data;
    TextView left;
    TextView name;
    TextView time1;
    TextView yy;
    TextView ys;
    TextView ks;
    TextView sj;
    TextView cy;
    TextView tel;
    TextView idc;
    TextView jg;
    TextView idd;
    TextView time2;
    TextView noEmpty;
    RelativeLayout rlContent;
    /**
     * id and mid both come from the same "id" intent extra, but only mid is sent with the request.
     */
    String id;
    String mid;


    @Override
    protected void initViews() {
        id = getIntent().getStringExtra("id");
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();
        setTitle("预约详情");
    }

    @Override
    protected void initListener() {
        // Only the evaluate status navigates, passing the appointment id as the "id" extra to
        // PingjiaActivity. Clicks under paid, complete or cancel are ignored.
        left.setOnClickListener(view -> {
            if (data == null) {
                return;
            }
            if (data.getStatus().equals("evaluate")) {
                readyGoWithValue(PingjiaActivity.class, "id", data.getId());
            }
        });
    }

    @Override
    protected void initData() {
        mid = getIntent().getStringExtra("id");
        getAppointmentDetails();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields through the generated injector right after super.onCreate. Any use
        // of a view field must come after this call.
        ButterKnife.inject(this);
    }

    /*加载预约详情*/
    private void getAppointmentDetails() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("mid", mid);
        // The response is delivered as YyxqData. onStart and onAfter are empty, so the only
        // visible outcomes come from onSuccess and onError.
        post(HttpService.appointmentDetails, map, YyxqData.class, false, new INetCallBack<YyxqData>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(YyxqData retData) {
                try {
                    dismissDialog();
                    // A null body or null data changes nothing on screen: the dialog is dismissed,
                    // but neither the content nor the empty view is touched.
                    if (retData != null && retData.getData() != null) {
                        data = retData.getData();
                        // Combines hospital and office, so hospital A with office B shows "A(B)".
                        name.setText(retData.getData().getHospital_name() + "(" + retData.getData().getBooking_office() + ")");
                        yy.setText(retData.getData().getHospital_name());
                        ys.setText(retData.getData().getAppointment_expert());
                        ks.setText(retData.getData().getBooking_office());
                        jg.setText(retData.getData().getAmount());
                        idc.setText(retData.getData().getId_card());
                        idd.setText(retData.getData().getOrderid());
                        tel.setText(retData.getData().getContact_information());
                        time2.setText(TimeUtils.stampToDate(retData.getData().getCreatetime()));
                        cy.setText(retData.getData().getName());
                        String startTime = TimeUtils.stampToDate(retData.getData().getAppointment_start_time());
                        String endTime = TimeUtils.stampToDate(retData.getData().getAppointment_end_time());
                        // The same start-end range goes into both time1 and sj. Each side is
                        // formatted by TimeUtils.stampToDate from the raw timestamp fields.
                        time1.setText(startTime + "-" + endTime);
                        sj.setText(startTime + "-" + endTime);
                        String status = retData.getData().getStatus();
                        // A status outside the four cases leaves left as the layout set it. A null
                        // status makes the switch throw, which lands in the catch below and shows
                        // the empty view.
                        switch (status) {
                            case "paid":
                                left.setVisibility(View.VISIBLE);
                                left.setText("未开始");
                                left.setTextColor(ContextCompat.getColor(YuyueDetailActivity.this, R.color.white));
                                left.setBackgroundResource(R.drawable.com_bgred);
                                break;
                            case "evaluate":
                                left.setVisibility(View.VISIBLE);
                                left.setText("去评价");
                                left.setTextColor(ContextCompat.getColor(YuyueDetailActivity.this, R.color.white));
                                left.setBackgroundResource(R.drawable.com_bga);
                                break;
                            case "complete":
                                left.setVisibility(View.VISIBLE);
                                left.setText("已完成");
                                left.setTextColor(ContextCompat.getColor(YuyueDetailActivity.this, R.color.white));
                                left.setBackgroundResource(R.drawable.com_bgb);
                                break;
                            case "cancel":
                                left.setVisibility(View.VISIBLE);
                                left.setText("已取消");
                                left.setTextColor(ContextCompat.getColor(YuyueDetailActivity.this, R.color.text_black2b));
                                left.setBackgroundResource(R.drawable.com_bgd);
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, even after data and some fields were set, swaps to the empty
                    // view, so partly filled fields are hidden.
                    rlContent.setVisibility(View.GONE);
                    noEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAfter(Object retData) {
            }

            @Override
            public void onError(int errorCode, Exception e) {
                dismissDialog();
                rlContent.setVisibility(View.GONE);
                noEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yyxq;
    }
}
