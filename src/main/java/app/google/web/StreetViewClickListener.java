/*
 * Click handler that forwards any click on its view to the street view activity's onLeftClick
 * method.
 */
package app.google.web;

import android.view.View;

import com.calrolix.ffb.common.google.view.act.GoogleJsShowStreetViewAct;

public class StreetViewClickListener implements View.OnClickListener {
    public final GoogleJsShowStreetViewAct activity;
    public StreetViewClickListener(GoogleJsShowStreetViewAct activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onLeftClick();
    }
}
