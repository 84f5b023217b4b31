/*
 * Engine listener bound to an SdkHost that receives integer status codes from the engine; every
 * listed case and the default only break, so no code changes any state.
 */
package app.sdk;

import ext.engine.api.EngineListener;

public class SdkCallback implements EngineListener {
    public final SdkHost host;

    public SdkCallback(SdkHost sdkHostInstance) {
        host = sdkHostInstance;
    }

    @Override
    public void onCode(int code) {
        switch (code) {
            case 2101:
                break;
            case 2106:
                break;
            case 2107:
                break;
            default:
                break;
        }
    }
}
