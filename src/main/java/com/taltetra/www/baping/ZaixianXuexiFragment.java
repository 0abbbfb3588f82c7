/*
 * Builds an online-learning screen whose tabs come from the server. initData requests the tab
 * list, and onSuccess passes it to setViewpager, which creates one ZaixianxxFragment per tab and
 * binds the pager to a SlidingTabLayout. findView must set viewpager and tabLayout_2 before the
 * response arrives, because setViewpager uses both. A search button opens SearchActivity.
 */
package com.taltetra.www.baping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.base.gaom.baselib.view.BaseLoadingPage;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseFragment;
import com.taltetra.www.data.ZaixianTabData;
import com.taltetra.www.net.HttpService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZaixianXuexiFragment extends BaseFragment {
    @Override
    protected void immersionInit() {
        // Pads top_person3 below the status bar and switches the status icons to dark.
        ImmersionBar.with(this).titleBar(R.id.top_person3).statusBarDarkFont(true).init();
    }

    @Override
    protected void findView(View view) {
        view.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(SearchActivity.class);
            }
        });
        tabLayout_2 = view.findViewById(R.id.tl_2);
        viewpager = view.findViewById(R.id.viewpager);
    }

    SlidingTabLayout tabLayout_2;
    ViewPager viewpager;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"推荐", "医药知识", "健康常识", "健康常识", "健康常识"};

    /**
     * titles and fragments are filled in step, so index i in both refers to the same tab. An
     * empty list gives zero pages. A null list throws inside the loop, and the exception is caught
     * in onSuccess.
     */
    protected void setViewpager(List<ZaixianTabData.DataBean.ArticleTabListBean> tabs) {
        final List<Fragment> fragments = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        for (ZaixianTabData.DataBean.ArticleTabListBean tab : tabs) {
            titles.add(tab.getName());
            fragments.add(ZaixianxxFragment.newInstance(tab.getId()));
        }
        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page fragment is created once, up front, and the same instance is returned
                // every time.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            // Not calling super means pages scrolled out of range are not detached.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        });

        // Keeps up to three pages on each side of the current one alive.
        viewpager.setOffscreenPageLimit(3);
        // The tab strip is bound after the adapter is set, so it reads its titles from
        // getPageTitle.
        tabLayout_2.setViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    protected void initListener() {

    }

    @Override
    protected View initCustomView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_zxxxi, null);
    }

    @Override
    protected void initData() {
        // Marks the page as loaded before the tab request is sent.
        showRightPage(BaseLoadingPage.ResultState.STATE_SUCCESS);
        getOnlineLearningTab();
    }


    public void getOnlineLearningTab() {
        HashMap<String, String> param = new HashMap<>();
        param.put("token", getToken());
        // Only the token is sent; the tab list in the response decides how many pages appear.
        post(HttpService.onlineLearningTab, param, ZaixianTabData.class, false, new INetCallBack<ZaixianTabData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ZaixianTabData response) {
                try {
                    dismissDialog();
                    if (response != null) {
                        if (response.getData() != null) {
                            // A null data field skips setup and leaves the pager empty; an
                            // exception thrown inside setViewpager is caught below.
                            setViewpager(response.getData().getArticle_tab_list());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errCode, Exception e) {
                dismissDialog();
            }

            @Override
            public void onAfter(Object t) {
            }
        });
    }
}
