/*
 * Shows a health-education screen with a two-tab bar that switches between a knowledge-article
 * fragment and an online-course fragment in one container. The tab bar is set up in setViewPager,
 * and its selection callback routes through showFragment. showFragment creates each fragment on
 * first use and afterwards only hides and shows it, so a fragment keeps its loaded list when the
 * user switches back. mCurrentFragment is the one piece of state shared by every switch.
 */
package com.taltetra.www.baping;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;

import java.util.ArrayList;

public class JianKangKepuActivity extends BaseActivity{

    /**
     * Filled once in setViewPager, one entry per title, and must be complete before setTabData is
     * called.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    CommonTabLayout tabLayout;
    /**
     * The order here decides tab positions: index 0 is handled as the knowledge tab and index 1 as
     * the course tab in onTabSelect.
     */
    private String[] mTitles = {"知识科普","线上课程"};

    /**
     * Holds the fragment now visible, so showFragment knows what to hide; it is null until the
     * first fragment is shown.
     */
    private Fragment mCurrentFragment;
    /**
     * Created on first demand in showKnowledgeFragment and reused after that, like courseFragment
     * below.
     */
    private JiankangKepuFragment knowledgeFragment;
    private JiankangKepu2Fragment courseFragment;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jkkp;
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("健康科普");
    }

    @Override
    protected void initData() {
        // setViewPager must run first because it is what assigns tabLayout; calling setCurrentTab
        // before it would act on a null field.
        setViewPager();
        tabLayout.setCurrentTab(0);
        // Shows the first fragment explicitly. If the tab callback has already shown it,
        // showFragment sees it is current and returns, so a second call does nothing.
        showKnowledgeFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void initListener() {

    }
    public class TabEntity implements CustomTabEntity{

        public String title;
        public int selectedIcon;
        public int unSelectedIcon;

        public TabEntity(String title, int selectedIcon, int unSelectedIcon){

            this.title = title;
            this.selectedIcon =selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    private void setViewPager() {
        tabLayout = findViewById(R.id.tab_layout);
        for (int i = 0; i < mTitles.length; i++) {
            // Both states use the same drawable, so selected and unselected tabs look alike apart
            // from the indicator.
            mTabEntities.add(new TabEntity(mTitles[i], R.drawable.icon_a, R.drawable.icon_a));
        }
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Only positions 0 and 1 are handled; any other position changes nothing.
                switch (position){
                    case 0:
                        showKnowledgeFragment();
                        break;
                    case 1:
                        showCourseFragment();
                        break;
                }

            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        tabLayout.setTabData(mTabEntities);
        tabLayout.setIndicatorColor(getResources().getColor(R.color.colorPrimary));

    }

    /**
     * Switching from knowledge to course to knowledge runs these steps: add knowledge; hide
     * knowledge and add course; hide course and show knowledge. Each fragment is added once and
     * kept alive after that. Asking for the current fragment returns early, so no empty
     * transaction is committed.
     */
    private void showFragment(Fragment fragment, String tag) {

        if (fragment == mCurrentFragment) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            fragmentTransaction.hide(mCurrentFragment);
        }
        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.frameLayout, fragment, tag);
        } else {
            fragmentTransaction.show(fragment);
        }
        mCurrentFragment = fragment;
        fragmentTransaction.commit();

    }


    private void showCourseFragment() {


        if (courseFragment == null) {
            courseFragment = new JiankangKepu2Fragment();
        }
        showFragment(courseFragment, "MyWorksFragment");
    }

    private void showKnowledgeFragment() {


        if (knowledgeFragment == null) {
            knowledgeFragment = new JiankangKepuFragment();
        }
        showFragment(knowledgeFragment, "PersonFragment");
    }
}
