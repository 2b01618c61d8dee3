package com.hzy.tvmao.view.lib.cropimage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.hzy.tvmao.core.notification.EventDispatcher;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.utils.AppLogger;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops a picture to the centred square, scales it to the size asked for (or down to the maximum
 * size) and writes it as JPEG to the output. When it is written, AVATAR_SELECTED is sent, which
 * the profile screen takes as a new avatar to upload.
 */
public class CropImageBuilder {

    private final Uri input;
    private Uri output;
    private int size;
    private int maxSize;

    public CropImageBuilder(Uri input) {
        this.input = input;
    }

    public CropImageBuilder output(Uri output) {
        this.output = output;
        return this;
    }

    /** The side of the cropped square, in pixels. */
    public CropImageBuilder size(int size) {
        this.size = size;
        return this;
    }

    /** The largest side of the cropped square; a smaller picture is not scaled up. */
    public CropImageBuilder maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public void start(Activity activity) {
        Bitmap source = null;
        Bitmap cropped = null;
        try {
            InputStream in = activity.getContentResolver().openInputStream(input);
            try {
                source = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            if (source == null) {
                AppLogger.error("crop: not a picture " + input);
                return;
            }
            int side = Math.min(source.getWidth(), source.getHeight());
            int target = size > 0 ? size : (maxSize > 0 ? Math.min(maxSize, side) : side);
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                    (source.getHeight() - side) / 2, side, side);
            cropped = Bitmap.createScaledBitmap(square, target, target, true);
            OutputStream out = "file".equals(output.getScheme())
                    ? new FileOutputStream(output.getPath())
                    : activity.getContentResolver().openOutputStream(output);
            try {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            AppLogger.error("crop failed: " + e);
            return;
        } finally {
            if (source != null) {
                source.recycle();
            }
        }
        EventDispatcher.getInstance().dispatch(new EventDispatcher.Event(NotificationType.AVATAR_SELECTED));
    }
}
