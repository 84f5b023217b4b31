package network.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calrolix.ffb.libhttpclient.enums.Priorities;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The request pools: waiting requests run by priority, in submission order within one priority,
 * and a pool holds after each request until it is resumed.
 */
public class PriorityExecutorManagerTest {

    final List<String> ran = Collections.synchronizedList(new ArrayList<String>());

    Runnable record(final String name, final CountDownLatch done) {
        return new Runnable() {
            @Override
            public void run() {
                ran.add(name);
                done.countDown();
            }
        };
    }

    @Test
    public void waitingTasksRunByPriorityThenSubmissionOrder() throws Exception {
        final PriorityExecutorManager.TaskPool pool = new PriorityExecutorManager.TaskPool(1, 1, 5, null);
        final CountDownLatch release = new CountDownLatch(1);
        final CountDownLatch done = new CountDownLatch(5);
        // the only thread is busy until release, so the rest wait in the queue; each answers at once (resume)
        pool.execute(() -> {
            try {
                release.await();
            } catch (InterruptedException ignored) {
            }
            pool.resume();
        });
        String[] names = {"low", "normal1", "high", "normal2", "normal3"};
        Priorities[] priorities = {Priorities.LOW, Priorities.NORMAL, Priorities.HIGH, null, Priorities.NORMAL};
        for (int i = 0; i < names.length; i++) {
            final Runnable task = record(names[i], done);
            pool.execute(new PriorityExecutorManager.PriorityRunnable(priorities[i], () -> {
                task.run();
                pool.resume();
            }));
        }
        release.countDown();

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("high", "normal1", "normal2", "normal3", "low"), ran);
        pool.executor.shutdownNow();
    }

    /** An answer that comes before its task has ended, followed by a new request, doesn't hold that request. */
    @Test
    public void requestQueuedAfterAnEarlyAnswerRuns() throws Exception {
        final PriorityExecutorManager.TaskPool pool = new PriorityExecutorManager.TaskPool(1, 1, 5, null);
        CountDownLatch second = new CountDownLatch(1);
        pool.execute(() -> {
            pool.resume();
            pool.execute(record("second", second));
        });
        assertTrue(second.await(5, TimeUnit.SECONDS));
        pool.executor.shutdownNow();
    }

    @Test
    public void poolHoldsAfterEachTaskUntilResumed() throws Exception {
        PriorityExecutorManager.TaskPool pool = new PriorityExecutorManager.TaskPool(1, 1, 5, null);
        CountDownLatch first = new CountDownLatch(1);
        CountDownLatch second = new CountDownLatch(1);
        pool.execute(record("first", first));
        pool.execute(record("second", second));

        assertTrue(first.await(5, TimeUnit.SECONDS));
        assertTrue(!second.await(300, TimeUnit.MILLISECONDS));
        pool.resume();
        assertTrue(second.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("first", "second"), ran);
        pool.executor.shutdownNow();
    }
}
