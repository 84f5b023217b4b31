/*
 * Forwards every click on the view it is attached to to the showPicker method of the activity
 * passed at construction.
 */
package app.norvolio;

import android.view.View;

import com.calrolix.ffb.loopview.MainActivity;

public class ButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPicker();
    }
}
