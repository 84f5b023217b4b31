package com.calrolix.ffb.baseview.view.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrolix.ffb.ChooseDevice;
import com.calrolix.ffb.LoggedInBase;
import com.calrolix.ffb.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseInfoActTest extends LoggedInBase {

    /** Shows Car 1's name, IMEI and type; a new name is saved (SetDeviceInfo) and shown again, where saving it unchanged is refused. */
    @Test
    public void showsCar1AndSavesNewName() throws Exception {
        ChooseDevice.named("Car 1");
        BaseInfoAct act = Robolectric.buildActivity(BaseInfoAct.class).setup().get();
        assertEquals("Car 1", act.userNameEdit.getText().toString());
        assertEquals("862000000000001", act.imeiEdit.getText().toString());
        assertEquals("GT06", act.deviceTypeEdit.getText().toString());
        act.userNameEdit.setText("Car One");
        act.rightButton.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(act.getString(R.string.str_save_success), ShadowToast.getTextOfLatestToast());

        BaseInfoAct again = Robolectric.buildActivity(BaseInfoAct.class).setup().get();
        assertEquals("Car One", again.userNameEdit.getText().toString());
        again.rightButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(act.getString(R.string.com_input_new_device_name), ShadowToast.getTextOfLatestToast());
    }
}
