/*
 * Shows the recharge center: one request in initData loads the balance, a description, support
 * contacts and a list of recharge options. The success callback stores the phone number and WeChat
 * code in fields, fills the injected text views, and builds a three-column grid of options through
 * initAdapter. The call button and WeChat label read those fields, so they do nothing until the
 * load has succeeded. Views come from ButterKnife injection in onCreate, and the grid's
 * RecyclerView comes from initData.
 */
package com.taltetra.www.baping;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.base.gaom.baselib.permission.PermissionRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.ChongzhiZhongxinBean;
import com.taltetra.www.module.printer.util.ToastUtil;
import com.taltetra.www.net.HttpService;

import java.util.ArrayList;
import java.util.HashMap;

public class ChongzhiZhongxinActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private BaseQuickAdapter pullToRefreshAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_czzx;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();

        setTitle("充值中心");

        // An empty phone means the page has not loaded yet; otherwise the CALL_PHONE permission is
        // requested and, once granted, ACTION_CALL dials the number directly, so phone "12345"
        // gives the URI "tel:12345". A denied permission does nothing.
        flUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(phone))
                    return;
                PermissionRequest.requestPermissionCALL_PHONE(ChongzhiZhongxinActivity.this, new PermissionRequest.PermissionCallback() {
                    @Override
                    public void onSuccessful() {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure() { }
                });
            }
        });

        // Copies the WeChat code to the clipboard, and is skipped while it is still empty.
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(wxS))
                    return;
                copyText(wxS);
            }
        });

    }

    private void copyText(final String content) {
        //原始text
        ClipboardManager cm = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        // The label is only a description of the clip; the pasted content is the text alone.
        ClipData mClipData = ClipData.newPlainText("Label", content);
        cm.setPrimaryClip(mClipData);
        ToastUtil.showToast("已复制到剪切板!");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mRecyclerView = findViewById(R.id.m_list_content);
        getRechargePage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    /**
     * Recharge options shown in the grid; it is reassigned to the server's list before initAdapter
     * runs.
     */
    ArrayList<ChongzhiZhongxinBean.DataBean.ListBean> dataBeanArrayList = new ArrayList<>();

    private void initAdapter() {

        // Each cell shows the amount with the yuan suffix and the points it buys, so money 10 and
        // face value 100 read "10元" and "100积分".
        pullToRefreshAdapter = new BaseQuickAdapter<ChongzhiZhongxinBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_czzx, dataBeanArrayList) {
            @Override
            protected void convert(BaseViewHolder helper, ChongzhiZhongxinBean.DataBean.ListBean item) {
                helper.setText(R.id.yuan, item.getMoney() + "元");
                helper.setText(R.id.jifen, item.getFacevalue() + "积分");
            }
        };

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
        // Three columns, laid out vertically, so six options fill two rows.
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        pullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * Set only by a successful load; it is empty or null before that, which the click handlers
     * check.
     */
    String wxS;
    String phone;

    /**
     * Only advances the inherited page counter and clears isRefresh; no request is sent from here.
     */
    @Override
    public void onLoadMoreRequested() {
        //上拉加载监听回调
        isRefresh = false;
        nextPage = nextPage + 1;


    }

    private RecyclerView mRecyclerView;
    TextView yue;
    TextView shuoming;
    TextView tel;
    FrameLayout flUp;
    TextView wx;

    public void getRechargePage() {

        showProgressDialog1();
        HashMap<String, String> map = new HashMap<>();
        // The request carries only the token from getToken.
        map.put("token", getToken());

        post(HttpService.rechargePage, map, ChongzhiZhongxinBean.class, false, new INetCallBack<ChongzhiZhongxinBean>() {
            @Override
            public void onSuccess(ChongzhiZhongxinBean bean) {
                try {
                    dismissDialog();

                    if (bean != null && bean.getData() != null) {
                        phone = bean.getData().getPhone();
                        wxS = bean.getData().getWxcode();
                        tel.setText("客服电话：" + bean.getData().getPhone());
                        wx.setText("客服微信：" + bean.getData().getWxcode());
                        yue.setText(bean.getData().getScore());
                        shuoming.setText(bean.getData().getExplain());

                        // The cast needs getList to return an ArrayList; another List type throws,
                        // is caught, and leaves the grid unbuilt, though the labels above are
                        // already filled.
                        dataBeanArrayList = (ArrayList<ChongzhiZhongxinBean.DataBean.ListBean>) bean.getData().getList();
                        initAdapter();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter(Object o) {

            }

            @Override
            public void onStart() {

            }

            // Failure only closes the dialog, leaving the labels and the empty fields as they
            // were.
            @Override
            public void onError(int err_code, Exception e) {
                dismissDialog();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
}
