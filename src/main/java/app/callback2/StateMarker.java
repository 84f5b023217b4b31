package app.callback2;

import android.app.Activity;

/**
 * A navigation helper's lifecycle as the map pages drive it: attached to the page's activity and
 * handed the page's permission results.
 */
public interface StateMarker {

    void onAttach(Activity activity);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
