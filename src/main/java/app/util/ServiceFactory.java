package app.util;

import app.callback2.StateMarker;
import app.pano.NaviDialog;

/**
 * Makes the navigation helpers of the map pages; each page gets its own.
 */
public class ServiceFactory {

    private static ServiceFactory instance;

    public static synchronized ServiceFactory getInstance() {
        if (instance == null) {
            instance = new ServiceFactory();
        }
        return instance;
    }

    public StateMarker newHttpClient() {
        return new NaviDialog();
    }

    public StateMarker getStateMarker() {
        return new NaviDialog();
    }

    public StateMarker getNaviHelper() {
        return new NaviDialog();
    }
}
