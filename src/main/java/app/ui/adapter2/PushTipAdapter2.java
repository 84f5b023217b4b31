/*
 * Lists push types read from a bundled XML asset, each as a row with an icon, explanatory text and
 * a checkbox. The constructor parses the asset once into pushTypes. getView resolves each row's
 * drawable and string by resource name and sets the checkbox from valueMap, which updateValues
 * fills. Rows drawn as checked are recorded in checkedTypes, and each checkbox gets a
 * PushTypeClickListener that holds the adapter, the row holder and the PushType.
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

import app.presenter.SettingPresenter;
import app.xml.BaseItemXmlParser;
import app.db.crud.CrudDao;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

public class PushTipAdapter2 extends BaseAdapter {
	public final Context context;
	public LayoutInflater inflater;
	/**
	 * getView adds an entry each time it binds a row whose value is "1", and it never removes
	 * entries.
	 */
	public TreeSet<String> checkedTypes = new TreeSet<String>();

	public CrudDao xmlConfig;
	public List<PushType> pushTypes = new ArrayList<PushType>();
	/**
	 * Maps a push type to its setting value, where "1" means on and a missing or empty value means
	 * off.
	 */
	public HashMap<String, String> valueMap = new HashMap<String, String>();
	public String key;

	public SettingPresenter owner;

	public PushTipAdapter2(Context context, SettingPresenter owner,
                           String key) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.owner = owner;
		this.key = key;

		BaseItemXmlParser pushTypeXmlParser = new BaseItemXmlParser();
		InputStream is = null;
		// Any failure while opening or parsing the asset is only logged, which leaves pushTypes
		// empty and getCount at 0.
		try {
			is = context.getResources().getAssets().open("PushTip.xml");
			if (is == null) {
				return;
			}

			xmlConfig = (CrudDao) pushTypeXmlParser.parseItems(context,
                    PushType.class, is);
			// The query uses a blank PushType and null for every other argument, and its raw List
			// replaces whatever pushTypes held before.
			List pushTypes = xmlConfig
					.queryByFields(new PushType(), null, null, null, null, null);
			this.pushTypes.clear();
			this.pushTypes.addAll(pushTypes);

			this.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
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


	// 通过资源名称得到资源id
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A new row inflates the layout and caches its three child views in a ViewHolder tag, and
		// a recycled row reuses that holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_push_tip, null);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.iv_ic_sys_setting);
			holder.explainView = (TextView) convertView
					.findViewById(R.id.tv_sys_setting_explain);
			holder.switchView = (CheckBox) convertView
					.findViewById(R.id.tb_alarm_switch);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		PushType pushType = pushTypes.get(position);

		String imageId = pushType.getImgResKey();
		String textId = pushType.getExplain();

		// getIdentifier returns 0 when no resource has the given name.
		int drawable = context.getResources().getIdentifier(imageId,
                "drawable",
                context.getPackageName());
		int string = context.getResources().getIdentifier(textId, "string",
                context.getPackageName());

		String value = valueMap.get(pushType.getPushType());

		// 设置图片
		holder.iconView.setImageResource(drawable);
		// 设置内容
		try {
			// If the string id cannot be resolved, getString throws and the raw explain key is
			// shown instead.
			holder.explainView.setText(context.getString(string));
		} catch (Exception e) {
			holder.explainView.setText(pushType.getExplain());
			e.printStackTrace();
		}

		// 未配置时默认关闭
		if (TextUtils.isEmpty(value)) {
			// An unset type is written back to its PushType as "0". For example, a type missing
			// from valueMap shows unchecked.
			pushType.setValue("0");
			value = pushType.getValue() + "";
		}

		if (value.equals("1")) {
			holder.switchView.setChecked(true);
			checkedTypes.add(pushType.getPushType() + "");

		} else {
			holder.switchView.setChecked(false);
		}

		holder.switchView
				.setOnClickListener(new PushTypeClickListener(this,holder, pushType ));

		return convertView;
	}

	/**
	 * 更新value值
	 * 
	 * @param key
	 * @param valueMap
	 */
	public void updateValues(String key, HashMap valueMap) {
		// A non-numeric key throws NumberFormatException here, so nothing is merged.
		double doubleKey = Double.parseDouble(key);
		// Merging keeps earlier entries that the new map lacks, and the redraw rebinds every
		// checkbox from the merged values.
		this.valueMap.putAll(valueMap);

		notifyDataSetChanged();
	}


	class ViewHolder {
		public ImageView iconView;
		public TextView explainView;
		public CheckBox switchView;
	}

    /**
     * These accessors return the adapter's own fields, not copies, so changes made through them
     * reach the adapter.
     */
    public static TreeSet getCheckedTypes(PushTipAdapter2 adapter) {
        return  adapter.checkedTypes;
    }

    public static HashMap getValueMap(PushTipAdapter2 adapter) {
        return  adapter.valueMap;

    }

    public static String getKey(PushTipAdapter2 adapter) {
        return adapter.key;

    }

    public static SettingPresenter getOwner(PushTipAdapter2 adapter) {
        return adapter.owner;
    }
}
