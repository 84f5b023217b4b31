package app.device.poll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.callback2.ProgressListener;
import app.common.thread.PriorityThreadPool;

import com.calrolix.ffb.libcomentity.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The history playback engine (the map delegate's trackPlayer): one step per track point at the
 * chosen interval, reporting each step and the end of the track.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRequestManagerTest {

    final List<String> steps = Collections.synchronizedList(new ArrayList<String>());
    final List<Integer> progress = new ArrayList<>();
    int finished;

    DeviceRequestManager player(int points, long interval) {
        DeviceRequestManager player = new DeviceRequestManager();
        player.queue = new PriorityThreadPool.ExecutorWrapper(1, 10, 5, null);
        player.setInterval(interval);
        player.callback = new DeviceRequestManager.ResultCallback() {
            @Override
            public void onResult(DeviceInfo info, int i) {
                steps.add(info.getSim_id() + "@" + i);
            }
        };
        player.sender = new ProgressListener() {
            @Override
            public void onProgress(int count) {
                progress.add(count);
            }

            @Override
            public void onFinish() {
                finished++;
            }
        };
        for (int i = 1; i <= points; i++) {
            DeviceInfo info = new DeviceInfo();
            info.setSim_id("p" + i);
            player.addDevice(info);
        }
        // Before play the first point is shown once, then the player waits.
        waitFor(1);
        steps.clear();
        return player;
    }

    void waitFor(int stepCount) {
        long end = System.currentTimeMillis() + 5000;
        while (steps.size() < stepCount && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    void waitForFinish() {
        long end = System.currentTimeMillis() + 5000;
        while (finished == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void playStepsThroughEveryPointInOrderAndReportsTheEnd() {
        DeviceRequestManager player = player(3, 1);

        player.setActive(true);
        waitForFinish();

        assertEquals(List.of("p1@1", "p2@2", "p3@3"), steps);
        assertEquals(List.of(1, 2, 3), progress);
        assertEquals(1, finished);
        assertFalse(DeviceRequestManager.isRunning(player));

        // Replay starts again from the first point.
        steps.clear();
        finished = 0;
        player.start();
        shadowOf(Looper.getMainLooper()).idle();
        waitForFinish();
        assertEquals(List.of("p1@1", "p2@2", "p3@3"), steps);
        assertEquals(1, finished);
    }

    @Test
    public void pauseHoldsThePlayerUntilItIsResumed() {
        DeviceRequestManager player = player(4, 300);

        player.setActive(true);
        waitFor(1);
        player.setActive(false);
        sleep(800);
        shadowOf(Looper.getMainLooper()).idle();
        int shownWhilePaused = steps.size();
        assertTrue(shownWhilePaused < 4);
        assertEquals(0, finished);

        player.setActive(true);
        waitForFinish();
        assertEquals(List.of("p1@1", "p2@2", "p3@3", "p4@4"), steps);
        assertEquals(1, finished);
    }

    @Test
    public void theIntervalSetsTheSpeed() {
        DeviceRequestManager player = player(4, 400);
        // Faster speed chosen before play: four steps take far less than 4 x 400 ms.
        player.setInterval(10);
        long start = System.currentTimeMillis();
        player.setActive(true);
        waitForFinish();
        assertEquals(1, finished);
        assertTrue(System.currentTimeMillis() - start < 1200);

        steps.clear();
        finished = 0;
        player.setInterval(300);
        start = System.currentTimeMillis();
        player.start();
        shadowOf(Looper.getMainLooper()).idle();
        waitForFinish();
        assertEquals(1, finished);
        assertTrue(System.currentTimeMillis() - start >= 900);
    }
}
