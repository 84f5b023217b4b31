/*
 * Runnable that PanoLoadListener posts on a load error. It shows the str_here_the_panorama message
 * as a long toast, using the application context.
 */
package app.pano;

import android.widget.Toast;

import com.calrolix.ffb.libbaidumap.R;

public class ShowHereToast implements Runnable {

    public final PanoLoadListener listener;

    public ShowHereToast(PanoLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(listener.activity.getApplicationContext(), R.string.str_here_the_panorama, Toast.LENGTH_LONG).show();
    }
}
