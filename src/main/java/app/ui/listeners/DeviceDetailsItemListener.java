/*
 * Opens an edit dialog when a device detail row is tapped. It does this only for a logged-in user
 * and only for detail ids 0, 2, 8 and 9. The dialog's prompt is the detail's explain text,
 * localized when that text is the name of a string resource.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.login.LoginHelper;
import com.calrolix.ffb.baseview.view.act.DeviceDetailsAct;
import com.calrolix.ffb.common.entity.DeviceDetail;

public class DeviceDetailsItemListener implements AdapterView.OnItemClickListener{
	/**
	 * activity The parent activity;
	 */
	public final DeviceDetailsAct activity;

	public DeviceDetailsItemListener(DeviceDetailsAct activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		DeviceDetail deviceDetail = (DeviceDetail)activity.adapter.details.get(position);
		int detailId = deviceDetail.getId();
		if(LoginHelper.getCurrentUser(activity.getActivity()) == null){
			return;
		}
		if(detailId == 0 || detailId == 2 || detailId == 8 || detailId == 9 ){
			String text = "";
			try{
				// getIdentifier returns 0 when no string resource has that name, so an explain
				// value with no matching resource keeps its raw text; if the lookup throws, text
				// stays empty.
				int rId = activity.activity.getResources().getIdentifier(
						deviceDetail.getExplain(), "string",
						activity.activity.getPackageName());
				text = deviceDetail.getExplain();
				if(rId != 0){
					text = activity.getString(rId);
				}
			} catch(Exception e){
				e.printStackTrace();
			}
			activity.showModifyDialog(activity.getActivity(), text, detailId);

		}

	}
}
