// Working replacement of the volley image-loading helper: one request queue for the process
// (initImageQueue), images loaded through volley's ImageLoader with an in-memory cache.
package com.android.volleylibrary.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class VImageLoadUtil {
    private static RequestQueue queue;
    private static ImageLoader loader;

    public static synchronized void initImageQueue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
            final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
            loader = new ImageLoader(queue, new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
    }

    public static VImageLoadUtil newInstance() {
        return new VImageLoadUtil();
    }

    /** Loads url into view; the resource ids (0 for none) show while loading and on failure. */
    public void loadImageByImageLoader(ImageView view, String url, int defaultResId, int errorResId) {
        if (loader == null) {
            initImageQueue(view.getContext());
        }
        loader.get(url, ImageLoader.getImageListener(view, defaultResId, errorResId));
    }
}
