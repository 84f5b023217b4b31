/*
 * An LRU cache of geocoded address strings keyed by coordinate text, with each entry sized by its
 * character count.
 */
package app.ui.adapter;

import android.util.LruCache;

public class VideoAddressCache extends LruCache<String, String> {

    public VideoAddressCache(VideoListAdapter adapter, int maxSize) {
        super(maxSize);
    }

    @Override
    public int sizeOf(String key, String address) {
        return address.length();
    }
}
