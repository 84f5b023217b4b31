// Stand-in for the Baidu map SDK's BitmapDescriptorFactory: makes marker icons from a bitmap, a
// view (drawn at its measured size) or an asset image.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;

import java.io.InputStream;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromView(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = Math.max(1, view.getMeasuredWidth());
        int h = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }

    /** The asset image of that name, or null when it cannot be read. */
    public static BitmapDescriptor fromAssetWithDpi(String name) {
        try {
            InputStream in = SDKInitializer.context.getAssets().open(name);
            try {
                return fromBitmap(BitmapFactory.decodeStream(in));
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
