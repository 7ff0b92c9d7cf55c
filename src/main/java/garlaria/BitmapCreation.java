/*
 * Static bitmap helpers: unfiltered scaling, and a launcher icon decoded lazily and cached for the
 * notification large icon.
 */
package garlaria;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.teltalin.bubbles.R;

public final class BitmapCreation {
    public static Bitmap readonlyimage;

    public static boolean bitmapCreated = false;

    /**
     * Filtering is off, so pixels are sampled without smoothing; GetResizedBitmap does exactly the
     * same.
     */
    public static Bitmap resize(int newWidth, int newHeight, Bitmap image) {
        return Bitmap.createScaledBitmap(image, newWidth, newHeight, false);
    }

    public static Bitmap GetResizedBitmap(int newWidth, int newHeight, Bitmap image) {

        return Bitmap.createScaledBitmap(image, newWidth, newHeight, false);


    }

    // Large icon for notifications, decoded once and cached
    private static Bitmap icon144;
    /**
     * Decodes on the first call and returns the same bitmap afterwards; later contexts are
     * ignored.
     */
    public static Bitmap getIcon144(Context context) {
        if (icon144 == null) {

            icon144 = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ic_launcher_144);
        }
        return icon144;
    }
}
