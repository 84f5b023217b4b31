/*
 * Hands out the single shared BaiduLocator. Each getLocator call creates it if needed, then
 * reconfigures it with the new context, mode and callback, which replaces any running client. The
 * result is cast unchecked to the caller's type, and startLocation must still be called.
 */
package f.e.a.j.a.service;

import android.content.Context;

import f.e.a.j.a.callback.LocationCallback;

public class LocatorFactory {

    /**
     * The token is ignored.
     */
    public LocatorFactory(LocatorToken token) {

    }

    public static class Holder {
        public static final LocatorFactory INSTANCE = new LocatorFactory(null);
    }

    public synchronized <T extends Locator<M>, M> T getLocator(Context ctx, boolean oneShot, LocationCallback callback) {
        if (null == BaiduLocator.instance) {
            BaiduLocator.instance = new BaiduLocator();
        }
        BaiduLocator.instance.startLocating(ctx, oneShot, callback);
        return (T) BaiduLocator.instance;
    }
}
