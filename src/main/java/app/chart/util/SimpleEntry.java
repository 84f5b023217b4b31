package app.chart.util;

import java.util.Map;

/**
 * Minimal Map.Entry whose key is fixed and whose value can be changed.
 */
public class SimpleEntry<K, V> implements Map.Entry<K, V> {

    public final K key;
    public V value;

    /**
     * 创建一个Entry
     *
     * @param theKey   key
     * @param theValue value
     */
    public SimpleEntry(K theKey, V theValue) {
        key = theKey;
        value = theValue;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.util.Map.Entry#getKey()
     */
    @Override
    public K getKey() {
        return key;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.util.Map.Entry#getValue()
     */
    @Override
    public V getValue() {
        return value;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.util.Map.Entry#setValue(java.lang.Object)
     */
    @Override
    public V setValue(V object) {

        // Returns the value that was replaced.
        V old = value;
        value = object;
        return old;
    }
}
