/*
 * Names each new thread "download#" plus a per-factory counter that starts at 1, giving
 * download#1, download#2 and so on.
 */
package app.common.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    public final AtomicInteger threadIndex = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "download#" + threadIndex.getAndIncrement());
    }
}
