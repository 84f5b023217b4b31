/*
 * Requests the service-provider info as soon as the presenter is constructed. The reply reaches
 * the view through this package's ServiceProviderCallback, wrapped in the network one.
 */
package app.presenter;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import java.util.HashMap;

import app.http.request.HttpClientManager;
import util.StringUtils;

public class ServiceProviderPresenter extends BasePresenter {
    public final Context context;
    /**
     * Three types share the name ServiceProviderCallback: the view type from app.callbacks, the
     * presenter-level callback in this package and the network callback from app.net.callback.
     * This is why the full names are written out.
     */
    public final app.callbacks.ServiceProviderCallback view;

    public ServiceProviderPresenter(Context context, app.callbacks.ServiceProviderCallback view) {
        this.context = context;
        this.view = view;

        Context cont = this.context;
        ServiceProviderCallback callback = new ServiceProviderCallback(this);
        HashMap param = StringUtils.mapOf((Object) "method", (Object) "GetServiceProviderInfo");
        HttpClientManager.getInstance()
                .sendRequest(cont, "/GetDateServices.asmx/GetDate", true, RequestMethod.GET, Priorities.NORMAL, param, true, false,
                        new app.net.callback.ServiceProviderCallback(callback, cont));
    }
}
