/*
 * Keeps one static dialog that every static helper acts on. create replaces any open dialog, and
 * setContent builds the views and shows them. setLoading and hideCancelBtn then switch what the
 * lower area shows. downloadFile streams the apk on OkHttp's worker thread and posts every view
 * change to the main looper, ending in finish. The helpers do nothing before setContent has built
 * the views or after closeDialog has cleared the field, so progress posted after the dialog closes
 * is dropped.
 */
package com.taltetra.www.util.version;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * New-version dialog: title, version, size and release notes with update/cancel buttons. One
 * dialog at a time, reached through the static methods. downloadFile fetches the apk into the
 * app's files dir and shows the progress in the dialog.
 */
public class UpdateManagerDialog extends Dialog {

    /**
     * The one live dialog; the static helpers always act on whichever dialog create made last.
     */
    private static UpdateManagerDialog dialog;
    /**
     * Download callbacks run off the UI thread, so every view change is posted through this
     * main-looper handler.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * These are built in setContent and stay null until then, which is why the static helpers
     * check them.
     */
    private TextView loadingText;
    private Button updateBtn;
    private Button cancelBtn;

    private UpdateManagerDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and taps outside the dialog do not close it; only the button listeners or
        // closeDialog can.
        setCancelable(false);
    }

    public static UpdateManagerDialog create(Activity activity, int themeResId) {
        // Dismisses any earlier dialog first, so replacing the static field never leaves an
        // unreferenced dialog on screen.
        closeDialog();
        dialog = new UpdateManagerDialog(activity, themeResId);
        return dialog;
    }

    /** Fills the dialog and shows it. */
    public void setContent(String title, String version, String size, String content,
                           View.OnClickListener updateListener, View.OnClickListener cancelListener) {
        // 16dp in pixels for this screen, for example 48 px at density 3.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(17);
        root.addView(titleView);
        TextView versionView = new TextView(getContext());
        versionView.setText("版本：" + version + "    大小：" + size);
        root.addView(versionView);
        TextView contentView = new TextView(getContext());
        contentView.setText(content);
        contentView.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(contentView);
        // Hidden until setLoading first runs; after that it stays visible even when loading is
        // false.
        loadingText = new TextView(getContext());
        loadingText.setVisibility(View.GONE);
        root.addView(loadingText);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelBtn = new Button(getContext());
        cancelBtn.setText("取消");
        cancelBtn.setOnClickListener(cancelListener);
        updateBtn = new Button(getContext());
        updateBtn.setText("立即更新");
        updateBtn.setOnClickListener(updateListener);
        // A width of 0 with weight 1 gives each of the two buttons half of the row.
        buttons.addView(cancelBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(updateBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        setContentView(root);
        show();
    }

    /** While loading, the text shows instead of the update button. */
    public static void setLoading(boolean loading, String text) {
        if (dialog == null || dialog.loadingText == null) {
            return;
        }
        dialog.loadingText.setVisibility(View.VISIBLE);
        dialog.loadingText.setText(text);
        dialog.updateBtn.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    public static void hideCancelBtn(boolean hide) {
        if (dialog == null || dialog.cancelBtn == null) {
            return;
        }
        dialog.cancelBtn.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * Clearing the field turns any progress updates still queued on the handler into no-ops.
     */
    public static void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Downloads query's apk url with the app's OkHttp client to files/update.apk, reporting the
     * percentage in the dialog. At the end the cancel button comes back so the dialog can be closed.
     */
    public static void downloadFile(Activity activity, AppVersionsQuery query) {
        // Uses a fixed name in the app's private files dir, and FileOutputStream truncates it, so
        // each download overwrites the previous apk.
        final File apk = new File(activity.getFilesDir(), "update.apk");
        Request request = new Request.Builder().url(query.getFilePath()).build();
        // enqueue returns at once; the callbacks below run on OkHttp's worker threads.
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> finish(false, "下载失败"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early return for
                // an error status.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        mainHandler.post(() -> finish(false, "下载失败"));
                        return;
                    }
                    // contentLength is -1 when the server sends no length, which switches the
                    // progress below to kilobytes.
                    long total = body.contentLength();
                    long done = 0;
                    long shown = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // percent when the size is known, else kilobytes so far
                            long progress = total > 0 ? done * 100 / total : done / 1024;
                            // For example, with total 2,000,000 and done 50,000, progress is 2 and
                            // the text reads 2%; with an unknown size it reads 48KB. A post is
                            // made only when the whole number changes, not after every 8 KB read.
                            if (progress != shown) {
                                shown = progress;
                                String text = "正在下载 " + progress + (total > 0 ? "%" : "KB");
                                mainHandler.post(() -> setLoading(true, text));
                            }
                        }
                    }
                    // Reached only after both streams have closed, so the file is complete on disk
                    // when its path is shown.
                    mainHandler.post(() -> finish(true, "下载完成：" + apk.getAbsolutePath()));
                } catch (IOException e) {
                    mainHandler.post(() -> finish(false, "下载失败"));
                }
            }
        });
    }

    /** After a failure the update button comes back to try again. */
    private static void finish(boolean done, String text) {
        // done is passed as the loading flag, so a success keeps the update button hidden next to
        // the saved path.
        setLoading(done, text);
        hideCancelBtn(false);
    }
}
