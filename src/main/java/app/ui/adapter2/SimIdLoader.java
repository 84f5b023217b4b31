/*
 * When run, reads the first DeviceInfo from the owner's configDao, stores its sim id as the
 * owner's selectedImei if one was found, and always refreshes the owner.
 */
package app.ui.adapter2;

import com.calrolix.ffb.libcomentity.DeviceInfo;


public class SimIdLoader implements Runnable {

    public final DeviceExpandableAdapter owner;

    public SimIdLoader(DeviceExpandableAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DeviceInfo deviceInfo = (DeviceInfo) owner.configDao.findFirst(new DeviceInfo());
        if (deviceInfo != null) {
            owner.selectedImei = deviceInfo.getSim_id();
        }
        owner.notifyDataSetChanged();
    }
}
