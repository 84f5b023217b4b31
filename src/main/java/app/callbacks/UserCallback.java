/*
 * User state contract: setters for name, password, access token, phone, auto-login and
 * remember-me, a hook that receives a User, and getters for login state, auto-login, name and
 * token.
 */
package app.callbacks;

import com.calrolix.ffb.libcomentity.User;

public interface UserCallback {

    void setUserName(String userName);

    void setPassword(String password);

    void setToken(String accessToken);

    void setPhone(String phoneNumber);

    void setAutoLogin(boolean autoLogin);

    void setRememberMe(boolean rememberMe);

    void onUser(User user);

    boolean isLoggedIn();

    boolean isAutoLogin();

    String getUserName();

    String getToken();
}
