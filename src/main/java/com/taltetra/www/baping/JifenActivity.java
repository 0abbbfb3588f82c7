/*
 * Shows a points history screen with two tabs, each backed by its own JifenFragment placed in one
 * frame layout. initData builds the tab strip, selects the first tab and shows the first fragment.
 * After that, each tab selection stores its index in the public position field and swaps the
 * visible fragment. Fragments are created on first use and afterwards only hidden and shown, so a
 * tab keeps its loaded list when the user returns to it. The fragments read position to choose
 * which list to request, so position must be set before a fragment is shown.
 */
package com.taltetra.www.baping;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;

import java.util.ArrayList;

public class JifenActivity extends BaseActivity{
    CommonTabLayout tabLayout;
    /**
     * Index of the last selected tab, 0 or 1. JifenFragment copies it to choose between the two
     * request types and display styles.
     */
    public int position;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"获取积分","消耗积分"};
    /**
     * The fragment currently visible in the frame layout, or null before the first one is shown.
     * showFragment uses it to know which fragment to hide.
     */
    private Fragment mCurrentFragment;
    private JifenFragment consumeFragment;

    private JifenFragment obtainFragment;
    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("积分明细");

    }

    @Override
    protected void initData() {
        // The tab strip must be built before setCurrentTab. showObtainFragment is called directly
        // so the first list appears while position still holds its default 0.
        setViewPager();
        tabLayout.setCurrentTab(0);
        showObtainFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jf;
    }

    private void setViewPager() {
        tabLayout = (CommonTabLayout) findViewById(R.id.tab_layout);
        // One entry per title, each using the same icon for the selected and unselected states.
        // The order of mTitles fixes which index each tab reports.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new JifenActivity.TabEntity(mTitles[i], R.drawable.icon_a, R.drawable.icon_a));
        }
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Stored before the fragment is shown, so a fragment first created for tab 1 reads
                // 1 when it initializes.
                JifenActivity.this.position = position;
                switch (position) {
                    case 0:
                        showObtainFragment();
                        break;
                    case 1:
                        showConsumeFragment();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // setTabData takes the full entity list, so it runs only after the loop has filled it.
        tabLayout.setTabData(mTabEntities);
        tabLayout.setIndicatorColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * 切换FRAGMENT
     *
     * @param to 要切换的FRAGMENT
     * @param tag FRAGMENT标记
     */
    private void showFragment(Fragment to, String tag) {
        // Selecting the tab already on screen ends here, and no transaction is made.
        if (to == mCurrentFragment) return;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        @SuppressLint("CommitTransaction") FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        if (mCurrentFragment != null) beginTransaction.hide(mCurrentFragment);
        // A fragment is added only the first time. Later it is just shown again, keeping its views
        // and loaded data.
        if (!to.isAdded())
            beginTransaction.add(R.id.frameLayout, to, tag);
        else
            beginTransaction.show(to);

        mCurrentFragment = to;
        beginTransaction.commit();
    }

    private void showConsumeFragment() {
        // Created on first selection and reused afterwards. It is built with the plain
        // constructor, so it has no id argument.
        if (consumeFragment == null) {
            consumeFragment = new JifenFragment();
        }
        showFragment(consumeFragment, "MyWorksFragment");
    }

    private void showObtainFragment() {
        if (obtainFragment == null) {
            obtainFragment = new JifenFragment();
        }
        showFragment(obtainFragment, "PersonFragment");
    }

    public class TabEntity implements CustomTabEntity {
        public String title;
        public int selectedIcon;
        public int unSelectedIcon;

        public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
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

}
