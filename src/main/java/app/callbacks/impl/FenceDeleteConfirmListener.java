/*
 * Sends a request to delete the chosen fence when the user confirms. The request carries the
 * fence's MacId and Id, and its response goes through StringRelayCallback into
 * DeleteFenceCallback, which holds the presenter and the row index.
 */
package app.callbacks.impl;

import android.content.Context;

import com.calrolix.ffb.common.view.act.DefenceAct;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;
import com.calrolix.ffb.libhttpserverapi.entity.AllDefence;

import java.util.Map;

import app.http.request.HttpClientManager;
import app.net.callback.StringRelayCallback;
import app.presenter.DeleteFenceCallback;
import app.presenter.FenceListPresenter;
import app.dialog.ConfirmDialog;
import util.StringUtils;

public class FenceDeleteConfirmListener implements ConfirmDialog.YesClickCallback {

    public final DefenceAct activity;
    public final AllDefence.Defence defence;
    public final int index;

    public FenceDeleteConfirmListener(DefenceAct activity, AllDefence.Defence defence, int index) {
        this.activity = activity;
        this.defence = defence;
        this.index = index;
    }

    @Override
    public void onClick(ConfirmDialog dialog) {
        // The presenter supplies both the application context and the owner of the result
        // callback.
        FenceListPresenter p = DefenceAct.getPresenter(activity);
        AllDefence.Defence defence = this.defence;
        int index = this.index;

        final Context context = p.appContext;
        String macId = defence.getMacId();
        String id = defence.getId();

        // The row index is passed along so that the result can be tied to the right list entry.
        DeleteFenceCallback delReq = new DeleteFenceCallback(p, index);

        // The method parameter names the server operation.
        Map params = StringUtils.toMap("method", "CircularFenceDelete");
        // The Id value is whatever putAndBuild returns, given macId, id and the params map,
        // converted to a string.
        params.put("Id", StringUtils.putAndBuild(macId, "", params, "MacId", id).append("").toString());

        // This GET goes through the shared HttpClientManager. The dialog is not dismissed in this
        // method.
        HttpClientManager.getInstance().sendRequest(context, "/GetDateServices.asmx/GetDate", true, RequestMethod.GET, Priorities.NORMAL, params, true, false, new StringRelayCallback(delReq, context));
    }
}
