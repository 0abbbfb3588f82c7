/*
 * Shows seven fixed labels in a ListView and maps each tapped position to a screen. Six positions
 * open their activity directly. The phone-number entry first posts the signed-in id to getPhone
 * and passes the returned number on as the "tel" extra. A reply counts only with code 100; other
 * codes show the server's info text.
 */
package com.taltetra.www.module.ad;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.baping.AccountTransferActivity;
import com.taltetra.www.baping.AddAdActivity;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.CancelTelData;
import com.taltetra.www.module.SettingActivity;
import com.taltetra.www.module.login.ModifyAccountActivity;
import com.taltetra.www.module.mine.ChangePwActivity;
import com.taltetra.www.module.order.PayActivity;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

/**
 * Where a signed-in merchant lands (after sign-in or registering, until the shop has entered): the
 * list of the merchant's screens.
 */
public class AdListActivity extends BaseActivity {

    /**
     * The index of each label is the case number in the click switch below, so inserting or moving
     * a label means renumbering the cases.
     */
    private static final String[] ENTRIES = {"申请入驻", "店铺管理", "转账记录", "修改密码", "修改手机号", "开通会员", "广告投放"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad_list;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("商家");
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.list_item, ENTRIES));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // position is the index into ENTRIES; any position outside 0 to 6 does nothing.
            switch (position) {
                case 0:
                    readyGo(ApplyActivity.class);
                    break;
                case 1:
                    readyGo(SettingActivity.class);
                    break;
                case 2:
                    readyGo(AccountTransferActivity.class);
                    break;
                case 3:
                    readyGo(ChangePwActivity.class);
                    break;
                case 4:
                    // Unlike the other cases this waits on a network reply before anything opens.
                    modifyAccount();
                    break;
                case 5:
                    readyGo(PayActivity.class);
                    break;
                case 6:
                    readyGo(AddAdActivity.class);
                    break;
            }
        });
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
        // ImmersionBar is released after the base teardown runs.
        ImmersionBar.with(this).destroy();
    }

    /** ModifyAccountActivity verifies the current number, which getPhone gives (as ChangePwActivity uses it). */
    private void modifyAccount() {
        HashMap<String, String> map = new HashMap<>();
        // bid is the signed-in merchant's id from getUid.
        map.put("bid", getUid());
        post(HttpService.getPhone, map, CancelTelData.class, true, new INetCallBack<CancelTelData>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(CancelTelData response) {
                // A null reply shows nothing and leaves the list as it is.
                if (response == null) return;
                if (response.getCode() == 100) {
                    // On code 100 getData() is read without a null check, so the reply must carry
                    // data.
                    readyGoWithValue(ModifyAccountActivity.class, "tel", response.getData().getPhone());
                } else {
                    showToast(response.getInfo());
                }
            }

            @Override
            public void onError(int code, Exception e) {
            }

            @Override
            public void onAfter(Object o) {
            }
        });
    }
}
