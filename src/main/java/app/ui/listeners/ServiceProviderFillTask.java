/*
 * Copies one service provider's contact, phone, address and department name into the matching text
 * views of the provider info screen. The info object is captured at construction, so the views
 * show whatever values it holds when run executes.
 */
package app.ui.listeners;

import com.calrolix.ffb.baseview.view.act.ServiceProviderInfoAct;
import com.calrolix.ffb.libhttpserverapi.entity.AllServiceProviderInfo;

public class ServiceProviderFillTask implements Runnable {
    public final ServiceProviderInfoAct providerAct;
    public final AllServiceProviderInfo.ServiceProviderInfo providerInfo;

    public ServiceProviderFillTask(final ServiceProviderInfoAct providerAct,
                                   final AllServiceProviderInfo.ServiceProviderInfo providerInfo) {
        this.providerAct = providerAct;
        this.providerInfo = providerInfo;
    }

    @Override
    public void run() {
        providerAct.contextText.setText(providerInfo.getContact());
        providerAct.telText.setText(providerInfo.getTel());
        providerAct.addrText.setText(providerInfo.getAddr());
        providerAct.serviceNameText.setText(providerInfo.getDeptname());
    }
}
