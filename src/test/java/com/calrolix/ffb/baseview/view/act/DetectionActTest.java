package com.calrolix.ffb.baseview.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.calrolix.ffb.ChooseDevice;
import com.calrolix.ffb.LoggedInBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DetectionActTest extends LoggedInBase {

    /** Asking for the last detection of Car 1 (getCurCodeV3) shows its score and, with no faulty system, no fault list. */
    @Test
    public void historyTestShowsLastDetectionOfCar1() throws Exception {
        ChooseDevice.named("Car 1");
        final DetectionAct act = Robolectric.buildActivity(DetectionAct.class).setup().get();
        act.tvHistoryTest.performClick();
        waitFor(() -> !act.fraction.isEmpty());
        assertEquals("100", act.fraction);
        assertEquals(View.GONE, act.detectionLayout.getVisibility());
        assertEquals(View.GONE, act.expandListView.getVisibility());
    }

    /** Detection on running Car 1 sends the PARAM command and shows the device's reply to it. */
    @Test
    public void detectionShowsTheDevicesReply() throws Exception {
        ChooseDevice.named("Car 1");
        final DetectionAct act = Robolectric.buildActivity(DetectionAct.class).setup().get();
        waitFor(() -> act.isReady);
        act.imgDetection.performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(": OK");
        });
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("PARAM : OK"));
    }
}
