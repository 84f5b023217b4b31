/*
 * Static helpers for text, logging, request parameters and storage lookups. Many methods are
 * aliases that forward to one core helper: concat for joined strings, builder for started
 * StringBuilders, putAndBuild for a single parameter, mapOf and putParams for parameter maps
 * filled by putAll, and getDao for the device store. The helpers that log write to Android Log
 * under one tag, and addAndAdvance formats two-digit picker values.
 */
package util;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cache.store.StorageManager;
import app.db.crud.CrudDao;
import app.http.request.HttpClientManager;

public class StringUtils {

    /**
     * An int value resolves to this overload rather than the Object one below, so logging an int,
     * as the engine's init thread does, produces no output.
     */
    public static void log(String label, int value) {
    }

    private static final String TAG = "StringUtils";

    /**
     * Joins the text of every part; a null part reads "null", as with string concatenation.
     */
    public static String concat(Object... parts) {
        // No parts give an empty string; a null array, as opposed to a null part, makes the loop
        // throw NullPointerException.
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String concatPairs(Object... parts) {
        return concat(parts);
    }

    public static String concatValues(Object... parts) {
        return concat(parts);
    }

    public static String concatPair(Object first, Object second) {
        return concat(first, second);
    }

    public static String concatTriple(Object first, Object second, Object third) {
        return concat(first, second, third);
    }

    /**
     * A single String argument picks join(String) below instead, and that overload returns a
     * StringBuilder, not a String.
     */
    public static String join(Object... parts) {
        return concat(parts);
    }

    /**
     * Plain concatenation, where a null side reads "null": "a" plus null gives "anull".
     */
    public static String append(String text, String more) {
        return text + more;
    }

    /**
     * No separator is added: "host" and "/api" give "host/api", so path brings its own slash.
     */
    public static String joinUrl(String serverUrl, String path) {
        return serverUrl + path;
    }

    /**
     * Scheme of the URL, e.g. "http" or "bdapp"; null when the URL has none.
     */
    public static String getScheme(String url) {
        return Uri.parse(url).getScheme();
    }

    /**
     * Label and value are joined with nothing between them.
     */
    public static void log(String label, Object value) {
        Log.d(TAG, label + value);
    }

    public static void d(Object... parts) {
        Log.d(TAG, concat(parts));
    }

    /**
     * Logs at verbose level, while every other helper here that writes uses debug.
     */
    public static void v(Object... parts) {
        Log.v(TAG, concat(parts));
    }

    public static void logDebug(Object... parts) {
        Log.d(TAG, concat(parts));
    }

    public static void debugLog(Object... parts) {
        Log.d(TAG, concat(parts));
    }

    /**
     * A builder that starts with the given text, to be continued with append.
     */
    public static StringBuilder builder(Object start) {
        // append(Object) writes a null start as "null".
        return new StringBuilder().append(start);
    }

    public static StringBuilder builder(Object start, Object next) {
        return new StringBuilder().append(start).append(next);
    }

    public static StringBuilder newBuilder(Object start) {
        return builder(start);
    }

    public static StringBuilder newBuilder(Object start, Object next) {
        return builder(start, next);
    }

    public static StringBuilder builderOf(Object start) {
        return builder(start);
    }

    public static StringBuilder startBuilder(Object start) {
        return builder(start);
    }

    public static StringBuilder prefixBuilder(Object start) {
        return builder(start);
    }

    public static StringBuilder join(String start) {
        return builder(start);
    }

    public static StringBuilder pairBuilder(Object start, Object next) {
        return builder(start, next);
    }

    public static StringBuilder concatBuilder(Object start, Object next) {
        return builder(start, next);
    }

    /**
     * Puts value + suffix under key, then starts a builder with next: the caller appends the rest
     * of the following parameter's value and puts it itself.
     */
    public static StringBuilder putAndBuild(Object value, String suffix, Map map, String key, Object next) {
        // value + suffix turns a null value into "null" plus suffix. With value 5, suffix "km",
        // key "d" and next "a", it puts d = "5km" and returns a builder holding "a".
        map.put(key, value + suffix);
        return new StringBuilder().append(next);
    }

    public static StringBuilder putAndAppend(Object value, String suffix, Map map, String key, Object next) {
        return putAndBuild(value, suffix, map, key, next);
    }

    public static StringBuilder putAndStartBuilder(Object value, String suffix, Map map, String key, Object next) {
        return putAndBuild(value, suffix, map, key, next);
    }

    public static StringBuilder appendParam(Object value, String suffix, Map map, String key, Object next) {
        return putAndBuild(value, suffix, map, key, next);
    }

    public static StringBuilder joinValues(Object value, String suffix, Map map, String key, Object next) {
        return putAndBuild(value, suffix, map, key, next);
    }

    public static StringBuilder join(Object value, String suffix, Map map, String key, Object next) {
        return putAndBuild(value, suffix, map, key, next);
    }

    /**
     * Request parameters from key, value pairs; values are sent as text, a null value stays null.
     */
    public static <V> HashMap<String, V> mapOf(Object... keyValues) {
        // Returns a fresh map on every call, so callers can change it freely.
        HashMap<String, V> map = new HashMap<String, V>();
        putAll(map, keyValues);
        return map;
    }

    public static <V> HashMap<String, V> mapOfTwo(Object... keyValues) {
        return mapOf(keyValues);
    }

    public static <V> HashMap<String, V> newMap(Object... keyValues) {
        return mapOf(keyValues);
    }

    public static <V> HashMap<String, V> newParams(Object... keyValues) {
        return mapOf(keyValues);
    }

    public static <V> HashMap<String, V> buildParams(Object... keyValues) {
        return mapOf(keyValues);
    }

    public static <V> HashMap<String, V> buildMap(Object... keyValues) {
        return mapOf(keyValues);
    }

    public static <V> HashMap<String, V> toMap(Object... keyValues) {
        return mapOf(keyValues);
    }

    /**
     * Adds the key, value pairs to the request parameters and hands back the client that sends them.
     */
    public static HttpClientManager putParams(Map map, Object... keyValues) {
        // The given map is changed in place before the client from getInstance() is returned.
        putAll(map, keyValues);
        return HttpClientManager.getInstance();
    }

    public static HttpClientManager addParams(Map map, Object... keyValues) {
        return putParams(map, keyValues);
    }

    public static HttpClientManager withParams(Map map, Object... keyValues) {
        return putParams(map, keyValues);
    }

    public static HttpClientManager putPairsAndGetClient(Map map, Object... keyValues) {
        return putParams(map, keyValues);
    }

    @SuppressWarnings("unchecked")
    private static void putAll(Map map, Object... keyValues) {
        // Reads pairs until fewer than two items remain, so an odd trailing key is dropped: a, 1,
        // b stores only a = "1". Keys go through String.valueOf, so a null key becomes "null", and
        // values are String or null whatever V is.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            map.put(String.valueOf(keyValues[i]), value == null ? null : String.valueOf(value));
        }
    }

    /**
     * The store that holds the currently selected device of the logged-in user.
     */
    public static CrudDao getDao(Fragment frag) {
        // Looks the store up afresh through the fragment's current activity on every call.
        return StorageManager.getInstance(frag.getActivity()).getUserDeviceStore();
    }

    public static CrudDao getDeviceStore(Fragment frag) {
        return getDao(frag);
    }

    public static CrudDao deviceDao(Fragment frag) {
        return getDao(frag);
    }

    public static CrudDao getDeviceDao(Fragment frag) {
        return getDao(frag);
    }

    /**
     * Adds the month or day value, two digits, to the picker's list and returns the next value.
     */
    public static int addAndAdvance(Object picker, int value, List<String> list, int current, int step) {
        // Values below 10 get a leading zero, so 7 gives "07" and 12 gives "12"; the returned
        // value is current plus step, whatever value was.
        list.add(value < 10 ? "0" + value : String.valueOf(value));
        return current + step;
    }
}
