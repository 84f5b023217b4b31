/*
 * Empties the play back activity's address text. PlayBackCallback posts this task to the UI thread
 * when its request fails, so an earlier address does not stay on screen.
 */
package app.google.web;

import com.calrolix.ffb.common.google.view.act.GoogleJsPlayBackAct;

public class ClearLocationTextTask implements Runnable {

    public final PlayBackCallback owner;

    public ClearLocationTextTask(PlayBackCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.addrText.setText("");
    }
}
