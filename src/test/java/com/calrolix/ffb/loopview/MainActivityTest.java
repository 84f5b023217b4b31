package com.calrolix.ffb.loopview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.picker.cascade.popup.CascadePickerPopup;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Tapping the demo area opens the cascade picker over a dimmed window; cancelling closes it and
     * undims. (The demo hands the picker no items, so there is nothing to pick.)
     */
    @Test
    public void tapOpensPickerOverDimmedWindowAndCancelRestores() {
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        act.testLayout.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof CascadePickerPopup);
        assertTrue(popup.isShowing());
        assertEquals(0.5f, act.getWindow().getAttributes().alpha, 0);

        ((CascadePickerPopup) popup).cancelButton.performClick();
        assertFalse(popup.isShowing());
        assertEquals(1.0f, act.getWindow().getAttributes().alpha, 0);
    }
}
