/*
 * Delivers one AllServiceProviderInfo.ServiceProviderInfo entry to its implementer.
 */
package app.callbacks;

import com.calrolix.ffb.libhttpserverapi.entity.AllServiceProviderInfo;

public interface ServiceProviderCallback {

    void onServiceProvider(AllServiceProviderInfo.ServiceProviderInfo provider);

}
