/*
 * Shows the wallet screen: a paged list of wallet log entries plus two totals, all filled from the
 * myWallet endpoint. initViews builds the empty-state view and the adapter, initData fetches the
 * current page, and the adapter's load-more callback raises nextPage before fetching again. Each
 * response hands the log list and empty view to the base class's handView, then fills the all and
 * today labels from the user's money and without values. nextPage and isRefresh belong to the base
 * class and carry the paging state between requests.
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
import com.taltetra.www.data.QianbaoData;
import com.taltetra.www.data.TaskListData;
import com.taltetra.www.net.HttpService;
import com.taltetra.www.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QianbaoListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private BaseQuickAdapter pullToRefreshAdapter;
    private RecyclerView mRecyclerView;

    private View notDataView;
    TextView all;
    TextView today;
    @Override
    protected int getLayoutId() {
        return R.layout.qianbaolist;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this)
                .titleBar(R.id.head)
                .statusBarDarkFont(true)
                .init();

        mRecyclerView = findViewById(R.id.main_view);
        // Inflated against the list's parent so its layout params fit, but not attached; tapping
        // it reruns getMyWallet with the current nextPage.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.empty, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMyWallet();
            }
        });
        initAdapter();
        setTitle("我的钱包");
    }

    @Override
    protected void initData() {
        getMyWallet();
    }

    @Override
    protected void initListener() {

    }

    private void initAdapter() {
        // Each row shows the remark, a formatted add_time and the money text. The item type
        // changes only the price colour.
        pullToRefreshAdapter = new BaseQuickAdapter<QianbaoData.DataBean.LogBean, BaseViewHolder>(R.layout.item_zhuan_list, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, QianbaoData.DataBean.LogBean item) {
                TextView price=helper.getView(R.id.price);

                // When add_time is empty the time view is not written, so a reused row keeps
                // whatever text it showed before.
                if (!TextUtils.isEmpty(item.getAdd_time())) {

                    helper.setText(R.id.time,
                            TimeUtils.stampToDate(item.getAdd_time()));
                }
                TextView name=helper.getView(R.id.name);

                name.setText(item.getRemark());

                // Type 1 uses colorPrimary, type 2 oldColorPrimary, and any other value
                // text_color_five. Each branch sets the amount in the same way, and an empty money
                // value leaves the price text unset.
                switch (item.getType()){
                    case 1:
                        price.setTextColor(ContextCompat.getColor(QianbaoListActivity.this, R.color.colorPrimary));
                        if (!TextUtils.isEmpty(item.getMoney())) {

                            helper.setText(R.id.price,"" + item.getMoney());
                        }
                        break;
                    case 2:
                        price.setTextColor(ContextCompat.getColor(QianbaoListActivity.this, R.color.oldColorPrimary));
                        if (!TextUtils.isEmpty(item.getMoney())) {

                            helper.setText(R.id.price,"" + item.getMoney());
                        }
                        break;
                        default:
                            price.setTextColor(ContextCompat.getColor(QianbaoListActivity.this, R.color.text_color_five));

                            if (!TextUtils.isEmpty(item.getMoney())) {

                                helper.setText(R.id.price,"" + item.getMoney());
                            }
                            break;
                }
            }

        };

        // Registers this activity as the load-more listener, so reaching the end of the list calls
        // onLoadMoreRequested.
        pullToRefreshAdapter.setOnLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setAdapter(pullToRefreshAdapter);
        // A tap opens TaskInfoActivity with the row's id under the key id. Any exception from the
        // lookup is printed, and the tap then does nothing.
        pullToRefreshAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        try {
                            List<TaskListData.DataBean> mData = adapter.getData();

                            readyGoWithValue(TaskInfoActivity.class, "id", mData.get(position).getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Marks the coming response as an append rather than a refresh. The page number is raised
        // before the request so that the body carries it; for example, after page 1 the request
        // asks for page 2.
        isRefresh = false;
        nextPage++;
        getMyWallet();
    }

    private void getMyWallet() {
        HashMap<String, String> map = new HashMap<>();

        // Concatenating with "" turns a null token into the text "null" instead of putting a null
        // value in the map.
        map.put("token", "" + getToken());

        map.put("page", "" + nextPage);
        // Each page holds ten entries.
        map.put("num", "10");

        post(HttpService.myWallet, map, QianbaoData.class, false, new INetCallBack<QianbaoData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(QianbaoData response) {
                dismissDialog();

                try {
                    if (response != null) {

                        // handView receives the response code, the log list and the empty view,
                        // and uses them to fill the adapter; the two totals are set after it
                        // returns.
                        handView(pullToRefreshAdapter, null, response.getCode(), response.getData().getLog(), notDataView);
                        // These getters run inside the try, so a missing data or user object
                        // silently ends the update and both labels keep their earlier values.
                        all.setText(subZeroAndDot(response.getData().getUser().getMoney()));
                        today.setText(subZeroAndDot(response.getData().getUser().getWithout()));

                    } else {
                        dismissDialog();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(int stateCode, Exception e) {
                dismissDialog();
                // A failed load-more gives its page back and lets the list ask for it again.
                if (nextPage > 1) {
                    // Example: if fetching page 3 fails, nextPage goes back to 2, so the next
                    // load-more raises it to 3 and asks for page 3 again. On a first-page failure
                    // only the dialog is dismissed.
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
