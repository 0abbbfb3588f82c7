/*
 * Binds CeshiKaishiActivity's view fields to the views with matching resource IDs. Clicks on the
 * four option rows and on the login frame all go to the activity's single onViewClicked, which
 * tells them apart by view ID. inject needs the layout in place, because each lookup fails when
 * its ID is not found. CeshiKaishiActivity calls it through ButterKnife.inject in onCreate. reset
 * clears the same fields so the activity stops holding the views.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class CeshiKaishiActivity$$ViewInjector {
    /**
     * Each findRequiredView call fails when the ID is absent from source, and its error names the
     * quoted field or method. A layout missing any of these IDs therefore breaks at inject time
     * rather than leaving a null field for later code to hit.
     */
    public static void inject(ButterKnife.Finder finder, final CeshiKaishiActivity target, Object source) {
        target.iva = (ImageView) finder.findRequiredView(source, R.id.iva, "field 'iva'");
        target.ivb = (ImageView) finder.findRequiredView(source, R.id.ivb, "field 'ivb'");
        target.ivc = (ImageView) finder.findRequiredView(source, R.id.ivc, "field 'ivc'");
        target.ivd = (ImageView) finder.findRequiredView(source, R.id.ivd, "field 'ivd'");
        // The field tv is bound to R.id.tvlogin, the label that setupdata rewrites to show
        // progress or the submit text.
        target.tv = (TextView) finder.findRequiredView(source, R.id.tvlogin, "field 'tv'");
        target.wenti = (TextView) finder.findRequiredView(source, R.id.wenti, "field 'wenti'");
        target.tva = (TextView) finder.findRequiredView(source, R.id.tva, "field 'tva'");
        // Each option row is both stored in a field and given a listener. The listener passes the
        // clicked view on, so onViewClicked can switch on its ID.
        View view = finder.findRequiredView(source, R.id.rl_a, "field 'rlA' and method 'onViewClicked'");
        target.rlA = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvb = (TextView) finder.findRequiredView(source, R.id.tvb, "field 'tvb'");
        View view1 = finder.findRequiredView(source, R.id.rl_b, "field 'rlB' and method 'onViewClicked'");
        target.rlB = (RelativeLayout) view1;
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvc = (TextView) finder.findRequiredView(source, R.id.tvc, "field 'tvc'");
        View view2 = finder.findRequiredView(source, R.id.rl_c, "field 'rlC' and method 'onViewClicked'");
        target.rlC = (RelativeLayout) view2;
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvd = (TextView) finder.findRequiredView(source, R.id.tvd, "field 'tvd'");
        View view3 = finder.findRequiredView(source, R.id.rl_d, "field 'rlD' and method 'onViewClicked'");
        target.rlD = (RelativeLayout) view3;
        view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        // login is the next/submit button and shares the same onViewClicked as the four rows.
        View view4 = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
        target.login = (FrameLayout) view4;
        view4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the fields are nulled; the click listeners already set on the views stay attached.
     */
    public static void reset(CeshiKaishiActivity target) {
        target.iva = null;
        target.ivb = null;
        target.ivc = null;
        target.ivd = null;
        target.tv = null;
        target.wenti = null;
        target.tva = null;
        target.rlA = null;
        target.tvb = null;
        target.rlB = null;
        target.tvc = null;
        target.rlC = null;
        target.tvd = null;
        target.rlD = null;
        target.login = null;
    }
}
