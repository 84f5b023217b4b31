/*
 * On a successful user request, builds the issued-records page URL from the user's mds value and
 * the stored UserInfo base URL and macid, then loads it into the activity's web view.
 */
package app.ui.misc;

import com.calrolix.ffb.cmd.entity.UserInfo;
import com.calrolix.ffb.cmd.view.act.WebpageRecordsAct;
import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;

import network.callback.TypedCallback;

public class IssuedRecordsCallback extends TypedCallback.TypedCallbackAdapter<User> {
    public final WebpageRecordsAct activity;
    public final UserInfo userInfo;

    public IssuedRecordsCallback(WebpageRecordsAct activity, UserInfo userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onSuccess(User data) {
        String id = data.getMds();
        // append it to the URL
        String url = userInfo.getBaseUrl() + "/CmdCfg/Cmds/issuedRecords.aspx?mds=" + id + "&macid=" + userInfo.getMacid() + "&time=" + System.currentTimeMillis();
        // The millisecond timestamp appended above makes each built URL differ from the previous
        // one.
        activity.webView.loadUrl(url);
    }

    /**
     * Failures are dropped: the web view keeps its current page and nothing is shown.
     */
    @Override
    public void onError(NetworkReasonEnums reason, String message) {

    }
}
