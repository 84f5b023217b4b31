/*
 * Update action that marks the version with setIsLastest(0) before passing it and the context to
 * AddressLookup.apply.
 */
package app.launch;

import android.content.Context;

import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.libhttpserverapi.entity.AllLastAppVersionData;

import lookup.AddressLookup;
import updater.UpdateAction;

public class UpdateInstaller implements UpdateAction {

    public final AllLastAppVersionData.Version version;

    public UpdateInstaller(BaseAct base, AllLastAppVersionData.Version version) {
        this.version = version;
    }

    @Override
    public void install(Context context) {
        // The flag is set before apply, so apply receives the version already changed.
        version.setIsLastest(0);
        AddressLookup.apply(context, version);
    }
}
