/*
 * Performs logout when the user confirms the dialog. It blanks the stored user id, logs out,
 * clears the push id and the cached tree data, opens the login screen and finishes every other
 * activity.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import app.db.crud.CrudDao;
import app.presenter.CustomTreeManager;
import app.push.service.PushManager;
import com.calrolix.ffb.baseview.view.act.LoginAct;
import com.calrolix.ffb.baseview.view.act.SettingsAct;
import com.calrolix.ffb.libcomentity.User;

import java.util.HashMap;
import java.util.Map;

public class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final SettingsAct settingsAct;
    public final User user;
    public final CrudDao callback;

    public LogoutConfirmListener(final SettingsAct settingsAct,
                                 final User user,
                                 final CrudDao callback) {
        this.settingsAct = settingsAct;
        this.user = user;
        this.callback = callback;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        Intent it = new Intent(settingsAct.getActivity(), LoginAct.class);
        // CLEAR_TOP plus the isChanged extra are applied to the login intent that is started
        // further down.
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        it.putExtra("isChanged", true);
        // The first map holds the value to write (an empty userId) and the second holds the match
        // on the current user's id.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", "");

        Map<String, Object> conditions = new HashMap<>();
        conditions.put("userId", user.getUserId());

        callback.updateByMap(map, conditions);

        settingsAct.logout();
        PushManager.getInstance().clearPushId(settingsAct.getActivity());
        // The login screen is started before finishAllExcept, which then keeps LoginAct and
        // finishes the others.
        settingsAct.startActivity(it);
        CustomTreeManager.clearCache();
        settingsAct.permissionHelper.finishAllExcept(LoginAct.class);
        settingsAct.onPause2();
    }
}
