/*
 * Orders Setting objects by ascending sequence number, returning 1, 0 or -1; the adapter passed to
 * the constructor is not kept.
 */
package app.ui.adapter;

import com.calrolix.ffb.common.entity.Setting;

import java.util.Comparator;

public class SettingSequenceComparator implements Comparator {

	public SettingSequenceComparator(SettingsAdapter adapter) {
	}

	@Override
	public int compare(Object o1, Object o2) {
		Setting o = (Setting) o1;
		Setting p = (Setting) o2;
		return o.getSequenceNum() > p.getSequenceNum() ? 1 : (o.getSequenceNum() == p.getSequenceNum() ? 0 : -1);
	}
}
