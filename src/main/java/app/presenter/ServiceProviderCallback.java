/*
 * Passes the first service-provider entry from a GetServiceProviderInfo reply to the presenter's
 * view, or shows the error message.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllServiceProviderInfo;

import java.util.List;

import network.callback.TypedCallback;

public class ServiceProviderCallback extends TypedCallback.TypedCallbackAdapter {
    public final ServiceProviderPresenter presenter;

    public ServiceProviderCallback(ServiceProviderPresenter servicePresenter) {
        this.presenter = servicePresenter;
    }


    @Override
    public void onSuccess(Object result) {
        AllServiceProviderInfo response = (AllServiceProviderInfo) result;
        List<AllServiceProviderInfo.ServiceProviderInfo> entities = response.getData();
        // An empty list ends silently: the view is not called and no message appears.
        if (entities.size() == 0) {
            return;
        }
        // Entries after the first are ignored.
        presenter.view.onServiceProvider(entities.get(0));
    }

    @Override
    public void onError(NetworkReasonEnums type, String msg) {
        presenter.showMessage(presenter.context, msg);
    }
}
