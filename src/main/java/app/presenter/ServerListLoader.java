/*
 * Requests the server list as soon as it is constructed. It reads the cached server-and-version
 * rows, takes the first row's version or an empty string, and sends a GET request with that
 * version. The reply goes through ServerInfoCallback to ServerListCallback, which receives the
 * cached list and both DAOs.
 */
package app.presenter;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;
import com.calrolix.ffb.libhttpserverapi.entity.Server;
import com.calrolix.ffb.libhttpserverapi.entity.ServerInfo;

import app.cache.store.DeviceInfoKeyBuilder;
import app.callbacks.ResultCallback;
import app.db.cache.CacheManager;
import app.db.dao.BaseDao;
import app.http.request.HttpClientManager;
import app.net.callback.ServerInfoCallback;
import util.StringUtils;

import java.util.HashMap;
import java.util.List;

public class ServerListLoader extends ServerPresenterBase {
    public final Context context23;

    public final ResultCallback view;

    public ServerListLoader(Context context, ResultCallback view) {
        this.context23 = context;
        this.view = view;

        // CacheManager.context is a static field set before each getDao call, so each DAO is
        // obtained with this loader's context.
        CacheManager.context = this.context23;
        BaseDao dao = CacheManager.Holder.INSTANCE.getDao(DeviceInfoKeyBuilder.class, ServerInfo.ServerAndVer.class);

        List list = dao.queryByFields(new ServerInfo.ServerAndVer(), null, null, null, null, null);

        CacheManager.context = this.context23;
        BaseDao dao2 = CacheManager.Holder.INSTANCE.getDao(DeviceInfoKeyBuilder.class, Server.class);

        // With an empty cache the version parameter is an empty string.
        String version = list.size() > 0 ? ((ServerInfo.ServerAndVer) list.get(0)).getVersion() : "";

        boolean isNetwork = true;
        String apiKey = "http://apps.servers.example/GetDateServices.asmx/GetDate?method=AListOfServers";
        Context context1 = this.context23;
        // The callback gets the first DAO for server-and-version rows and the second for Server
        // rows.
        ServerListCallback callback = new ServerListCallback(this, list, dao, dao2);
        HashMap params = StringUtils.buildMap("version", version);
        HttpClientManager.getInstance().sendRequest(context1, apiKey, isNetwork,
                RequestMethod.GET, Priorities.NORMAL,
                params, false,false,new ServerInfoCallback(callback, context1));
    }
}
