/*
 * Loads one lottery activity from getActivityInfo and lets the user join it with a chosen number
 * of shares. initData triggers loadActivity, whose success path stores the activity in dataBean
 * and fills the image, name, points price, share counts and status. The join button depends on
 * that stored dataBean, so it does nothing until a load has succeeded. After that it forwards the
 * activity and the share count to SubmitOrderActivity.
 */
package com.taltetra.www.baping;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.MoneyUtils;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.DetailBean;
import com.taltetra.www.net.HttpService;

import java.util.HashMap;

/**
 * One lottery activity (extra "id" = act_id; without it the server answers the open one): its
 * goods, price in points and shares left. Joining opens SubmitOrderActivity with the activity
 * ("data") and the number of shares ("num").
 */
public class DetailActivity extends BaseActivity {
    ImageView img;
    TextView name;
    TextView price;
    TextView shares;
    TextView state;
    EditText num;
    /**
     * Set only by a successful load and null until then.
     */
    DetailBean.DataBean dataBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("抽奖详情");
        img = findViewById(R.id.detail_img);
        name = findViewById(R.id.detail_name);
        price = findViewById(R.id.detail_price);
        shares = findViewById(R.id.detail_shares);
        state = findViewById(R.id.detail_state);
        num = findViewById(R.id.detail_num);
    }

    @Override
    protected void initData() {
        loadActivity();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.detail_join).setOnClickListener(v -> {
            if (dataBean == null) return;
            String count = num.getText().toString();
            // Empty input or a count below 1 is refused with a toast; for example "0" stops here,
            // while "3" goes on with num 3.
            if (TextUtils.isEmpty(count) || Integer.parseInt(count) < 1) {
                showToast("请输入参与份数!");
                return;
            }
            startActivity(new Intent(this, SubmitOrderActivity.class)
                    .putExtra("data", dataBean).putExtra("num", Integer.parseInt(count)));
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    private void loadActivity() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        post(HttpService.getActivityInfo, params, DetailBean.class, false, new INetCallBack<DetailBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(DetailBean bean) {
                if (bean == null) return;
                // Code 100 with data is the only success; otherwise the server's message is shown
                // and the views keep their layout defaults.
                if (bean.getCode() != 100 || bean.getData() == null) {
                    showToast(bean.getInfo());
                    return;
                }
                dataBean = bean.getData();
                // Image paths are relative and get HttpService.IMG in front.
                GlideUtil.getInstance().loadImage(img, HttpService.IMG + dataBean.getImg());
                name.setText(dataBean.getName());
                price.setText(MoneyUtils.formatMoney(dataBean.getSingle_price()) + "积分/份");
                shares.setText("总需：" + dataBean.getNeed_sum() + "  剩余：" + dataBean.getStocks());
                // Status codes index this array: 0 not started, 1 open, 2 waiting for the draw, 3
                // ended. For example, status 2 shows "等待开奖中".
                String[] states = {"未开启", "开启中", "等待开奖中", "已结束"};
                int status = dataBean.getActivity_status();
                // Any status outside 0 to 3 shows an empty label instead of indexing out of range.
                state.setText(status >= 0 && status < states.length ? states[status] : "");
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
