/*
 * A least-recently-used string cache whose limit counts characters, because each entry costs its
 * value's length.
 */
package app.ui.adapter;

import android.util.LruCache;

public class SizeLruCache extends LruCache<String, String> {

    public SizeLruCache(StayForATimeAdapter stayForATimeAdapter, int i) {
        super(i);
    }

    @Override
    public int sizeOf(String key, String value) {
        return value.length();
    }
}
