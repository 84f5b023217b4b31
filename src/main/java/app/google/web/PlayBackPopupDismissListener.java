/*
 * Dismiss listener for the speed control popup that takes no action; its constructor arguments are
 * not stored.
 */
package app.google.web;

import android.widget.PopupWindow;

import com.calrolix.ffb.common.google.view.act.GoogleJsPlayBackAct;

public class PlayBackPopupDismissListener implements PopupWindow.OnDismissListener {
  public PlayBackPopupDismissListener(GoogleJsPlayBackAct.SpeedControlPopup popup, GoogleJsPlayBackAct playBackAct) {
  }

  @Override
  public void onDismiss() {

  }
}
