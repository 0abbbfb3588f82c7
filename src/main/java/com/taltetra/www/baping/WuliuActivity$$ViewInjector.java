/*
 * Binds the views of WuliuActivity's layout to its fields and clears them again: inject looks up
 * each required view id in the given source and casts it to the field's type, and reset sets the
 * same seven fields back to null.
 */
package com.taltetra.www.baping;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;
import com.shehuan.niv.NiceImageView;

public class WuliuActivity$$ViewInjector {
    /**
     * findRequiredView gets the field description for its error message, so a missing id fails
     * here instead of leaving the field null for later code.
     */
    public static void inject(ButterKnife.Finder finder, final WuliuActivity target, Object source) {
        target.img = (NiceImageView) finder.findRequiredView(source, R.id.img, "field 'img'");
        target.tvTitle1 = (TextView) finder.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1'");
        target.tvTitle2 = (TextView) finder.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2'");
        target.num = (TextView) finder.findRequiredView(source, R.id.num, "field 'num'");
        target.tvPrice = (TextView) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvTitle3 = (TextView) finder.findRequiredView(source, R.id.tv_title3, "field 'tvTitle3'");
        target.tvTitle4 = (TextView) finder.findRequiredView(source, R.id.tv_title4, "field 'tvTitle4'");
    }

    /**
     * Undoes inject field by field; after this, WuliuActivity code that reads these fields gets
     * null.
     */
    public static void reset(WuliuActivity target) {
        target.img = null;
        target.tvTitle1 = null;
        target.tvTitle2 = null;
        target.num = null;
        target.tvPrice = null;
        target.tvTitle3 = null;
        target.tvTitle4 = null;
    }
}
