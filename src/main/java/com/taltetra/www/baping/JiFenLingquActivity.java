/*
 * Lists point-claim activities and lets a signed-in user claim points from one. initData calls
 * getIntegralPage once. On success, the returned list replaces dataBeanArrayList and initAdapter
 * builds a fresh adapter with a header, whose text then shows the formatted describe value. Each
 * row shows the score, the start time and a state label styled by status. Tapping the label sends
 * the row id to userGetIntegral, or opens LoginActivity when no token is stored. After a claim,
 * the server's info message is toasted and the list is not reloaded.
 */
package com.taltetra.www.baping;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.MoneyUtils;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.CommonData;
import com.taltetra.www.data.JifenlingQuBean;
import com.taltetra.www.module.printer.util.ToastUtil;
import com.taltetra.www.net.HttpService;

import java.util.ArrayList;
import java.util.HashMap;

public class JiFenLingquActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Found in initViews; initAdapter attaches a new adapter to it after each load.
     */
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter pullToRefreshAdapter;
    /**
     * Inflated anew in each initAdapter call; tv_name is looked up inside it.
     */
    View headerView;

    TextView tv_name;

    /**
     * Replaced, not appended to, by each successful load.
     */
    ArrayList<JifenlingQuBean.DataBean.ListBean> dataBeanArrayList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jflq;
    }


    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("积分领取");
        mRecyclerView = (RecyclerView) findViewById(R.id.main_view);


    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {

        getIntegralPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }


    /**
     * Builds a new adapter and header on every call. getIntegralPage calls this after each
     * successful load, so the list is rebuilt from dataBeanArrayList.
     */
    private void initAdapter() {
        pullToRefreshAdapter = new BaseQuickAdapter<JifenlingQuBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_jf_lingqu, dataBeanArrayList) {
            @Override
            protected void convert(BaseViewHolder helper, final JifenlingQuBean.DataBean.ListBean item) {

                TextView name = helper.getView(R.id.name);


                name.setText(item.getScore());





                TextView time = helper.getView(R.id.time);
                TextView state = helper.getView(R.id.state);

                time.setText("领取时间：" + MoneyUtils.getTimeHHmmss(item.getStart_time()));
                // Status picks the label, color and background: 1 is not started (primary color on
                // bg_jifen3), 2 is claim now, and 3 (all claimed) and 4 (ended) share bg_jifen1.
                // Any other value leaves the label's earlier text and style unchanged.
                if (item.getStatus() == 1) {
                    state.setText("活动未开启");
                    state.setTextColor(ContextCompat.getColor(JiFenLingquActivity.this, R.color.colorPrimary));
                    state.setBackgroundResource(R.drawable.bg_jifen3);
                } else if (item.getStatus() == 2) {
                    state.setText("立即领取");
                    state.setTextColor(ContextCompat.getColor(JiFenLingquActivity.this, R.color.white));
                    state.setBackgroundResource(R.drawable.bg_jifen2);
                } else if (item.getStatus() == 3) {
                    state.setText("已领完");
                    state.setTextColor(ContextCompat.getColor(JiFenLingquActivity.this, R.color.white));
                    state.setBackgroundResource(R.drawable.bg_jifen1);
                } else if (item.getStatus() == 4) {
                    state.setText("已结束");
                    state.setTextColor(ContextCompat.getColor(JiFenLingquActivity.this, R.color.white));
                    state.setBackgroundResource(R.drawable.bg_jifen1);
                }

                // The listener is set for every status, so a claim request goes out even from rows
                // labelled not started, claimed or ended. The server's info message reports the
                // outcome.
                state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null or empty token sends the user to log in instead of claiming.
                        if (TextUtils.isEmpty(getToken())) {
                            readyGo(LoginActivity.class);
                        } else {
                            userGetIntegral(item.getId());
                        }
                    }
                });

            }
        };
        // Load-more is switched off, so the adapter does not ask for further pages.
        pullToRefreshAdapter.setEnableLoadMore(false);


        mRecyclerView.setHasFixedSize(true);
        // Inflated with the RecyclerView's parent only for layout parameters and not attached
        // there; addHeaderView places it above the rows.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.home_header3, (ViewGroup) mRecyclerView.getParent(), false);

        setupHeaderView();

        pullToRefreshAdapter.addHeaderView(headerView);

        mRecyclerView.setAdapter(pullToRefreshAdapter);


    }

    private void setupHeaderView() {
        tv_name = headerView.findViewById(R.id.tv_name);
    }

    /**
     * Only updates the paging fields inherited from BaseActivity; no request is made here.
     */
    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        nextPage += 1;
    }

    private void getIntegralPage() {
        // The page request sends no parameters, so neither a token nor a page number.
        HashMap<String, String> map = new HashMap<>();


        post(HttpService.getIntegralPage, map, JifenlingQuBean.class, false, new INetCallBack<JifenlingQuBean>() {
            @Override
            public void onSuccess(JifenlingQuBean data) {

                // The cast below needs getList to return an ArrayList. Any exception in this
                // block, including that cast, is printed and the screen keeps its earlier state.
                try {
                    dismissDialog();
                    if (data != null) {

                        if (data.getData() != null) {
                            dataBeanArrayList = (ArrayList<JifenlingQuBean.DataBean.ListBean>) data.getData().getList();
                            initAdapter();
                            // tv_name exists only after initAdapter has run setupHeaderView, so
                            // this line must follow initAdapter.
                            tv_name.setText(MoneyUtils.formatMoney(data.getData().getDescribe()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object object) {

            }

            @Override
            public void onStart() {

            }
        });


    }

    private void userGetIntegral(String id) {
        HashMap<String, String> map = new HashMap<>();

        // The click handler only calls this method when getToken is non-empty.
        map.put("token", getToken());
        map.put("id", id);


        post(HttpService.userGetIntegral, map, CommonData.class, false, new INetCallBack<CommonData>() {
            @Override
            public void onSuccess(CommonData data) {

                try {
                    // dismissDialog runs first, so the dialog closes even when data is null and
                    // reading info throws into the catch.
                    dismissDialog();
                    ToastUtil.showToast(data.getInfo());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object object) {

            }

            @Override
            public void onStart() {

            }
        });


    }
}
