/*
 * Binds the article detail screen's views and click handlers to a WenzhangDetailActivity through
 * ButterKnife's finder. inject looks up each view by id in source and stores five of them in the
 * activity's fields. It routes clicks from seven views to the activity's single onViewClicked,
 * which switches on the view id. reset nulls those five fields again.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class WenzhangDetailActivity$$ViewInjector {
    /**
     * findRequiredView throws when an id is missing from source, and the quoted text names the
     * field or method that needed it, so the layout must contain every id looked up here.
     */
    public static void inject(ButterKnife.Finder finder, final WenzhangDetailActivity target, Object source) {
        target.shouc1 = (ImageView) finder.findRequiredView(source, R.id.shouc1, "field 'shouc1'");
        target.zan1 = (ImageView) finder.findRequiredView(source, R.id.zan1, "field 'zan1'");
        View view;
        // view3 is both stored and clickable, so a tap on it reaches onViewClicked, which hides
        // it.
        view = finder.findRequiredView(source, R.id.view3, "field 'view3' and method 'onViewClicked'");
        target.view3 = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvzan11 = (TextView) finder.findRequiredView(source, R.id.tvzan11, "field 'tvzan11'");
        target.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        // The views et, flwx, sc, zan11, fx and flwx2 are only wired for clicks and are not kept
        // in fields.
        finder.findRequiredView(source, R.id.et, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        finder.findRequiredView(source, R.id.flwx, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        finder.findRequiredView(source, R.id.sc, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        finder.findRequiredView(source, R.id.zan11, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        finder.findRequiredView(source, R.id.fx, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        finder.findRequiredView(source, R.id.flwx2, "method 'onViewClicked'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears only the fields; the click listeners that inject set stay on their views.
     */
    public static void reset(WenzhangDetailActivity target) {
        target.shouc1 = null;
        target.zan1 = null;
        target.view3 = null;
        target.tvzan11 = null;
        target.progressBar = null;
    }
}
