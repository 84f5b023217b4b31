package com.calrolix.ffb.baseview.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calrolix.ffb.ChooseDevice;
import com.calrolix.ffb.LoggedInTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoActTest extends LoggedInTestBase {

    /** Car 1's video screen lists its seeded video. */
    @Test
    public void listsTheVideoOfTheChosenDevice() throws Exception {
        ChooseDevice.named("Car 1");
        final VideoAct act = Robolectric.buildActivity(VideoAct.class).setup().get();
        waitFor(() -> act.videoAdapter.getCount() > 0);
        assertEquals(1, act.videoAdapter.getCount());
        assertTrue(act.videoAdapter.videos.get(0).getVideoName().endsWith("car1_front.mp4"));
    }
}
