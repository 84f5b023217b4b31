package app.ui.listener;

import com.calrolix.ffb.baseview.view.frag.DevicesListFrag;
import app.presenter.CustomTreeManager;

/**
 * Reloads the device list with the current tree node as it stands at run time.
 */
public class DeviceListRefreshTask implements Runnable{
    public final DevicesEventListener source;

    public DeviceListRefreshTask(DevicesEventListener source) {
        this.source = source;
    }

    @Override
    public void run() {
        // 请求数据
        source.frag.treeManager.saveTree(CustomTreeManager.currentCallback.key, true);
    }
}
