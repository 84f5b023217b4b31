/*
 * Background task that rebuilds an LruFileStore's bookkeeping from disk. It sums the length of
 * every file in the store's directory, counts the files and records each file's last-modified time
 * in the LRU time map. It publishes the totals only after the scan finishes; if the directory
 * cannot be listed, the counters are left unchanged.
 */
package app.push.cache;

import java.io.File;

public class CacheSizeCalculator implements Runnable {
    public final FileCache.LruFileStore store;

    public CacheSizeCalculator(FileCache.LruFileStore lruFileStore) {
        this.store = lruFileStore;
    }

    public void run() {
        File[] listFiles = this.store.directory.listFiles();
        if (listFiles != null) {
            int i = 0;
            int i2 = 0;
            for (File file : listFiles) {
                int fileSize = (int) (((long) i) + this.store.fileSize(file));
                i2++;
                this.store.fileTimes.put(file, file.lastModified());
                i = fileSize;
            }
            this.store.currentSize.set((long) i);
            this.store.currentCount.set(i2);
        }
    }
}
