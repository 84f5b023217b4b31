/*
 * Opens a map screen for a tapped alarm row. It copies the alarm's coordinates, user name, time,
 * speed and a readable alarm type into a new DeviceInfo. It then starts the Google or the default
 * alarm location activity, depending on the map type selected at run time.
 */
package app.ui.listener;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import com.calrolix.ffb.baseview.view.frag.AlarmInfosFrag;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.entity.PushType;
import com.calrolix.ffb.common.google.view.act.GoogleJsAlarmLocAct;
import com.calrolix.ffb.common.view.act.AlarmLocAct;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libhttpserverapi.entity.AllAlarmBySortId;
import app.device.poll.MapSelector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AlarmItemClickListener implements AdapterView.OnItemClickListener {
    public final AlarmInfosFrag alarmFrag;

    public AlarmItemClickListener(AlarmInfosFrag alarmFrag) {
        this.alarmFrag = alarmFrag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks at position 0 and on the footer view are ignored.
        if (position == 0 || view == alarmFrag.footerView) {
            return;
        }
        // The row is looked up by the adapter id cast to int, not by the raw position.
        AllAlarmBySortId.AlarmBySortId item = (AllAlarmBySortId.AlarmBySortId) 
                alarmFrag.adapter.getItem((int) id);
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setLat(item.getLat());
        deviceInfo.setLng(item.getLon());
        String classifyName;
        try {
            // The alarm type name falls back in steps: a string resource named by the push type's
            // explain text, then that text itself, then the bare classify number. For example,
            // classify 7 with no matching row in the push type table shows as "7".
            PushType pushType = (PushType) alarmFrag.adapter.pushTypeDb
                    .queryFirstByFields(new PushType(), new String[]{"pushType"}, 
                            new String[]{item.getClassify() + ""}, null, null, null);
            if (pushType != null) {
                Resources resources = alarmFrag.activity.getResources();
                int resId = resources.getIdentifier(pushType.getExplain(), "string",
                        alarmFrag.activity.getPackageName());
                if (resId != 0) {
                    classifyName = alarmFrag.getString(resId);
                } else {
                    classifyName = pushType.getExplain();
                }
            } else {
                classifyName = item.getClassify() + "";
            }
        } catch (Exception e) {
            // A failed database lookup also falls back to the bare classify number, so the screen
            // still opens.
            classifyName = item.getClassify() + "";
            e.printStackTrace();
        }
        deviceInfo.setMore(false);
        deviceInfo.setUser_name(item.getFullname());
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Slashes in ptime become dashes so the value fits the yyyy-MM-dd HH:mm:ss pattern. If
            // parsing fails, the heart time and the motion text stay unset, but the activity still
            // starts.
            Date date = sdf.parse(item.getPtime().replace("/", "-"));
            deviceInfo.setHeart_time(date.getTime());
            // The text has two lines: the type name and the speed with a km/h suffix, then the
            // signal-time string filled with addtime.
            String motionDesc = classifyName + " " + item.getSpeed() + "km/h\n" +
                    String.format(alarmFrag.activity.getString(R.string.str_map_signal_time), 
                            item.getAddtime() + "");
            deviceInfo.setMotionDescription(motionDesc);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.putExtra("deviceInfo", deviceInfo);
        // MapSelector.mapType is read at click time, so changing it affects the next tap.
        if (MapSelector.mapType.equals(MapSelector.googleType)) {
            alarmFrag.startActivity3(alarmFrag.getContext(), GoogleJsAlarmLocAct.class, intent);
        } else {
            alarmFrag.startActivity3(alarmFrag.getContext(), AlarmLocAct.class, intent);
        }
    }
}
