package com.base.gaom.baselib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.base.gaom.baselib.view.BaseLoadingPage;
import com.base.gaom.baselib.view.ProgressView;

import butterknife.ButterKnife;

/**
 * The fragment's view (initCustomView) sits in a BaseLoadingPage, which shows the loading view
 * until showRightPage picks another state. onCreateView binds the views (ButterKnife), then runs
 * findView, immersionInit, initListener and initData; the page's retry button runs initData again.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mContext;
    protected View mView;
    protected boolean isRefresh;
    protected int nextPage = 1;

    private BaseLoadingPage loadingPage;
    private ProgressView progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mView = initCustomView(inflater);
        loadingPage = new BaseLoadingPage(mContext) {
            @Override
            public View onCreateSuccessView() {
                return mView;
            }

            @Override
            public void onLoad() {
                initData();
            }
        };
        ButterKnife.inject(this, mView);
        findView(mView);
        immersionInit();
        initListener();
        initData();
        return loadingPage;
    }

    protected abstract View initCustomView(LayoutInflater inflater);

    protected abstract void findView(View view);

    protected abstract void immersionInit();

    protected abstract void initData();

    protected abstract void initListener();

    /** Shows the loading, empty, error or content view of this fragment's page. */
    public void showRightPage(BaseLoadingPage.ResultState state) {
        loadingPage.showRightPage(state);
    }

    public void showProgressDialog1() {
        showProgress(new ProgressView(getActivity()));
    }

    public void showProgressDialog1(int messageId) {
        showProgress(new ProgressView(getActivity(), messageId));
    }

    private void showProgress(ProgressView view) {
        // One progress view at a time: a second request while one shows keeps the first.
        if (progressView != null && progressView.isIsrun()) {
            return;
        }
        progressView = view;
        progressView.show();
    }

    public void dismissDialog() {
        if (progressView != null && progressView.isIsrun()) {
            progressView.dismiss();
        }
    }

    public void readyGo(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void readyGoThenKill(Class<?> cls) {
        readyGo(cls);
        getActivity().finish();
    }

    public void readyGoWithValue(Class<?> cls, String key, String value) {
        startActivity(new Intent(getActivity(), cls).putExtra(key, value));
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastShort(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastError(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
