/*
 * Click listener for the three speed buttons in the speed control popup: it closes the popup, then
 * passes the activity the chosen button's label and a number tied to that button.
 */
package app.google.web;

import android.view.View;

import com.calrolix.ffb.common.google.view.act.GoogleJsPlayBackAct;

public class PlayBackRadioClickListener implements View.OnClickListener {
  private final GoogleJsPlayBackAct.SpeedControlPopup dialog;
  private final GoogleJsPlayBackAct playBackAct;
  private final android.widget.RadioButton firstButton;
  private final android.widget.RadioButton secondButton;
  private final android.widget.RadioButton thirdButton;

  public PlayBackRadioClickListener(
      GoogleJsPlayBackAct.SpeedControlPopup dialog,
      GoogleJsPlayBackAct playBackAct,
      android.widget.RadioButton firstButton,
      android.widget.RadioButton secondButton,
      android.widget.RadioButton thirdButton
  ) {
    this.dialog = dialog;
    this.playBackAct = playBackAct;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  @Override
  public void onClick(View v) {
    // The popup is dismissed first on any click, so a view other than the three buttons only
    // closes it.
    dialog.dismiss();
    // Buttons are matched by identity: the first passes 70, the second 333 and the third 666 to
    // showSpeed, each along with its own text.
    if (v == firstButton) {
      playBackAct.showSpeed(firstButton.getText().toString(), 70);
    } else if (v == secondButton) {
      playBackAct.showSpeed(secondButton.getText().toString(), 333);
    } else if (v == thirdButton) {
      playBackAct.showSpeed(thirdButton.getText().toString(), 666);
    }
  }
}
