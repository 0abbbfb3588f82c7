package com.base.gaom.baselib.glidutil;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class GlideUtil {

    /** Host that relative media paths are joined to. */
    public static String baseUrl2 = "https://app.clinic-backend.example";

    private static final GlideUtil INSTANCE = new GlideUtil();

    public static GlideUtil getInstance() {
        return INSTANCE;
    }

    public void loadImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /** With centerCrop set, the picture fills the view and is cropped. */
    public void loadImage(Context context, ImageView imageView, String url, boolean centerCrop) {
        if (centerCrop) {
            Glide.with(imageView).load(url).centerCrop().into(imageView);
        } else {
            Glide.with(imageView).load(url).into(imageView);
        }
    }

    public void loadBannerImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).centerCrop().into(imageView);
    }

    /** A picture from a file on the device. */
    public void loadLocalImage(Activity activity, ImageView imageView, String path) {
        Glide.with(activity).load(new File(path)).into(imageView);
    }

    /** base + path, showing placeholder while loading and when the load fails. */
    public void with(ImageView imageView, String base, String path, int placeholder) {
        Glide.with(imageView).load(base + path).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
