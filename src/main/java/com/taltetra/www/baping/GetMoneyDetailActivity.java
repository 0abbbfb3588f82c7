/*
 * Withdrawal record detail. The id from the caller's intent and the user token are posted to
 * withdrawLogDetails. A code-100 reply fills money, bank, branch, card number, cardholder and the
 * formatted add time. Any other non-null reply shows its info as a toast, and network errors only
 * close the dialog.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.GetDetailData;
import com.taltetra.www.net.HttpService;
import com.taltetra.www.util.TimeUtils;

import java.util.HashMap;

public class GetMoneyDetailActivity extends BaseActivity {


    TextView money, name, bank, zhihang, cardnum, time;
    String id;

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        // The record id comes from the caller's "id" extra and is sent as-is by
        // getWithdrawLogDetails.
        id = getIntent().getStringExtra("id");
        setTitle("提现记录详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_getmoney_detail;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        getWithdrawLogDetails();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    private void getWithdrawLogDetails() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", getToken());
        // The request carries only the token and this record id.
        map.put("id", id);

        post(HttpService.withdrawLogDetails, map, GetDetailData.class, false, new INetCallBack<GetDetailData>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(GetDetailData data) {

                dismissDialog();
                if (data != null) {
                    // Only code 100 writes the views; any other code leaves them with the text
                    // they already had.
                    if (data.getCode() == 100) {
                        money.setText(data.getData().getMoney());
                        bank.setText(data.getData().getBank_name());
                        zhihang.setText(data.getData().getAccount_bank());
                        cardnum.setText(data.getData().getCard_no());
                        name.setText(data.getData().getCardholder());
                        // add_time is passed to TimeUtils.stampToDate exactly as the reply returns
                        // it.
                        time.setText(TimeUtils.stampToDate(data.getData().getAdd_time()));
                    } else {
                        showToast(data.getInfo());
                    }
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object responseData) {
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the six text views through GetMoneyDetailActivity$$ViewInjector.
        ButterKnife.inject(this);
    }
}
