/*
 * List adapter for alarm push types, where each row has an icon, an explanation and an on/off
 * switch. The constructor parses the PushTip.xml asset into a CrudDao and loads the PushType rows
 * from it; an exception before the list is filled leaves it empty. getView sets each switch from a
 * pending change in switchStates, or else from the parsed value. It gives each switch a
 * PushSwitchListener, which updates switchStates and disabledTypes and sends the whole disabled
 * set to the server.
 */
package app.ui.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.common.entity.PushType;

import app.db.crud.CrudDao;
import app.presenter.PushAlarmPresenter;
import app.xml.BaseItemXmlParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

/**
 * 报警提示
 */
public class PushTipAdapter extends BaseAdapter {
    private final Context context;
    private LayoutInflater inflater;
    /**
     * Push type codes, as strings, whose switch is off; shared with PushSwitchListener and sent as
     * alarmData. getView only adds to it, and removal happens only when a switch is turned on.
     */
    private TreeSet<String> disabledTypes = new TreeSet<>();
    private PushAlarmPresenter presenter;
    private CrudDao pushTipConfig;
    private List<PushType> pushTypes = new ArrayList<>();
    /**
     * Holds the state the user has chosen for each push type ("1" on, "0" off), which overrides
     * the parsed value in getView.
     */
    private HashMap<String, String> switchStates = new HashMap<>();

    public PushTipAdapter(Context context, PushAlarmPresenter presenter) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.presenter = presenter;

        // 从xml获取推送配置
        BaseItemXmlParser<PushType> parser = new BaseItemXmlParser<PushType>();
        InputStream assetStream = null;
        try {
            assetStream = context.getResources().getAssets().open("PushTip.xml");
            if (assetStream == null) {
                return;
            }
            // The cast expects the parser to return a CrudDao, and the query with a blank PushType
            // and null arguments supplies the rows shown.
            pushTipConfig = (CrudDao) parser.parseItems(context, PushType.class, assetStream);
            List<PushType> results = pushTipConfig.queryByFields(new PushType(), null, null, null, null, null);
            this.pushTypes.clear();
            this.pushTypes.addAll(results);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (assetStream != null) {
                try {
                    assetStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * These raw-typed getters return the live set and map, so the changes PushSwitchListener makes
     * are seen by the next getView.
     */
    public TreeSet getDisabledTypes() {
        return disabledTypes;
    }

    public PushAlarmPresenter getPresenter() {
        return presenter;
    }

    public HashMap getSwitchStates() {
        return switchStates;
    }

    @Override
    public int getCount() {
        return pushTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return pushTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PushTipViewHolder holder;
        if (convertView == null) {
            holder = new PushTipViewHolder();
            convertView = inflater.inflate(R.layout.item_push_tip, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_ic_sys_setting);
            holder.explainText = (TextView) convertView.findViewById(R.id.tv_sys_setting_explain);
            holder.switchBox = (CheckBox) convertView.findViewById(R.id.tb_alarm_switch);
            convertView.setTag(holder);
        } else {
            holder = (PushTipViewHolder) convertView.getTag();
        }

        PushType pushType = pushTypes.get(position);
        // Resource names come from the parsed config, and getIdentifier returns 0 when no resource
        // of that name and type exists.
        int resIdImg = context.getResources().getIdentifier(pushType.getImgResKey(), "drawable", context.getPackageName());
        int resIdExp = context.getResources().getIdentifier(pushType.getExplain(), "string", context.getPackageName());
        String changedSetting = switchStates.get(pushType.getPushType());
        // A pending change wins; with no change, a parsed value of 1 gives "1" and a checked
        // switch.
        String value = TextUtils.isEmpty(changedSetting) ? "" + pushType.getValue() : changedSetting;
        holder.icon.setImageResource(resIdImg);
        // If the explain key names no string, the id is 0, getString throws, and the raw key text
        // is shown instead.
        try {
            holder.explainText.setText(context.getString(resIdExp));
        } catch (Exception e) {
            holder.explainText.setText(pushType.getExplain());
            e.printStackTrace();
        }
        // Only exactly "1" means on; any other value turns the switch off and adds the type to the
        // disabled set.
        if (value.equals("1")) {
            holder.switchBox.setChecked(true);
        } else {
            holder.switchBox.setChecked(false);
            disabledTypes.add(pushType.getPushType() + "");
        }

        // A fresh listener on each bind ties the switch to this row's current push type, replacing
        // the one left by the recycled row.
        holder.switchBox.setOnClickListener(new PushSwitchListener(this, holder, pushType));

        return convertView;
    }

    class PushTipViewHolder {
        ImageView icon;
        TextView explainText;
        CheckBox switchBox;
    }
}
