// Stand-in for TakePhoto 4.x (org.devio.takephoto.app.TakePhotoImpl): starts the system gallery or camera and hands back the picked file (no cropping or compression; compressPath is the file itself).
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int RC_GALLERY = 1005;
    private static final int RC_CAMERA = 1006;
    private static final String KEY_OUTPUT = "takephoto.outPutUri";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromGallery() {
        outPutUri = null;
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), RC_GALLERY);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), RC_GALLERY);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri), RC_CAMERA);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        onPickFromCapture(outPutUri);
    }

    /**
     * TakePhoto keeps these options and applies them when picking. This stub drops them, so
     * withOwnGallery and correctImage have no effect.
     */
    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) outPutUri = savedInstanceState.getParcelable(KEY_OUTPUT);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUTPUT, outPutUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_GALLERY && requestCode != RC_CAMERA) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            String path;
            if (requestCode == RC_CAMERA) {
                path = outPutUri.getPath();
            } else {
                // The picked image is copied to the requested file, or to a cache file.
                File target = outPutUri != null ? new File(outPutUri.getPath())
                        : new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(),
                        System.currentTimeMillis() + ".jpg");
                copy(data.getData(), target);
                path = target.getPath();
            }
            listener.takeSuccess(TResult.of(TImage.of(path)));
        } catch (Exception e) {
            // This stub passes a null TResult to takeFail, so a listener must not read the result
            // on failure; TakePhoto passes a TResult with the message.
            listener.takeFail(null, e.toString());
        }
    }

    private void copy(Uri from, File to) throws Exception {
        if (to.getParentFile() != null) to.getParentFile().mkdirs();
        try (InputStream in = activity.getContentResolver().openInputStream(from);
             OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
    }
}
