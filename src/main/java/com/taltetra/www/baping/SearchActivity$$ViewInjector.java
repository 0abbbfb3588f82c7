/*
 * Binds SearchActivity's RecyclerView, Toolbar and search EditText to their ids through
 * ButterKnife's Finder, and reset sets the same three fields back to null. Each lookup is a
 * required one, so a layout that lacks any of these ids fails at bind time, and the quoted field
 * name appears in the error.
 */
package com.taltetra.www.baping;

import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class SearchActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SearchActivity target, Object source) {
        target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.main_view, "field 'mRecyclerView'");
        target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.et_search = (EditText) finder.findRequiredView(source, R.id.search, "field 'et_search'");
    }

    public static void reset(SearchActivity target) {
        target.mRecyclerView = null;
        target.toolbar = null;
        target.et_search = null;
    }
}
