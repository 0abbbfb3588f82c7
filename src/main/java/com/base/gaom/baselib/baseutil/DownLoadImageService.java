package com.base.gaom.baselib.baseutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one image (on the thread that runs it) with the app's HTTP client and saves it as a
 * PNG in the app's pictures folder. The callback hears the saved file and the picture, or that it
 * failed.
 */
public class DownLoadImageService implements Runnable {
    private final Context context;
    private final String url;
    private final ImageDownLoadCallBack callBack;

    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
        this.context = context;
        this.url = url;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        try (Response response = OkGo.getInstance().getOkHttpClient()
                .newCall(new Request.Builder().url(url).build()).execute()) {
            Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
            if (bitmap == null) {
                callBack.onDownLoadFailed();
                return;
            }
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) dir = context.getFilesDir();
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            callBack.onDownLoadSuccess(file);
            callBack.onDownLoadSuccess(bitmap);
        } catch (Exception e) {
            callBack.onDownLoadFailed();
        }
    }

    public interface ImageDownLoadCallBack {
        void onDownLoadSuccess(File file);

        void onDownLoadSuccess(Bitmap bitmap);

        void onDownLoadFailed();
    }
}
