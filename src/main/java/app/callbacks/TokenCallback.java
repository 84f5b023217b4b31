/*
 * Supplies a user name, key and address, toggles an enabled state, and signals a token refresh.
 */
package app.callbacks;

public interface TokenCallback {

    String getUserName();

    String getKey();

    String getAddress();

    void setEnabled(boolean enabled);

    void onRefreshToken();
}
