/*
 * Session contract: ends a session, toggles its active flag, and supplies the user name, session
 * id and session token.
 */
package app.callbacks;

public interface SessionCallback {
    void onSessionEnd();

    String getUserName();

    String getSessionId();

    String getSessionToken();
    void setSessionActive(boolean active);
}
