/*
 * Abstract presenter base for balance queries: loadBalance sends a GetBalance request carrying
 * AppConfig.productName, and subclasses implement onBalanceLoaded to receive the result. isNumeric
 * is a separate static check for decimal text in plain notation.
 */
package app.presenter;

import android.content.Context;

import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;
import com.calrolix.ffb.libhttpserverapi.entity.AllBalance;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.http.request.HttpClientManager;
import app.util.AppConfig;
import util.StringUtils;

public abstract class BalanceFetcher extends BasePresenter {

	public abstract void onBalanceLoaded(AllBalance.Balance balanceInfo);

	/**
	 * The request has no device or user parameter, only the method name and the product name.
	 */
	public void loadBalance(Context context){
		String appName = AppConfig.productName;
		BalanceCallback balanceCallback = new BalanceCallback(this, context);
		HashMap<String, String> map = StringUtils.mapOf("method", "GetBalance",
				"appName", appName);
		// Sent with loading shown. The reply reaches onBalanceLoaded through BalanceCallback
		// wrapped in app.net.callback.BalanceCallback.
		HttpClientManager.getInstance().sendRequest(context, "/GetDateServices.asmx/GetDate", true, RequestMethod.GET, Priorities.NORMAL, map, true, false, new app.net.callback.BalanceCallback(balanceCallback, context));
	}

	/**
	 * Accepts only text that BigDecimal can parse and whose canonical form is plain notation:
	 * "007" becomes "7" and passes, "+5" becomes "5" and passes, "1e3" becomes "1E+3" and fails,
	 * "0.0000001" becomes "1E-7" and fails, and null or " 5" throw inside the try and give false.
	 */
	public static boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");
		final String v;
		try {
			v = new BigDecimal(str).toString();
		} catch (Exception ignored) {
			return false;
		}
		Matcher matcher = pattern.matcher(v);
		if (!matcher.matches()) {
			return false;
		} else {
			return true;
		}
	}

}
