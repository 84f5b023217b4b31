package platform.server;

import com.google.gson.JsonObject;

/** Gives a seeded device on the running stand-in a new fix, as its tracker reporting would. */
public class DeviceFix {
    public static void report(PlatformServer server, String macid, double lat, double lng) {
        JsonObject d = server.findDevice(macid);
        synchronized (server) {
            d.addProperty("lat", lat);
            d.addProperty("lng", lng);
            d.addProperty("gpsTime", System.currentTimeMillis());
            d.addProperty("heartTime", System.currentTimeMillis());
        }
    }
}
