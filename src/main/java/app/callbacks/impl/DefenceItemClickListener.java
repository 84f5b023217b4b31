/*
 * Opens the fence editor for the tapped row of DefenceAct's list.
 */
package app.callbacks.impl;

import android.view.View;
import android.widget.AdapterView;

import com.calrolix.ffb.common.view.act.DefenceAct;
import com.calrolix.ffb.libhttpserverapi.entity.AllDefence;

import app.util.AppUtils;

public class DefenceItemClickListener implements AdapterView.OnItemClickListener {
    public final DefenceAct activity;

    public DefenceItemClickListener(DefenceAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap on position 0 is ignored.
        if (position == 0) {
            return;
        }

        // The fence is looked up by row id, not by position, so the adapter's ids must match
        // indexes into defences.
        AllDefence.Defence defence = DefenceAct.getAdapter(activity).defences.get((int) id);
        AppUtils.openAddDefence(activity.getActivity(), defence);
    }
}
