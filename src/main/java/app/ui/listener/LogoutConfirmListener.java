/*
 * Runs when logout is confirmed. It shuts down the shared HTTP client, resets the login state and
 * clears the push id. It then blanks the saved userId for this user, opens the login screen and
 * clears the tree cache. Finally it finishes every activity except LoginAct when the host is a
 * BaseAct, and calls the fragment's onPause2.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.content.Intent;

import app.db.crud.CrudDao;
import app.push.service.PushManager;
import app.http.request.HttpClientManager;
import app.presenter.CustomTreeManager;
import com.calrolix.ffb.baseview.BaseAct;
import com.calrolix.ffb.baseview.view.act.LoginAct;
import com.calrolix.ffb.baseview.view.frag.SettingsFrag;
import com.calrolix.ffb.libcomentity.User;

import java.util.HashMap;
import java.util.Map;

/**
 * 退出登录 对话框
 */
public class LogoutConfirmListener implements DialogInterface.OnClickListener {

    public final SettingsFrag frag;
    public final User user;
    public final CrudDao prefs;

    public LogoutConfirmListener(SettingsFrag frag, User user, CrudDao prefs) {
        this.frag = frag;
        this.user = user;
        this.prefs = prefs;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HttpClientManager.getInstance().shutdown();
        // 重置登录状态
        SettingsFrag.logout(this.frag.getContext());
        // 清除 push id
        PushManager.getInstance().clearPushId(this.frag.getContext());
        //返回登录界面,并返回标志位改变
        Intent intent = new Intent(this.frag.getContext(), LoginAct.class);
        // CLEAR_TOP removes activities above an existing LoginAct in the task, and isChanged is
        // passed as true for the login screen to read.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isChanged", true);
        //清除自动登录
        Map<String, Object> vals = new HashMap<>();
        // Auto-login is cleared by writing an empty userId into the rows whose userId matches this
        // user; the intent built above is started only after this update.
        vals.put("userId", "");
        Map<String, Object> conds = new HashMap<>();
        conds.put("userId", this.user.getUserId());
        this.prefs.updateByMap(vals, conds);
        this.frag.startActivity(intent);

        CustomTreeManager.clearCache();
        // finishAllExcept is reached only through a BaseAct host; any other host skips it and
        // leaves its activities open.
        if (this.frag.getActivity() instanceof BaseAct) {
            ((BaseAct) this.frag.getActivity()).permissionHelper.finishAllExcept(LoginAct.class);
        }

        this.frag.onPause2();

    }
}
