package com.taltetra.www.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * Shares a web link. WeChat itself is not reachable here, so the link goes out through the system
 * share sheet (ACTION_SEND); isTimeline picks the sheet's title (moments vs. a friend).
 */
public class WxShareUtils {

    public static void shareWeb(Activity activity, String webUrl, String title, String description,
                                Bitmap thumb, boolean isTimeline) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + webUrl);
        activity.startActivity(Intent.createChooser(intent, isTimeline ? "分享到朋友圈" : "分享给微信好友"));
    }
}
