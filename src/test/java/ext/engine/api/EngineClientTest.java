package ext.engine.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Looper;

import cn.yunzhisheng.tts.offline.lib.YzsTts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import speech.engine.TtsTask;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EngineClientTest {
    private final List<Integer> codes = new ArrayList<>();
    private EngineClient client;

    @Before
    public void setUp() {
        YzsTts.b().c();
        client = new EngineClient(RuntimeEnvironment.getApplication(), "_appKey_", "_secret_");
        client.listener = new EngineListener() {
            @Override
            public void onCode(int code) {
                codes.add(code);
            }
        };
    }

    @After
    public void tearDown() {
        YzsTts.b().c();
        if (client.ht_outer != null) {
            client.ht_outer.quit();
        }
    }

    /** Waits for the load task and delivers what it posted, on the main and the event thread. */
    private void finish(TtsTask task) throws Exception {
        if (task != null) {
            task.get();
        }
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(client.ht_outer.getLooper()).idle();
    }

    /** As SdkHost starts it: mode 1 with both models loads the engine in the background, then reports 2101. */
    @Test
    public void startLoadsEngineAndReportsLoaded() throws Exception {
        client.setParam(2020, 1);
        client.setParam(2030, "/models/frontend");
        client.setParam(2031, "/models/backend");
        client.start("");
        TtsTask task = client.speaker.task;
        assertTrue(client.speaker.running);
        finish(task);

        assertTrue(YzsTts.b().d());
        assertFalse(client.speaker.running);
        assertEquals(Arrays.asList(2101), codes);

        // Once loaded, a second start reports at once without a new load.
        client.start("");
        finish(null);
        assertEquals(Arrays.asList(2101, 2101), codes);
    }

    /** A load without a speaker model reports the error code; a load dropped by cancel reports nothing. */
    @Test
    public void failedOrCancelledLoad() throws Exception {
        client.setParam(2020, 1);
        client.start("");
        finish(client.speaker.task);
        assertEquals(Arrays.asList(2225), codes);

        codes.clear();
        client.setParam(2031, "/models/backend");
        client.start("");
        TtsTask dropped = client.speaker.task;
        client.cancel();
        assertFalse(client.speaker.running);
        for (int i = 0; i < 100 && dropped.getStatus() != AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        finish(null);
        assertEquals(AsyncTask.Status.FINISHED, dropped.getStatus());
        assertEquals(new ArrayList<Integer>(), codes);
    }

    /** Options come from the JSON in start; switching the model and releasing report once each. */
    @Test
    public void jsonOptionsSwitchAndRelease() throws Exception {
        client.start("{\"mode\":1,\"backendModel\":\"/models/a\",\"serverAddress\":\"10.0.0.1:80\"}");
        assertEquals("/models/a", client.params.speakerModelPath);
        assertEquals("10.0.0.1:80", client.params.addressLookup.server);
        finish(client.speaker.task);

        client.setParam(2032, "/models/b");
        assertEquals("/models/b", client.params.speakerModelPath);
        client.release(2401, null);
        client.release(2401, null);
        finish(null);
        assertEquals(Arrays.asList(2101, 2114, 2112), codes);
        assertFalse(YzsTts.b().d());
    }
}
