/*
 * When a row's status radio changes, maps the checked button to its status code and writes it into
 * the defence held in the group's tag. It then stamps the current map type and sends the update
 * through AddressLookup.updateDefence; errors appear as a toast via ErrorToastCallback.
 */
package app.ui.adapter2;

import android.widget.RadioGroup;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpserverapi.entity.AllDefence;

import serverapi.AddressLookup;
import app.device.poll.MapSelector;

public class DefenceSettingListener implements RadioGroup.OnCheckedChangeListener {

    public final DefenceAdapter adapter;

    public DefenceSettingListener(DefenceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The tag is set by DefenceAdapter.getView just before this listener is attached.
        AllDefence.Defence defence = (AllDefence.Defence) group.getTag();
        if (checkedId == R.id.rb_close) {
            defence.setStatus("0");
        } else if (checkedId == R.id.rb_into) {
            defence.setStatus("1");
        } else if (checkedId == R.id.rb_out) {
            defence.setStatus("2");
        } else if (checkedId == R.id.rb_pass_in_and_out) {
            defence.setStatus("3");
        }
        defence.setMapType(MapSelector.mapType);

        AddressLookup.updateDefence(DefenceAdapter.getContext(adapter), true, defence, new ErrorToastCallback(this));
    }
}
