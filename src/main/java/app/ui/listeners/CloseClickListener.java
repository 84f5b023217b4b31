/*
 * Closes the ShowAct screen by finishing it when the bound view is clicked; nothing is saved or
 * cleaned up here.
 */
package app.ui.listeners;

import android.view.View;

import com.calrolix.ffb.baseview.view.act.ShowAct;

/**
 * Click listener for the close button
 */
public class CloseClickListener implements View.OnClickListener {
    public final ShowAct showAct;

    public CloseClickListener(final ShowAct showAct) {
        this.showAct = showAct;
    }

    @Override
    public void onClick(View view) {
        showAct.finish();
    }
}
