/*
 * Account contract: reports logout, sets login state, and supplies the user's name, password,
 * account id, phone and email.
 */
package app.callbacks;

public interface AccountCallback {

    void onLogout();

    void setLoggedIn(boolean isLoggedIn);

    String getUserName();

    String getPassword();

    String getAccountId();

    String getPhone();

    String getEmail();
}
