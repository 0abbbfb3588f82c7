/*
 * Form for adding a family member. onClick checks that all six fields are filled, that sex is one
 * of two fixed values, that the ID number has at least 18 characters and that the entered age is
 * within one year of the age read from the ID number. Only then does addFamilyMember post the
 * data, and the screen closes when the server answers with code 1.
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
import com.taltetra.www.data.CommonBean;
import com.taltetra.www.net.HttpService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class AddChengyuanActivity extends BaseActivity {
    EditText name;
    EditText sex;
    EditText age;
    EditText idcard;
    EditText guanxi;
    EditText link;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_cy;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("添加成员");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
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

    /**
     * Reached only through the fl_up listener set by the view injector, which passes the clicked
     * view.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_up:
                if (TextUtils.isEmpty(name.getText().toString())) {
                    showToast("请填写完整信息!");
                    return;
                }
                if (TextUtils.isEmpty(age.getText().toString())) {
                    showToast("请填写完整信息!");
                    return;
                }
                if (TextUtils.isEmpty(sex.getText().toString())) {
                    showToast("请填写完整信息!");
                    return;
                }

                if (TextUtils.isEmpty(idcard.getText().toString())) {
                    showToast("请填写完整信息!");
                    return;
                }

                if (TextUtils.isEmpty(guanxi.getText().toString())) {
                    showToast("请填写完整信息!");
                    return;
                }
                if (TextUtils.isEmpty(link.getText().toString())) {
                    showToast("请填写完整信息!");
                    return;
                }
                if (!sex.getText().toString().equals("男") && !sex.getText().toString().equals("女")) {
                    showToast("性别填写错误！");
                    return;
                }
                // This length check ensures the characters that getAgeByPsptNo reads are present.
                if (idcard.getText().toString().length() < 18) {
                    showToast("身份证号码格式错误！");
                    return;
                }
                int inputAge = Integer.parseInt(age.getText().toString());
                int idAge = getAgeByPsptNo(idcard.getText().toString());
                // Ages one year apart are accepted so a birthday not yet reached still matches.
                // For example, an entered 30 passes when the ID number gives 29, 30 or 31.
                if (inputAge + 1 == idAge || inputAge - 1 == idAge || inputAge == idAge) {
                    addFamilyMember();
                } else {
                    showToast("年龄填写错误");
                }
                break;
        }
    }

    /**
     * Builds the request from the fields that onClick has already checked.
     */
    private void addFamilyMember() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("name", name.getText().toString()); //			姓名
        // Sex is already limited to two values, so the else branch sends "1" for the other value.
        if (sex.getText().toString().equals("女")) {
            params.put("gender", "0");
        } else {
            params.put("gender", "1");
        }
        // The age is checked again here. A value below 0 or above 120 shows a toast and nothing is
        // sent.
        if (Integer.parseInt(age.getText().toString()) < 0 || Integer.parseInt(age.getText().toString()) > 120) {
            showToast("年龄必须在1-120之间");
            return;
        }
        params.put("age", age.getText().toString()); //				年龄
        params.put("id_card", idcard.getText().toString()); //		身份证号码
        params.put("guardian", guanxi.getText().toString()); //	监护关系
        params.put("contact_information", link.getText().toString()); //			紧急联系人

        post(HttpService.addFamilyMember, params, CommonBean.class, false, new INetCallBack<CommonBean>() {
            @Override
            public void onSuccess(CommonBean response) {
                try {
                    dismissDialog();
                    if (response != null) {
                        // Success here is code 1: a toast, then finish. Any other code shows the
                        // server's message.
                        if (response.getCode() == 1) {
                            showToast("保存成功");
                            finish();
                        } else {
                            showToast(response.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onError(int error_code, Exception ex) {
                // Network errors close the dialog and show the exception's message.
                dismissDialog();
                showToast(ex.getMessage());
            }

            @Override
            public void onAfter(Object data) {

            }
        });
    }

    /**
     * Computes age in full years from the ID number. Characters 7 to 14 are read as year (4
     * digits), month (2) and day (2) and compared with today's date, which is formatted as
     * yyyy-MM-dd and split on "-".
     */
    public int getAgeByPsptNo(String psptNo) {
        String birthDateStr = psptNo.substring(6, 14);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = dateFormat.format(new Date());

        String nDateArr[] = date.split("-");
        String nYearStr = nDateArr[0];
        String nMonthStr = nDateArr[1];
        String nDayStr = nDateArr[2];

        String birthYearStr = birthDateStr.substring(0, 4);
        String birthMonthStr = birthDateStr.substring(4, 6);
        String birthDayStr = birthDateStr.substring(6);

        int age = Integer.valueOf(nYearStr) - Integer.valueOf(birthYearStr);
        // A birth year equal to or later than the current year gives 0.
        if (age <= 0) return 0;
        // The month decides first, and the day matters only within the same month. For example, a
        // year gap of 34 with current month 3 and birth month 6 gives 33, while in the same month
        // with current day 15 and birth day 15 the result is 34.
        int monthSpace = Integer.valueOf(nMonthStr) - Integer.valueOf(birthMonthStr);
        if (monthSpace > 0) {
            // 当前月份大于生日月份
            return age;
        } else if (monthSpace < 0) {
            // 当前月份小于生日月份
            return age - 1;
        }

        int daySpace = Integer.valueOf(nDayStr) - Integer.valueOf(birthDayStr);
        if (daySpace >= 0) {
            // 同月， 当日大于等于生日
            return age;
        } else {
            // 同月， 当日小于生日
            return age - 1;
        }

    }
}
