/*
 * Holds lazily created, process-wide TaskPool instances (common, dual, triple and one per name),
 * each created under its own lock object. A TaskPool creates a PriorityThreadPoolExecutor on its
 * first execute, and again after a shutdown; its queue orders PriorityRunnables by priority and
 * then by submission sequence. Each task sets a shared paused flag as it starts, and after it
 * returns its worker blocks until resume() clears the flag. A single thread factory and a single
 * sequence counter serve every executor.
 */
package network.executor;

import com.calrolix.ffb.libhttpclient.enums.Priorities;

import app.common.DebugLog;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * @Description: 优先线程池工具
 */
public class PriorityExecutorManager {

    /**
     * 公用的线程池对象
     */
    public static TaskPool commonPool;
    /**
     * Guards the null check and creation of commonPool in getCommonPool.
     */
    public static Object commonLock = new Object();
    /**
     * double池（里面的线程核心数和最大数都是2）
     */
    public static TaskPool dualPool = null;
    public static Object dualLock = new Object();
    public static TaskPool triplePool = null;
    public static Object triplePoolLock = new Object();
    /**
     * Maps a pool name to its pool; getNamedPool reads and writes it only under namedPoolLock.
     */
    public static Map<String, TaskPool> namedPools = new HashMap<>();
    public static Object namedPoolLock = new Object();
    /**
     * Key that getSinglePool uses; calling getNamedPool with this same string returns the same
     * pool.
     */
    private static final String DEFAULT_SINGLE_POOL_NAME = "DEFAULT_SINGLE_POOL_NAME";   //默认的单个线程的线程池

    /**
     * Every PriorityThreadPoolExecutor uses this one factory, so thread numbers keep rising across
     * all pools.
     */
    public final static ThreadFactory threadFactory = new DownloadThreadFactory();

    /**
     * Wraps a task with a priority; a null priority becomes NORMAL, so the comparators never see a
     * null.
     */
    public static class PriorityRunnable implements Runnable {
        public final Priorities priority;
        public final Runnable runnable;
        /**
         * Set by PriorityThreadPoolExecutor.execute just before queueing; it stays 0 if the task
         * is submitted any other way.
         */
        public long sequence;

        public PriorityRunnable(Priorities priority, Runnable runnable) {
            this.priority = priority != null ? priority : Priorities.NORMAL;
            this.runnable = runnable;
        }

        @Override
        public final void run() {
            runnable.run();
        }
    }

    /**
     * 具备优先级排序功能的线程池
     */
    public static class PriorityThreadPoolExecutor extends ThreadPoolExecutor {
        /**
         * Read and written only under pauseLock; while it is true, a worker that finishes a task
         * waits on unpaused.
         */
        public boolean paused;
        public ReentrantLock pauseLock = new ReentrantLock();
        public Condition unpaused = pauseLock.newCondition();

        /**
         * Static, so sequence numbers rise across all executors; only their relative order within
         * one queue matters.
         */
        public static final AtomicLong sequenceCounter = new AtomicLong(0);

        public static final Comparator<Runnable> ascendingComparator = new AscendingPriorityComparator();

        public static final Comparator<Runnable> descendingComparator = new DescendingPriorityComparator();

        /**
         *
         * @param isPriorityAscend  同优先级任务按提交顺序升序还是降序，true表示升序，false表示降序
         */
        public PriorityThreadPoolExecutor(int poolSize, boolean isPriorityAscend) {
            // Core size is poolSize, maximum 256, keep-alive 1 second. The PriorityBlockingQueue
            // is unbounded (256 is only its starting capacity), so offers never fail and no
            // threads beyond poolSize are started.
            super(poolSize, 256, 1, TimeUnit.SECONDS, new PriorityBlockingQueue<>(256, isPriorityAscend ? ascendingComparator:descendingComparator), threadFactory);
        }

        @Override
        public void execute(Runnable runnable) {
            // The sequence is stamped before the task is handed on, so the comparator sees it on
            // insertion; a task given straight to a new core thread skips the queue and its
            // ordering.
            if (runnable instanceof PriorityRunnable) {
                ((PriorityRunnable) runnable).sequence = sequenceCounter.getAndIncrement();
            }
            super.execute(runnable);
        }
        /**
         * Sets paused as the task starts, before it sends its request, so that the resume() of
         * its answer comes after it and the worker holds after the task only until then.
         */
        @Override
        public void beforeExecute(Thread t, Runnable r) {
            super.beforeExecute(t, r);
            pauseLock.lock();
            try {
                paused = true;
            } finally {
                pauseLock.unlock();
            }
        }
        @Override
        public void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
            pauseLock.lock();
            try {
                // The loop re-checks the flag after every wakeup. Because paused is shared, a task
                // starting on any worker sets it again for all workers. An interrupt ends the wait
                // and the worker goes on.
                while (paused) {
                    unpaused.await();
                }
            } catch (InterruptedException ie) {
            } finally {
                pauseLock.unlock();
            }
        }

    }


    /**
     * Keeps only poolSize from its constructor; the other arguments are not stored. The executor
     * is built on demand in execute.
     */
    public static class TaskPool {


        public TaskPool(int poolSize, int maxPoolSize, long alive, DownloadThreadFactory downloadThreadFactory) {
            this.poolSize = poolSize;
        }

        public int poolSize;
        public PriorityThreadPoolExecutor executor;


        /**
         * Null tasks are dropped silently. Each task sets paused as it starts (beforeExecute), so
         * its worker holds after it until resume().
         */
        public synchronized void execute(Runnable runnable) {
            if (runnable == null) {
                return;
            }
            // Holding the monitor in this synchronized method stops two callers from each building
            // an executor. A shut-down executor is replaced by a fresh one.
            if (executor == null || executor.isShutdown()) {
                executor = new PriorityThreadPoolExecutor(poolSize, true);
            }
            executor.execute(runnable);
        }

        public int getQueueSize() {
            // Returns 0 when no executor exists yet or it has fully terminated. Otherwise it
            // counts only tasks still waiting in the queue, not running ones.
            if (executor == null || (executor.isShutdown() && !executor.isTerminating())) {
                return 0;
            }
            return executor.getQueue().size();
        }

        public void pause() {
            // 调试信息：当前活动线程数
            String activeCountMessage = "ActiveCount=" + (long)executor.getActiveCount();
            boolean debug = DebugLog.debugEnabled;
            if (executor == null || (executor.isShutdown() && !executor.isTerminating())) {
                return ;
            }
            // The flag is checked only in afterExecute, so an idle worker can still take the next
            // queued task; beforeExecute then sets the flag again.
            executor.pauseLock.lock();
            try {
                executor.paused = true;
            } finally {
                executor.pauseLock.unlock();
            }
        }

        public void resume() {
            // Returns silently when no executor exists or it has terminated.
            if (executor == null || (executor.isShutdown() && !executor.isTerminating())) {
                return ;
            }
            executor.pauseLock.lock();
            try {
                executor.paused = false;
                // Wakes every worker waiting in afterExecute on this executor, not just one.
                executor.unpaused.signalAll();
            } finally {
                executor.pauseLock.unlock();
            }
        }

        /**
         * 清空队列中的缓存
         */
        public synchronized void clearQueue() {
            // Removes only waiting tasks; running tasks and workers waiting for resume() are
            // unaffected.
            if (executor == null || (executor.isShutdown() && !executor.isTerminating())) {
                return ;
            }
            executor.getQueue().clear();
        }
    }


    /**
     * Created on first call under triplePoolLock with 3 threads; later calls return the same
     * instance.
     */
    public static TaskPool getTriplePool() {
        synchronized (triplePoolLock) {
            if (triplePool == null) {
                triplePool = new TaskPool(3, 3, 5, null);
            }
            return triplePool;
        }
    }


    public static TaskPool getCommonPool() {
        synchronized (commonLock) {
            if (commonPool == null) {
                // Only poolSize 1 is kept, so this pool runs one task at a time despite the 10.
                commonPool = new TaskPool(1, 10, 5, null);
            }
            return commonPool;
        }
    }

    public static TaskPool getDualPool() {
        synchronized (dualLock) {
            if (dualPool == null) {
                // Created on first call under dualLock; its executor has 2 core threads.
                dualPool = new TaskPool(2, 2, 5, null);
            }
            return dualPool;
        }
    }

    public static TaskPool getSinglePool() {
        return getNamedPool(DEFAULT_SINGLE_POOL_NAME);
    }

    /**
     * Gives one single-thread pool per distinct name, and pools are never removed from the map;
     * HashMap accepts a null name as one more key.
     */
    public static TaskPool getNamedPool(String name) {
        synchronized (namedPoolLock) {
            TaskPool pool = namedPools.get(name);
            if (pool==null) {
                pool = new TaskPool(1, 1, 5, null);
                namedPools.put(name, pool);
            }
            return pool;
        }

    }


}
