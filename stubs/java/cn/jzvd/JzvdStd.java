// Stand-in for JiaoZiVideoPlayer (cn.jzvd.JzvdStd): the standard player view, showing the thumbnail and the title.
package cn.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

public class JzvdStd extends Jzvd {
    public ImageView thumbImageView;
    public TextView titleTextView;

    public JzvdStd(Context context) {
        this(context, null);
    }

    /**
     * Only a thumbnail and title are built; JiaoZiVideoPlayer's JzvdStd also has play controls and
     * a progress bar.
     */
    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbImageView = new ImageView(context);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);
        titleTextView.setText(jzDataSource.title);
    }
}
