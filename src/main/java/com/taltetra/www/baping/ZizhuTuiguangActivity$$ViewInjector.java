/*
 * Binds ZizhuTuiguangActivity's image, longc and code views by id. longc stays a plain View with
 * no cast, and reset nulls all three.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class ZizhuTuiguangActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, ZizhuTuiguangActivity target, Object source) {
        View view;
        // Each lookup throws with the quoted description if the layout lacks that id.
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = (ImageView) view;
        view = finder.findRequiredView(source, R.id.longc, "field 'longc'");
        target.longc = view;
        view = finder.findRequiredView(source, R.id.code, "field 'code'");
        target.code = (TextView) view;
    }

    public static void reset(ZizhuTuiguangActivity target) {
        target.image = null;
        target.longc = null;
        target.code = null;
    }
}
