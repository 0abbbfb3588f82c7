/*
 * Hosts three order tabs, each backed by its own lazily created FahuoFragment with a fixed type
 * filter. initData builds the tab strip and shows the first tab's fragment. Selecting a tab calls
 * the matching showDetailFragment method, which creates that fragment once, sets its type and
 * swaps it in through showFragment. Fragments are hidden and shown rather than replaced, so each
 * one keeps its view and its loaded list while another tab is on screen.
 */
package com.taltetra.www.baping;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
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

public class FahuoZhongxinActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fahuo;
    }

    @Override
    protected void initViews() {
        // Paired with the destroy call in onDestroy.
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("发货中心");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The tabs are set up before the first fragment is shown; the tab layout starts at
        // position 0, which matches fahuoFragment1.
        setViewPager();
        showDetailFragment1();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    CommonTabLayout tabLayout;
    /**
     * Positions here line up with the switch in onTabSelect and with type values "0", "1" and "2".
     */
    private String[] mTitles = {
            "全部订单", "待发货", "待收货"
    };

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private void setViewPager() {
        tabLayout = (CommonTabLayout) this.findViewById(R.id.tab_layout);
        for (int i = 0; i < mTitles.length; i++) {
            // The same drawable is used for the selected and unselected states, so the icon does
            // not change on selection.
            mTabEntities.add(new TabEntity(mTitles[i], R.drawable.icon_a, R.drawable.icon_a));
        }
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Any position other than 0 to 2 is ignored.
                switch (position) {
                    case 0:
                        showDetailFragment1();
                        break;
                    case 1:
                        showDetailFragment2();
                        break;
                    case 2:
                        showDetailFragment3();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        tabLayout.setTabData(mTabEntities);
        tabLayout.setIndicatorColor(ContextCompat.getColor(this, R.color.com_c));
    }


    /**
     * Holds the title and icon resources that CommonTabLayout reads for each tab.
     */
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


    /**
     * Null until the first showFragment call; after that it is the fragment left visible.
     */
    private Fragment mCurrentFragment;

    /**
     * Selecting the visible fragment again does nothing. Otherwise the current fragment is hidden,
     * and the new one is added with its tag the first time or shown on later visits. commit only
     * schedules the transaction, so a new fragment's lifecycle, and its first load, run
     * afterwards.
     */
    private void showFragment(Fragment fragment, String tag) {
        if (fragment == mCurrentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        if (!fragment.isAdded()) {
            transaction.add(R.id.frameLayout, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        mCurrentFragment = fragment;
        transaction.commit();
    }

    private FahuoFragment fahuoFragment1;

    private void showDetailFragment1() {
        if (fahuoFragment1 == null) {
            fahuoFragment1 = new FahuoFragment();
        }
        // The type is set before every show. Because the list loads when the view is created and
        // on refresh events, a later type change only affects reloads.
        fahuoFragment1.setType("0");
        showFragment(fahuoFragment1, "MyWorksFragment1");
    }

    private FahuoFragment fahuoFragment2;

    private void showDetailFragment2() {
        if (fahuoFragment2 == null) {
            fahuoFragment2 = new FahuoFragment();
        }
        fahuoFragment2.setType("1");
        showFragment(fahuoFragment2, "MyWorksFragment2");
    }


    private FahuoFragment fahuoFragment3;

    private void showDetailFragment3() {
        if (fahuoFragment3 == null) {
            fahuoFragment3 = new FahuoFragment();
        }
        fahuoFragment3.setType("2");
        showFragment(fahuoFragment3, "MyWorksFragment3");
    }

}
