package com.calrolix.ffb.baseview.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.calrolix.ffb.ChooseDevice;
import com.calrolix.ffb.LoggedInTestBase;
import com.calrolix.ffb.common.R;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ui.listeners.AlbumSelectionListener;

@RunWith(RobolectricTestRunner.class)
public class AlbumActTest extends LoggedInTestBase {

    /** Car 1's album lists and loads its picture; a picked camera sends the PICTURE command and the send result is shown; deleting the picture closes its preview. */
    @Test
    public void listsThePictureAndSendsATakePictureCommand() throws Exception {
        ChooseDevice.named("Car 1");
        final AlbumAct act = Robolectric.buildActivity(AlbumAct.class).setup().get();
        waitFor(() -> act.albumAdapter.getCount() > 0);
        assertEquals(1, act.albumAdapter.getCount());
        String picture = act.albumAdapter.pictures.get(0).getPicName();
        assertTrue(picture.endsWith("car1_front.jpg"));
        act.albumAdapter.getView(0, null, null);
        waitFor(() -> !MemoryCacheUtils.findCachedBitmapsForImageUri(picture, act.albumAdapter.imageLoader.getMemoryCache()).isEmpty());
        assertEquals(1, MemoryCacheUtils.findCachedBitmapsForImageUri(picture, act.albumAdapter.imageLoader.getMemoryCache()).size());

        new AlbumSelectionListener(act).onPicked(act.cameraOptions.get(0), act.videoOptions.get(1), null);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(act.getString(R.string.str_send_ok), ShadowToast.getTextOfLatestToast());

        // Its preview closes once its one picture is deleted.
        act.gridView.getRefreshableView().performItemClick(null, 0, 0);
        ShowAct show = Robolectric.buildActivity(ShowAct.class, shadowOf(act).getNextStartedActivity()).setup().get();
        show.findViewById(R.id.photo_bt_del).performClick();
        waitFor(show::isFinishing);
        assertTrue(show.isFinishing());
    }
}
