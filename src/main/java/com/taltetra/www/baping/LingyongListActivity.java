/*
 * Shows a paged list of the user's free trial orders, with title, time, status and image for each.
 * initData asks for the current page. Scrolling to the end raises nextPage and fetches again, and
 * tapping the empty view retries with the current page. Each response goes to the inherited
 * handView together with the adapter, the response code, the data list and the empty view. A
 * failed load-more steps nextPage back so the same page is requested next time.
 */
package com.taltetra.www.baping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.LingyongListData;
import com.taltetra.www.net.HttpService;
import com.taltetra.www.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class LingyongListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView mRecyclerView;
    private BaseQuickAdapter pullToRefreshAdapter;

    /**
     * Inflated against the list's parent without being attached, so it gets that parent's layout
     * params. It also works as a retry button.
     */
    private View notDataView;

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("免费试用");
        mRecyclerView = (RecyclerView) findViewById(R.id.main_view);
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.empty, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with whatever nextPage currently holds, which is not necessarily the
                // first page.
                getMyFreeTrialList();
            }
        });
        initAdapter();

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
    protected void initData() {
        getMyFreeTrialList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tasksublist;
    }

    private void initAdapter() {
        (pullToRefreshAdapter = new BaseQuickAdapter<LingyongListData.DataBean, BaseViewHolder>(R.layout.item_lingyonglist, new ArrayList<LingyongListData.DataBean>()) {

            @Override
            protected void convert(BaseViewHolder helper, LingyongListData.DataBean item) {
                TextView name = (TextView) helper.getView(R.id.name);
                TextView time = (TextView) helper.getView(R.id.time);
                TextView state = (TextView) helper.getView(R.id.state);
                ImageView imageView = (ImageView) helper.getView(R.id.image);
                name.setText(item.getTitle());
                time.setText(TimeUtils.stampToDate(item.getAdd_time()));
                // Status codes -1, 0, 1, 2 and 3 each set their own label. Any other value sets
                // nothing, so a recycled row keeps the label of the item it showed before.
                switch (item.getStatus()){
                    case -1:
                        state.setText("超时支付关闭");
                        break;
                    case 1:
                        state.setText("已下单");
                        break;
                    case 2:
                        state.setText("已发货");
                        break;
                    case 3:
                        state.setText("已送达");
                        break;
                    case 0:
                        state.setText("未支付");
                        break;
                }
                // Each item url is appended to the image base address before loading.
                GlideUtil.getInstance().loadImage(imageView,HttpService.IMG+item.getUrl());
            }
        }).setOnLoadMoreListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(pullToRefreshAdapter);

        pullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Marks the next response as an append rather than a refresh, then asks for the following
        // page. For example, after page 1 a load-more requests page 2.
        isRefresh = false;
        nextPage++;
        getMyFreeTrialList();
    }

    /**
     * 获取
     */
    private void getMyFreeTrialList() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", "" + getToken());
        // The page counter is sent as text because the params map holds strings, and num fixes the
        // page size at 10.
        params.put("page", "" + nextPage);
        params.put("num", "10");
        post(HttpService.getMyFreeTrialList, params, LingyongListData.class, false, new INetCallBack<LingyongListData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(LingyongListData object) {
                // A null response only closes the dialog; the list and the page counter stay as
                // they were.
                if (object != null) {
                    handView(pullToRefreshAdapter, null, object.getCode(), object.getData(), notDataView);
                } else {
                    dismissDialog();
                }
            }

            @Override
            public void onError(int code, Exception e) {
                dismissDialog();
                // A failed load-more gives its page back and lets the list ask for it again.
                if (nextPage > 1) {
                    nextPage--;
                    pullToRefreshAdapter.loadMoreFail();
                }
            }

            @Override
            public void onAfter(Object object) {

            }
        });
    }

}
