package com.calrolix.ffb.loopview.loopview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrolix.ffb.loopview.cascade.view.pickerview.CharacterPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.picker.cascade.popup.CascadePickerListener;
import f.e.a.loopview.listener.FlingTask;

@RunWith(RobolectricTestRunner.class)
public class LoopViewTest {

    private static List<BaseContent> items(String... names) {
        List<BaseContent> list = new ArrayList<BaseContent>();
        for (String name : names) {
            list.add(new BaseContent(name));
        }
        return list;
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void pickingAProvinceRefillsTheCityColumnAndReportsTheChoice() {
        CharacterPickerView picker = new CharacterPickerView(RuntimeEnvironment.getApplication());
        List<List<? extends BaseContent>> cities = new ArrayList<List<? extends BaseContent>>();
        cities.add(items("c00", "c01"));
        cities.add(items("c10", "c11", "c12"));
        picker.setPicker(items("p0", "p1"), cities);
        final int[][] picked = new int[1][];
        picker.setOnOptionChangedListener(new CascadePickerListener() {
            @Override
            public void onOptionsSelected(int options1, int options2, int options3) {
                picked[0] = new int[] { options1, options2, options3 };
            }
        });

        // The user turns the first column down by one row and lets go.
        LoopView provinces = picker.pickerHolder.firstLoop;
        provinces.totalScrollY = (int) Math.ceil(provinces.itemHeight());
        provinces.onScrollEnd();
        settle();

        assertEquals(3, picker.pickerHolder.secondLoop.items.size());
        assertEquals("c10", picker.pickerHolder.secondLoop.items.get(0).name);
        assertArrayEquals(new int[] { 1, 0, 0 }, picked[0]);
    }

    @Test
    public void turningPastTheLastItemWrapsRoundOnlyInLoopMode() {
        LoopView view = new LoopView(RuntimeEnvironment.getApplication());
        view.setItems(items("a", "b", "c"));
        float row = view.itemHeight();

        view.setCurrentItem(2);
        view.totalScrollY = Math.round(row);
        view.onScrollEnd();
        assertEquals(0, view.getSelectedItem());
        view.totalScrollY = -Math.round(row * 3);
        view.onScrollEnd();
        assertEquals(2, view.getSelectedItem());

        // Not looping, a hard fling stops at the last item.
        view.setNotLoop();
        view.setCurrentItem(0);
        FlingTask fling = new FlingTask(view, -5000F);
        for (int i = 0; i < 200; i++) {
            fling.run();
        }
        assertEquals(Math.round(2 * row), view.totalScrollY, 1);
        view.onScrollEnd();
        assertEquals(2, view.getSelectedItem());
    }
}
