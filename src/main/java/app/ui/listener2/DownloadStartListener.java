/*
 * Takes an activity it does not keep; its a callback does nothing.
 */
package app.ui.listener2;

import com.calrolix.ffb.libbaseact.base.BActivity;

import f.a.a.a.c_2;

public class DownloadStartListener implements c_2 {
    public DownloadStartListener(BActivity activity) {
    }

    @Override
    public void a() {
    }
}
