package app.ui.listener2;

import android.os.Bundle;

public interface ActivityCallbacks {
    /**
     * Hooks for activity events, in the order onCreate runs them: onCreate2, onSaveState (with the
     * saved instance state, after the base layout is set), onFinish, onResume2; onPageSelected and
     * onPause2 are the right and back title-bar clicks.
     */
    void onCreate2(Bundle savedInstanceState);

    void onSaveState(Bundle outState);

    void onPageSelected(int position);

    void onFinish();

    void onPause2();

    void onResume2();
}
