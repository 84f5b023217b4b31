package com.calrolix.ffb.libbaidumap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.lbsapi.panoramaview.PanoramaView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PanoDemoMainActTest {

    /**
     * Street view of a device's point asks the panorama for that point at middle definition; where
     * the panorama has no imagery (as the stand-in always answers) the app says so and closes.
     */
    @Test
    public void asksPanoramaAtPointAndClosesWithoutImagery() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PanoDemoMainAct.class).putExtra("lat", 22.546041).putExtra("lng", 114.069564);
        PanoDemoMainAct act = Robolectric.buildActivity(PanoDemoMainAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(22.546041, act.panoView.latitude, 0);
        assertEquals(114.069564, act.panoView.longitude, 0);
        assertEquals(PanoramaView.ImageDefinition.ImageDefinitionMiddle, act.panoView.imageLevel);
        assertEquals("中清", act.definitionButton.getText().toString());
        assertEquals(app.getString(R.string.str_here_the_panorama), ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
    }
}
