// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.loadmore.SimpleLoadMoreView): the default load-more row, built in code (three centred texts).
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class SimpleLoadMoreView extends LoadMoreView {
    private final int loadingId = View.generateViewId();
    private final int failId = View.generateViewId();
    private final int endId = View.generateViewId();

    @Override
    public View createView(ViewGroup parent) {
        FrameLayout root = new FrameLayout(parent.getContext());
        int pad = (int) (parent.getResources().getDisplayMetrics().density * 12);
        root.setPadding(0, pad, 0, pad);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addText(root, loadingId, "正在加载中...");
        addText(root, failId, "加载失败");
        addText(root, endId, "没有更多数据了");
        return root;
    }

    private static void addText(FrameLayout root, int id, String text) {
        TextView tv = new TextView(root.getContext());
        tv.setId(id);
        tv.setText(text);
        tv.setVisibility(View.GONE);
        root.addView(tv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Returns 0 here because createView builds the row in code. The library's SimpleLoadMoreView
     * returns its own layout resource.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return loadingId;
    }

    @Override
    protected int getLoadFailViewId() {
        return failId;
    }

    @Override
    protected int getLoadEndViewId() {
        return endId;
    }
}
