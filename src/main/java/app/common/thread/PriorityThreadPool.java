/*
 * Runs tasks through a lazily created shared ExecutorWrapper, which owns a ThreadPoolExecutor
 * whose waiting tasks sit in a PriorityBlockingQueue ordered by priority and then by sequence.
 * Each execute2 call first sets the paused flag. With waitWhenEmpty at its default of false, a
 * worker that finishes a task then blocks until resume or setActive(true) clears the flag. Tasks
 * that cannot run yet are re-queued with add and dropped from the record with removeFirst, and the
 * executor is rebuilt whenever it is missing or shut down.
 */
package app.common.thread;

import com.calrolix.ffb.libhttpclient.enums.Priorities;

import app.common.DebugLog;

import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.HashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PriorityThreadPool {
    public static Object lock = new Object();
    public static ExecutorWrapper wrapper;

    // These allocations are not kept anywhere.
    static {
        new Object();
        new Object();
        new HashMap<>();
        new Object();
    }

    public static final ThreadFactory threadFactory = new NamedThreadFactory();

    public static ExecutorWrapper getInstance() {
        synchronized (lock) {
            if (wrapper == null) {
                wrapper = new ExecutorWrapper(1, 10, 5, null);
            }
            return wrapper;
        }
    }


    public static class PriorityTask implements Runnable {

        public final Priorities priority;
        public final Runnable task;

        /**
         * Stamped by PriorityExecutor.execute from a counter shared by every executor, so values
         * keep rising across rebuilt executors.
         */
        public long sequence;

        public PriorityTask(Priorities priority, Runnable task) {
            // A null priority becomes NORMAL, which add relies on.
            this.priority = priority == null ? Priorities.NORMAL : priority;
            this.task = task;
        }

        @Override
        public final void run() {
            task.run();
        }


    }

    static class PriorityExecutor extends ThreadPoolExecutor {
        public static final AtomicLong sequenceCounter = new AtomicLong(0L);
        public static final Comparator<Runnable> ascComparator = new AscendingTaskComparator();
        public static final Comparator<Runnable> descComparator = new DescendingTaskComparator();
        public boolean paused;
        public ReentrantLock pauseLock = new ReentrantLock();
        /**
         * Chooses where workers wait while paused: false waits in afterExecute after every task,
         * while true waits in beforeExecute and only while other tasks remain queued.
         */
        public boolean waitWhenEmpty = false;
        public Condition resumed = pauseLock.newCondition();

        public PriorityExecutor(int poolSize, boolean ascending) {
            // The queue grows past 256 and never refuses a task, and ThreadPoolExecutor only adds
            // threads beyond poolSize when the queue refuses, so at most poolSize workers run.
            super(poolSize, 256, 1, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(256, ascending ? ascComparator : descComparator), threadFactory);
        }

        @Override
        public void execute(Runnable task) {
            if (task instanceof PriorityTask) {
                ((PriorityTask) task).sequence = sequenceCounter.getAndIncrement();
            }
            // While fewer than poolSize workers exist, ThreadPoolExecutor starts a worker with
            // this task rather than queuing it.
            super.execute(task);
        }

        @Override
        public void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);
            if (!waitWhenEmpty) {
                pauseLock.lock();
                try {
                    // A loop re-checks the flag after a spurious wakeup; an interrupt ends the
                    // wait and the worker carries on.
                    while (paused)
                        resumed.await();
                } catch (InterruptedException ie) {
                } finally {
                    pauseLock.unlock();
                }

            }


        }

        @Override
        public void beforeExecute(Thread t, Runnable runnable) {
            try {
                // Each task starts 5 ms late, and an interrupt during this sleep restores the
                // thread's interrupt flag.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }

            if (waitWhenEmpty) {
                pauseLock.lock();
                try {
                    while (paused && getQueue().size() > 0)
                        resumed.await();
                } catch (InterruptedException ie) {
                    t.interrupt();
                } finally {
                    pauseLock.unlock();
                }
            } else
                super.beforeExecute(t, runnable);

        }


    }

    public static class ExecutorWrapper {
        public PriorityExecutor executor;
        public int poolSize;
        /**
         * Tasks put back by add, oldest first, until removeFirst takes them off.
         */
        public final ArrayDeque<Runnable> putBack = new ArrayDeque<>();

        /**
         * poolSize becomes the core size of every executor this wrapper creates.
         */
        public ExecutorWrapper(int poolSize, int maxPoolSize, long keepAliveTime, NamedThreadFactory threadFactory) {
            this.poolSize = poolSize;
        }


        public synchronized void execute2(final Runnable runnable) {
            if (runnable == null) return;
            // A shut-down executor is replaced, so execute2 works again after shutdown, and the
            // new executor starts unpaused.
            if (executor == null || executor.isShutdown()) {
                executor = new PriorityExecutor(poolSize, true);
            }
            // Pausing before each submission makes the worker block after its current task until
            // resume or setActive(true).
            pause();
            executor.execute(runnable);
        }

        public synchronized void remove2(Runnable runnable) {
            // isTerminating implies isShutdown, so this guard, repeated below, passes until
            // termination completes; only the very object that was queued gets removed.
            if (executor != null && (!executor.isShutdown() || executor.isTerminating()))
                executor.getQueue().remove(runnable);
        }

        public void pause() {
            if (executor != null) {
                DebugLog.log("ActiveCount=" + executor.getActiveCount());
            }
            if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
                executor.pauseLock.lock();
                try {
                    executor.paused = true;
                } finally {
                    executor.pauseLock.unlock();
                }
            }
        }

        public void resume() {
            if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
                executor.pauseLock.lock();
                try {
                    executor.paused = false;
                    executor.resumed.signalAll();
                } finally {
                    executor.pauseLock.unlock();
                }
            }
        }

        public void shutdown() {
            // shutdownNow interrupts the workers, so one waiting in afterExecute leaves its wait,
            // and queued tasks are dropped.
            if (executor != null && (!executor.isShutdown() || executor.isTerminating())) executor.shutdownNow();
        }

        public synchronized void configure(boolean ascending) {

        }

        public synchronized void clearQueue() {
            // Drops only waiting tasks; a task a worker has already taken keeps running.
            if (executor != null && (!executor.isShutdown() || executor.isTerminating())) executor.getQueue().clear();

        }

        public int getQueueSize() {
            if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
                return executor.getQueue().size();
            }
            return 0;
        }

        /**
         * Tasks still waiting; the one a worker has taken is no longer counted. Synchronized, so a
         * task reads it only after a re-queue that holds the wrapper is done.
         */
        public synchronized int getHttpRequestSize() {
            return getQueueSize();
        }

        /**
         * Puts a task that could not run yet back at the head of the queue: queued directly, its
         * sequence stays 0, so it comes before every task that went through execute2. It is
         * recorded until removeFirst takes it off again.
         */
        public synchronized void add(Runnable runnable) {
            if (executor == null || executor.isShutdown()) {
                executor = new PriorityExecutor(poolSize, true);
            }
            putBack.addLast(runnable);
            // Going straight to the queue skips execute, so no worker starts for the task;
            // prestartAllCoreThreads starts any core threads not yet running so one can take it.
            executor.getQueue().add(new PriorityTask(null, runnable));
            executor.prestartAllCoreThreads();
        }

        /**
         * Called by a task that now runs for real: the oldest put-back record is dropped.
         */
        public synchronized Runnable removeFirst() {
            return putBack.pollFirst();
        }

        /**
         * true lets the workers go on, false holds them after their current task.
         */
        public void setActive(boolean active) {
            if (active) {
                resume();
            } else {
                pause();
            }
        }
    }
}
