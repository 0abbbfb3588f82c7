/*
 * Builds a home screen: a swipe-to-refresh vertical list of articles whose header holds a rotating
 * banner, a row of shortcut buttons and a horizontal list of experts. initData wires the adapters,
 * then request posts a paged query. The first successful reply fills the banner and expert lists,
 * and each reply appends articles and decides whether more pages remain. Pull-to-refresh resets
 * nextPage to 1 and flags isRefresh so the next reply replaces the articles instead of appending,
 * while reaching the end of the list raises nextPage by one. onStart and onStop resume and pause
 * the banner's automatic paging.
 */
package com.taltetra.www.baping;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.view.BaseLoadingPage;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseFragment;
import com.taltetra.www.base.BaseSingleObserver;
import com.taltetra.www.data.HomeDataBean;
import com.taltetra.www.event.MainEvent;
import com.taltetra.www.module.printer.util.ToastUtil;
import com.taltetra.www.net.HttpService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView mRecyclerView;
    private RecyclerView mRecyclerView2;
    private RecyclerView mRecyclerView3;
    private BaseQuickAdapter pullToRefreshAdapter;
    private BaseQuickAdapter pullToRefreshAdapter2;
    private BaseQuickAdapter pullToRefreshAdapter3;
    View headerView;
    View footerView;
    private ConvenientBanner convenientBanner;
    /**
     * Banner items. The field is replaced with the server's list on the first reply, so initBanner
     * has to run again then to bind the new list object.
     */
    public List<HomeDataBean.DataBean.BannerSetListBean> loopList = new ArrayList<>();
    /**
     * Expert items shown by pullToRefreshAdapter2; like loopList, replaced once on the first
     * reply.
     */
    ArrayList<HomeDataBean.DataBean.HospitalUsersIstBean> hospital_users_ist = new ArrayList<>();
    /**
     * Articles backing pullToRefreshAdapter: addData appends each page here and a refresh clears
     * it.
     */
    ArrayList<HomeDataBean.DataBean.ArticleListBean> article_list = new ArrayList<>();
    ArrayList<HomeDataBean.DataBean.ArticleListBean> hotBeans2 = new ArrayList<>();
    ArrayList<HomeDataBean.DataBean.ArticleListBean> hotBeans3 = new ArrayList<>();

    private LinearLayout llMessage;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True until the first successful reply; gates the one-time banner and expert setup inside
     * request.
     */
    private boolean isFirst = true;

    @Override
    protected void immersionInit() {
        ImmersionBar.with(this)
                .titleBar(R.id.top_person2)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void findView(View rootView) {
        llMessage = (LinearLayout) rootView.findViewById(R.id.llMessage);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.main_view);
        initSwipeRefresh(rootView);
        rootView.findViewById(R.id.homeToSearch).setOnClickListener(v -> readyGo(SearchActivity.class));
        // Tapping llMessage only posts a MainEvent on the default EventBus; any reaction belongs
        // to its subscribers.
        llMessage.setOnClickListener((v) -> EventBus.getDefault().post(new MainEvent()));
        ImageView iv = (ImageView) rootView.findViewById(R.id.ivJieShao);
        iv.setOnClickListener(v -> readyGo(GongsiJieshaoActivity.class));
    }

    private void initSwipeRefresh(View v) {
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refresh);
        // The spinner starts 50 and rests 100 pixels from the top; false means it is not scaled.
        swipeRefreshLayout.setProgressViewOffset(false, 50, 100);
        // A refresh starts again from page 1 without the progress dialog, since the swipe spinner
        // already shows; isRefresh then tells the reply handler to clear old articles before
        // adding the new page.
        SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> {
            //刷新
            nextPage = 1;
            request(true);
            isRefresh = true;

        };
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
    }

    @Override
    protected View initCustomView(LayoutInflater inflater) {
        // Inflated without a parent, so layout params on the layout's root view are not applied.
        return inflater.inflate(R.layout.fragment_shop_v3, null);
    }


    @Override
    protected void initData() {
        showRightPage(BaseLoadingPage.ResultState.STATE_SUCCESS);
        initAdapter();
        // false marks the first load, so request shows the progress dialog.
        request(false);


    }

    private void initBanner() {
        try {
            convenientBanner.setPages(
                    new CBViewHolderCreator() {
                        @Override
                        public NetworkImageHolderView createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, loopList)
                    //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setPageIndicator(new int[]{R.drawable.indicate_c, R.drawable.indicate_e})
                    .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {

                        }
                    });
            // Each slide animates over 1000 ms and pages advance every 3000 ms; any exception
            // above or here is swallowed, leaving the banner as it was.
            convenientBanner.setScrollDuration(1000);
            convenientBanner.startTurning(3000);
        } catch (Exception e) {

        }
    }


    @Override
    public void onStart() {
        super.onStart();

        //开始自动翻页

        try {
            // Resumes paging after onStop; the null check covers a start before setupHeaderView
            // has found the banner.
            if (convenientBanner != null) {
                convenientBanner.startTurning(3000);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止翻页
        try {
            // No null check: if the banner was never found, the exception is caught and ignored.
            convenientBanner.stopTurning();
        } catch (Exception e) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment's annotated views to the root built by the base class; onDestroyView
        // resets those bindings so they do not outlive the view.
        ButterKnife.inject(this, mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Builds the article adapter over article_list with load-more on, lays the list out
     * vertically, attaches the header (set up first so its banner and expert list exist) and
     * installs a custom load-more row. request calls it again on the first reply.
     */
    private void initAdapter() {
        (pullToRefreshAdapter = new BaseQuickAdapter<HomeDataBean.DataBean.ArticleListBean, BaseViewHolder>(R
                .layout.home_list_item, article_list) {
            @Override
            protected void convert(BaseViewHolder helper, HomeDataBean.DataBean.ArticleListBean o) {
                // Rows are recycled, so both texts are set on every bind.
                helper.setText(R.id.title, o.getTitle())
                        .setText(R.id.title2, o.getDescription());
                // An article with a null or empty image hides the image view instead of loading
                // it; one with an image shows it again, as a recycled row may have hidden it.
                if (o.getImage() == null || o.getImage().equals(""))
                    helper.getView(R.id.img).setVisibility(View.GONE);
                else {
                    helper.getView(R.id.img).setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadImage((ImageView) helper.getView(R.id.img), o.getImage());
                }
            }
        }).setEnableLoadMore(true);
        pullToRefreshAdapter.setOnLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Inflated against the list's parent with attachToRoot false, so its layout params resolve
        // without adding it there; the adapter adds it as a header.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.home_header, (ViewGroup)
                mRecyclerView.getParent(), false);
        setupHeaderView();
        pullToRefreshAdapter.addHeaderView(headerView);
        footerView = LayoutInflater.from(mContext).inflate(R.layout.home_footer, (ViewGroup)
                mRecyclerView.getParent(), false);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
        // The load-more row uses quick_view_load_more2; each id names the child the adapter shows
        // for the loading, failed and ended states.
        pullToRefreshAdapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.quick_view_load_more2;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
            }
        });
        pullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<HomeDataBean.DataBean.ArticleListBean> data = adapter.getData();
                // Passes the tapped article's id under key "id" to the detail screen.
                readyGoWithValue(WenzhangDetailActivity.class, "id", data.get(position).getId());
            }
        });

    }

    /**
     * Wires each header shortcut to its screen, with zxyy passing type "2" and zxkf only showing a
     * toast, then finds the banner, binds it to the current loopList and builds the expert list.
     */
    private void setupHeaderView() {
        mRecyclerView2 = (RecyclerView) headerView.findViewById(R.id.main_view2);
        headerView.findViewById(R.id.zxyy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGoWithValue(ZaixianYuyueActivity.class, "type", "2");
            }
        });
        headerView.findViewById(R.id.zxwz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(ZaixianWenzhenActivity.class);
            }
        });
        headerView.findViewById(R.id.csgj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(CeshiGongjuActivity.class);
            }
        });
        headerView.findViewById(R.id.bgxx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(BaogaoXinxiActivity.class);
            }
        });
        headerView.findViewById(R.id.zbcx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(ZhibanChaxunActivity.class);
            }
        });
        headerView.findViewById(R.id.fwzn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(FuwuZhinanActivity.class);
            }
        });
        headerView.findViewById(R.id.gsjs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(GongsiJieshaoActivity.class);
            }
        });
        headerView.findViewById(R.id.gsys).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(GaosuYishengActivity.class);
            }
        });
        headerView.findViewById(R.id.jkkp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(JianKangKepuActivity.class);
            }
        });
        headerView.findViewById(R.id.zxkf).setOnClickListener(v -> {
            ToastUtil.showToast("功能完善中");
        });
        convenientBanner = (ConvenientBanner) headerView.findViewById(R.id.convenientBanner);
        initBanner();
        initYsListAdapter();
    }

    @Override
    public void onLoadMoreRequested() {
        nextPage++;
        request(true);
    }

    /**
     * Horizontal expert list over hospital_users_ist with load-more off; each card puts the raw
     * reservation and consultation counts after their labels through %s.
     */
    private void initYsListAdapter() {
        (pullToRefreshAdapter2 = new BaseQuickAdapter<HomeDataBean.DataBean.HospitalUsersIstBean, BaseViewHolder>(R
                .layout.home_list_item2, hospital_users_ist) {
            @Override
            protected void convert(BaseViewHolder helper, HomeDataBean.DataBean.HospitalUsersIstBean o) {

                helper.setText(R.id.yuy, String.format("预约量:%s", o.getReservation_quantity()))
                        .setText(R.id.wenz, String.format("问诊量:%s", o.getLnterrogation_volume()))
                        .setText(R.id.name, o.getNickname()).setText(R.id.zhic, o.getLogintime_text())
                        .setText(R.id.des, o.getBe_good_at());
                GlideUtil.getInstance().loadImage((ImageView) helper.getView(R.id.img), o.getAvatar());
            }
        }).setEnableLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView2.setLayoutManager(linearLayoutManager);
        mRecyclerView2.setAdapter(pullToRefreshAdapter2);
        pullToRefreshAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<HomeDataBean.DataBean.HospitalUsersIstBean> data = adapter.getData();
                // The expert's id goes to ZhuanjiaXiangqingActivity under "id".
                String id = data.get(position).getId();
                readyGoWithValue(ZhuanjiaXiangqingActivity.class, "id", id);
            }
        });

    }

    /**
     * Fills hotBeans2 with five empty articles and shows them in a horizontal list whose convert
     * binds nothing; a tap passes the tapped entry's id.
     */
    private void initAdapter3() {
        hotBeans2.add(new HomeDataBean.DataBean.ArticleListBean());
        hotBeans2.add(new HomeDataBean.DataBean.ArticleListBean());
        hotBeans2.add(new HomeDataBean.DataBean.ArticleListBean());
        hotBeans2.add(new HomeDataBean.DataBean.ArticleListBean());
        hotBeans2.add(new HomeDataBean.DataBean.ArticleListBean());
        (pullToRefreshAdapter3 = new BaseQuickAdapter<HomeDataBean.DataBean.ArticleListBean,
                BaseViewHolder>(R.layout.home_list_item3, hotBeans2) {
            @Override
            protected void convert(BaseViewHolder helper, HomeDataBean.DataBean.ArticleListBean o) {
            }
        }).setEnableLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView3.setLayoutManager(linearLayoutManager);
        mRecyclerView3.setAdapter(pullToRefreshAdapter3);
        pullToRefreshAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                readyGoWithValue(ShipinDetailActivity.class, "id", hotBeans2.get(position).getId());
            }
        });

    }

    private void request(boolean isLoadMore) {
        if (!isLoadMore)
            showProgressDialog1();
        // row is the page size, 10, and limit carries the page number, so nextPage 3 sends limit
        // "3".
        HashMap<String, String> map = new HashMap<>();
        map.put("row", "10");
        map.put("limit", nextPage + "");
        post(HttpService.hoomindex, map, new BaseSingleObserver<HomeDataBean.DataBean>() {
            @Override
            protected void onSucceed(HomeDataBean.DataBean bean) {
                dismissDialog();
                if (bean != null) {
                    // On the first reply the server's banner and expert lists replace the fields,
                    // so the banner and adapters are rebuilt to bind the new list objects.
                    if (isFirst) {
                        //首次加载
                        isFirst = false;
                        //轮播
                        loopList = bean.getBanner_set_list();
                        initBanner();
                        //专家列表
                        hospital_users_ist = (ArrayList<HomeDataBean.DataBean
                                .HospitalUsersIstBean>) bean.getHospital_users_ist();
                        initAdapter();
                    }
                    // A pending refresh clears the old articles and stops the spinner before this
                    // page is added, so the list restarts at page 1.
                    if (isRefresh && swipeRefreshLayout != null) {
                        isRefresh = false;
                        article_list.clear();
                        swipeRefreshLayout.setRefreshing(false);
                        if (pullToRefreshAdapter != null)
                            pullToRefreshAdapter.notifyDataSetChanged();
                    }
                    if (bean.getArticle_list() != null) {
                        pullToRefreshAdapter.addData(bean.getArticle_list());
                        // loadMoreComplete clears the footer's loading state before the
                        // end-or-continue decision below.
                        pullToRefreshAdapter.loadMoreComplete();
                        //文章分页
                        if (bean != null && bean.getArticle_list() != null && bean.getArticle_list()
                                .size() > 0) {
                            // A short page ends paging: 7 articles is fewer than the 10 requested,
                            // so loadMoreEnd shows the end row, while exactly 10 keeps load-more
                            // on. An empty list ends paging too.
                            if (bean.getArticle_list().size() < 10) {
                                pullToRefreshAdapter.loadMoreEnd();
                            } else {
                                pullToRefreshAdapter.setEnableLoadMore(true);
                            }
                        } else if (bean.getArticle_list().size() == 0) {
                            pullToRefreshAdapter.loadMoreEnd();
                        } else {
                            pullToRefreshAdapter.setEnableLoadMore(false);
                        }
                    }
                }
            }

            @Override
            protected void onErrorFailure(String msg) {
                dismissDialog();
                // A failed refresh keeps the articles shown and stops the spinner; a failed
                // load-more steps back to the page shown and lets the row ask again.
                isRefresh = false;
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
                // Page 1 failures leave nextPage alone. A failed load of page 3 leaves nextPage at
                // 2, so the next request asks for 3 again.
                if (nextPage > 1) {
                    nextPage--;
                    pullToRefreshAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onStart() {
            }
        });
    }

    @Override
    protected void initListener() {

    }


    /**
     * createView makes one ImageView with a white background, stretched scaling and a placeholder,
     * and UpdateUI loads the banner item's image into that same view, so it relies on createView
     * having run first for this holder.
     */
    public class NetworkImageHolderView implements Holder<HomeDataBean.DataBean.BannerSetListBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.drawable.place_img);
            return imageView;
        }



        @Override
        public void UpdateUI(Context context, int position, HomeDataBean.DataBean.BannerSetListBean data) {
            GlideUtil.getInstance().loadImage(imageView, data.getImage());
        }
    }

}
