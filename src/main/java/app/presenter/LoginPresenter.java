/*
 * Prefills the login form from the stored user and sends the MultiTerminalLogon request, either
 * for a demo account or for the form's values. The reply goes to the imported
 * app.login.LoginCallback, which receives the User built here, the context and a LoginTypeCallback
 * wrapping this presenter.
 */
package app.presenter;

import android.content.Context;
import android.widget.Toast;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import java.util.Map;

import app.callbacks.UserCallback;
import app.http.request.HttpClientManager;
import app.login.LoginHelper;
import app.login.LoginCallback;
import app.util.AppConfig;
import util.StringUtils;

public class LoginPresenter extends BasePresenter {
    public final Context context;
    public UserCallback view;

    public LoginPresenter(Context context, UserCallback view) {
        this.context = context;
        this.view = view;
        User u = LoginHelper.getCurrentUser(context);
        // Fields are restored only when the stored user has the auto or the saved flag set;
        // otherwise the form keeps its defaults.
        if (u != null && (u.isAuto() || u.isSaved())) {
            view.setPhone(u.getUserName());
            view.setUserName(u.getPsw());
            view.setPassword(u.getServiceName());
            view.setToken(u.getLoginType());
            view.setAutoLogin(u.isSaved());
            view.setRememberMe(u.isAuto());
        }
    }

    public void login(boolean tryReg) {
        User u;
        // tryReg skips form validation and logs in with the fixed demo account and app
        // identifiers.
        if (tryReg) {
            u = new User<>("-1", "体验账户", "DEMO_PASSWORD", AppConfig.serverUrl, "exampletrack","init","exampletrack","ENTERPRISE", false, false);
        } else {
            // An empty user name or token shows a toast and returns before any request is built.
            if (view.getUserName().isEmpty()) {
                Toast.makeText(context, context.getText(R.string.log_user), Toast.LENGTH_LONG).show();
                return;
            }
            if (view.getToken().isEmpty()) {
                Toast.makeText(context, context.getText(R.string.log_pwdnil), Toast.LENGTH_LONG).show();
                return;
            }
            u = new User<>("-1", view.getUserName(), view.getToken(), AppConfig.serverUrl, AppConfig.appId, "init", AppConfig.brandName, AppConfig.edition, view.isAutoLogin(), view.isLoggedIn());
        }
        Context context = this.context;
        String parentId = AppConfig.userName;
        // The unqualified LoginCallback used below is the imported app.login.LoginCallback, which
        // shadows the class of the same name in this package.
        LoginTypeCallback callback = new LoginTypeCallback(this);
        Map params = StringUtils.mapOf((Object) "method", (Object) "MultiTerminalLogon");
        params.put("LoginName", u.getUserName());
        params.put("LoginPassword", u.getPsw());
        params.put("language", LoginHelper.getLanguageCode(context));
        params.put("ISMD5", "0");
        params.put("timeZone", LoginHelper.getTimeZoneOffset());
        params.put("apply", "APP");
        params.put("parentId", parentId);
        params.put("loginUrl", u.getServiceUrl());
        // With push enabled, the PushID is V4., then the server prefix, a dot and the user name.
        // For prefix p and user u this gives V4.p.u; with push disabled the PushID is empty.
        params.put("PushID",
                LoginHelper.pushEnabled
                ? StringUtils.builderOf("V4.").append(u.getServerPrefix()).append(".").append(u.getUserName()).toString()
                : "");
        // The path is appended without a leading slash, so the service URL must end with one. This
        // absolute URL goes through requestAsync, unlike the relative paths the other presenters
        // send.
        String url = u.getServiceUrl() + "GetDateServices.asmx/GetDate";
        HttpClientManager.getInstance()
                .requestAsync(context, url, true, RequestMethod.GET, Priorities.NORMAL, params, false, false,
                        new LoginCallback(u, context, callback));
    }
}
