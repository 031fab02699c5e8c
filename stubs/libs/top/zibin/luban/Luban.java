/*
 * Stand-in for Luban (top.zibin.luban 1.0.x API, not served by any registry here): compresses a
 * picture on a worker thread into <cache>/luban_disk_cache/<filename>.jpg, turned upright by its
 * EXIF orientation, its longer side brought down to at most 1280 px (THIRD_GEAR), as a JPEG of
 * quality 60; the listener hears of it on the main thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * launch calls onStart on the caller's thread. A daemon thread then reads the picture's bounds and
 * doubles the sample size while the halved longer side stays at or above 1280: 4000 px gives
 * sample 2, which decodes to 2000 px. It scales that down to 1280, rotates by EXIF and writes the
 * JPEG. The file or the error is posted to the main thread, and with no listener neither is
 * reported.
 */
public class Luban {

    public static final int THIRD_GEAR = 3;
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final File cacheDir;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private File file;
    private String filename;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.cacheDir = new File(context.getCacheDir(), "luban_disk_cache");
    }

    public static Luban get(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    /** Only the third gear is used, so it is the one there is. */
    public Luban putGear(int gear) {
        return this;
    }

    public Luban setFilename(String filename) {
        this.filename = filename;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        if (listener != null) {
            listener.onStart();
        }
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compress();
                    post(result, null);
                } catch (IOException | RuntimeException e) {
                    post(null, e);
                }
            }
        }, "luban");
        worker.setDaemon(true);
        worker.start();
    }

    private File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a picture: " + file);
        }
        int longer = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longer / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + file);
        }
        Matrix matrix = new Matrix();
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        matrix.postScale(scale, scale);
        int orientation = new ExifInterface(file.getPath())
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            matrix.postRotate(90);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            matrix.postRotate(180);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            matrix.postRotate(270);
        }
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        cacheDir.mkdirs();
        File out = new File(cacheDir, (filename == null ? String.valueOf(System.currentTimeMillis()) : filename) + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            upright.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        }
        return out;
    }

    private void post(final File result, final Throwable error) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onSuccess(result);
                } else {
                    listener.onError(error);
                }
            }
        });
    }
}
