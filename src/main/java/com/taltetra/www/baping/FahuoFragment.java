/*
 * Shows one filtered list of delivery orders and lets the user track an order or confirm its
 * receipt. initData requests the list with the current token and type; on success the returned
 * list replaces dataBeanArrayList and initAdapter builds a fresh adapter over it. Confirming
 * receipt posts to the confirm endpoint and, on code 100, broadcasts RefreshListEvent over RxBus.
 * Every live instance answers that event by reloading its own list. type is read each time a
 * request is built, so setType only affects loads that start after it.
 */
package com.taltetra.www.baping;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.base.gaom.baselib.baseutil.DialogUtil;
import com.base.gaom.baselib.eventutil.RxBus;
import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.base.gaom.baselib.view.BaseLoadingPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltetra.www.MoneyUtils;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseFragment;
import com.taltetra.www.data.CommonData;
import com.taltetra.www.data.FahuoZhongxinBean;
import com.taltetra.www.data.FahuoZhongxinBean.DataBean;
import com.taltetra.www.event.RefreshListEvent;
import com.taltetra.www.module.printer.util.ToastUtil;
import com.taltetra.www.net.HttpService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

public class FahuoFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Rebuilt on every successful load, so this always refers to the adapter currently attached to
     * mRecyclerView.
     */
    private BaseQuickAdapter pullToRefreshAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Reassigned rather than filled in place, so a new adapter must be attached after each
     * reassignment for the rows to change.
     */
    ArrayList<DataBean> dataBeanArrayList = new ArrayList<DataBean>();
    /**
     * Filter sent to the server as "type"; the hosting activity sets "0", "1" or "2" depending on
     * the tab.
     */
    public String type = "0";
    /**
     * Created in initData and disposed in onDestroyView, so the listener lives only as long as the
     * fragment's view.
     */
    Disposable subscribe;


    @Override
    protected void findView(View view) {
        // initAdapter needs mRecyclerView, so the lookup has to come first.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.main_view2);
        initAdapter();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected View initCustomView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_fhzx, null);
    }

    @Override
    protected void immersionInit() {
    }

    @Override
    protected void initData() {
        // Marks the loading page as succeeded straight away; rows appear later, when the list
        // request returns.
        showRightPage(BaseLoadingPage.ResultState.STATE_SUCCESS);
        // Loads once, then reloads on every RefreshListEvent until the view is destroyed. Each tab
        // instance subscribes, so confirming receipt in one tab reloads every tab that has been
        // created.
        myOrderList();
        subscribe = RxBus.getDefault().toObservable(RefreshListEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Consumer<RefreshListEvent>() {
                            @Override
                            public void accept(RefreshListEvent data) throws Exception {
                                try {
                                    // nextPage and isRefresh are not declared here, so they belong
                                    // to the base class; resetting them makes the reload count as
                                    // a fresh first page.
                                    nextPage = 1;
                                    isRefresh = true;
                                    myOrderList();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds annotated views on the inflated root; ButterKnife.reset in onDestroyView undoes
        // it.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Stops later refresh events from starting requests for a fragment whose view is gone.
        if (!subscribe.isDisposed())
            subscribe.dispose();
    }

    private void initAdapter() {
        // convert fills one row; the image URL is the HttpService.IMG prefix followed by the
        // item's img path.
        pullToRefreshAdapter = new BaseQuickAdapter<DataBean, BaseViewHolder>(R.layout.item_fhzx, dataBeanArrayList) {
            @Override
            protected void convert(BaseViewHolder helper, DataBean item) {
                helper.setText(R.id.tv_title1, item.getName());
                GlideUtil.getInstance().loadImage((ImageView) helper.getView(R.id.iv_img), HttpService.IMG + item.getImg());
                helper.setText(R.id.order_id, "订单编号:" + item.getOrder_sn());
                helper.setText(R.id.tv_title2, item.getMarque());
                helper.setText(R.id.tv_priceall, MoneyUtils.formatMoney(item.getOrder_amount()));
                // A goods_sum of 3 displays as "×3".
                helper.setText(R.id.num, "×" + item.getGoods_sum());
                TextView tv = (TextView) helper.getView(R.id.state);
                View look = helper.getView(R.id.look);
                View sure = helper.getView(R.id.sure);

                // The status decides the buttons: 1 shows only look, 2 shows look and sure, 3
                // hides both. Any other value changes neither the label nor the buttons, so a
                // recycled row keeps whatever it showed before.
                switch (item.getOrder_status()) {
                    case 1:
                        tv.setText("待发货");
                        look.setVisibility(View.VISIBLE);
                        sure.setVisibility(View.GONE);
                        break;
                    case 2:
                        tv.setText("待收货");
                        look.setVisibility(View.VISIBLE);
                        sure.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        tv.setText("已收货");
                        look.setVisibility(View.GONE);
                        sure.setVisibility(View.GONE);
                        break;
                }

                // Listeners are set again on every bind, replacing the old ones, so a recycled row
                // acts on the item it currently shows.
                helper.getView(R.id.look).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), WuliuActivity.class);
                        // The whole item goes in as an extra, which requires DataBean to be
                        // Serializable or Parcelable; the order id is also passed on its own.
                        intent.putExtra("data", item);
                        intent.putExtra("id", item.getOrder_id());
                        startActivity(intent);
                    }
                });

                helper.getView(R.id.sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the positive button reaches confirm; dismissing the dialog any
                        // other way sends nothing.
                        DialogUtil.show2Btn(getActivity(), "是否确认收货?", "确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                confirm(item.getOrder_id());
                            }
                        });
                    }
                });
            }
        };
        // Load-more is turned off, so the adapter never calls onLoadMoreRequested.
        pullToRefreshAdapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
    }

    /**
     * Shows a progress dialog, then posts the token and order id. Only code 100 triggers a list
     * refresh, but the server's info text is toasted whatever the code.
     */
    public void confirm(String id) {
        showProgressDialog1();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", getToken());
        hashMap.put("order_id", id);
        post(HttpService.confirm, hashMap, CommonData.class, false, new INetCallBack<CommonData>() {

            @Override
            public void onSuccess(CommonData obj) {
                try {
                    dismissDialog();
                    if (obj.getCode() == 100) {
                        // Every subscribed instance reloads, including this one, so the confirmed
                        // order moves between tabs without manual refresh.
                        RxBus.getDefault().post(new RefreshListEvent());
                    }
                    ToastUtil.showToast(obj.getInfo());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object obj) {
            }

            @Override
            public void onStart() {
            }
        });
    }


    /**
     * Updates only the base class's paging state: the next load counts as an append, and the page
     * number goes up by one.
     */
    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        nextPage++;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Builds the request from the token and the current type; the response is handled on the
     * callback.
     */
    private void myOrderList() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("token", getToken());
        hashMap.put("type", type);
        post(HttpService.deliverGoods, hashMap, FahuoZhongxinBean.class, false, new INetCallBack<FahuoZhongxinBean>() {

            @Override
            public void onSuccess(FahuoZhongxinBean obj) {
                try {
                    dismissDialog();
                    // A null response or null data leaves the previous list on screen.
                    if (obj != null && obj.getData() != null) {
                        // The cast assumes getData returns an ArrayList; any other list type
                        // throws ClassCastException, which is caught and printed below.
                        dataBeanArrayList = (ArrayList<DataBean>) obj.getData();
                        // The old adapter still holds the previous list reference, so a new one is
                        // built over the new list.
                        initAdapter();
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
            public void onAfter(Object obj) {
            }

            @Override
            public void onStart() {
            }
        });
    }


}
