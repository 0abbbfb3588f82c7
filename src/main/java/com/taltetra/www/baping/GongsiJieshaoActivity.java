/*
 * Shows a company introduction: a header with the company's picture and details, a list of
 * institutions, and a footer that holds a second list of staff. initData calls request, which
 * posts with no parameters. Only a response with code 1 fills the three data fields and calls
 * initAdapter. initAdapter builds the institution adapter, fills the header from
 * company_information, and then builds the footer, whose setup creates the staff adapter in
 * mRecyclerView2. Tapping a row in either list opens a detail screen with that row's id.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.base.gaom.baselib.glidutil.GlideUtil;
import com.base.gaom.baselib.httputil.INetCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.CompanyIntroductionBean;
import com.taltetra.www.net.HttpService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 *  公司介绍
 */
public class GongsiJieshaoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gsjs;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("公司介绍");
        mRecyclerView = (RecyclerView) findViewById(R.id.main_view);

    }

    @Override
    protected void initListener() {

    }


    /**
     * Built only after a successful response has filled its_institutions_list; until then the main
     * list has no adapter.
     */
    private BaseQuickAdapter pullToRefreshAdapter;
    private RecyclerView mRecyclerView;
    private void initAdapter() {

        // Uses the same list object that request assigned to its_institutions_list.
        pullToRefreshAdapter = new BaseQuickAdapter<CompanyIntroductionBean.DataBean.ItsInstitutionsListBean, BaseViewHolder>(R.layout.activity_gsjs_item, its_institutions_list) {
            @Override
            protected void convert(BaseViewHolder helper, CompanyIntroductionBean.DataBean.ItsInstitutionsListBean item) {
                helper.setText(R.id.name,item.getName());
                helper.setText(R.id.des,item.getAlias());
                // The institution's picture is loaded into the row's image through GlideUtil.
                GlideUtil.getInstance().loadImage((ImageView) helper.getView(R.id.img), item.getHospital_pictures());

            }
        };
        // Both lists arrive complete in one response, so paging is turned off.
        pullToRefreshAdapter.setEnableLoadMore(false);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        // The header is inflated against the main list's parent without being attached. headerView
        // must be set before setupHeaderView runs, because that method looks its views up inside
        // it.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.activity_gsjs_header, (ViewGroup) mRecyclerView.getParent(), false);
        setupHeaderView();
        pullToRefreshAdapter.addHeaderView(headerView);

        // The footer has to be inflated before setupFooterView, which finds the second list inside
        // it.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.activity_gsjs_footer, (ViewGroup) mRecyclerView.getParent(), false);
        setupFooterView();
        pullToRefreshAdapter.addFooterView(footerView);

        mRecyclerView.setAdapter(pullToRefreshAdapter);
        pullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is read from the adapter's own data at the tapped position.
                List<CompanyIntroductionBean.DataBean.ItsInstitutionsListBean> list = adapter.getData();
                readyGoWithValue(JIgouXiangqingActivity.class,"id",list.get(position).getId());

            }
        });
    }


    private BaseQuickAdapter pullToRefreshAdapter2;
    private void initAdapter2() {

        // Built from the hospital_users_list that request has just assigned.
        pullToRefreshAdapter2 = new BaseQuickAdapter<CompanyIntroductionBean.DataBean.HospitalUsersListBean, BaseViewHolder>(R.layout.home_list_item2, hospital_users_list) {
            @Override
            protected void convert(BaseViewHolder helper, CompanyIntroductionBean.DataBean.HospitalUsersListBean item) {
                // The counts are formatted through %s after a label, so a null value would print
                // as "null".
                helper.setText(R.id.yuy, String.format("预约量:%s",item.getReservation_quantity()));
                helper.setText(R.id.wenz, String.format("问诊量:%s",item.getLnterrogation_volume()));
                helper.setText(R.id.name,item.getNickname());
                helper.setText(R.id.zhic,item.getLogintime_text());
                helper.setText(R.id.des,item.getBe_good_at());
                GlideUtil.getInstance().loadImage((ImageView) helper.getView(R.id.img), item.getAvatar());

            }
        };
        // Staff rows also arrive all at once, so paging is off here too.
        pullToRefreshAdapter2.setEnableLoadMore(false);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // This list lives inside the footer view, so it scrolls as part of the main list.
        mRecyclerView2.setLayoutManager(manager);

        mRecyclerView2.setAdapter(pullToRefreshAdapter2);
        pullToRefreshAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is read from hospital_users_list rather than from the adapter's data, but
                // both refer to the list given to this adapter. Concatenation turns the id into a
                // string.
                readyGoWithValue(ZhuanjiaXiangqingActivity.class,"id",""+hospital_users_list.get(position).getId());

            }
        });
    }

    @Override
    protected void initData() {
        request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds views through ButterKnife after the base class's onCreate has run.
        ButterKnife.inject(this);
    }

    /**
     * These lists start empty and are replaced whole by the lists from a successful response, not
     * filled in place.
     */
    List<CompanyIntroductionBean.DataBean.ItsInstitutionsListBean> its_institutions_list = new ArrayList<>();
    /**
     * Stays null until a successful response arrives; while it is null, setupHeaderView leaves the
     * header unfilled.
     */
    CompanyIntroductionBean.DataBean.CompanyInformationBean company_information;
    List<CompanyIntroductionBean.DataBean.HospitalUsersListBean> hospital_users_list = new ArrayList<>();

    View headerView;
    View footerView;

    private void setupFooterView() {
        // The staff list is found inside the footer, and its adapter is built right away.
        mRecyclerView2 = (RecyclerView) footerView.findViewById(R.id.main_view2);
        initAdapter2();
    }

    private void setupHeaderView() {
        // Returns early when no company data has arrived, leaving the inflated header as it is.
        if (company_information==null){
            return;
        }

        ImageView image = (ImageView) headerView.findViewById(R.id.img);
        TextView title = (TextView) headerView.findViewById(R.id.title);
        TextView title2 = (TextView) headerView.findViewById(R.id.title2);
        TextView title3 = (TextView) headerView.findViewById(R.id.title3);
        TextView title4 = (TextView) headerView.findViewById(R.id.title4);

        // Only the first company picture is shown, and only when the list is non-null and
        // non-empty.
        if (company_information.getCompany_pictures()!=null&&company_information.getCompany_pictures().size()>0){
            GlideUtil.getInstance().loadImage(image,company_information.getCompany_pictures().get(0));
        }

        title.setText(company_information.getName());
        // Website, address and introduction are each shown after a label prefix.
        title2.setText("网址:"+company_information.getWebsite());
        title3.setText("地址:"+company_information.getAddress());
        title4.setText("简介:"+company_information.getBrief_introduction());

    }

    private RecyclerView mRecyclerView2;

    private void request() {
        // The dialog is shown before posting; onSuccess and onError both dismiss it.
        showProgressDialog1();//展示正在加载的dialog
        Map<String, String> paramsMap = new HashMap<>();
        // No parameters are sent with this request.
        post(HttpService.companyIntroduction, paramsMap, CompanyIntroductionBean.class, false, new INetCallBack<CompanyIntroductionBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(CompanyIntroductionBean response) {
                dismissDialog();
                if (response != null) {
                    // Code 1 means success. Any other code shows the server's message and builds
                    // no adapters, so the screen stays empty.
                    if(response.getCode()==1){
                        company_information = response.getData().getCompany_information();
                        hospital_users_list = response.getData().getHospital_users_list();
                        its_institutions_list = response.getData().getIts_institutions_list();

                        // The adapters are built only here, after the fields are set, because
                        // initAdapter passes these lists on and setupHeaderView reads
                        // company_information.
                        initAdapter();
                    }else{
                        showToast(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(int errCode, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object o) {

            }
        });
    }
}
