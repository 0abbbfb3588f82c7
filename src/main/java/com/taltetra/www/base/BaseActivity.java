/*
 * Adds the app-level layer over the baselib screen. Network calls go through HttpUtil with this
 * activity as the first argument, and post wraps the caller's INetCallBack so every callback runs
 * on the UI thread and the progress overlay is shown on start and dismissed on finish or error.
 * Signed-in data is read from RWMApplication on each call, never cached here. handView turns one
 * page of a server reply into adapter updates, driven by isRefresh and pageNum, and title-bar
 * helpers quietly skip layouts that lack the title views.
 */
package com.taltetra.www.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.base.gaom.baselib.view.ProgressView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.taltetra.www.R;
import com.taltetra.www.app.RWMApplication;
import com.taltetra.www.baping.LoginActivity;
import com.taltetra.www.data.UserORM;
import com.taltetra.www.net.HttpUtil;

import io.reactivex.SingleObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The app's screens: the activity twin of BaseFragment (requests, signed-in person, title bar,
 * paged lists) plus the progress overlay, toasts and screen starts.
 */
public abstract class BaseActivity extends com.base.gaom.baselib.ui.BaseActivity {
    /**
     * Page size shared by every screen; handView treats any page with fewer items than this as the
     * last, so it must match the page size the server is asked for.
     */
    static int pageNum = 10;

    /**
     * Set by the subclass before a request: true means the reply replaces the list, false means it
     * is appended as the next page.
     */
    protected boolean isRefresh;
    protected int nextPage = 1;

    private ProgressView progressView;
    /**
     * Stays false until the first onResume has run, which is the one right after onCreate.
     */
    private boolean resumedOnce;

    @Override
    protected void onResume() {
        super.onResume();
        // Checked before being set, so the first resume skips onResumeButFirst and every later
        // one, such as returning from another screen, runs it.
        if (resumedOnce) {
            onResumeButFirst();
        }
        resumedOnce = true;
    }

    /** Runs on every resume except the one that follows onCreate. */
    public void onResumeButFirst() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests tagged with this activity are cancelled so their callbacks do not run after
        // destroy.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * 请求方法
     */
    public <T> void get(String url, Map<String, String> map, BaseSingleObserver<T> observer) {
        HttpUtil.get(this, url, map, observer);
    }

    public <T> void get(String url, BaseSingleObserver<T> observer) {
        // An empty new map is passed rather than null, so HttpUtil always gets a map to read.
        HttpUtil.get(this, url, new HashMap<>(), observer);
    }

    /**
     * 显示loading dialog 由参数决定
     */
    public <T> void post(String url, Map<String, String> map, Class<T> cls, boolean isShowDialog, INetCallBack<T> callBack) {
        // Delegates with cancel set to false.
        post(false, url, map, cls, isShowDialog, callBack);
    }

    /**
     * The body goes to the observer (BaseSingleObserver of base/ or net/). A dialog is the
     * caller's to show and dismiss.
     */
    public void post(String url, Map<String, String> map, boolean cancel, SingleObserver<String> observer) {
        postSingle(cancel, url, map, observer);
    }

    public <T> void post(boolean cancel, String url, Map<String, String> map, Class<T> cls, boolean isShowDialog, INetCallBack<T> callBack) {
        // Each callback is re-posted to the UI thread so callers may touch views directly; the
        // dialog is shown in onStart before the caller's onStart runs.
        HttpUtil.post(this, url, map, cls, true, new INetCallBack<T>() {
            @Override
            public void onStart() {
                runOnUiThread(() -> {
                    if (isShowDialog) {
                        showProgressDialog1();
                    }
                    callBack.onStart();
                });
            }

            @Override
            public void onSuccess(T t) {
                // No dismissal here: on success onAfter follows and dismisses the dialog.
                runOnUiThread(() -> callBack.onSuccess(t));
            }

            @Override
            public void onAfter(Object o) {
                runOnUiThread(() -> {
                    dismissDialog();
                    callBack.onAfter(o);
                });
            }

            @Override
            public void onError(int responseCode, Exception e) {
                runOnUiThread(() -> {
                    // Dismissing when no dialog was shown does nothing, because dismissDialog
                    // checks isIsrun first.
                    dismissDialog();
                    callBack.onError(responseCode, e);
                });
            }
        });
    }

    public void postSingle(boolean cancel, String url, Map<String, String> map, SingleObserver<String> observer) {
        HttpUtil.post(this, url, map, observer);
    }

    public UserORM getUserORM() {
        return RWMApplication.getInstance().getUserORM();
    }

    /**
     * The signed-in merchant's id (UserORM uid, which the merchant screens send as id/bid), or ""
     * without redirecting when no merchant is signed in.
     */
    public String getUid() {
        // A missing merchant and a merchant with an empty uid both give "", so callers need only
        // one empty check.
        if (RWMApplication.getInstance().getUserORM() == null) {
            return "";
        }
        if (TextUtils.isEmpty(RWMApplication.getInstance().getUserORM().getUid())) {
            return "";
        }
        return RWMApplication.getInstance().getUserORM().getUid();
    }

    /**
     * The signed-in person's mobile number (the account name), or "".
     */
    public String getPersonInfoUsername() {
        if (RWMApplication.getInstance().getPersoninfoORM() == null) {
            return "";
        }
        if (TextUtils.isEmpty(RWMApplication.getInstance().getPersoninfoORM().getMobile())) {
            return "";
        }
        return RWMApplication.getInstance().getPersoninfoORM().getMobile();
    }

    /**
     * Unlike getUid, a missing person or empty token opens the sign-in screen and still returns
     * "", so the caller carries on with an empty token while this screen stays open.
     */
    public String getToken() {
        if (RWMApplication.getInstance().getPersoninfoORM() == null) {
            readyGo(LoginActivity.class);
            return "";
        }
        if (TextUtils.isEmpty(RWMApplication.getInstance().getPersoninfoORM().getToken())) {
            readyGo(LoginActivity.class);
            return "";
        }

        return RWMApplication.getInstance().getPersoninfoORM().getToken();
    }

    /** The title bar's back button (android:onClick="onBack"). */
    public void onBack(View view) {
        finish();
    }

    /**
     * 设置标题
     */
    public void setTitle(final String title) {
        TextView textView = (TextView) findViewById(R.id.head_title);
        if (textView != null) {
            // A null title falls back to the activity's own label; layouts without head_title are
            // skipped.
            textView.setText(title == null ? getTitle() : title);
        }
    }

    @Override
    public void setTitle(final int titleId) {
        TextView textView = (TextView) findViewById(R.id.head_title);
        if (textView != null) {
            // A titleId of 0 means no resource, so the activity label is shown instead.
            textView.setText(titleId == 0 ? getTitle() : getString(titleId));
        }
    }

    public View setRightText(String text, View.OnClickListener click) {
        TextView textView = (TextView) findViewById(R.id.image_sure_tv);
        if (textView != null) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(click);
        }
        // Returns null when the layout has no image_sure_tv, so callers must check before using
        // it.
        return textView;
    }

    public View setLeftText(String text, View.OnClickListener click) {
        TextView textView = (TextView) findViewById(R.id.title_left_tv);
        if (textView != null) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
            // The left text takes the back button's place, so head_back is hidden.
            findViewById(R.id.head_back).setVisibility(View.GONE);
            textView.setOnClickListener(click);
        }
        return textView;
    }

    public void setRightImg(int imgId, View.OnClickListener click) {
        ImageView imageView = (ImageView) findViewById(R.id.image_sure);
        if (imageView != null) {
            imageView.setImageResource(imgId);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(click);
        }
    }

    public <T extends View> T findViewByID(int id) {
        return findViewById(id);
    }

    /**
     * A code of 100 means success. isRefresh chooses between replacing the list and appending a
     * page. A page shorter than pageNum (10) is treated as the last one.
     */
    public void handView(BaseQuickAdapter adapter, SpringView springView, int code, List<?> list, View view) {
        // Stops the pull-to-refresh and load-more animations first, whatever the reply was.
        if (springView != null)
            springView.onFinishFreshAndLoad();
        if (code == 100) {
            if (isRefresh) {
                // Load more is switched off while new data goes in and switched back on only when
                // the page has items; an empty refresh leaves it off and shows the empty view.
                adapter.setEnableLoadMore(false);
                if (list != null && list.size() > 0) {
                    adapter.setNewData(list);
                    // For example a refresh returning 7 items sets them and marks the end, while
                    // 10 items leave load more open for the next page.
                    if (list.size() < pageNum) {
                        adapter.setEnableLoadMore(true);
                        adapter.loadMoreEnd();
                        Log.e("gaom ", "< 10");
                    } else {
                        Log.e("gaom ", "= 10");
                        adapter.setEnableLoadMore(true);
                    }
                } else {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    if (view != null)
                        adapter.setEmptyView(view);
                }
            } else {
                if (list != null)
                    adapter.addData(list);
                // An appended page of 10 calls loadMoreComplete so another page can load; 3 items
                // or a null list call loadMoreEnd.
                if (list == null || list.size() < pageNum) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        } else {
            // On a failed refresh the old rows are cleared; on a failed load more they are kept
            // and load more is re-enabled so the user can retry.
            if (isRefresh) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            adapter.setEnableLoadMore(true);
        }
    }

    /**
     * Trailing zeros are trimmed only when a dot appears after the first character: "12.500"
     * becomes "12.5", "3.000" becomes "3".
     */
    public String subZeroAndDot(String s) {
        // The dot must come after the first character, so "100" keeps its zeros and ".50" is
        // returned unchanged.
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /** 6 to 18 letters and digits, with at least one of each. */
    public boolean checkPw(String pw) {
        // The two lookaheads reject strings made only of digits or only of letters: "abc123"
        // passes, "123456" and "abcdef" fail, and "ab12" fails for being shorter than 6.
        return Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,18}$", pw);
    }

    /** Whether the app with this package name is installed. */
    public boolean checkApkExist(Activity context, String packageName) {
        try {
            // Flags 0 request only the basic info; an absent package throws NameNotFoundException,
            // which becomes false.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void showProgressDialog1() {
        showProgress(new ProgressView(this, R.string.loading_msg));
    }

    public void showProgressDialog1UpImg() {
        // Same overlay as showProgressDialog1 but with a fixed upload message instead of a string
        // resource.
        showProgress(new ProgressView(this, "图片上传中..."));
    }

    private void showProgress(ProgressView view) {
        // One progress view at a time: a second request while one shows keeps the first.
        if (progressView != null && progressView.isIsrun()) {
            return;
        }
        progressView = view;
        progressView.show();
    }

    public void hideProgressDialog1() {
        dismissDialog();
    }

    /** May be called from a response thread (PersonInfo, AddAd upload callbacks): runs on the UI thread. */
    public void dismissDialog() {
        runOnUiThread(() -> {
            // The isIsrun check runs inside the posted task, so it sees the overlay's state when
            // the UI thread gets to it, not when dismissDialog was called.
            if (progressView != null && progressView.isIsrun()) {
                progressView.dismiss();
            }
        });
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastSuccess(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void readyGo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void readyGoThenKill(Class<?> cls) {
        // Starts the next screen before finishing this one, so the user is taken forward and
        // cannot return here with back.
        readyGo(cls);
        finish();
    }

    public void readyGoWithValue(Class<?> cls, String key, String value) {
        startActivity(new Intent(this, cls).putExtra(key, value));
    }

    /** Extras "a" and "b". */
    public void readyGoWithValue2(Class<?> cls, String a, String b) {
        startActivity(new Intent(this, cls).putExtra("a", a).putExtra("b", b));
    }

    /** Extras "a", "b" and "c". */
    public void readyGoWithValue3(Class<?> cls, String a, String b, String c) {
        startActivity(new Intent(this, cls).putExtra("a", a).putExtra("b", b).putExtra("c", c));
    }
}
