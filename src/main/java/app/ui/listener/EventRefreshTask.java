/*
 * Is queued by IndexEventListener through the index fragment's runOnUiThreadSafely and dispatches
 * on the event's answer string. For "refreshLoc" it reads the first stored user device: with none,
 * it passes null to onLoadData; otherwise it resets the presenter's retryCount2 to 5 and queries
 * the device. The DevicesListAct-prefixed refresh always queries, "mainMenuRefresh" loads the
 * stored device only when one is found, and any other answer does nothing.
 */
package app.ui.listener;

import app.cache.store.StorageManager;
import app.db.crud.CrudDao;
import app.event.ChangeAnswerEvent;
import app.presenter.DevicePresenter2;
import com.calrolix.ffb.baseview.view.act.DevicesListAct;
import com.calrolix.ffb.baseview.view.frag.IndexFrag;
import com.calrolix.ffb.libcomentity.DeviceInfo;

public class EventRefreshTask implements Runnable {
    public final ChangeAnswerEvent event;
    public final IndexEventListener owner;
    public EventRefreshTask(IndexEventListener owner, ChangeAnswerEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        if (event.answer.equals("refreshLoc")) {
            CrudDao deviceDao = StorageManager.getInstance(owner.frag.activity).getUserDeviceStore();
            DeviceInfo deviceInfo = new DeviceInfo();
            // The empty DeviceInfo serves only as the argument to findFirst; the result replaces
            // it and may be null, which the next line tests.
            deviceInfo = (DeviceInfo) deviceDao.findFirst(deviceInfo);
            if (deviceInfo == null) {
                owner.frag.onLoadData((Object) deviceInfo);
            } else {
                DevicePresenter2 presenter = owner.frag.devicePresenter;
                presenter.retryCount2 = 5;
                presenter.queryDevice(false);
            }
        } else if (event.answer.equals(DevicesListAct.class.getName() + "refreshDeviceList")) {
            DevicePresenter2 presenter = owner.frag.devicePresenter;
            presenter.retryCount2 = 5;
            presenter.queryDevice(false);
        } else if (event.answer.equals("mainMenuRefresh")) {
            CrudDao deviceDao = StorageManager.getInstance(owner.frag.activity).getUserDeviceStore();
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo = (DeviceInfo) deviceDao.findFirst(deviceInfo);
            if (deviceInfo != null) {
                owner.frag.onLoadData((Object) deviceInfo);
            }
        }
    }
}
