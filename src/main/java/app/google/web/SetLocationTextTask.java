/*
 * Shows a request result in the play back activity's address text; PlayBackCallback runs it on the
 * UI thread.
 */
package app.google.web;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.google.view.act.GoogleJsPlayBackAct;

public class SetLocationTextTask implements Runnable {

    public final PlayBackCallback owner;
    public final Object value;

    public SetLocationTextTask(PlayBackCallback owner, Object value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        // The str_loc label is joined to "%s" before formatting, so the value follows the label
        // directly. A null value prints as "null", and a % inside the label would be read as a
        // format specifier.
        owner.activity.addrText.setText(String.format(owner.activity.getString(R.string.str_loc)+"%s", value));
    }
}
