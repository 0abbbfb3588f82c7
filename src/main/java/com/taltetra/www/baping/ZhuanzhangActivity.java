/*
 * Transfer screen: the user picks one of two fixed amounts, enters a phone number and an SMS code,
 * and submits. onCreate runs ButterKnife.inject, which fills the view fields and routes clicks on
 * the amount buttons, the code button and fl_up into onClick. The code button checks the number
 * and requests a code. Submitting checks that both fields are filled, then posts the transfer with
 * the amount picked by amountChoice. A toolbar icon opens the transfer record list.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.CommonData;
import com.taltetra.www.function.SendTime;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

public class ZhuanzhangActivity extends BaseActivity {
    TextView tv_get_code_reg;
    TextView ayuan;
    TextView byuan;
    EditText tel;
    EditText sms;
    /**
     * 1 or 2, set by the ayuan and byuan buttons; toTransfer maps 1 to money 110 and any other
     * value to 1100. It starts at 1, so submitting without tapping either button sends 110.
     */
    int amountChoice=1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhuanzhang;
    }

    @Override
    protected void initViews() {
        //手机直接进入内部该背景就设置这个
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();
        setTitle("转账");

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The right-hand toolbar icon opens the transfer record list.
        setRightImg(R.drawable.jiluicon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readyGo(ZhuanzhangListActivity.class);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭当前页面不会带走该背景就给他设置销毁
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; until it runs the view fields are null and no clicks reach
        // onClick.
        ButterKnife.inject(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // The two amount buttons act as a pair: the tapped one gets white text and the bgshapa
            // background, the other is reset to text_black2b on bgshap, and amountChoice records
            // the pick.
            case R.id.ayuan:
                ayuan.setTextColor(ContextCompat.getColor(this, R.color.white));
                byuan.setTextColor(ContextCompat.getColor(this, R.color.text_black2b));
                ayuan.setBackgroundResource(R.drawable.bgshapa);
                byuan.setBackgroundResource(R.drawable.bgshap);
                amountChoice=1;
                break;
            case R.id.byuan:
                byuan.setTextColor(ContextCompat.getColor(this, R.color.white));
                ayuan.setTextColor(ContextCompat.getColor(this, R.color.text_black2b));
                byuan.setBackgroundResource(R.drawable.bgshapa);
                ayuan.setBackgroundResource(R.drawable.bgshap);
                amountChoice=2;
                break;

            case R.id.fl_up:
                // Only emptiness is checked here; the phone format is checked only when a code is
                // requested.
                if (TextUtils.isEmpty(tel.getText().toString())||TextUtils.isEmpty(sms.getText().toString())){
                    showToast("请填写完整信息!");
                    return;
                }
                toTransfer();
                break;
                case R.id.tv_get_code_reg:
                String phone = tel.getText().toString();
                 // Rejects an empty number first, then one that checkPhoneNum refuses; only a
                 // number passing both is sent.
                 if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "手机号码为空!", Toast.LENGTH_SHORT).show();
                } else if (!checkPhoneNum(phone)) {
                    Toast.makeText(this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
                } else {
                    sendCodeRequest(tel.getText().toString());
                }
                break;
            default:
                break;
        }
    }
    //转账
    private void toTransfer() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", getToken());
        //转出金额
        if (amountChoice==1){
            // The amounts are fixed strings, not read from the buttons' text.
            map.put("money", "110");
        }else {
            map.put("money", "1100");
        }
        //转入手机号
        map.put("phone", tel.getText().toString());
        map.put("code", sms.getText().toString());
        post(HttpService.toTransfer,map, CommonData.class , false, new INetCallBack<CommonData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CommonData data) {
                dismissDialog();
                if (data != null) {
                    // Code 100 closes the screen; the server's info message is shown whether or
                    // not the transfer succeeded.
                    if (data.getCode() == 100) {
                        finish();
                    }
                    showToast(data.getInfo());
                }
            }

            @Override
            public void onError(int code, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object o) {

            }
        });
    }

    //发送验证码
    private void sendCodeRequest(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        post(HttpService.sendCode,map, CommonData.class , false, new INetCallBack<CommonData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CommonData data) {
                dismissDialog();
                if (data != null) {
                    if (data.getCode() == 100) {
                        // SendTime is started on the code button, with 60000 and 1000, only after
                        // the server answers code 100; any other code shows the server's message
                        // instead.
                        new SendTime(60000, 1000, tv_get_code_reg, ZhuanzhangActivity.this).start();
                        showToast("验证码发送成功!");
                    } else {
                        showToast(data.getInfo());
                    }

                }
            }

            @Override
            public void onError(int code, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object o) {

            }
        });
    }

}
