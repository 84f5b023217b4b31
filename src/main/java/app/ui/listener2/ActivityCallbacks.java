package app.ui.listener2;

import android.os.Bundle;

public interface ActivityCallbacks {
    /**
     * Hooks for activity events; onSaveState gets the bundle to write into.
     */
    void onCreate2(Bundle savedInstanceState);

    void onSaveState(Bundle outState);

    void onPageSelected(int position);

    void onFinish();

    void onPause2();

    void onResume2();
}
