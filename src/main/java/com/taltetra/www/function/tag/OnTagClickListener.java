/*
 * Callback FlowTagLayout calls with itself, the tapped tag view and that tag's adapter position.
 */
package com.taltetra.www.function.tag;

import android.view.View;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
