package com.calrolix.ffb.common.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.calrolix.ffb.LoggedInTestBase;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libhttpserverapi.entity.AllDefence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DefenceActTest extends LoggedInTestBase {

    /** The seeded fence is listed; a new circle round Car 1 is saved, listed, edited in place; deleting it leaves the seeded one. */
    @Test
    public void listAddAndDeleteACircularFence() throws Exception {
        DeviceInfo car1 = selectFirstDevice();
        DefenceAct list = Robolectric.buildActivity(DefenceAct.class).setup().get();
        List<AllDefence.Defence> fences = list.adapter.defences;
        waitFor(() -> !fences.isEmpty());
        assertEquals(1, fences.size());
        assertEquals("Home", fences.get(0).getFenceName());

        list.initRightImage().performClick();
        AddDefenceAct add = Robolectric.buildActivity(AddDefenceAct.class, shadowOf(list).getNextStartedActivity()).setup().get();
        add.fenceSetView.performClick();
        waitFor(() -> fences.size() > 1);
        assertTrue(add.isFinishing());
        assertEquals(2, fences.size());
        AllDefence.Defence saved = fences.get(1);
        assertEquals("Car 1", saved.getFenceName());
        assertEquals("200", saved.getRadius());
        assertEquals(car1.getLat(), saved.getLat(), 1e-9);
        assertEquals(car1.getLng(), saved.getLng(), 1e-9);
        // Tapping it and widening it by 100 m updates it in place.
        list.swipeListView.performItemClick(null, 2, 1);
        AddDefenceAct edit = Robolectric.buildActivity(AddDefenceAct.class, shadowOf(list).getNextStartedActivity()).setup().get();
        edit.addCircleText.performClick();
        edit.fenceSetView.performClick();
        waitFor(() -> fences.size() > 2 || "300".equals(fences.get(1).getRadius()));
        assertEquals(2, fences.size());
        assertEquals("300", fences.get(1).getRadius());

        list.swipeListView.onMenuItemClickListener.a(1, null, 0);
        list.deleteDialog.yesButton.performClick();
        waitFor(() -> fences.size() < 2);
        assertEquals(1, fences.size());
        assertEquals("Home", fences.get(0).getFenceName());
        // The platform dropped it too: the list opened again holds the seeded fence alone.
        List<AllDefence.Defence> again = Robolectric.buildActivity(DefenceAct.class).setup().get().adapter.defences;
        waitFor(() -> !again.isEmpty());
        assertEquals(1, again.size());
    }
}
