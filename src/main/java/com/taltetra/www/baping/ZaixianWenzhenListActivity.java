/*
 * Hosts two ZaixianWenzhenFragment instances, expert and free, under a two-tab CommonTabLayout,
 * with a search box above them. The "type" intent extra picks the starting tab and fragment.
 * Selecting a tab hides the current fragment and shows the chosen one, adding it to
 * R.id.frameLayout the first time. A search action sends the box text to whichever fragments
 * already exist. ButterKnife binds et in onCreate after super.onCreate returns.
 */
package com.taltetra.www.baping;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.base.BaseActivity;

import java.util.ArrayList;

public class ZaixianWenzhenListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zaixianwenzhenlist;
    }


    @Override
    protected void initListener() {

    }

    CommonTabLayout tabLayout;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Tab order matches the switch in setViewPager: index 0 is expert and index 1 is free.
     */
    private String[] mTitles = {"专家问诊", "免费问诊"};

    @Override
    protected void initViews() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        setTitle("在线问诊");

        et.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 看准action(动作),这里是搜索
                // Only fragments that already exist receive the search. A tab that has never been
                // opened makes its own first request with an empty keyword.
                if (expertFragment != null){
                    expertFragment.dataBeanArrayList.clear();
                    expertFragment.getDoctors(et.getText().toString());
                }
                if (freeFragment != null){
                    freeFragment.dataBeanArrayList.clear();
                    freeFragment.getDoctors(et.getText().toString());
                }
            }
            // Returning true consumes every editor action, search or not.
            return true;
        });

    }


    @Override
    protected void initData() {
        setViewPager();
        // The raw extra is passed to setCurrentTab. Any value other than 0, for example 1, shows
        // the free fragment.
        tabLayout.setCurrentTab(getIntent().getIntExtra("type", 0));
        if (getIntent().getIntExtra("type", 0) == 0) {
            showExpertFragment();
        } else {
            showFreeFragment();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();  //必须调用该方法，防止内存泄漏
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @InjectView(R.id.et)
    EditText et;

    private void setViewPager() {

        tabLayout = findViewById(R.id.tab_layout);
        for (int i = 0; i < mTitles.length; i++) {

            // The same icon is used for the selected and unselected states.
            mTabEntities.add(new TabEntity(mTitles[i], R.drawable.icon_a, R.drawable.icon_a));
        }

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        showExpertFragment();
                        break;
                    case 1:
                        showFreeFragment();
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The listener is attached before the tab data is set.
        tabLayout.setTabData(mTabEntities);
        tabLayout.setIndicatorColor(getResources().getColor(R.color.colorPrimary));
    }


    private void showFragment(Fragment fragment, String tag) {
        // Returns early for the fragment already shown, so tapping the same tab again commits
        // nothing.
        if (fragment == mCurrentFragment) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            ft.hide(mCurrentFragment);
        }
        // Hide and show keep each fragment, and the list it has loaded, alive across switches; add
        // runs only on a fragment's first display.
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.frameLayout, fragment, tag);
        }
        // mCurrentFragment is updated before commit, and commit applies the transaction
        // asynchronously.
        mCurrentFragment = fragment;
        ft.commit();

    }

    private Fragment mCurrentFragment;

    private ZaixianWenzhenFragment freeFragment;


    /**
     * Creates the free fragment on first use with the category "free_admission" and reuses it on
     * later switches.
     */
    private void showFreeFragment() {
        if (freeFragment == null) {
            freeFragment = ZaixianWenzhenFragment.newInstance("free_admission");
        }
        showFragment(freeFragment, "MyWorksFragment");
    }








    private ZaixianWenzhenFragment expertFragment;


    /**
     * Creates the expert fragment on first use with the category "expert" and reuses it on later
     * switches.
     */
    private void showExpertFragment() {
        if (expertFragment == null) {
            expertFragment = ZaixianWenzhenFragment.newInstance("expert");
        }
        showFragment(expertFragment, "PersonFragment");
    }





    /**
     * Carries one tab's title and icons in the form CommonTabLayout reads through CustomTabEntity.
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
