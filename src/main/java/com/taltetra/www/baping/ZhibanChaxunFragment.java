/*
 * Shows a hospital's duty overview, made of an auto-scrolling banner of hospital pictures, a
 * horizontal strip of staff cards and three buttons that open the duty roster for one staff
 * category. The hospital id comes in through the arguments, is read in initListener, and is shared
 * by the button handlers and the request. initData posts the id to onDutyInquiry, and a successful
 * reply replaces both list fields. It then rebuilds the banner and the staff adapter. Tapping a
 * staff card opens ZhuanjiaXiangqingActivity with that person's id.
 */
package com.taltetra.www.baping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.base.gaom.baselib.view.BaseLoadingPage;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseFragment;
import com.taltetra.www.data.ZhibanChaxunData;
import com.taltetra.www.net.HttpService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ZhibanChaxunFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {



    /**
     * Set up once in findView and given new pages on each successful reply.
     */
    private ConvenientBanner convenientBanner;


    /**
     * Hospital id from the arguments, sent as hospital_id and forwarded to every
     * ZhibanListActivity this screen opens.
     */
    String id;


    /**
     * Keeps the id in the arguments bundle rather than a field, so the framework hands it back
     * when it recreates the fragment.
     */
    public static ZhibanChaxunFragment newInstance(String id) {

        ZhibanChaxunFragment fragment = new ZhibanChaxunFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view the base class built; the matching reset happens in
        // onDestroyView.
        ButterKnife.inject(this, view);
        return view;
    }


    @Override
    protected void initListener() {
        // Works only for instances made through newInstance, because without arguments
        // getArguments() returns null and this line throws.
        id = getArguments().getString("id");

    }

    @Override
    protected void findView(View view) {
        mRecyclerView2 = (RecyclerView) view.findViewById(R.id.main_view2);
        convenientBanner = view.findViewById(R.id.convenientBanner);

        // The three buttons differ only in the type code, which is "3" here, "1" and "2" below.
        // ZhibanListActivity uses that code to pick its title and to hide booking for "3".
        view.findViewById(R.id.hushi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, ZhibanListActivity.class).putExtra("type", "3").putExtra("id", id));
            }
        });

        view.findViewById(R.id.zhuanjia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, ZhibanListActivity.class).putExtra("type", "1").putExtra("id", id));

            }
        });

        view.findViewById(R.id.yisheng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, ZhibanListActivity.class).putExtra("type", "2").putExtra("id", id));

            }
        });

        // Runs while dataBeanArrayList is still the empty initial list, so the banner starts with
        // no pages until the reply arrives.
        initBanner();

    }


    @Override
    protected View initCustomView(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout parameters from the XML are not applied.
        return inflater.inflate(R.layout.header_zbcx, null);
    }

    @Override
    protected void initData() {
        // Shows the content state at once instead of waiting for the request, so the buttons work
        // before any data loads.
        showRightPage(BaseLoadingPage.ResultState.STATE_SUCCESS);
        // Reads id, so initListener must already have run.
        getDutyInquiry();
    }

    private RecyclerView mRecyclerView2;
    /**
     * Both lists start empty and are replaced wholesale, never filled in place, by a successful
     * reply.
     */
    List<ZhibanChaxunData.DataBean.HospitalInformationBean> dataBeanArrayList = new ArrayList<>();
    List<ZhibanChaxunData.DataBean.HospitalUsersListBean> dataBeanArrayList2 = new ArrayList<>();
    private BaseQuickAdapter pullToRefreshAdapter2;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Marks the next load as an append and advances the inherited page counter.
        isRefresh = false;


        nextPage++;
    }

    public void getDutyInquiry() {


        HashMap<String, String> map = new HashMap<>();
        map.put("hospital_id", id);
        post(HttpService.onDutyInquiry, map, ZhibanChaxunData.class, false, new INetCallBack<ZhibanChaxunData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ZhibanChaxunData data) {


                try {
                    // Closing the dialog first means it is dismissed even if building the views
                    // below throws.
                    dismissDialog();

                    // A reply without a data object leaves the previous lists and views as they
                    // were.
                    if (null != data && data.getData() != null) {


                        dataBeanArrayList = data.getData().getHospital_information();
                        dataBeanArrayList2 = data.getData().getHospital_users_list();

                        // The fields now point to new list objects, so the banner and adapter are
                        // rebuilt to pick them up. The earlier ones still hold the old lists.
                        initBanner();

                        initAdapter2();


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
            public void onAfter(Object o) {

            }

        });
    }

    /**
     * Builds a fresh adapter over the current dataBeanArrayList2 on every successful reply.
     * Load-more is switched off, so this list never calls onLoadMoreRequested.
     */
    private void initAdapter2() {
        (pullToRefreshAdapter2 = new BaseQuickAdapter<ZhibanChaxunData.DataBean.HospitalUsersListBean, BaseViewHolder>(R.layout.home_list_item2, dataBeanArrayList2) {
            @Override
            protected void convert(BaseViewHolder holder, ZhibanChaxunData.DataBean.HospitalUsersListBean item) {

                // A null count is printed by %s as the text null rather than throwing.
                holder.setText(R.id.yuy, String.format("预约量:%s",item.getReservation_quantity()));
                holder.setText(R.id.wenz, String.format("问诊量:%s",item.getLnterrogation_volume()) );
                holder.setText(R.id.name, item.getNickname());
                holder.setText(R.id.zhic, item.getLogintime_text());
                holder.setText(R.id.des, item.getBe_good_at());
                GlideUtil.getInstance().loadImage((ImageView) holder.getView(R.id.img),item.getAvatar());
            }
        }).setEnableLoadMore(false);

        mRecyclerView2.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView2.setLayoutManager(mLayoutManager);
        mRecyclerView2.setAdapter(pullToRefreshAdapter2);

        pullToRefreshAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own list, so the id belongs to the row as it is bound,
                // whatever the field holds now.
                List<ZhibanChaxunData.DataBean.HospitalUsersListBean> list = adapter.getData();
                readyGoWithValue(ZhuanjiaXiangqingActivity.class, "id", list.get(position).getId());

            }
        });
    }

    private void initBanner() {


        // Binds the banner to the list object held at call time, so a new list needs a new call.
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, dataBeanArrayList)
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                //设置指示器图标
                .setPageIndicator(new int[]{R.drawable.indicate_c, R.drawable.indicate_e})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(final int position) {

                    }
                });

        // Each page change animates over 1000 ms, and turning restarts with a 3000 ms interval
        // every time this method runs.
        convenientBanner.setScrollDuration(1000);
        convenientBanner.startTurning(3000L);

    }

    /**
     * The creator builds one holder per page, and each holder keeps the single ImageView made in
     * createView. UpdateUI therefore only works after createView has run.
     */
    public class NetworkImageHolderView implements Holder<ZhibanChaxunData.DataBean.HospitalInformationBean> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // requireNonNull throws if the fragment is detached from its activity when a page view
            // is built.
            imageView.setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.white));

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The placeholder stays visible until Glide finishes loading the hospital picture in
            // UpdateUI.
            imageView.setImageResource(R.drawable.place_img);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, ZhibanChaxunData.DataBean.HospitalInformationBean data) {
            GlideUtil.getInstance().loadImage(imageView,data.getHospital_pictures());


        }
    }

    @Override
    protected void immersionInit() {

    }


    private void initAdapter() {
    }
}
