/*
 * Disk-backed string cache with least-recently-used eviction. FileCache keeps one instance per
 * cache directory and process, and reads entries back as text. The nested LruFileStore maps keys
 * to files, tracks total size and count in atomic counters, and keeps a synchronized map of
 * file-to-last-use time that drives eviction. Writers create the file themselves and then call
 * LruFileStore.put to account for it and trim the cache. A background scan started by the store's
 * constructor seeds the counters from files already on disk.
 */
package app.push.cache;

import android.content.Context;

import core.util.cache.time.expiry.AddressLookup;

import app.text.util.strings.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class FileCache {
    /**
     * Registry of instances keyed by cache directory path plus "_" and the process id, so each
     * process gets its own store over the same directory.
     */
    public static Map<String, FileCache> instances = new HashMap();
    public LruFileStore store;

    public FileCache(File file, long j, int i) {
        if (file.exists() || file.mkdirs()) {
            this.store = new LruFileStore(file, j, i);
            return;
        }
        throw new RuntimeException(StringUtils.start("can't make dirs in ").append(file.getAbsolutePath()).toString());
    }

    /**
     * Returns the shared cache under the app's cache directory, creating it on first use with a
     * 50,000,000-byte size limit and no practical count limit.
     */
    public static FileCache getInstance(Context context) {
        File file = new File(context.getCacheDir(), "ACache");
        FileCache aCache = (FileCache) instances.get(file.getAbsoluteFile() + getProcessKey());
        if (aCache == null) {
            aCache = new FileCache(file, 50000000, Integer.MAX_VALUE);
            instances.put(file.getAbsolutePath() + getProcessKey(), aCache);
        }
        return aCache;
    }

    public static String getProcessKey() {
        return StringUtils.start("_").append(android.os.Process.myPid()).toString();
    }

    /**
     * Returns the cached text for key, or null when the file is missing, unreadable or reported
     * expired by AddressLookup. Expired entries are deleted.
     */
    public String getAsString(String key) {
        // touchFile also refreshes the entry's LRU time, so a read counts as a use even if the
        // file turns out to be missing.
        File file = this.store.touchFile(key);
        if (!file.exists()) {
            return null;
        }
        String str = "";
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            // Lines are joined without separators, so line breaks in the stored text are not
            // returned.
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                str = str + readLine;
            }
            if (!AddressLookup.isExpired(str)) {
                if (AddressLookup.hasDatePrefix(str.getBytes())) {
                    // Drop the stored header up to the first space
                    str = str.substring(str.indexOf(32) + 1, str.length());
                }
                try {
                    bufferedReader.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
                return str;
            }
            try {
                bufferedReader.close();
            } catch (IOException e5) {
                e5.printStackTrace();
            }
            // The reader is closed before deletion; the file is resolved again through touchFile,
            // which maps the key to the same file.
            this.store.touchFile(key).delete();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            return null;
        } catch (Throwable th) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            throw th;
        }
    }

    /**
     * Size- and count-bounded file store. fileTimes is shared with the background size scan and
     * with evictOldest, which removes the entry with the smallest time.
     */
    public static class LruFileStore {
        public final long maxSize;
        public final int maxCount;
        public final AtomicInteger currentCount;
        public final AtomicLong currentSize;
        public final Map<File, Long> fileTimes;
        public File directory;

        public LruFileStore(File directory, long maxSize, int maxCount) {
            this.fileTimes = Collections.synchronizedMap(new HashMap());
            this.directory = directory;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            this.currentSize = new AtomicLong();
            this.currentCount = new AtomicInteger();
            // The counters start at zero and are filled in asynchronously, so put calls made
            // before the scan ends see partial totals.
            new Thread(new CacheSizeCalculator(this)).start();
        }

        /**
         * Accounts for a file that has already been written. It first evicts until one more entry
         * fits under maxCount, then evicts until the file's length fits under maxSize, then adds
         * the length and stamps the current time. For example, with maxSize 100, currentSize 90
         * and a 30-byte file, entries are evicted until currentSize is at most 70.
         */
        public static void put(LruFileStore store, File f) {
            int curCacheCount = store.currentCount.get();
            // Each pass removes the oldest file and decrements the count, subtracting the evicted
            // length from the size.
            while (curCacheCount + 1 > store.maxCount) {
                store.currentSize.addAndGet(-store.evictOldest());
                curCacheCount = store.currentCount.addAndGet(-1);
            }
            store.currentCount.addAndGet(1);
            long valueSize = f.length();
            long curCacheSize = store.currentSize.get();
            // The loop tests the value returned by addAndGet, so the running size after each
            // eviction drives the next check.
            while (valueSize + curCacheSize > store.maxSize) {
                curCacheSize = store.currentSize.addAndGet(-store.evictOldest());
            }
            store.currentSize.addAndGet(valueSize);
            Long currentTime = Long.valueOf(System.currentTimeMillis());
            f.setLastModified(currentTime.longValue());
            // Recording the time in fileTimes makes the new file the newest candidate for
            // eviction.
            store.fileTimes.put(f, currentTime);
        }

        public final File getFile(String key) {
            // The file name is the decimal hashCode of the key, so two keys with equal hash codes
            // share one file.
            return new File(this.directory, "" + key.hashCode());
        }

        /**
         * Maps the key to its file and marks it as just used, both on disk and in fileTimes,
         * whether or not the file exists.
         */
        public final File touchFile(String key) {
            File file = getFile(key);
            Long currentTime = Long.valueOf(System.currentTimeMillis());
            file.setLastModified(currentTime.longValue());
            this.fileTimes.put(file, currentTime);
            return file;
        }

        /**
         * Deletes the least recently used file and returns its length, or returns 0 when nothing
         * is tracked. With times {a: 100, b: 50}, b is chosen.
         */
        public final long evictOldest() {
            if (this.fileTimes.isEmpty()) {
                return 0;
            }
            File victim = null;
            Long oldestTime = null;
            // Iterating a synchronizedMap view requires holding the map's own lock, which keeps
            // the scan consistent with concurrent puts.
            synchronized (this.fileTimes) {
                Set<Map.Entry<File, Long>> entries = this.fileTimes.entrySet();
                for (Map.Entry<File, Long> entry : entries) {
                    if (victim == null) {
                        victim = (File) entry.getKey();
                        oldestTime = (Long) entry.getValue();
                    } else {
                        Long candidateTime = (Long) entry.getValue();
                        if (candidateTime.longValue() < oldestTime.longValue()) {
                            victim = (File) entry.getKey();
                            oldestTime = candidateTime;
                        }
                    }
                }
            }
            // The length is read before deletion because a deleted file reports 0.
            long fileSize = victim.length();
            // The entry is dropped from fileTimes only when the delete succeeds.
            if (victim.delete()) {
                this.fileTimes.remove(victim);
            }
            return fileSize;
        }

        public final long fileSize(File f) {
            return f.length();
        }
    }
}
