/*
 * Runnable that hides a fragment and then shows the same fragment again, using MainMenuAct's
 * static helpers.
 */
package app.ui.listeners;

import android.support.v4.app.Fragment;

import com.calrolix.ffb.baseview.view.act.MainMenuAct;

/**
 * 主线程中隐藏显示Fragment操作
 */
public class MainMenuFragmentSwitchTask implements Runnable {
    public final MainMenuAct mainMenuAct;
    public final Fragment fragment;

    public MainMenuFragmentSwitchTask(MainMenuAct mainMenuAct, Fragment fragment) {
        this.mainMenuAct = mainMenuAct;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MainMenuAct.hideFragment(mainMenuAct, fragment);
        // The 10 ms sleep blocks whichever thread runs this task, between the hide and the show.
        // An interrupt only prints the stack trace, and the show still runs.
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        MainMenuAct.showFragment(mainMenuAct, fragment);
    }
}
