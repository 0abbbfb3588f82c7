// Stand-in for JiaoZiVideoPlayer (cn.jzvd.Jzvd): a plain player frame that holds its data source (it plays nothing).
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class Jzvd extends FrameLayout {
    public static int VIDEO_IMAGE_DISPLAY_TYPE = 0;

    public JZDataSource jzDataSource;
    public int screen = -1;

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(JZDataSource jzDataSource, int screen) {
        this.jzDataSource = jzDataSource;
        this.screen = screen;
    }

    /** Stops every player; none plays here. */
    public static void resetAllVideos() {
    }

    public static void setVideoImageDisplayType(int type) {
        VIDEO_IMAGE_DISPLAY_TYPE = type;
    }
}
