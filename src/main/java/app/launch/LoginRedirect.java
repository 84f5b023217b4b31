/*
 * Sends the user back to login when the app reports that a login is required. It returns the main
 * menu activity as the home class.
 */
package app.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.calrolix.ffb.baseview.CusBaseApplication;
import com.calrolix.ffb.baseview.view.act.LoginAct;
import com.calrolix.ffb.baseview.view.act.MainMenuAct;
import com.calrolix.ffb.common.R;

import app.common.ActivityStack;
import app.listener2.ResultCallback;

public class LoginRedirect implements ResultCallback {

    public final CusBaseApplication application;

    public LoginRedirect(CusBaseApplication application) {
        this.application = application;
    }

    @Override
    public Class<?> getHomeClass(Context context) {
        return MainMenuAct.class;
    }

    @Override
    public void onLoginRequired(Context context) {
        // The launch goes through the Application context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity context.
        Intent loginIntent = new Intent(context, LoginAct.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        loginIntent.putExtra("isChanged", true);
        application.startActivity(loginIntent);
        // Login is started before the stack is cleared, and LoginAct is exempt from
        // finishAllExcept, so the new login screen survives the cleanup.
        ActivityStack.getInstance().finishAllExcept(LoginAct.class);
        Toast.makeText(context, context.getString(R.string.userName_psw_erro), Toast.LENGTH_LONG).show();
        // Also closes the caller when it is an Activity, whether or not ActivityStack tracks it.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
