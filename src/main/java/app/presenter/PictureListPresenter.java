/*
 * Fetches pictures for the first stored device, requesting a Count of 15 from a given start time.
 * The first load starts in the constructor using the current time. Replies pass through
 * app.net.callback.PictureCallback into PictureListCallback, which reports to the view. The four
 * inherited CommandDialog hooks are left empty.
 */
package app.presenter;

import android.content.Context;

import com.calrolix.ffb.libcomentity.CmdEntity;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import java.util.Map;

import app.cache.store.StorageManager;
import app.callbacks.PictureCallback;
import app.db.crud.CrudDao;
import util.StringUtils;

public class PictureListPresenter extends CommandDialog {

    public final Context context35;
    public final PictureCallback view;

    public PictureListPresenter(Context context, PictureCallback view){
        super(context);
        this.context35 = context;
        this.view = view;

        // context35 and view are assigned first because this load reads context35 at once and its
        // callback reports to view.
        loadPictures(true, System.currentTimeMillis());
    }

    public void loadPictures(boolean c, long startTime){

        StorageManager storage = StorageManager.getInstance(context35);
        CrudDao<DeviceInfo> db = storage.getUserDeviceStore();
        DeviceInfo deviceInfo = (DeviceInfo) db.findFirst(new DeviceInfo());
        // With no stored device, nothing is requested and the view gets neither onPictures nor
        // onFail.
        if (deviceInfo == null) return;

        Context context = context35;
        String macId = deviceInfo.getSim_id();
        String startTimeStr = "" + startTime;
        PictureListCallback callback = new PictureListCallback(this);
        Map map = StringUtils.toMap("method", "GetPictureList", "macid", macId);
        // Count and MinTime are sent as strings: Count is "15" and MinTime is startTime in
        // decimal.
        StringUtils.addParams(map, "Count", "15", "MinTime", startTimeStr)
                .sendRequest(context, "/GetDateServices.asmx/GetDate", c, RequestMethod.GET, Priorities.NORMAL, map, true, false, new app.net.callback.PictureCallback(callback, context));
    }

    @Override
    public void showResult(Context context, String msg, boolean success) {}

    @Override
    public void showCmdResult(CmdEntity entity, boolean success) {}

    @Override
    public void onTimeout() {}

    @Override
    public void onResponded() {}
}
