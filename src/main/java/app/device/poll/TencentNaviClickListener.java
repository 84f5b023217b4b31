/*
 * Click handler that starts Tencent map navigation to the stored location through the static
 * NaviLauncher.navigateTencent. It shows a not-installed toast if that throws, then closes the
 * popup.
 */
package app.device.poll;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.calrolix.ffb.libbasemap.R;
import com.calrolix.ffb.libbasemap.entity.NaviEntityLatLng;

public class TencentNaviClickListener implements View.OnClickListener {

    public final NaviLauncher owner;
    public final Context context;
    public final NaviEntityLatLng location;

    public TencentNaviClickListener(NaviLauncher owner, Context context, NaviEntityLatLng location) {
        this.owner = owner;
        this.context = context;
        this.location = location;
    }

    @Override
    public void onClick(View v) {
        try {
            // The destination name is empty; getEla() is the latitude argument and getEln() the
            // longitude.
            NaviLauncher.navigateTencent(context, "", location.getEla(), location.getEln());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(
                    context,
                    context.getString(R.string.com_not_installed_tencent_map_app),
                    Toast.LENGTH_LONG).show();
        }
        owner.popup.dismiss();
    }
}
