package app.presenter;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;

import java.util.HashMap;
import java.util.Map;

import app.http.request.HttpClientManager;
import app.net.callback.NullStringCallback;
import app.util.AppConfig;

/**
 * Base of the screens' presenters that have the server send an SMS verification code to a phone
 * number; the answer goes to onVerifyResult (true once the code was sent).
 */
public abstract class SmsVerifier extends BasePresenter {
    public final Context ctx;

    public SmsVerifier(Context context) {
        this.ctx = context;
        this.context = context;
    }

    public abstract void onVerifyResult(boolean sent);

    public void requestVerificationCode(String telNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "SendVerificationCode");
        params.put("telNumber", telNumber);
        params.put("applyId", AppConfig.applyId);
        HttpClientManager.getInstance().sendRequest(ctx, AppConfig.serverUrl + "/GetDateServices.asmx/GetDate", true,
                RequestMethod.GET, Priorities.NORMAL, params, false, false,
                new NullStringCallback(new RefreshCallback3(this), ctx));
    }
}
