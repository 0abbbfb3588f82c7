/*
 * Stacks a loading, an error, an empty and a success view in a FrameLayout and shows only the one
 * that matches the current state. The constructor builds all four views and takes the success view
 * from the subclass. The subclass's onLoad fetches data and reports each outcome through
 * showRightPage with a ResultState. loadData runs onLoad only from the unloaded state, and the
 * error view's retry button calls it again.
 */
package com.base.gaom.baselib.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.base.gaom.baselib.R;

public abstract class BaseLoadingPage extends FrameLayout {

    /** --未加载-- */
    private static final int STATE_UNLOAD = 0;
    /** --加载中-- */
    private static final int STATE_LOADING = 1;
    /** --没数据啊 */
    private static final int STATE_LOAD_EMPTY = 2;
    /** --服务器或数据解析错误-- */
    private static final int STATE_LOAD_ERROR = 3;
    /** --成功了 */
    private static final int STATE_LOAD_SUCCESS = 4;
    //默认从没有开始
    private int mCurrentState = STATE_UNLOAD;

    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    private View mSuccessView;
    private Context mContext;

   /**
    * Builds the child views inside the superclass constructor, before subclass field initializers
    * run, so onCreateSuccessView must not depend on subclass fields.
    */
   public BaseLoadingPage(Context context) {
        super(context);
        mContext = context;
        //不实用自定义属性，直接调用initview方法
        initView();
    }


    private void initView() {
        //添加loading的样式，默认是没有数据
        if (mLoadingView == null) {
            mLoadingView = onCreateLoadingView();
            addView(mLoadingView);
        }
        //添加loading数据失败时显示的ui
        if (mErrorView == null) {

            mErrorView = onCreateErrorView();
            // The error layout must contain btn_retry, or findViewById returns null and this call
            // throws.
            mErrorView.findViewById(R.id.btn_retry).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
            addView(mErrorView);
        }
        //添加数据为空时显示的ui
        if (mEmptyView == null) {
            mEmptyView = onCreateEmptyView();
            addView(mEmptyView);
        }
        if (mSuccessView == null) {
            mSuccessView = onCreateSuccessView();
            // A null success view is allowed and is not added.
            if (mSuccessView != null) {
                addView(mSuccessView);
            }
        }
        // STATE_BEFORE maps to the unloaded state, which showRightPage displays as loading.
        showRightPage(ResultState.STATE_BEFORE);

    }

    /**
     * 根据状态显示对应的页面
     *
     * @param state
     */
    public void showRightPage(ResultState state) {
        mCurrentState = state.getState();
        Log.d("state---->",String.valueOf(mCurrentState));
        if (mLoadingView != null) {
            // The loading view shows for both the unloaded and the loading state, so it stays
            // visible from construction until a result state arrives.
            mLoadingView.setVisibility((mCurrentState == STATE_LOADING || mCurrentState == STATE_UNLOAD)
                    ? VISIBLE : GONE);
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(mCurrentState == STATE_LOAD_EMPTY ? VISIBLE : GONE);
        }

        if (mErrorView != null) {
            mErrorView.setVisibility(mCurrentState == STATE_LOAD_ERROR ? VISIBLE : GONE);
        }

        if (mSuccessView != null) {
            mSuccessView.setVisibility(mCurrentState == STATE_LOAD_SUCCESS ? VISIBLE : GONE);
        }
    }


    /** loading页面 */
    private View onCreateLoadingView() {
        return View.inflate(mContext, R.layout.layout_loading, null);
    }


    /** error页面 */
    private View onCreateErrorView() {
        return View.inflate(mContext, R.layout.layout_error, null);
    }


    /** 为空页面 */
    private View onCreateEmptyView() {
        return View.inflate(mContext, R.layout.layout_empty, null);
    }


    public abstract View onCreateSuccessView();


    public void loadData() {
        //为空、加载错误或成功时重置为未加载
        if (mCurrentState == STATE_LOAD_EMPTY || mCurrentState == STATE_LOAD_ERROR||mCurrentState==STATE_LOAD_SUCCESS) {
            mCurrentState = STATE_UNLOAD;
        }
        // 加载数据
        if (mCurrentState == STATE_UNLOAD) {
            onLoad();
        }
    }

    //发送请求
    public abstract void onLoad();

    //建一个枚举用于控制state的状态
    public enum ResultState {

/**--成功了 */
        STATE_SUCCESS(STATE_LOAD_SUCCESS),

/**--没数据啊 */
        STATE_EMPTY(STATE_LOAD_EMPTY),

/**--服务器或数据解析错误-- */
        STATE_ERROR(STATE_LOAD_ERROR),
        /** --加载中-- */
        STATE_LOAD(STATE_LOADING),
        /** --未加载-- */
        STATE_BEFORE(STATE_UNLOAD);

        private int state;

        /**
         * Each constant wraps one of the outer int state codes that showRightPage compares
         * against.
         */
        ResultState(int state){
            this.state=state;
        }

        public int getState() {
            return state;
        }
    }
}
