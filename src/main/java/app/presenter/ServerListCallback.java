/*
 * Stores a fetched server list and hands it to the ServerListLoader view. A 509 error code makes
 * it show the list given at construction instead. Otherwise a non-empty reply replaces the
 * contents of both stores: the area row goes in first, then every server tagged with its area
 * name.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AListOfServer;
import com.calrolix.ffb.libhttpserverapi.entity.Server;
import com.calrolix.ffb.libhttpserverapi.entity.ServerInfo;

import java.util.List;

import app.common.DebugLog;
import app.db.crud.CrudDao;
import network.callback.TypedCallback;

public class ServerListCallback extends TypedCallback.TypedCallbackAdapter {
    public final ServerPresenterBase presenter;
    public final CrudDao areaStore;
    public final List servers;
    public final CrudDao serverStore;

    /**
     * The presenter must actually be a ServerListLoader, since every path casts it. The region
     * list is the cached data used on the 509 path.
     */
    public ServerListCallback(ServerPresenterBase presenter, List region, CrudDao areaStore, CrudDao serverStore) {
        this.presenter = presenter;
        this.servers = region;
        this.areaStore = areaStore;
        this.serverStore = serverStore;
    }

    @Override
    public void onSuccess(Object result) {
        ServerInfo response = (ServerInfo) result;
        String errorCode = response.getErrorCode();
        // On 509, the first cached entry must be a ServerInfo.ServerAndVer. An empty cached list
        // throws here.
        if (errorCode.equals("509")) {
            // fall back to the cached server list
            List<AListOfServer> region = ((ServerInfo.ServerAndVer) servers.get(0)).getData();
            ((ServerListLoader)presenter).view.onResult(region);
            return;
        }
        ServerInfo.ServerAndVer get = response.getRows();
        List<AListOfServer> region = get.getData();
        // An empty list leaves both stores untouched and does not call the view.
        if (region.size() > 0) {
            // Both stores are cleared before inserting, so they hold only the latest non-empty
            // reply.
            areaStore.deleteAll();
            serverStore.deleteAll();
            areaStore.insert(get);
            for (AListOfServer area : region) {
                for (Server server : area.getServers()) {
                    // Each server is stamped with its area name before insertion, because servers
                    // are stored flat in serverStore.
                    server.setArea(area.getArea());
                    serverStore.insert(server);
                }
            }
            ((ServerListLoader)presenter).view.onResult(region);
        }
        response.toString();
        boolean debugEnabled = DebugLog.debugEnabled;
    }

    @Override
    public void onError(NetworkReasonEnums type, String msg) {
        ((ServerListLoader)presenter).showMessage(((ServerListLoader)presenter).context23, msg);
    }
}
