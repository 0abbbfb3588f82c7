/*
 * Personal-centre tab that shows the signed-in user's nickname and avatar and routes each menu row
 * to its own screen. findView hides the back arrow and caches the two views. initData switches the
 * loading page straight to its success state, since nothing is fetched. onResume reads the person
 * kept by RWMApplication each time, so edits made on other screens show on return, and
 * initListener only wires clicks, each row opening one activity through readyGo.
 */
package com.taltetra.www.baping;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.gaom.baselib.view.BaseLoadingPage;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.app.RWMApplication;
import com.taltetra.www.base.BaseFragment;
import com.taltetra.www.data.PersonInfoORM;
import com.taltetra.www.net.HttpService;

/**
 * Personal centre tab: the signed-in user's avatar and nickname.
 */
public class Me2Fragment extends BaseFragment {
    private ImageView avatar;
    private TextView nickname;

    @Override
    protected void immersionInit() {
        // titleBar makes room for the status bar above top_me2, and statusBarDarkFont(true) draws
        // dark status icons.
        ImmersionBar.with(this).titleBar(R.id.top_me2).statusBarDarkFont(true).init();
    }

    @Override
    protected View initCustomView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_me2, null);
    }

    @Override
    protected void findView(View view) {
        view.findViewById(R.id.head_back).setVisibility(View.GONE);
        setTitle("我的");
        avatar = view.findViewById(R.id.me_avatar);
        nickname = view.findViewById(R.id.me_nickname);
    }

    @Override
    protected void initData() {
        // No request is made for this tab, so the loading page goes to its success state at once
        // and the content is shown instead of a loading state.
        showRightPage(BaseLoadingPage.ResultState.STATE_SUCCESS);
    }

    /** The signed-in person, shown anew each time the tab comes back (the profile may have been edited). */
    @Override
    public void onResume() {
        super.onResume();
        PersonInfoORM person = RWMApplication.getInstance().getPersoninfoORM();
        // With no stored person, the views keep whatever they showed before.
        if (person != null) {
            nickname.setText(person.getNickname());
            // Avatar paths are relative to IP_Host.
            Glide.with(this).load(HttpService.IP_Host + person.getAvatar()).into(avatar);
        }
    }

    @Override
    protected void initListener() {
        // Consultation and appointment records; like every row here, readyGo is given only the
        // target class.
        mView.findViewById(R.id.me_wenzhen).setOnClickListener(v -> readyGo(MyWenzhenActivity.class));
        mView.findViewById(R.id.me_yuyue).setOnClickListener(v -> readyGo(MyYuyueActivity.class));

        // Account, favourites, points, membership and help rows follow the same one-id-one-target
        // pattern, so a new row needs a matching id in fragment_me2.
        mView.findViewById(R.id.me_info).setOnClickListener(v -> readyGo(InfoActivity.class));
        mView.findViewById(R.id.me_shoucang).setOnClickListener(v -> readyGo(MyShoucangActivity.class));
        mView.findViewById(R.id.me_jifen).setOnClickListener(v -> readyGo(Jifen1Activity.class));
        mView.findViewById(R.id.me_vip).setOnClickListener(v -> readyGo(VipActivity.class));
        mView.findViewById(R.id.me_linkus).setOnClickListener(v -> readyGo(LinkUsActivity.class));
        mView.findViewById(R.id.me_cjwt).setOnClickListener(v -> readyGo(ChangjianwentiActivity.class));
        mView.findViewById(R.id.me_tuisong).setOnClickListener(v -> readyGo(TuisongActivity.class));
        mView.findViewById(R.id.me_pinggu).setOnClickListener(v -> readyGo(XinxiPingguActivity.class));
        mView.findViewById(R.id.me_benzhou).setOnClickListener(v -> readyGo(BenzhouQingkuangActivity.class));
        mView.findViewById(R.id.me_rule).setOnClickListener(v -> readyGo(RuleActivity.class));
        mView.findViewById(R.id.me_zuanyong).setOnClickListener(v -> readyGo(RuheZuanyongActivity.class));
        mView.findViewById(R.id.me_chengzhu).setOnClickListener(v -> readyGo(ChengzhuActivity.class));
        mView.findViewById(R.id.me_bankcard).setOnClickListener(v -> readyGo(BankCardActivity.class));
        mView.findViewById(R.id.me_guanggao).setOnClickListener(v -> readyGo(GuanggaotoufangActivity.class));

        // points mall, lottery, wallet, team, promotion, delivery
        mView.findViewById(R.id.me_mall_canyu).setOnClickListener(v -> readyGo(MyCanyuActivity.class));
        mView.findViewById(R.id.me_mall_zhongjiang).setOnClickListener(v -> readyGo(MyZhongjiangActivity.class));
        mView.findViewById(R.id.me_mall_zjxq).setOnClickListener(v -> readyGo(ZhongjiangDetailActivity.class));
        // The lottery detail opens without an "id" extra here.
        mView.findViewById(R.id.me_mall_choujiang).setOnClickListener(v -> readyGo(DetailActivity.class));
        mView.findViewById(R.id.me_mall_huodong).setOnClickListener(v -> readyGo(HuodongDetailActivity.class));
        mView.findViewById(R.id.me_mall_yhq).setOnClickListener(v -> readyGo(YHQuanDaTingActivity.class));
        mView.findViewById(R.id.me_mall_jflq).setOnClickListener(v -> readyGo(JiFenLingquActivity.class));
        mView.findViewById(R.id.me_mall_wdjf).setOnClickListener(v -> readyGo(MyJiFenActivity.class));
        mView.findViewById(R.id.me_mall_mianfei).setOnClickListener(v -> readyGo(MianfeiLingyongActivity.class));
        mView.findViewById(R.id.me_mall_qianbao).setOnClickListener(v -> readyGo(QianbaoListActivity.class));
        mView.findViewById(R.id.me_mall_getmoney).setOnClickListener(v -> readyGo(GetMoneyActivity.class));
        mView.findViewById(R.id.me_mall_zhuanzhang).setOnClickListener(v -> readyGo(ZhuanzhangActivity.class));
        // Team, promotion and delivery rows close the list; none of these targets get data from
        // this fragment.
        mView.findViewById(R.id.me_mall_team).setOnClickListener(v -> readyGo(MyTeamAAAActivity.class));
        mView.findViewById(R.id.me_mall_tuiguang).setOnClickListener(v -> readyGo(TuiguangActivity.class));
        mView.findViewById(R.id.me_mall_zizhu).setOnClickListener(v -> readyGo(ZizhuTuiguangActivity.class));
        mView.findViewById(R.id.me_mall_fahuo).setOnClickListener(v -> readyGo(FahuoZhongxinActivity.class));
    }
}
