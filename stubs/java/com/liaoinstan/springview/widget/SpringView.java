// Stand-in for SpringView (com.liaoinstan.springview.widget.SpringView): a plain container (no pull gestures) that keeps its refresh listener and settings.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.MeituanHeader;

public class SpringView extends FrameLayout {
    public enum Give {BOTH, TOP, BOTTOM, NONE}

    public enum Type {OVERLAP, FOLLOW}

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private Give give = Give.BOTH;
    private Type type = Type.OVERLAP;
    private OnFreshListener listener;
    private MeituanHeader header;

    public SpringView(Context context) {
        super(context);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGive(Give give) {
        this.give = give;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(MeituanHeader header) {
        this.header = header;
    }

    /** Ends a refresh or load; nothing is animating here. */
    public void onFinishFreshAndLoad() {
    }
}
