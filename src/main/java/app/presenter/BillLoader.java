/*
 * Requests bills: loadBills sends a GetBill query carrying the index and a fixed size of 30
 * through HttpClientManager, and BillListCallback routes the reply to the BillCallback given at
 * construction.
 */
package app.presenter;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import java.util.Map;

import app.callbacks.BillCallback;
import app.http.request.HttpClientManager;
import util.StringUtils;

public class BillLoader extends BasePresenter {
    public final BillCallback callback;
    public final Context ctx;

    public BillLoader(Context context, BillCallback callback) {
        this.ctx = context;
        // Both fields hold the same context; BillListCallback reads ctx, while ToastHandler reads
        // the inherited context.
        this.context = context;
        this.callback = callback;
    }

    public void loadBills(boolean showDialog, int index) {
        BillListCallback listCallback = new BillListCallback(this);
        // The index is sent as text, so 2 becomes "2"; the size beside it is always "30", and the
        // caller chooses showDialog for the loading indicator.
        Map<String, String> params = StringUtils.mapOf("method", "GetBill", "index", "" + index);
        params.put("size", "30");
        HttpClientManager.getInstance().sendRequest(ctx, "/GetDateServices.asmx/GetDate", showDialog, RequestMethod.GET, Priorities.NORMAL, params, true, false, new app.net.callback.BillCallback(listCallback, ctx));
    }
}
