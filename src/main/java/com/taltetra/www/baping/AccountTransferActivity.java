/*
 * Shows the user's account records as a paged list, fetched ten at a time from the revenueInfo
 * endpoint. initViews sets up the status bar, the empty view and the adapter, and initData then
 * requests the first page. Each load-more request raises nextPage and fetches again, and a failed
 * load-more rolls the counter back. Rows are rendered by action_type: type 0 shows as income with
 * a plus sign, types 1 to 4 as outgoing with a minus sign, and only type 0 rows open the order
 * detail screen.
 */
package com.taltetra.www.baping;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.AccountData;
import com.taltetra.www.module.order.OrderInfoActivity;
import com.taltetra.www.net.HttpService;
import com.taltetra.www.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountTransferActivity extends BaseActivity   implements BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter pullToRefreshAdapter;
    private View notDataView;
    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true)
                .init();
        setTitle("转账记录");
        mRecyclerView = (RecyclerView) findViewById(R.id.main_view);
        //初始化无数据页面
        notDataView= LayoutInflater.from(mContext).inflate(R.layout.empty,(ViewGroup)mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRevenueInfo();
            }
        });
        initAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_transfer;
    }
    @Override
    protected void initData() {
        getRevenueInfo();
    }

    private void initAdapter() {
        pullToRefreshAdapter = new BaseQuickAdapter<AccountData.DataBean,BaseViewHolder>(R.layout.item_account_list, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, AccountData.DataBean item) {
                TextView price = helper.getView(R.id.price);
                // Rows are recycled, so the order id and name are cleared first. Otherwise a
                // record without a description would show text left over from an earlier record.
                helper.setText(R.id.order_id,"");
                helper.setText(R.id.name,"");
                // Type 1 is a withdrawal. The name is fixed text plus a channel suffix for
                // res_type 0, 1 or 2, and any other value adds no suffix. The amount is shown as
                // negative, and the description goes in the order id slot instead of the name.
                if(item.getAction_type().equals("1")){
                    TextView name = helper.getView(R.id.name);
                    name.setText("提现");
                    if(!TextUtils.isEmpty(item.getRes_type())){
                        if(item.getRes_type().equals("0")){
                            name.append("(支付宝)");
                        }else if(item.getRes_type().equals("1")){
                            name.append("(微信)");
                        }else if(item.getRes_type().equals("2")){
                            name.append("(银行卡)");
                        }
                    }
                    if(!TextUtils.isEmpty(item.getAmount())){
                        price.setText("-￥"+item.getAmount());
                        price.setTextColor(ContextCompat.getColor(AccountTransferActivity.this, R.color.oldColorPrimary));
                    }else{
                        price.setText("");
                    }
                    if(item.getAction_desc()!=null&&!TextUtils.isEmpty(item.getAction_desc().getDesc())){
                        helper.setText(R.id.order_id,item.getAction_desc().getDesc());
                    }
                }else if(item.getAction_type().equals("0")){
                    if(!TextUtils.isEmpty(item.getAmount())){
                        price.setText("+￥"+item.getAmount());
                        price.setTextColor(ContextCompat.getColor(AccountTransferActivity.this, R.color.bluetext));
                    }else{
                        price.setText("");
                    }
                    if(item.getAction_desc()!=null&&!TextUtils.isEmpty(item.getAction_desc().getDesc())){
                        helper.setText(R.id.order_id,"订单:"+item.getAction_desc().getOid());
                        helper.setText(R.id.name,item.getAction_desc().getDesc());
                    }
                }else if(item.getAction_type().equals("2")){
                    if(!TextUtils.isEmpty(item.getAmount())){
                        price.setText("-￥"+item.getAmount());
                        price.setTextColor(ContextCompat.getColor(AccountTransferActivity.this, R.color.oldColorPrimary));
                    }else{
                        price.setText("");
                    }
                    if(item.getAction_desc()!=null&&!TextUtils.isEmpty(item.getAction_desc().getDesc())){
                        helper.setText(R.id.order_id,"订单:"+item.getAction_desc().getOid());
                        helper.setText(R.id.name,item.getAction_desc().getDesc());
                    }
                }else if(item.getAction_type().equals("3")||item.getAction_type().equals("4")){
                    if(!TextUtils.isEmpty(item.getAmount())){
                        price.setText("-￥"+item.getAmount());
                        price.setTextColor(ContextCompat.getColor(AccountTransferActivity.this, R.color.oldColorPrimary));
                    }else{
                        price.setText("");
                    }
                    if(item.getAction_desc()!=null&&!TextUtils.isEmpty(item.getAction_desc().getDesc())){
                        helper.setText(R.id.order_id,"订单:"+item.getAction_desc().getOid());
                        helper.setText(R.id.name,item.getAction_desc().getDesc());
                    }
                }
                // The timestamp goes through TimeUtils.stampToDate only when it is present.
                if(!TextUtils.isEmpty(item.getTimestemp())){
                    helper.setText(R.id.time, TimeUtils.stampToDate(item.getTimestemp()));
                }
            }
        };
        pullToRefreshAdapter.setOnLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
        pullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only income rows navigate, passing the order oid under the key id. Any
                // exception, such as from a row without action_desc, is printed and the click is
                // ignored.
                try {
                    List<AccountData.DataBean> items=adapter.getData();
                    if (items.get(position).getAction_type().equals("0")) {
                        readyGoWithValue(OrderInfoActivity.class,"id",items.get(position).getAction_desc().getOid());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void onLoadMoreRequested() {
        // Marks the next response as an append rather than a refresh, then asks for the following
        // page.
        isRefresh = false;
        nextPage++;
        getRevenueInfo();
    }
    private void getRevenueInfo(){
        HashMap<String, String> params = new HashMap<>();
        // The request is keyed by the user id as bid, takes page from nextPage, and uses a fixed
        // page size of 10.
        params.put("bid", getUid()+"");
        params.put("page", nextPage+"");
        params.put("num", "10");
        post(HttpService.revenueInfo, params,AccountData.class, false, new INetCallBack<AccountData>() {
            @Override
            public void onSuccess(AccountData basebean) {
                // A non-null response goes to handView with its code, its data and the empty view;
                // a null one only closes the dialog.
                if (basebean!=null) {
                    handView(pullToRefreshAdapter, null
                            , basebean.getCode(), basebean.getData(),notDataView);
                } else {
                    dismissDialog();
                }
            }

            @Override
            public void onError(int code, Exception e) {
                // The dialog closes on every failure. On page 1 the counter is left unchanged.
                dismissDialog();
                // A failed load-more gives its page back and lets the list ask for it again.
                if (nextPage > 1) {
                    nextPage--;
                    pullToRefreshAdapter.loadMoreFail();
                }
            }

            @Override
            public void onAfter(Object originalData) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in initViews.
        ImmersionBar.with(this).destroy();
    }
}
