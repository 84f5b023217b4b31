/*
 * Builds threads named tag-N-thread-M. N comes from a static counter shared by every factory and M
 * from a per-factory counter, so two factories with the same tag still give different names. Each
 * thread is made non-daemon with normal priority.
 */
package app.net;

import app.util.StringBuilders;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程工厂
 */
public final class NamedThreadFactory implements ThreadFactory {

    public static final AtomicInteger poolNumber = new AtomicInteger(1);

    public final AtomicInteger threadNumber = new AtomicInteger(1);

    public final String namePrefix;

    public final ThreadGroup group;

    public NamedThreadFactory(String tag) {
        super();

        SecurityManager s = System.getSecurityManager();
        // A security manager's group is used when one is installed; otherwise the caller's group
        // is used.
        this.group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.namePrefix = StringBuilders.of(tag, "-").append(poolNumber.getAndIncrement())
                .append("-thread-").toString();
    }

    /* (non-Javadoc)
     * @see java.util.concurrent.ThreadFactory#newThread(java.lang.Runnable)
     */
    @Override
    public final Thread newThread(Runnable r) {
        // A stack size of 0 lets the VM choose its default.
        Thread t = new Thread(this.group, r, this.namePrefix + this.threadNumber.getAndIncrement(), 0);
        // A new thread inherits daemon status from its creator.
        if (t.isDaemon()) {
            t.setDaemon(false);
        }

        try {
            t.setPriority(Thread.NORM_PRIORITY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return t;
    }
}
