package app.util;

import app.ui.state.SessionManager;

/**
 * Access to the app's session state, which is reset when another device or tab is chosen.
 */
public class AppState {

    private static AppState instance;

    public static synchronized AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    /**
     * Resets the shared session state (app.ui.state.SessionManager), creating it on first use.
     */
    public void reset() {
        if (SessionManager.instance == null) {
            SessionManager.instance = new SessionManager();
        }
        SessionManager.instance.reset();
    }
}
