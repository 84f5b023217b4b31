package app.google.web;

import android.widget.PopupWindow;

import com.calrolix.ffb.common.google.view.act.GoogleJsPlayBackAct;

/**
 * Dismissing the speed popup triggers no further action.
 */
class PlayBackPopupDismissListener implements PopupWindow.OnDismissListener {
  PlayBackPopupDismissListener(GoogleJsPlayBackAct.SpeedControlPopup popup, GoogleJsPlayBackAct playBackAct) {
  }

  @Override
  public void onDismiss() {

  }
}
