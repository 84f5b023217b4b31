/*
 * Handles the reply to the user lookup by loading the device command page into the activity's
 * WebView. The URL joins the user's base URL, the returned mds value, the mac id and the current
 * time.
 */
package app.ui.misc;

import com.calrolix.ffb.cmd.entity.UserInfo;
import com.calrolix.ffb.cmd.view.act.WebpageIndexAct;
import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class UserCmdPageCallback extends TypedCallback.TypedCallbackAdapter {
    public final WebpageIndexAct activity;
    public final UserInfo userInfo;

    public UserCmdPageCallback(WebpageIndexAct activity, UserInfo userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onSuccess(Object response) {
        User zddUser = (User) response;

        // cmdurl
        String cmdUrl = userInfo.getBaseUrl() + "/CmdCfg/Cmds/CmdH5.aspx?mds=" + zddUser.getMds() + "&macid="
                + userInfo.getMacId() + "&time=" + System.currentTimeMillis();

        // The millisecond time parameter makes the URL distinct on each load.
        activity.webView.loadUrl(cmdUrl);
    }

    /**
     * Errors are ignored, so the WebView keeps its current page.
     */
    @Override
    public void onError(NetworkReasonEnums reason, String msg) {

    }
}
