package com.calrolix.ffb.common.view.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calrolix.ffb.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OneKeyShareActTest {

    /** The share button hands the app's name and download text to the system share sheet. */
    @Test
    public void shareButtonOpensTheShareSheetWithTheAppText() {
        OneKeyShareAct act = Robolectric.buildActivity(OneKeyShareAct.class).setup().get();
        act.shareButton.performClick();
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(act.getString(R.string.pri_app_name) + act.getString(R.string.fx_isxiazailab),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
