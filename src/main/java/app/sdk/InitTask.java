/*
 * Runnable that calls SdkHost.init with the stored context when it runs, printing and swallowing
 * any exception so the posting thread keeps running.
 */
package app.sdk;

import android.content.Context;

public class InitTask implements Runnable {
    public final SdkHost owner;
    public final Context ctx;
    public InitTask(SdkHost sdkHost, Context context) {
        owner = sdkHost;
        ctx = context;
    }

    @Override
    public void run() {
        try {
            owner.init(ctx);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
