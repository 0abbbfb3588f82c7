/*
 * Shows on-duty inquiries for several hospitals as swipeable tabs. initData posts onDutyInquiry,
 * and the hospital list from the response is stored in data. setViewpager then builds one
 * ZhibanChaxunFragment per hospital from its id and titles the tab strip with the hospital names.
 * The pager adapter's destroyItem does nothing, and up to three pages on each side of the current
 * one stay alive. showFragment and its two helpers swap fragments in frameLayout by hiding the
 * current one and then adding or showing the next.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;
import com.taltetra.www.data.ZhibanChaxunData;
import com.taltetra.www.net.HttpService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZhibanChaxunActivity extends BaseActivity {

    /**
     * Each is created lazily by its helper and then passed to showFragment.
     */
    private ZhibanChaxunFragment detailFragment;
    private ZhibanChaxunFragment detailCommentFragment;

    SlidingTabLayout tabLayout_2;
    ViewPager viewpager;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * The fragment currently visible in frameLayout; showFragment returns early when asked to show
     * it again.
     */
    private Fragment mCurrentFragment;
    /**
     * Not used for the tabs: each tab is titled with its hospital's name from the hospital list.
     */
    private String[] mTitles = {"示例机构一", "示例机构二", "示例机构三", "湖州", "湖州"};
    /**
     * Hospital list, assigned only from the getHospitals response. getPageTitle indexes it by
     * position, so it lines up with the fragment list entry for entry.
     */
    List<ZhibanChaxunData.DataBean.HospitalInformationBean> data;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wdjf;
    }

    protected void initViews() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true)
                .init();
        setTitle("值班查询");
    }

    protected void initListener() {
        tabLayout_2 = (SlidingTabLayout) findViewById(R.id.tl_2);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
    }

    /**
     * Expects data to be set, which getHospitals does just before calling this.
     */
    protected void setViewpager() {
        final List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // All fragments are built up front, one per hospital and in list order, each from that
            // hospital's id.
            fragments.add(ZhibanChaxunFragment.newInstance(data.get(i).getId()));
        }
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return data.get(position).getName();
            }

            // The empty body skips FragmentPagerAdapter's detach, so a page stays attached once it
            // has been created.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }
        });
        // Keeps three pages on each side of the selected page. For example, with five hospitals
        // and the first one selected, pages one to four are alive.
        viewpager.setOffscreenPageLimit(3);

        // Set after the pager's adapter, since the tab strip takes its tab count and titles from
        // that adapter.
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

    protected void initData() {
        getHospitals();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds ButterKnife-annotated members against this activity.
        ButterKnife.inject(this);

    }

    /**
     * Hides the current fragment, then adds the new one with its tag on first use or shows it if
     * it was already added.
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
        // Recorded before the commit, which runs later on the main thread.
        mCurrentFragment = fragment;
        fragmentTransaction.commit();
    }

    private void showDetailFragment() {
        if (detailFragment == null) {
            detailFragment = new ZhibanChaxunFragment();
        }
        showFragment(detailFragment, "MyWorksFragment");
    }

    private void showdetailCommentFragmentFragment() {
        if (detailCommentFragment == null) {
            detailCommentFragment = new ZhibanChaxunFragment();
        }
        showFragment(detailCommentFragment, "PersonFragment");
    }

    /**
     * Posts with an empty parameter map. A progress dialog is shown at the start and dismissed on
     * success or error.
     */
    public void getHospitals() {
        HashMap<String, String> map = new HashMap<>();
        post(HttpService.onDutyInquiry, map, ZhibanChaxunData.class, false, new INetCallBack<ZhibanChaxunData>() {
            @Override
            public void onStart() {
                showProgressDialog1();
            }

            @Override
            public void onSuccess(ZhibanChaxunData data) {
                try {
                    dismissDialog();
                    if (data != null && data.getData() != null) {
                        ZhibanChaxunActivity.this.data = data.getData().getHospital_information();
                        // Stores the list on the activity before building pages, because
                        // setViewpager and getPageTitle read the field.
                        setViewpager();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter(Object o) {
            }

            @Override
            public void onError(int code, Exception e) {
                dismissDialog();
            }
        });
    }

    /**
     * Tab entry for CustomTabEntity that holds a title and the resource ids of the selected and
     * unselected icons.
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
}
