/*
 * LRU cache that measures each entry by the length of its value string, so its capacity counts
 * characters rather than entries.
 */
package app.ui.adapter;

import android.util.LruCache;

public class StringLruCache extends LruCache {
    public StringLruCache(AlarmMsgAdapter adapter, int i) {
        super(i);
    }

    @Override
    public int sizeOf(Object key, Object value) {
        String valueStr = (String) key;
        return ((String) value).length();
    }
}
