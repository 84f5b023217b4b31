/*
 * Loads per-day mileage history for the current user or for the selected tree node. The
 * constructor sets up a date-only picker whose choice reaches queryHistory through
 * DatePickCallback. queryHistory sends GetHistoryBySortIdAndGpsTime, and MileageCallback2 hands
 * the list, tagged with the requested date, to the view.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;
import com.calrolix.timepicker.new2017.widget.CustomDatePicker;

import java.util.Map;

import app.callbacks.StringListCallback;
import app.http.request.HttpClientManager;
import app.login.LoginHelper;
import app.model2.TreeNode;
import app.net.callback.MileageCallback;
import util.StringUtils;

public class HistoryPresenter extends BasePresenter {
    public final Context context;
    public User user;
    public final StringListCallback view;
    public CustomDatePicker datePicker;


    public HistoryPresenter(Context context, StringListCallback view) {
        this.context = context;
        this.view = view;
        user = LoginHelper.getCurrentUser(context);
        // The picker accepts only times between the two bound strings given here.
        datePicker = new CustomDatePicker(this.context, new DatePickCallback(this), "1970-01-01 00:00", "2064-12-31 23:59");
        // Date-only pattern with the time columns hidden. The picker's time string is later sent
        // unchanged as the today parameter.
        datePicker.formatPattern = "yyyy-MM-dd";
        datePicker.setShowTime(false);
        datePicker.setLoop(true);
    }

    public void queryHistory(String time) {
        // No request is sent without a logged-in user whose id is non-empty.
        if (user == null || TextUtils.isEmpty(user.getUserId())) {
            return;
        }
        String sortId = user.getUserId();
        // A selected tree node with a non-empty key overrides the user's id as sortyId, so the
        // history follows the chosen node.
        TreeNode tree = CustomTreeManager.currentCallback;
        if (tree != null && !TextUtils.isEmpty(tree.key)) {
            sortId = tree.key;
        }
        Context context = this.context;
        MileageCallback2 callback = new MileageCallback2(this, time);
        Map params = StringUtils.mapOfTwo((Object) "method", (Object) "GetHistoryBySortIdAndGpsTime", (Object) "sortyId", (Object) sortId);
        params.put("today", time);
        HttpClientManager.getInstance()
                .sendRequest(context, "/GetDateServices.asmx/GetDate", true, RequestMethod.GET, Priorities.NORMAL, params, true, false,
                        new MileageCallback(callback, context));
    }
}
