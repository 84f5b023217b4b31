/*
 * Names each new thread "download#" plus a counter that starts at 1. The counter is atomic, so
 * concurrent pools sharing one factory get distinct numbers such as download#1 and download#2.
 */
package network.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadThreadFactory implements ThreadFactory {

    public final AtomicInteger threadCount;

    public DownloadThreadFactory() {
        threadCount = new AtomicInteger(1);
    }

    public Thread newThread(Runnable runnable) {
        StringBuilder stringBuilder = new StringBuilder("download#");
        stringBuilder.append(threadCount.getAndIncrement());
        return new Thread(runnable, stringBuilder.toString());
    }
}
