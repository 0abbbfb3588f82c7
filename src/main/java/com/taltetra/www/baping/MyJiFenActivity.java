/*
 * Shows the user's points balance and a log of point changes, loaded in one request when the
 * screen starts. initData calls getMoneyLog, whose success callback swaps in the returned list,
 * builds the adapter over it and writes the score into the header text. Load more is switched off
 * on the adapter, so the whole log comes from that single response.
 */
package com.taltetra.www.baping;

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
import com.taltetra.www.data.WDjfBean;
import com.taltetra.www.net.HttpService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的积分
 */
public class MyJiFenActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener
{
    private RecyclerView mRecyclerView;

    /**
     * Created only inside a successful response, so it stays null until then, and the RecyclerView
     * has no adapter if the request fails.
     */
    private BaseQuickAdapter pullToRefreshAdapter;
    private TextView  jifen;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_wdjf;
    }

    @Override
    protected void initViews()
    {
        ImmersionBar.with(this).titleBar(R.id.top_person2).statusBarDarkFont(true).init();
        mRecyclerView = findViewById(R.id.main_view);
        jifen = findViewById(R.id.tv_name);

    }

    @Override
    protected void initListener()
    {
    }

    @Override
    protected void initData()
    {
        getMoneyLog();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    /**
     * Replaced by the response's list rather than filled in place; the adapter is built after the
     * swap so that it wraps the new list.
     */
    ArrayList<WDjfBean.DataBean.ListBean> dataBeanArrayList = new ArrayList<>();

    /**
     * Each call makes a fresh adapter over whatever list dataBeanArrayList holds at that moment.
     */
    private void initAdapter()
    {
        (pullToRefreshAdapter = new BaseQuickAdapter<WDjfBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_zhuan2_list, dataBeanArrayList)
        {
            @Override
            protected void convert(BaseViewHolder helper, WDjfBean.DataBean.ListBean item)
            {
                TextView price = helper.getView(R.id.price);

                // Type 1 is a deduction: an entry with money 5 and type 1 shows a minus sign
                // before the formatted 5 in the comm colour. Every other type shows a plus sign in
                // the text_333 colour.
                if (item.getType() == 1){
                    helper.setText(R.id.price,"-" + MoneyUtils.formatMoney(item.getMoney()));
                    price.setTextColor(ContextCompat.getColor(MyJiFenActivity.this,R.color.comm));
                }else {
                    helper.setText(R.id.price,"+" + MoneyUtils.formatMoney(item.getMoney()));
                    price.setTextColor(ContextCompat.getColor(MyJiFenActivity.this,R.color.text_333));
                }
                helper.setText(R.id.name,item.getDescribe());
                helper.setText(R.id.time, MoneyUtils.getTimeHHmmss(item.getAdd_time()));
            }
        }).setEnableLoadMore(false);
        mRecyclerView.setAdapter(pullToRefreshAdapter);

    }

    @Override
    public void onLoadMoreRequested()
    {
        // Only updates the paging fields inherited from BaseActivity and sends no request. Load
        // more is disabled on the adapter and no listener is set, so nothing here triggers this
        // method.
        isRefresh = false;
        nextPage++;
    }

    private void getMoneyLog()
    {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", getToken());

        post(HttpService.getMoneyLog, map, WDjfBean.class, false, new INetCallBack<WDjfBean>()
        {
            @Override
            public void onStart()
            {
            }

            @Override
            public void onSuccess(WDjfBean data)
            {
                try
                {
                    dismissDialog();
                    if (data != null)
                    {
                        if (data.getData()!= null){
                            // Any exception here, including a failed cast of the list, is only
                            // printed, which leaves the screen without rows or score.
                            dataBeanArrayList = (ArrayList<WDjfBean.DataBean.ListBean>) data.getData().getList();
                            initAdapter();
                            jifen.setText(MoneyUtils.formatMoney(data.getData().getScore()));
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, Exception exception)
            {
                // On failure only the dialog closes; no adapter is set and the score keeps its
                // layout text.
                dismissDialog();
            }

            @Override
            public void onAfter(Object o)
            {

            }
        });
    }

}
