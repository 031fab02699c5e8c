/*
 * Decodes an image from a content Uri, scaled down to suit an ImageView. compressBitmap decodes
 * once to fill options with the image's raw width and height. It derives a sample size from those
 * and the view's current size, then decodes again with that sample size and returns the result.
 */
package chinamobile.gc.com.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.InputStream;

public class PicUtil {
    /**
     * Divides the shorter raw side by the matching view side: a 4000x3000 image in a 1000x500 view
     * gives round(3000/500) = 6. Ratios under 0.5 round to 0, as with 1200x300 in 1000x1000, and
     * BitmapFactory treats 0 as 1. The view must already be measured, since a zero view side makes
     * the float division Infinity and the rounded result Integer.MAX_VALUE.
     */
    private static int calculatInSampleSize(BitmapFactory.Options options, ImageView imageview) {
        int inSampleSize = 1;
        //原始图片宽和高
        int rawwidth = options.outWidth;
        int rawheight = options.outHeight;
        if (imageview != null) {
            //获取控件宽高
            int viewwidth = imageview.getWidth ();
            int viewheight = imageview.getHeight ();

            boolean outrange = rawwidth > viewwidth || rawheight > viewheight;
            if (outrange) {
                if (rawwidth > rawheight) {
                    inSampleSize = Math.round ((float) rawheight / viewheight);
                } else {
                    inSampleSize = Math.round ((float) rawwidth / viewwidth);
                }
            }
            System.out.println ("压缩比为:" + inSampleSize);
        }
        return inSampleSize;
    }

    /**
     * Returns null for a null Uri or when opening or decoding fails; once opened, the stream is
     * closed in every case.
     */
    public static Bitmap decodeBitmap(Context mcontext, Uri uri, BitmapFactory.Options options) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        if (uri != null) {
            ContentResolver resolver = mcontext.getContentResolver ();
            try {
                inputStream = resolver.openInputStream (uri);
                bitmap = BitmapFactory.decodeStream (inputStream, null, options);
            } catch (Exception e) {
                e.printStackTrace ();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close ();
                    } catch (Exception e) {
                        e.printStackTrace ();
                    }
                }
            }
        }
        return bitmap;
    }

    public static Bitmap compressBitmap(Context mcontext, Uri uri, ImageView view) {
        Bitmap bitmap = null;
        //inJustDecodeBounds字段设置为true时，代表是只返回Bitmap的高/宽/计算好压缩比例，可以拿去计算压缩比
        BitmapFactory.Options options = new BitmapFactory.Options ();
        options.inJustDecodeBounds = false;
        decodeBitmap (mcontext, uri, options);

        BitmapFactory.Options options1 = new BitmapFactory.Options ();
        options1.inSampleSize = calculatInSampleSize (options, view);
        try {
            bitmap = decodeBitmap (mcontext, uri, options1);
        } catch (Exception e) {
            e.printStackTrace ();
        }

        return bitmap;
    }
}
