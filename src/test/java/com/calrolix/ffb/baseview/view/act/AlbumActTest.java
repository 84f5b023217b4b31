package com.calrolix.ffb.baseview.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calrolix.ffb.ChooseDevice;
import com.calrolix.ffb.LoggedInTestBase;
import com.calrolix.ffb.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ui.listeners.AlbumSelectionListener;

@RunWith(RobolectricTestRunner.class)
public class AlbumActTest extends LoggedInTestBase {

    /** Car 1's album lists its picture; a picked camera sends the PICTURE command and the send result is shown. */
    @Test
    public void listsThePictureAndSendsATakePictureCommand() throws Exception {
        ChooseDevice.named("Car 1");
        final AlbumAct act = Robolectric.buildActivity(AlbumAct.class).setup().get();
        waitFor(() -> act.albumAdapter.getCount() > 0);
        assertEquals(1, act.albumAdapter.getCount());
        assertTrue(act.albumAdapter.pictures.get(0).getPicName().endsWith("car1_front.jpg"));

        new AlbumSelectionListener(act).onPicked(act.cameraOptions.get(0), act.videoOptions.get(1), null);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(act.getString(R.string.str_send_ok), ShadowToast.getTextOfLatestToast());
    }
}
