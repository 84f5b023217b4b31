/*
 * Reacts to panorama loading. After a load ends, it fills an empty address view by reverse lookup
 * of the intent's lat/lng. On a load error it posts a toast and closes the activity. The other
 * panorama events are ignored.
 */
package app.pano;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.calrolix.ffb.libbaidumap.PanoDemoMainAct;

import address.AddressLookup;
import app.common.DebugLog;
import util.StringUtils;

public class PanoLoadListener implements PanoramaViewListener {

    public final PanoDemoMainAct activity;

    public PanoLoadListener(PanoDemoMainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadPanoramaBegin() {
        boolean debugEnabled = DebugLog.debugEnabled;
    }

    @Override
    public void onLoadPanoramaEnd(String panoId) {
        StringUtils.concat("onLoadPanoramaEnd : ", panoId);
        boolean debugEnabled = DebugLog.debugEnabled;
        // Text that is only whitespace counts as empty, so the lookup still runs.
        if (!TextUtils.isEmpty(PanoDemoMainAct.getAddressView(activity).getText().toString().trim())) {
            return;
        }

        final Intent intent = activity.getIntent();
        if (null == intent) return;

        // Missing extras default to 0, so the lookup then runs for latitude 0, longitude 0.
        double latitude = intent.getDoubleExtra("lat", 0);
        double longitude = intent.getDoubleExtra("lng", 0);

        // The result arrives in PanoLookupCallback, which writes it into the address view.
        AddressLookup.lookup(activity.getApplicationContext(), false, latitude, longitude, "BAIDU", new PanoLookupCallback(this)
        );
    }

    @Override
    public void onLoadPanoramaError(String error) {
        StringUtils.concat("onLoadPanoramaError : ", error);
        boolean debugEnabled = DebugLog.debugEnabled;
        // The toast uses the application context, so it can still show after finish() closes the
        // activity right after posting.
        activity.runOnUiThread(new ShowHereToast(this));
        activity.finish();
    }

    @Override
    public void onDescriptionLoadEnd(String error) {
    }

    @Override
    public void onCustomMarkerClick(String arg0) {
    }

    @Override
    public void onMessage(String arg0, int arg1) {
    }

    @Override
    public void onMoveStart() {
    }

    @Override
    public void onMoveEnd() {
    }
}
