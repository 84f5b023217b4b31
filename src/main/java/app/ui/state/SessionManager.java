/*
 * Has a static instance field that is never assigned here, and an empty reset.
 */
package app.ui.state;

public class SessionManager {

    public static SessionManager instance;

    public void reset() {
    }
}
