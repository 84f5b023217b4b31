/*
 * Keeps the activity, version, url and path it was built with; its a callback ignores the message
 * and does nothing.
 */
package app.ui.listener2;

import com.calrolix.ffb.libbaseact.base.BActivity;

import f.a.a.d.b.c_2;

public class DownloadErrorListener implements c_2 {

    public final BActivity activity;
    public final String version;
    public final String url;
    public final String path;

    public DownloadErrorListener(BActivity activity, String version, String url, String path) {
        this.activity = activity;
        this.version = version;
        this.url = url;
        this.path = path;
    }

    @Override
    public void a(String msg) {
    }
}
