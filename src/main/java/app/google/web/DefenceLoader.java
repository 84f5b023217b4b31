/*
 * Sets up the fence for GoogleJsAddDefenceAct when run as a task. A fence passed in the intent is
 * edited; otherwise a new fence is prefilled from the stored device record.
 */
package app.google.web;

import com.calrolix.ffb.common.google.view.act.GoogleJsAddDefenceAct;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libhttpserverapi.entity.AllDefence;

import app.cache.store.StorageManager;
import app.db.crud.CrudDao;
import app.device.poll.MapSelector;

public class DefenceLoader implements Runnable {
    public final DefenceWebChromeClient holder;

    public DefenceLoader(DefenceWebChromeClient holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The "defence" extra means edit mode. When it is present, the fence is stored on the
        // activity and sent straight to the page under "FenceLoc" with the current map type.
        AllDefence.Defence fence = (AllDefence.Defence) holder.defenceAct.getIntent().getSerializableExtra("defence");
        if (fence != null) {
            GoogleJsAddDefenceAct.setDefence(holder.defenceAct, fence);
            holder.defenceAct.pushFenceToWeb(GoogleJsAddDefenceAct.getDefence(holder.defenceAct),"FenceLoc"
                    , MapSelector.mapType);
        } else {
            // New fence: the first row of the user device store that matches a blank DeviceInfo
            // supplies the device. The fence then gets status "3", radius "200" and the device's
            // user name before the form is filled from the device.
            StorageManager manage = StorageManager.getInstance(holder.defenceAct.getActivity());
            CrudDao dbByToken = manage.getUserDeviceStore();
            DeviceInfo token = new DeviceInfo();
            GoogleJsAddDefenceAct.setDeviceInfo(holder.defenceAct, (DeviceInfo) dbByToken.findFirst(token));

            GoogleJsAddDefenceAct.getDefence(holder.defenceAct).setStatus("3");
            GoogleJsAddDefenceAct.getDefence(holder.defenceAct).setRadius("200");
            GoogleJsAddDefenceAct.getDefence(holder.defenceAct).setFenceName(GoogleJsAddDefenceAct.getDeviceInfo(holder.defenceAct).getUser_name());

            holder.defenceAct.fillFromDevice(GoogleJsAddDefenceAct.getDeviceInfo(holder.defenceAct));
        }
    }
}
