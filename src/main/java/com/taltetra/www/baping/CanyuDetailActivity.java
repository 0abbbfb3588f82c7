/*
 * Detail screen for one participation order, whose id arrives as the id extra. initData first
 * attaches an empty code grid, then orderInfo posts the order id and token. On success, the
 * callback fills the bound header views from the order and activity parts of the reply, swaps in
 * the order's lottery codes and rebuilds the grid. If the order's win flag is set, the title and
 * status text switch to the winning code, and the grid colors that code differently. The getTime
 * helpers turn second-based timestamps into display strings.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.MoneyUtils;
import com.taltetra.www.R;
import com.taltetra.www.app.CommonListViewAdapter;
import com.taltetra.www.app.ViewHolder;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.OrderInfoBean;
import com.taltetra.www.net.HttpService;
import com.shehuan.niv.NiceImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CanyuDetailActivity extends BaseActivity {
    NiceImageView ivImg;
    TextView tvTitle;
    TextView tvPrice;
    TextView tvTitle2;
    TextView tvTitle3;
    TextView orderId;
    TextView time;
    ProgressBar progressBar;
    TextView need;
    TextView canyu;
    TextView state;
    TextView jige;

    /**
     * Order id from the launching intent; orderInfo sends it as order_id.
     */
    String id;
    ArrayList<String> dataBeanArrayList = new ArrayList<>();
    /**
     * Winning code, assigned only when the order won. The grid compares each code against it.
     */
    String win_code;

    @Override
    protected void initViews() {
        id = getIntent().getStringExtra("id");
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();
        setTitle("参与详情");
    }

    @Override
    protected void initData() {
        setupHeaderView();
        orderInfo();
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
    protected int getLayoutId() {
        return R.layout.detail_canyu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * Builds a new adapter over the current dataBeanArrayList reference, so it must run again
     * whenever that field is reassigned.
     */
    private void setupHeaderView() {
        GridView gridView = findViewById(R.id.grid_view);
        gridView.setAdapter(new CommonListViewAdapter<String>(this, dataBeanArrayList, R.layout.item_gird) {
            @Override
            public void convert(ViewHolder holder, String bean) {
                TextView textView = holder.getTextView(R.id.tv_comment);
                // An empty or missing win_code leaves every code in the normal text_333 color.
                if (!TextUtils.isEmpty(win_code) && win_code.equals(bean)) {
                    textView.setTextColor(ContextCompat.getColor(CanyuDetailActivity.this, R.color.text_co));
                } else {
                    textView.setTextColor(ContextCompat.getColor(CanyuDetailActivity.this, R.color.text_333));
                }
                holder.setText(R.id.tv_comment, bean);
            }

            @Override
            public void onItemClick(int position, String item) {

            }
        });
    }

    /**
     * Seconds-precision format used for the order creation time; getTime(s) without a pattern
     * stops at minutes.
     */
    public static String getTimeHHmmss(String s) {
        return getTime(s, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getTime(String s) {
        return getTime(s, "yyyy-MM-dd HH:mm");
    }

    public static String getTime(String s, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            // The input is taken as seconds, and appending three zeros makes milliseconds, e.g.
            // "1500" becomes 1500000. A non-numeric or null input fails to parse and is returned
            // as given.
            Date date = new Date(Long.parseLong(s + "000"));
            s = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    private void orderInfo() {
        Map<String, String> maps = new HashMap<>();
        maps.put("order_id", id);
        maps.put("token", getToken());
        post(HttpService.orderInfo, maps, OrderInfoBean.class, false, new INetCallBack<OrderInfoBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(OrderInfoBean bean) {
                try {
                    dismissDialog();
                    // Only a reply carrying data is shown. Any exception while filling the views
                    // is printed and swallowed, leaving later views unfilled.
                    if (bean != null && bean.getData() != null) {
                        OrderInfoBean.DataBean.OrderBean orderBean = bean.getData().getOrder();
                        OrderInfoBean.DataBean.ActivityBean activity = bean.getData().getActivity();

                        GlideUtil.getInstance().loadImage(ivImg, HttpService.IMG + activity.getImg());
                        tvTitle.setText(activity.getName());
                        tvTitle2.setText(MoneyUtils.formatMoney(activity.getSingle_price()) + "积分");
                        tvTitle3.setText("×" + orderBean.getNum());
                        progressBar.setIndeterminate(false);
                        progressBar.setMax(activity.getNeed_sum());
                        // The bar counts taken shares: with need_sum 100 and stocks 30, it reaches
                        // 70 of 100, the same figure the canyu text shows.
                        progressBar.setProgress(activity.getNeed_sum() - activity.getStocks());
                        tvPrice.setText("消耗积分：" + MoneyUtils.formatMoney(orderBean.getOrder_amount()));
                        time.setText("创建时间：" + getTimeHHmmss(orderBean.getAdd_time()));
                        orderId.setText("订单编号：" + orderBean.getOrder_sn());
                        need.setText("总需：" + activity.getNeed_sum());
                        canyu.setText("已参与：" + (activity.getNeed_sum() - activity.getStocks()));

                        // The code count in this line comes from the same list that the next line
                        // makes the grid's data.
                        jige.setText(Html.fromHtml("本期商品您总共拥有 <font color='#FF5700'>" + orderBean.getCode().size() + "</font> 个抽奖码"));
                        // Replaces the list reference rather than filling it, so setupHeaderView
                        // is called again to give the grid an adapter over this list.
                        dataBeanArrayList = (ArrayList<String>) orderBean.getCode();
                        setupHeaderView();

                        // Status codes outside 0 to 3 leave the state text unchanged.
                        switch (activity.getActivity_status()) {
                            case 0:
                                state.setText("未开启");
                                break;
                            case 1:
                                state.setText("开启中");
                                break;
                            case 2:
                                state.setText("等待开奖中");
                                break;
                            case 3:
                                state.setText("已结束");
                                break;
                        }

                        // A win overwrites the status text set by the switch with the winning
                        // code, so this check must come after it.
                        if (orderBean.getIs_win() == 1) {
                            setTitle("中奖详情");
                            state.setText("中奖码:" + activity.getWin_code());
                            win_code = activity.getWin_code();
                        } else {
                            setTitle("参与详情");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errCode, Exception e) {
                // A failure only closes the dialog, and the views keep their layout defaults.
                dismissDialog();
            }

            @Override
            public void onAfter(Object o) {

            }
        });
    }
}
