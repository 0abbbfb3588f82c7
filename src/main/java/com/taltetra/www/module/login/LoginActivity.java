/*
 * Login screen that pages between an account-password fragment and an SMS fragment in a ViewPager,
 * with two tappable tab rows above it. initViews finds the pager, sets up the status bar and
 * registers a keyboard listener. initListener and initData both use mViewPager, so they depend on
 * initViews having run first. Tab taps go through onClick to setCurrentItem, and page changes
 * restyle the tabs in onPageSelected. The static goLoginActivity lets other screens open it
 * without stacking a second copy on top of itself.
 */
package com.taltetra.www.module.login;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.gaom.baselib.log.KLog;
import com.base.gaom.baselib.ui.BaseActivity;
import com.base.gaom.baselib.ui.BaseFragment;
import com.gyf.barlibrary.ImmersionBar;
import com.taltetra.www.R;
import com.taltetra.www.util.NetUtils;
import com.taltetra.www.util.Utils;

import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

public class LoginActivity extends BaseActivity {

    View fl_head;
    View fl;
    ImageView head;
    TextView service,
                task,
                head_title,
                serviceLine,
                taskLine;
    /**
     * Handle returned when the keyboard listener is registered in initViews; onDestroy uses it to
     * remove that listener.
     */
    Unregistrar unregistrar;

    private ViewPager mViewPager;
    private FragmentPagerAdapter mAdapter;


    private String[] mTitles = new String[]{"账号密码登录", "手机验证登录"};
    /**
     * Sized from mTitles, so both arrays have two slots; initData fills them and the adapter
     * serves these same instances.
     */
    private BaseFragment[] mFragments = new BaseFragment[mTitles.length];

    /**
     * Filled in initViews from the utility calls; they stay null if any of those calls throws.
     */
    public String deviceId,phoneModel,brand;

    /**
     * Reads the short class name of the top activity in the most recent task, asking for at most
     * one task. get(0) throws on an empty list, and only a null list yields null.
     */
    public static String getTopActivity(Activity context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            return (runningTaskInfos.get(0).topActivity).getShortClassName();
        } else {
            return null;
        }
    }
    /**
     * Opens the login screen unless it is already the top activity (the short class names match).
     * Any exception from that check, including a null name, is only printed, and the screen is
     * opened anyway.
     */
    public static void goLoginActivity(Activity mContext) {
        try {
            // Both names come from ComponentName.getShortClassName, so they are compared in the
            // same form.
            if(getTopActivity(mContext).equals(new ComponentName(mContext, LoginActivity.class).getShortClassName())) {
                Log.e("gaom"," className = "+getTopActivity(mContext));
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        mContext.startActivity(new Intent(mContext,LoginActivity.class));
    }

    @Override
    protected void initViews() {
        ImmersionBar.with(this).init();
        ImmersionBar.with(this)
                .titleBar(R.id.top)
                .statusBarDarkFont(true)
                .init();
        mViewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        // Starts in the same state as the keyboard-open branch below: only the title shows until
        // the first visibility callback arrives.
        fl.setVisibility(View.GONE);
        head_title.setVisibility(View.VISIBLE);
        fl_head.setVisibility(View.GONE);
        unregistrar =  KeyboardVisibilityEvent.registerEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                // Keyboard closed shows the two header blocks and hides the title; keyboard open
                // does the opposite.
                if (!isOpen) {
                    KLog.e("gaom ", " onKeyboardClosed");
                    fl.setVisibility(View.VISIBLE);
                    head_title.setVisibility(View.GONE);
                    fl_head.setVisibility(View.VISIBLE);
                } else {
                    KLog.e("gaom ", " onKeyboardShown");
                    fl.setVisibility(View.GONE);
                    head_title.setVisibility(View.VISIBLE);
                    fl_head.setVisibility(View.GONE);
                }
            }
        });

        // Device details are best effort: any exception is printed and the screen carries on.
        try {
            deviceId = NetUtils.getNewMac();
            brand = Utils.getPhoneBrand();
            phoneModel = Utils.getPhoneModel();
            KLog.e("gaom deviceId=",deviceId);
            KLog.e("gaom brand=",brand);
            KLog.e("gaom phoneModel=",phoneModel);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 makes the first tab dark, fake-bold and underlined in the primary
                // color, and fades the second; position 1 mirrors this. Other positions do
                // nothing, which fits the two-page adapter.
                switch (position){
                    case 0:
                        service.setTextColor(ContextCompat.getColor(mContext, R.color.text_black2b));
                        service.getPaint().setFakeBoldText(true);
                        task.getPaint().setFakeBoldText(false);
                        task.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_six));
                        serviceLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                        taskLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                        break;
                    case 1:
                        service.getPaint().setFakeBoldText(false);
                        task.getPaint().setFakeBoldText(true);
                        task.setTextColor(ContextCompat.getColor(mContext, R.color.text_black2b));
                        service.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_six));
                        taskLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                        serviceLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    protected void initData() {
        // Both fragments are built once here and kept in mFragments; the string arguments are
        // passed through as given.
        mFragments[0] = AcountLoginFragment.newInstance("1");
        mFragments[1] = SmsLoginFragment.newInstance("2");

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the pre-built instance for the position rather than creating a new one,
                // so position must be 0 or 1.
                return mFragments[position];
            }

            @Override
            public int getCount() {
                // The count comes from mTitles, so mTitles and mFragments must keep the same
                // length or getItem will index past the end.
                return mTitles.length;
            }
        };
        //init UI
        mViewPager.setAdapter(mAdapter);

        mViewPager.setCurrentItem(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the keyboard listener registered in initViews and releases the ImmersionBar
        // state set there.
        unregistrar.unregister();
        ImmersionBar.with(this).destroy();

    }

    /**
     * Tab row clicks only switch the page; the tab styling then follows from onPageSelected. Other
     * view ids are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.service_ll:
                mViewPager.setCurrentItem(0);
                break;

            case R.id.task_ll:
                mViewPager.setCurrentItem(1);
                break;
        }
    }
}
