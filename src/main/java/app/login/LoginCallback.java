/*
 * Handles a decoded login reply in three steps: it copies the server's identifiers onto the User,
 * syncs the saved-accounts table by the user's save and auto-login flags, and replaces the
 * last-login record with this user. Only after that does it report success to the listener. A
 * failure anywhere in that sequence, database calls included, surfaces as DATA_ERROR.
 */
package app.login;

import android.content.Context;

import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpclient.R;
import com.calrolix.ffb.libhttpclient.entity.KabeiUserId;
import com.calrolix.ffb.libhttpclient.entity.LoginSuccessInfo;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;
import app.http.request.HttpClientManager;
import app.http.request.JsonCallback;
import app.db.dao.BaseDao;

import java.util.List;

public final class LoginCallback extends JsonCallback<LoginSuccessInfo> {
    public final User user;
    public final Context context;
    public final TypedCallback listener;

    public LoginCallback(User user,Context context,TypedCallback listener) {
        this.user = user;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onData(String tag, LoginSuccessInfo response) {
        LoginSuccessInfo result = (LoginSuccessInfo) response;
        try {
            user.setMds(result.getMds());
            user.setUserId(result.getId());
            user.setGrade(result.getGrade());
            user.setLoginType(result.getLoginType());
            Object expansion = user.getExpansion();
            // Only users carrying a KabeiUserId expansion receive the extra id and message from
            // the reply. Other expansions are left untouched.
            if (expansion instanceof KabeiUserId) {
                KabeiUserId kabeiUserId = (KabeiUserId) expansion;
                kabeiUserId.setKabeiUserId(result.getJkbId());
                kabeiUserId.setMsg(result.getJkmsg());
                user.setExpansion(kabeiUserId);
            }
            // Saved accounts are matched on user name plus service URL, so the same name on two
            // servers gives two separate rows.
            String[] keyArray = new String[]{"userName", "serviceUrl"};
            String[] valueArray = new String[]{user.getUserName(), user.getServiceUrl()};
            String[] fields = new String[]{"*"};
            BaseDao userDao = HttpClientManager.getUserDao(context);
            BaseDao baseDao = HttpClientManager.loadLastLogin(context);
            List list = userDao.queryByFields(new User(), keyArray, valueArray, fields, null, null);
            if (list.isEmpty() == false) {
                User srcUser = (User) list.get(0);
                // An existing row is refreshed only when the user chose to be remembered or
                // auto-logged in. Otherwise it is removed, so clearing both options forgets the
                // account.
                if (user.isSaved() || user.isAuto()) {
                    userDao.updateByExample(user, srcUser);
                } else {
                    userDao.deleteByExample(srcUser);
                }
            } else {
                if (user.isSaved() || user.isAuto()) {
                    userDao.insert(user);
                } else {
                    userDao.deleteByExample(user);
                }
            }
            // The last-login table is cleared before the insert so that it is refilled with just
            // this user.
            baseDao.deleteAll();
            baseDao.insert(user);
            listener.onSuccess(user);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(NetworkReasonEnums.DATA_ERROR,context.getString(R.string.str_data_format_error));
        }
    }

    @Override
    public void onError(NetworkReasonEnums reason,String describe) {
        // The check runs in reverse: describe must be contained in the localized bad-credentials
        // message. A partial server text therefore still maps to PWDERR.
        if (context.getString(R.string.username_or_pwd_error).contains(describe)) {
            listener.onError(NetworkReasonEnums.PWDERR,describe);
        } else {
            listener.onError(reason, describe);
        }
    }
}
