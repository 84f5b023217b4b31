/*
 * Shows a list of alarms, each row with the user name, alarm time, signal time, a localized alarm
 * type and an optional location description. The constructor parses the PushTip.xml asset into a
 * PushType lookup store. filterAlarms appends to the shared alarms list only those alarms whose
 * classify value has a matching pushType entry. getView looks the same value up again to pick the
 * label, and rows reuse inflated views through a holder kept in each view's tag.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.entity.PushType;
import com.calrolix.ffb.libhttpserverapi.entity.AllAlarmBySortId;

import app.xml.BaseItemXmlParser;
import app.db.crud.CrudDao;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AlarmAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    /**
     * Backing rows; filterAlarms appends to it without clearing, so passing the same alarms twice
     * lists each of them twice.
     */
    public List<AllAlarmBySortId.AlarmBySortId> alarms;
    public Context context;

    public String[] pushTypeKeys = new String[]{"pushType"};
    public PushType pushType = new PushType();
    /**
     * Stays null if the asset cannot be opened or parsing throws, because the exception is only
     * printed.
     */
    public CrudDao pushTypeDb;

    public AlarmAdapter(Context context) {
        this.context = context;
        alarms = new ArrayList<>();
        inflater = LayoutInflater.from(context);

        // 实例化
        BaseItemXmlParser parser = new BaseItemXmlParser<>();
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().getAssets().open("PushTip.xml");
            // 实例化
            if (inputStream != null) {
                pushTypeDb = (CrudDao) parser.parseItems(context, PushType.class, inputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the asset stream whether parsing succeeded or threw; a
            // close failure is only printed.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Keeps an alarm only when the store holds a PushType whose pushType field equals its classify
     * value as text. For example, classify 7 is queried as "7", and the alarm is dropped when no
     * such entry exists. Returns the adapter's own list, not a copy.
     */
    public List<AllAlarmBySortId.AlarmBySortId> filterAlarms(List<AllAlarmBySortId.AlarmBySortId> list) {

        String[] fields = new String[]{"pushType"};

        for (AllAlarmBySortId.AlarmBySortId alarmBySortId : list) {
            String[] values = new String[]{"" + alarmBySortId.getClassify()};
            PushType alarmType = (PushType) pushTypeDb.queryFirstByFields(new PushType(), fields, values, null, null, null);
            if (alarmType == null) {
                continue;
            }

            alarms.add(alarmBySortId);
        }
        notifyDataSetChanged();

        return alarms;
    }

    @Override
    public int getCount() {
        return alarms.size();
    }

    @Override
    public Object getItem(int position) {
        return alarms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlarmHolder holder;
        if (null == convertView) {
            holder = new AlarmHolder();
            convertView = inflater.inflate(R.layout.item_alarm_infos, null);
            holder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.signalTime = (TextView) convertView.findViewById(R.id.tv_signal_time);
            holder.alarmType = (TextView) convertView.findViewById(R.id.tv_alarm_type);
            holder.alarmDescribe = (TextView) convertView.findViewById(R.id.tv_alarm_describe);

            convertView.setTag(holder);
        } else {
            holder = (AlarmHolder) convertView.getTag();
        }

        AllAlarmBySortId.AlarmBySortId alarm = alarms.get(position);
        // 报警类型
        try {
            // 先从数据库里查
            List list = pushTypeDb.queryByFields(pushType, pushTypeKeys, new String[]{"" + alarm.getClassify()}, null, null, null);
            if (list.size() > 0) {
                PushType alarmType = (PushType) list.get(0);
                // 找到了，转换String资源
                int resId = context.getResources().getIdentifier(alarmType.getExplain(), "string", context.getPackageName());
                if (resId != 0) {
                    holder.alarmType.setText(resId);
                } else {
                    holder.alarmType.setText(alarmType.getExplain());
                }
            } else {
                holder.alarmType.setText("" + alarm.getClassify());
            }
        } catch (Exception e) {
            // 找不到，直接列出服务器发过来的类型
            holder.alarmType.setText(alarm.getClassify() + "");
            e.printStackTrace();
        }
        // 报警位置描述
        String notea = alarm.getNotea();
        // Empty or null descriptions hide the view; the other branch must set VISIBLE again
        // because a recycled row may arrive hidden.
        if (TextUtils.isEmpty(notea)) {
            holder.alarmDescribe.setVisibility(View.GONE);
        } else {
            // The literal Circle is replaced by the localized circular fence label; any other
            // value is shown as received.
            if (notea.equals("Circle")) {
                notea = context.getString(R.string.circular_fence);
            }

            holder.alarmDescribe.setText(notea);
            holder.alarmDescribe.setVisibility(View.VISIBLE);
        }
        // Falls back to macid when the full name is null or empty.
        holder.userName.setText(TextUtils.isEmpty(alarm.getFullname()) ? alarm.getMacid() : alarm.getFullname());
        holder.time.setText(context.getString(R.string.com_alarm) + ":" + alarm.getPtime());
        holder.signalTime.setText(String.format(context.getString(R.string.str_map_signal_time), alarm.getAddtime() + ""));
        return convertView;
    }

    class AlarmHolder {
        public TextView userName;
        public TextView time;
        public TextView signalTime;
        public TextView alarmType;
        public TextView alarmDescribe;
    }
}
