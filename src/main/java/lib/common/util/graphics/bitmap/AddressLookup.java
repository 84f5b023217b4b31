package lib.common.util.graphics.bitmap;

import android.graphics.Bitmap;

/**
 * Scales the car pictures of the condition view to the size it draws them at.
 */
public class AddressLookup {

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
