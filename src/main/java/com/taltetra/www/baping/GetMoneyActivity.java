/*
 * Withdraw-to-bank-card form. The fl_up click, wired by the generated injector, checks that all
 * five inputs are non-empty. Only then does it post them, with the user token, to the drawMoney
 * endpoint. A reply with code 100 closes the screen, and any non-null reply has its info message
 * shown as a toast. The toolbar's right image opens the withdrawal history list.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.CommonData;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

public class GetMoneyActivity extends BaseActivity {


    EditText money, bank, zhihang, cardnum;

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("提现到银行卡");
        // The right toolbar icon opens GetMoneyListActivity with no extras.
        setRightImg(R.drawable.jiluicon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(GetMoneyListActivity.class);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_getmoney;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    private void drawMoney() {
        HashMap<String, String> map = new HashMap<>();
        // Inputs are sent as typed, without trimming, so a field holding only spaces passes the
        // emptiness check in onClick and is sent.
        map.put("token", getToken());
        map.put("cardholder", name.getText().toString());
        map.put("bank_name", bank.getText().toString());
        map.put("account_bank", zhihang.getText().toString());
        map.put("card_no", cardnum.getText().toString());
        map.put("money", money.getText().toString());
        post(HttpService.drawMoney, map, CommonData.class, false, new INetCallBack<CommonData>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(CommonData data) {

                dismissDialog();
                if (data != null) {
                    // Code 100 counts as success and finishes the activity. The info toast still
                    // shows because it follows the check.
                    if (data.getCode() == 100) {
                        finish();
                    }
                    showToast(data.getInfo());
                }
            }

            @Override
            public void onError(int errorCode, Exception e) {
                // Network errors only close the dialog; nothing is shown to the user.
                dismissDialog();
            }

            @Override
            public void onAfter(Object responseData) {
            }
        });
    }

    /**
     * Declared apart from the other inputs but injected and cleared the same way.
     */
    EditText name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    public void onClick() {
        // Any one empty field blocks the request and shows the fill-in-everything toast; for
        // example, a blank card number does this even when the rest are filled.
        if (TextUtils.isEmpty(cardnum.getText().toString())
                || TextUtils.isEmpty(money.getText().toString())
                || TextUtils.isEmpty(zhihang.getText().toString())
                || TextUtils.isEmpty(name.getText().toString())
                || TextUtils.isEmpty(bank.getText().toString())
        ) {
            showToast("请填写完整信息!");
        } else {
            drawMoney();
        }
    }
}
