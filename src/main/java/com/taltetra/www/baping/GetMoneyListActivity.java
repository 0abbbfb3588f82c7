/*
 * Shows a paged list of withdrawal records and lets the user open one record's detail screen.
 * initViews finds the list, builds the empty-state view and sets up the adapter. Both initData and
 * the adapter's load-more callback go through getWithdrawLogList, which posts the token, the
 * inherited nextPage counter and a page size of 10. A response goes to the inherited handView
 * together with the adapter and the empty view. A failed later page steps nextPage back, so the
 * same page is asked for again.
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
import com.taltetra.www.data.DrawMoneyData;
import com.taltetra.www.net.HttpService;
import com.taltetra.www.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 提现记录
 */
public class GetMoneyListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The network callbacks in getWithdrawLogList use this adapter, so it has to exist before any
     * response arrives.
     */
    private BaseQuickAdapter pullToRefreshAdapter;

    /**
     * Empty-state view, inflated against the list's parent without being attached. It is passed to
     * handView, and tapping it repeats the request for the current nextPage.
     */
    private View notDataView;


    @Override
    protected int getLayoutId() {
        return R.layout.myteamlist;
    }

    @Override
    protected void initViews() {

        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        // The list is looked up before notDataView is inflated, because that inflation uses the
        // list's parent for layout parameters.
        mRecyclerView = (RecyclerView) findViewById(R.id.main_view);
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.empty, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWithdrawLogList();
            }
        });
        initAdapter();

        setTitle("提现记录");

    }

    @Override
    protected void initData() {
        getWithdrawLogList();

    }

    @Override
    protected void initListener() {

    }


    private RecyclerView mRecyclerView;


    private void initAdapter() {

        // Rows start from an empty list and are filled later through handView.
        pullToRefreshAdapter = new BaseQuickAdapter<DrawMoneyData.DataBean, BaseViewHolder>(R.layout.item_getmon_list, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, DrawMoneyData.DataBean item) {

                // An empty money or time string leaves the matching text view unchanged.
                if (!TextUtils.isEmpty(item.getMoney())) {
                    helper.setText(R.id.price, "￥" + item.getMoney());
                }

                if (!TextUtils.isEmpty(item.getAdd_time())) {
                    // add_time is a timestamp string that TimeUtils.stampToDate turns into a
                    // readable date.
                    helper.setText(R.id.time, TimeUtils.stampToDate(item.getAdd_time()));
                }

                TextView status = helper.getView(R.id.name);

                // The status code selects both the label and the text colour: 0 is under review, 1
                // is withdrawn and 2 is failed. Any other code sets neither.
                switch (item.getStatus()) {
                    case 0:
                        helper.setText(R.id.name, "审核中");
                        status.setTextColor(ContextCompat.getColor(GetMoneyListActivity.this, R.color.overco));
                        break;
                    case 1:
                        helper.setText(R.id.name, "已提现");
                        status.setTextColor(ContextCompat.getColor(GetMoneyListActivity.this, R.color.text_color_five));
                        break;
                    case 2:
                        helper.setText(R.id.name, "提现失败");
                        status.setTextColor(ContextCompat.getColor(GetMoneyListActivity.this, R.color.oldColorPrimary));
                        break;
                }
            }
        };
        // The activity itself answers load-more requests, through onLoadMoreRequested.
        pullToRefreshAdapter.setOnLoadMoreListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
        pullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The position indexes the adapter's data, and any exception from the lookup is
                // printed instead of being thrown.
                try {
                    List<DrawMoneyData.DataBean> list = adapter.getData();
                    // The record's id goes to the detail screen under the key "id".
                    readyGoWithValue(GetMoneyDetailActivity.class,"id",list.get(position).getId());

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    @Override
    public void onLoadMoreRequested() {
        // Marks the coming response as a later page and advances the counter. For example, after
        // page 1, nextPage becomes 2 and the request sends page=2 and num=10.
        isRefresh = false;
        nextPage++;
        getWithdrawLogList();

    }


    private void getWithdrawLogList() {

        Map<String, String> paramsMap = new HashMap<>();
        // Concatenating onto an empty string turns a null token into the text "null" rather than a
        // null value.
        paramsMap.put("token", "" + getToken());
        paramsMap.put("page", "" + nextPage);
        paramsMap.put("num", "10");
        post(HttpService.withdrawLogList, paramsMap, DrawMoneyData.class, false, new INetCallBack<DrawMoneyData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(DrawMoneyData data) {

                // A null body only closes the dialog and leaves the list as it was.
                if (data != null) {
                    handView(pullToRefreshAdapter, null, data.getCode(), data.getData(), notDataView);
                } else {

                    dismissDialog();
                }


            }

            @Override
            public void onError(int errCode, Exception e) {

                dismissDialog();
                // A failed load-more gives its page back and lets the list ask for it again.
                if (nextPage > 1) {
                    nextPage--;
                    pullToRefreshAdapter.loadMoreFail();
                }
            }

            @Override
            public void onAfter(Object o) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
}
