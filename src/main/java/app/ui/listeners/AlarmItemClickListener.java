/*
 * Opens a map screen for a tapped alarm row. The alarm is read from the adapter and copied into a
 * DeviceInfo with position, owner name, a description and a timestamp, which is passed as the
 * "deviceInfo" extra. The alarm name in the description comes from the pushType table, then from a
 * string resource of that name. Which map screen class is started depends on MapSelector.mapType.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calrolix.ffb.baseview.view.act.AlarmInfosAct;
import com.calrolix.ffb.common.entity.PushType;
import com.calrolix.ffb.common.google.view.act.GoogleJsAlarmLocAct;
import com.calrolix.ffb.common.view.act.AlarmLocAct;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libhttpserverapi.entity.AllAlarmBySortId;

import app.device.poll.MapSelector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 功能描述：  获取子项的点击事件
 */

public class AlarmItemClickListener implements AdapterView.OnItemClickListener {

    public final AlarmInfosAct activity;

    public AlarmItemClickListener(AlarmInfosAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long viewId) {
        // Position 0 and the footer view are skipped and open nothing.
        if (position == 0 || view == activity.footerView) {
            return;
        } else {
            // The alarm is looked up by viewId, cast to int, not by position.
            AllAlarmBySortId.AlarmBySortId alarmBySortId = (AllAlarmBySortId.AlarmBySortId) activity.alarmAdapter.getItem((int) viewId);
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setLat(alarmBySortId.getLat());
            deviceInfo.setLng(alarmBySortId.getLon());
            String faliures = "";
            try {
                // Looks up the first PushType whose pushType field equals the alarm's classify
                // value as text. If its explain text names a string resource, the localized text
                // is used; when getIdentifier returns 0, the raw explain text is shown. When no
                // row matches or the query throws, the classify number itself becomes the label.
                PushType pushType = (PushType) activity.alarmAdapter.pushTypeDb.queryFirstByFields(new PushType(), new String[]{"pushType"}, new String[]{alarmBySortId.getClassify() + ""}, null, null, null);
                if (null != pushType) {
                    int id = activity.activity.getResources().getIdentifier(pushType.getExplain(), "string", activity.activity.getPackageName());
                    faliures = id != 0 ? activity.getString(id) : pushType.getExplain();
                } else {
                    faliures = alarmBySortId.getClassify() + "";
                }
            } catch (Exception e) {
                faliures = alarmBySortId.getClassify() + "";
                e.printStackTrace();
            }
            deviceInfo.setMore(false);
            deviceInfo.setUser_name(alarmBySortId.getFullname());
            // Example: a label "A" and speed 80 give "A 80km/h".
            deviceInfo.setMotionDescription(faliures + " " + alarmBySortId.getSpeed() + "km/h");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // Slashes in ptime are turned into dashes to fit the yyyy-MM-dd pattern; if
                // parsing still fails, the heart time is left unset and the screen still opens.
                Date date = simpleDateFormat.parse(alarmBySortId.getPtime().replace("/", "-"));
                deviceInfo.setHeart_time(date.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent();
            intent.putExtra("deviceInfo", deviceInfo);
            if (MapSelector.mapType.equals(MapSelector.googleType)) {
                activity.startActivity2(activity.getActivity(), GoogleJsAlarmLocAct.class, intent);
            } else {
                activity.startActivity2(activity.getActivity(), AlarmLocAct.class, intent);
            }
        }
    }
}
