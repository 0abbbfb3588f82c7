// Stand-in for MainNavigateTabBar (com.startsmake.mainnavigatetabbar.widget.MainNavigateTabBar): bottom tabs that show one fragment each in the R.id.main_container frame.
package com.startsmake.mainnavigatetabbar.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class MainNavigateTabBar extends LinearLayout {
    /** The fragment frame is the app's view with this id name (there is no layout attribute for it). */
    private static final String CONTAINER_ID_NAME = "main_container";
    private static final String KEY_CURRENT_TAG = "MainNavigateTabBar.currentTab";

    public static class TabParam {
        public int iconResId;
        public int iconSelectedResId;
        public String title;

        public TabParam(int iconResId, int iconSelectedResId, String title) {
            this.iconResId = iconResId;
            this.iconSelectedResId = iconSelectedResId;
            this.title = title;
        }
    }

    private static class Tab {
        Class<? extends Fragment> fragmentClass;
        TabParam param;
        View view;
        Fragment fragment;
    }

    private final List<Tab> tabs = new ArrayList<>();
    private int current = -1;

    public MainNavigateTabBar(Context context) {
        this(context, null);
    }

    public MainNavigateTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Inflates tabLayoutRes as the tab (its first ImageView and TextView get the icon and title); the first tab added is shown. */
    public View addTab(Class<? extends Fragment> fragmentClass, TabParam tabParam, int tabLayoutRes) {
        final Tab tab = new Tab();
        tab.fragmentClass = fragmentClass;
        tab.param = tabParam;
        tab.view = LayoutInflater.from(getContext()).inflate(tabLayoutRes, this, false);
        TextView title = find(tab.view, TextView.class);
        if (title != null) title.setText(tabParam.title);
        final int index = tabs.size();
        tab.view.setOnClickListener(v -> setCurrentSelectedTab(index));
        tabs.add(tab);
        addView(tab.view);
        if (current < 0) setCurrentSelectedTab(0);
        else updateTabView(index, false);
        return tab.view;
    }

    public void setCurrentSelectedTab(int index) {
        if (index < 0 || index >= tabs.size() || index == current) return;
        current = index;
        FragmentManager fm = findActivity(getContext()).getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            String tag = tab.fragmentClass.getName();
            if (tab.fragment == null) tab.fragment = fm.findFragmentByTag(tag);
            if (i == index) {
                if (tab.fragment == null) {
                    tab.fragment = fm.getFragmentFactory().instantiate(getContext().getClassLoader(), tag);
                    int containerId = getResources().getIdentifier(CONTAINER_ID_NAME, "id", getContext().getPackageName());
                    ft.add(containerId, tab.fragment, tag);
                } else {
                    ft.show(tab.fragment);
                }
            } else if (tab.fragment != null) {
                ft.hide(tab.fragment);
            }
            updateTabView(i, i == index);
        }
        ft.commitAllowingStateLoss();
    }

    public int getCurrentSelectedTab() {
        return current;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_CURRENT_TAG, current);
    }

    private void updateTabView(int index, boolean selected) {
        Tab tab = tabs.get(index);
        tab.view.setSelected(selected);
        ImageView icon = find(tab.view, ImageView.class);
        if (icon != null) icon.setImageResource(selected ? tab.param.iconSelectedResId : tab.param.iconResId);
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static FragmentActivity findActivity(Context context) {
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (FragmentActivity) context;
    }
}
