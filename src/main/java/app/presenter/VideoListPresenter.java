/*
 * Loads the video list for the first stored device, starting at construction with the current time
 * as MinTime. loadVideoList sends a GetVideoList GET with the SIM id as macid, Count 10 and
 * MinTime as the given milliseconds in decimal, and VideoListCallback delivers the parsed videos
 * to the view. It extends CommandDialog but leaves all four command hooks empty.
 */
package app.presenter;

import android.content.Context;

import app.cache.store.StorageManager;
import app.db.crud.CrudDao;
import app.http.request.HttpClientManager;
import app.callbacks.VideoCallback;
import com.calrolix.ffb.libcomentity.CmdEntity;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;
import util.StringUtils;

import java.util.HashMap;

public class VideoListPresenter extends CommandDialog {
    public final Context appContext;
    public final VideoCallback view;

    public VideoListPresenter(Context context, VideoCallback view) {
        super(context);
        this.appContext = context;
        this.view = view;
        // true is the third sendRequest argument, and the current time becomes MinTime.
        this.loadVideoList(true, System.currentTimeMillis());
    }

    public void loadVideoList(boolean isProgress, long timemill) {
        CrudDao userDeviceStore = StorageManager.getInstance(this.appContext).getUserDeviceStore();
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo = ((DeviceInfo)userDeviceStore.findFirst(deviceInfo));
        if(deviceInfo == null) {
            return;
        }

        Context context = this.appContext;
        String simId = deviceInfo.getSim_id();
        // Milliseconds become a decimal string; for example, 1234L gives "1234".
        String s = timemill + "";
        app.net.callback.VideoCallback videoCallback = new app.net.callback.VideoCallback(new VideoListCallback(this), context);
        HashMap<String, String> maps = StringUtils.newMap("method", "GetVideoList", "macid", simId);
        // putParams is given maps plus Count and MinTime and returns the HttpClientManager that
        // sends the request; the same maps is passed below.
        HttpClientManager instance = StringUtils.putParams(maps, "Count", "10", "MinTime", s);
        String adress = "/GetDateServices.asmx/GetDate";
        Priorities priorities = Priorities.NORMAL;
        RequestMethod rm = RequestMethod.GET;
        instance.sendRequest(context, adress, isProgress, rm, priorities, maps, true, false, videoCallback);
    }

    /**
     * Empty CommandDialog hooks: responses, timeouts and command results are all ignored by this
     * presenter.
     */
    @Override
    public void onResponded() {

    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void showCmdResult(CmdEntity cmdEntity, boolean isSuccess) {

    }

    @Override
    public void showResult(Context context, String cmdReference, boolean isSuccess) {

    }
}
