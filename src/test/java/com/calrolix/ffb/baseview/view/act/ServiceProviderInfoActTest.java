package com.calrolix.ffb.baseview.view.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calrolix.ffb.LoggedInBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceProviderInfoActTest extends LoggedInBase {

    /** Shows the provider from GetServiceProviderInfo; tapping the phone row opens the dialer with its number. */
    @Test
    public void showsProviderAndDialsItsNumber() throws Exception {
        final ServiceProviderInfoAct act = Robolectric.buildActivity(ServiceProviderInfoAct.class).setup().get();
        waitFor(() -> act.telText.getText().length() > 0);
        assertEquals("Demo service provider", act.serviceNameText.getText().toString());
        assertEquals("Service desk", act.contextText.getText().toString());
        assertEquals("1 Example Road", act.addrText.getText().toString());
        act.telLayout.performClick();
        Intent dial = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
