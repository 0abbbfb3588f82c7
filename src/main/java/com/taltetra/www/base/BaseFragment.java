/*
 * Supplies shared helpers for the app's fragments on top of the library base fragment: network
 * calls through HttpUtil, session lookups, title-bar setup, pull-to-refresh paging and number
 * formatting. The callback form of post wraps the caller's INetCallBack so that each of its four
 * events is replayed on the UI thread. The loading dialog is shown at start and dismissed after
 * completion or error. Session getters read records held by the application singleton and fall
 * back to an empty string. Title helpers and handView work on state inherited from the base class,
 * namely mView and isRefresh.
 */
package com.taltetra.www.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.gaom.baselib.httputil.INetCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltetra.www.R;
import com.taltetra.www.app.RWMApplication;
import com.taltetra.www.baping.LoginActivity;
import com.taltetra.www.data.UserORM;
import com.taltetra.www.net.HttpUtil;
import com.liaoinstan.springview.container.MeituanHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;

import io.reactivex.SingleObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public abstract class BaseFragment extends com.base.gaom.baselib.ui.BaseFragment {
    /**
     * Page size for every subclass: handView treats a result shorter than this as the last page.
     * It is static and not final, so a change affects all fragments.
     */
    static int pageNum = 10;

    /**
     * 请求方法
     */
    public <T> void get(String url, HashMap<String, String> map, BaseSingleObserver<T> observer) {
        // The raw response string goes to the BaseSingleObserver, which parses it into BaseData
        // and dispatches to onSucceed or onErrorFailure.
        HttpUtil.get(getActivity(), url, map, observer);
    }

    /**
     * 显示loading dialog 由参数决定
     * <T>
     *
     * @param url
     * @param map
     * @param cls
     * @param callBack
     */
    public <T> void post(String url, HashMap<String, String> map, Class<T> cls, boolean isShowDialog, INetCallBack<T> callBack) {
        post(false, url, map, cls, isShowDialog, callBack);
    }

    /**
     * <T>
     *
     * @param url
     */
    public <T> void post(String url, HashMap<String, String> map, SingleObserver<String> observer) {
        postSingle(false, url, map, observer);
    }

    /*
    判断有没有网络，肤浅的检查一下
     */
    public boolean isNetworkConnected() {
        // Requires the fragment to be attached, since getActivity() is used directly.
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // With no active network this is null, which counts as not connected; an available network
        // still does not prove the server is reachable.
        if (ni != null) {
            return ni.isAvailable();
        }
        return false;
    }

    public <T> void post(boolean cancel, String url, HashMap<String, String> map, Class<T> cls, boolean isShowDialog, INetCallBack<T> callBack) {
        HttpUtil.post(getActivity(), url, map, cls, true, new INetCallBack<T>() {
            @Override
            public void onStart() {
                // Each event is re-posted to the UI thread before it touches the dialog or the
                // caller's callback. requireNonNull throws NullPointerException if the fragment
                // has been detached by then.
                Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                    // The dialog is optional, but callBack.onStart always runs.
                    if (isShowDialog) {
                        showProgressDialog1(R.string.loading_msg);
                    }
                    callBack.onStart();
                });
            }

            @Override
            public void onSuccess(T t) {
                Objects.requireNonNull(getActivity()).runOnUiThread(() -> callBack.onSuccess(t));
            }

            @Override
            public void onAfter(Object o) {
                Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                    // Dismissing here and in onError closes the dialog whether the call completed
                    // or failed, even if none was shown.
                    dismissDialog();
                    callBack.onAfter(o);
                });
            }

            @Override
            public void onError(int responseCode, Exception e) {
                Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                    dismissDialog();
                    callBack.onError(responseCode, e);
                });
            }
        });
    }

    public <T> void postSingle(boolean cancel, String url, HashMap<String, String> map, SingleObserver<String> observer) {
        HttpUtil.post(getActivity(), url, map, observer);
    }

    public UserORM getUserORM() {
        return RWMApplication.getInstance().getUserORM();
    }

    public String getUsername() {
        // A missing record and an empty username both give an empty string, so callers cannot tell
        // them apart.
        if (RWMApplication.getInstance().getUserORM() == null) {
            return "";
        }
        if (TextUtils.isEmpty(RWMApplication.getInstance().getUserORM().getUsername())) {
            return "";
        }
        return RWMApplication.getInstance().getUserORM().getUsername();
    }

    public void initSpringView(SpringView springView, SpringView.OnFreshListener onFreshListener) {
        // Only the pull-down gesture is enabled, so the listener serves refresh only.
        springView.setGive(SpringView.Give.TOP);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(onFreshListener);
        springView.setHeader(new MeituanHeader(getActivity()));

    }

    public String getUid() {
        // The uid comes from the person-info record, not from the UserORM that getUsername reads.
        if (RWMApplication.getInstance().getPersoninfoORM() == null) {
            return "";
        }
        if (TextUtils.isEmpty(RWMApplication.getInstance().getPersoninfoORM().getUser_id())) {
            return "";
        }
        return RWMApplication.getInstance().getPersoninfoORM().getUser_id();
    }

    public String getToken() {
        if (RWMApplication.getInstance().getPersoninfoORM() == null) {
            // Unlike getUid, a missing session also opens the login screen, yet the empty string
            // is still returned, so callers should stop when they get it.
            readyGo(LoginActivity.class);
            return "";
        }
        if (TextUtils.isEmpty(RWMApplication.getInstance().getPersoninfoORM().getToken())) {
            readyGo(LoginActivity.class);
            return "";
        }

        return RWMApplication.getInstance().getPersoninfoORM().getToken();
    }

    public void onBack(View view) {
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(final String title) {
        // Title-bar helpers look up ids in the inherited mView and do nothing if the layout lacks
        // them. A null title falls back to the activity's title.
        TextView textView = (TextView) mView.findViewById(R.id.head_title);
        if (textView != null) {
            textView.setText(title == null ? getActivity().getTitle() : title);
        }

    }

    public void setTitle(final int titleId) {
        TextView textView = (TextView) mView.findViewById(R.id.head_title);
        if (textView != null) {
            // Id 0 means no resource and shows the activity title instead of calling getString.
            textView.setText(titleId == 0 ? getActivity().getTitle() : getString(titleId));
        }
    }

    public View setRightText(String text, View.OnClickListener click) {
        // Returns the view for further changes, or null when the layout has no such view.
        TextView textView = (TextView) mView.findViewById(R.id.image_sure_tv);
        if (textView != null) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(click);
        }
        return textView;
    }

    public View setLeftText(String text, View.OnClickListener click) {
        TextView textView = (TextView) mView.findViewById(R.id.title_left_tv);
        if (textView != null) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
            // A left text replaces the back button, so head_back is hidden; this requires
            // head_back to exist whenever title_left_tv does.
            mView.findViewById(R.id.head_back).setVisibility(View.GONE);
            textView.setOnClickListener(click);
        }
        return textView;
    }

    public View setRightText(int textId, View.OnClickListener click) {
        TextView textView = (TextView) mView.findViewById(R.id.image_sure_tv);
        if (textView != null) {
            textView.setText(textId == 0 ? getActivity().getTitle() : getString(textId));
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(click);
        }
        return textView;
    }

    public void setRightImg(int imgId, View.OnClickListener click) {
        ImageView imageView = (ImageView) mView.findViewById(R.id.image_sure);
        if (imageView != null) {
            imageView.setImageResource(imgId);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(click);
        }
    }

    /**
     * Applies one page of a list response; code 100 means success. With pageNum 10, a refresh
     * returning 7 items replaces the data and calls loadMoreEnd. With 10 items it replaces the
     * data and leaves load-more on. With no items it clears the list and shows the empty view if
     * one is given.
     */
    public void handView(BaseQuickAdapter adapter, SpringView springView, int code, List<?> list, View view) {
        // Stopping the spinner first ends it on every path, success or failure.
        if (springView != null)
            springView.onFinishFreshAndLoad();
        if (code == 100) {
            if (isRefresh) {
                // Load-more is switched off before the new data is set and back on in both
                // non-empty branches; after an empty refresh it stays off.
                adapter.setEnableLoadMore(false);
                if (list != null && list.size() > 0) {
                    adapter.setNewData(list);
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
                // On a load-more, the page is appended. Fewer than 10 items (or no list) ends
                // paging; otherwise the adapter waits for the next page.
                if (list != null)
                    adapter.addData(list);
                if (list == null || list.size() < pageNum) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        } else {
            // A non-100 code clears the list only on refresh, so pages from earlier load-mores
            // stay; load-more is re-enabled either way.
            if (isRefresh) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            adapter.setEnableLoadMore(true);
        }
    }

    /**
     * Trims trailing zeros after a decimal point, then a dangling point: "12.500" gives "12.5" and
     * "3.00" gives "3". When no point follows the first character, as in "100" or ".50", the
     * string is returned unchanged, so integer zeros stay. A null s throws NullPointerException.
     */
    public String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests tagged with this fragment instance once it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }
}
