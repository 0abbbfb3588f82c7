/*
 * Shows a combined search result page: a header layout with a doctor section and an article
 * section, both filled from one search request. The keyword starts as the fragment argument and is
 * later replaced by each PrintSearchEvent from the EventBus, which re-runs the search when its
 * type is 201. search posts the keyword with the current page counter, then rebuilds both sections
 * from the SearchBean response. It lists every doctor but at most two articles, and hides each
 * section's title, divider and more link when that section's list is empty. The two more links
 * post PrinterSearchType events with codes 201 and 202 for other subscribers to act on.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.base.gaom.baselib.view.BaseLoadingPage;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseFragment;
import com.taltetra.www.data.CommentListBean;
import com.taltetra.www.data.SearchBean;
import com.taltetra.www.module.printer.print.PrintSearchEvent;
import com.taltetra.www.module.printer.print.PrinterSearchType;
import com.taltetra.www.net.BaseSingleObserver;
import com.taltetra.www.net.HttpService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class AZongheFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter pullToRefreshAdapter;
    View footerView;

    /**
     * Factory that stores the keyword under the argument key text. initListener reads it back, so
     * the fragment must be created this way, or getArguments returns null there.
     */
    public static  AZongheFragment newInstance(String text){
        AZongheFragment fragment = new AZongheFragment();
        Bundle args = new Bundle();
        args.putString("text",text);
        fragment.setArguments(args);
        return fragment;
    }

    private LinearLayout llDoctor,llArticle;
    private TextView tvMoreDoctor,tvMoreArticle;
    private TextView noEmpty,tvTitle1,tvTitle2;
    private View line1,line2;
    private FrameLayout more1,more2;
    @Override
    protected void initListener() {
        text = getArguments().getString("text");
    }

    @Override
    protected void findView(View view) {
        llDoctor = view.findViewById(R.id.llDoctor);
        llArticle = view.findViewById(R.id.llArticle);
        tvMoreDoctor = view.findViewById(R.id.tvMoreDoctor);
        tvMoreArticle = view.findViewById(R.id.tvMoreArticle);
        noEmpty = view.findViewById(R.id.noEmpty);
        tvTitle1 = view.findViewById(R.id.tvTitle1);
        tvTitle2 = view.findViewById(R.id.tvTitle2);
        line1 = view.findViewById(R.id.viewLine1);
        line2 = view.findViewById(R.id.viewLine2);
        more1 = view.findViewById(R.id.gengduo1);
        more2 = view.findViewById(R.id.gengduo2f);
        // Each more link only posts an event with its code; what happens next is up to the
        // subscribers of PrinterSearchType.
        tvMoreDoctor.setOnClickListener(v->{
            EventBus.getDefault().post(new PrinterSearchType(201));
        });
        tvMoreArticle.setOnClickListener(v->{
            EventBus.getDefault().post(new PrinterSearchType(202));
        });
    }

    @Override
    protected View initCustomView(LayoutInflater inflater) {
        // The header layout is inflated without a parent, so the layout params of its root element
        // are not applied.
        return inflater.inflate(R.layout.zonghe_header, null);
    }

    @Override
    protected void immersionInit() {
    }

    /**
     * Current search keyword, replaced by the fragment argument in initListener and by every
     * PrintSearchEvent.
     */
    String text = "";
    @Override
    protected void initData() {
        // This registration pairs with the unregister in onDestroy; onEventMainThread receives
        // events only between the two.
        EventBus.getDefault().register(this);
        // The content page is shown at once instead of a loading state, because search shows its
        // own progress dialog.
        showRightPage(BaseLoadingPage.ResultState.STATE_SUCCESS);
        search();
    }
    ArrayList<CommentListBean.DataBean> dataBeanArrayList = new ArrayList<>();
    /**
     * Counts the articles added in the current onSucceed pass. It is reset to zero after the
     * article loop, so the next response again stops at two.
     */
    int num=0;
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * EventBus calls this on the main thread. Every event updates the keyword, but only type 201
     * starts a new search; any other type just keeps the new keyword for a later search.
     */
    public void onEventMainThread(PrintSearchEvent event) {
       text = event.msg;
       if(event.type==201){
           search();
       }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The ButterKnife binding is made on the view built by the superclass and is reset in
        // onDestroyView, so bound views do not outlive the view hierarchy.
        ButterKnife.inject(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Builds an adapter over dataBeanArrayList whose rows bind nothing, adds the header layout as
     * a header view, and sets an empty view. Load-more is off, and a row click opens
     * WenzhangDetailActivity without an id.
     */
    private void initAdapter() {
        pullToRefreshAdapter = new BaseQuickAdapter<CommentListBean.DataBean, BaseViewHolder>(R.layout.home_list_item, dataBeanArrayList) {
            @Override
            protected void convert(BaseViewHolder helper, CommentListBean.DataBean item) {
            }
        };
        pullToRefreshAdapter.setEnableLoadMore(false);
        mRecyclerView.setHasFixedSize(true);
        // The RecyclerView's parent is passed only for layout params. attachToRoot is false
        // because the adapter adds this view as a header.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.zonghe_header,(ViewGroup)mRecyclerView.getParent(), false);
        setupFooterView();
        pullToRefreshAdapter.addHeaderView(footerView);
        mRecyclerView.setAdapter(pullToRefreshAdapter);
        pullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                readyGo(WenzhangDetailActivity.class);
            }
        });
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
        pullToRefreshAdapter.setEmptyView(view);
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        nextPage++;
    }
    private void setupFooterView() {
    }
    public void search(){
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword",text);
        params.put("keyword_type","");
        params.put("row","10");
        // The page counter goes out as limit, while row fixes the page size at 10 and keyword_type
        // is sent empty.
        params.put("limit",nextPage+"");
        // The dialog is closed again in both onSucceed and onError.
        showProgressDialog1();
        post(HttpService.search, params, new BaseSingleObserver<SearchBean>() {
            @Override
            public void onSucceed(SearchBean searchBean) {
                dismissDialog();
                // Every section element is made visible first, so a previous empty result does not
                // leave it hidden. The size checks after the loops hide elements again for each
                // empty list.
                tvTitle1.setVisibility(View.VISIBLE);
                tvTitle2.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                more1.setVisibility(View.VISIBLE);
                more2.setVisibility(View.VISIBLE);
                noEmpty.setVisibility(View.GONE);
                // Clearing before adding stops rows from an earlier search from piling up.
                llDoctor.removeAllViews();
                for(SearchBean.HospitalUsersIstDTO hospitalUsersIstDTO:searchBean.getHospital_users_ist()){
                    View doctor=  LayoutInflater.from(getContext()).inflate(R.layout.item_search_doctor,null);
                    doctor.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
                    TextView title1= doctor.findViewById(R.id.title1);
                    title1.setText(hospitalUsersIstDTO.getNickname());
                    TextView title3= doctor.findViewById(R.id.title3);
                    title3.setText(hospitalUsersIstDTO.getPosition());
                    // A blank position hides its text view instead of leaving an empty line.
                    if(hospitalUsersIstDTO.getPosition().equals("")){
                        title3.setVisibility(View.GONE);
                    }
                    TextView tvYyl= doctor.findViewById(R.id.tvYyl);
                    tvYyl.setText("预约量:"+hospitalUsersIstDTO.getReservation_quantity());
                    TextView tvWzl= doctor.findViewById(R.id.tvWzl);
                    tvWzl.setText("问诊量:"+hospitalUsersIstDTO.getLnterrogation_volume());
                    TextView title2= doctor.findViewById(R.id.title2);
                    title2.setText("擅长:"+hospitalUsersIstDTO.getBe_good_at());
                    ImageView header=doctor.findViewById(R.id.header);
                    // Avatar paths are prefixed with the server host before loading.
                    Glide.with(getActivity()).load(HttpService.IP_Host + hospitalUsersIstDTO.getAvatar()).into(header);
                    llDoctor.addView(doctor);
                    doctor.setOnClickListener(v->{
                        // Each doctor row opens the expert detail screen, passing the doctor id as
                        // a string under the key id.
                        readyGoWithValue(ZhuanjiaXiangqingActivity.class,"id",hospitalUsersIstDTO.getId()+"");
                    });
                }
                llArticle.removeAllViews();
                // at most two articles are shown
                for(SearchBean.ArticleListDTO articleListDTO :searchBean.getArticle_list()){
                    View article=  LayoutInflater.from(getContext()).inflate(R.layout.item_search_article,null);
                    article.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
                    TextView title1= article.findViewById(R.id.titlee);
                    title1.setText(articleListDTO.getTitle());
                    TextView title2= article.findViewById(R.id.title2e);
                    title2.setText(articleListDTO.getDescription());
                    ImageView header=article.findViewById(R.id.imge);
                    Glide.with(getActivity()).load(HttpService.IP_Host + articleListDTO.getImage()).into(header);
                    llArticle.addView(article);
                    article.setOnClickListener(v->{
                        readyGoWithValue(WenzhangDetailActivity.class,"id",articleListDTO.getId()+"");
                    });
                    // For the first article num is 0, so there is no break and num becomes 1. For
                    // the second article num is 1, so the loop breaks right after adding it.
                    if(num>=1){
                        break;
                    }
                    num = num+1;
                }
                num = 0;
                // Example: zero doctors and three articles keeps noEmpty hidden, hides the doctor
                // title, line and more link, and shows two articles.
                if(searchBean.getHospital_users_ist().size()==0&&searchBean.getArticle_list().size()==0){
                    noEmpty.setVisibility(View.VISIBLE);
                }
                if( searchBean.getHospital_users_ist().size()==0){
                    tvTitle1.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                    more1.setVisibility(View.GONE);
                }
                if(searchBean.getArticle_list().size()==0){
                    tvTitle2.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    more2.setVisibility(View.GONE);
                }
            }
            @Override
            public void onError(Throwable e) {
                // Only the dialog is closed, so the sections keep whatever the last successful
                // search put there.
                super.onError(e);
                dismissDialog();
            }
        });
    }
}
