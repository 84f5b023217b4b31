/*
 * Owns the engine client and the asset index used to configure it. The constructor posts an
 * InitTask on the current thread's looper with zero delay, so init runs later on that same thread
 * rather than inside construction; that thread must have a looper. init loads the AssetIndex,
 * creates the EngineClient, sets its numeric parameters including the two asset resources,
 * attaches an SdkCallback, then starts the engine.
 */
package app.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.sound.AssetIndex;

import ext.engine.api.EngineClient;

import java.io.IOException;
import java.util.ArrayList;

public class SdkHost {
    public static SdkHost instance;
    public EngineClient sdk;
    public AssetIndex assets;
    public boolean initialized;

    public SdkHost(Context context) {
        ArrayList asyncCompletionBuffer = new ArrayList();
        initialized = false;

        (new Handler(Looper.myLooper())).postDelayed(new InitTask(this, context), 0);
        initialized = false;
    }

    public final void init(Context context) {

        try {
            assets = new AssetIndex(context);
        } catch (IOException e) {
            e.printStackTrace();
        }

        sdk = new EngineClient(context, "_appKey_", "_secret_");
        sdk.setParam(2020, 1);
        sdk.setParam(2002, 50);
        sdk.setParam(2001, 45);
        sdk.setParam(2003, 100);
        sdk.setParam(2013, 3);
        // If the AssetIndex constructor threw above, assets is still null here, so this line
        // throws out of init and InitTask prints it.
        sdk.setParam(2030, (Object) assets.primaryResource);
        sdk.setParam(2031, (Object) assets.secondaryResource);
        // The listener is attached before start so codes emitted during startup reach SdkCallback.
        sdk.listener = new SdkCallback(this);
        sdk.start("");
    }
}
