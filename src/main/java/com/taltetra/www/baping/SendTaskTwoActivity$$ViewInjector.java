/*
 * Binds SendTaskTwoActivity's three TextViews and wires the send button to the activity's onClick,
 * which starts the payment order. reset nulls only the three fields; the click listener stays on
 * the button view.
 */
package com.taltetra.www.baping;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltetra.www.R;

public class SendTaskTwoActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SendTaskTwoActivity target, Object source) {
        // The field danbifeiyong is bound to the view with id zhihang, not to a view of the same
        // name, so renaming either side must keep this pairing.
        target.danbifeiyong = (TextView) finder.findRequiredView(source, R.id.zhihang, "field 'danbifeiyong'");
        target.cardnum = (TextView) finder.findRequiredView(source, R.id.cardnum, "field 'cardnum'");
        target.total = (TextView) finder.findRequiredView(source, R.id.total, "field 'total'");
        finder.findRequiredView(source, R.id.send, "method 'onClick'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onClick();
                    }
                });
    }

    public static void reset(SendTaskTwoActivity target) {
        target.danbifeiyong = null;
        target.cardnum = null;
        target.total = null;
    }
}
