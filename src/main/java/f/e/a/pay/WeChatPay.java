/*
 * Sends one app payment request through the WeChat SDK. The constructor creates an IWXAPI for the
 * app id, registers the app and stores the signed order fields. sendPayRequest then copies those
 * fields into the PayReq, registers the app again and sends the request. appId and payListener are
 * static, so each new instance replaces the values that every instance, and any code reading
 * WeChatPay.payListener, will see.
 */
package f.e.a.pay;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatPay {

	public static String appId = "";

	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String partnerId;
	public String prepayId;
	public String sign;

	public PayReq request;
	public final IWXAPI api;
	public static PayCallback payListener;

	public WeChatPay(Context context, String appId, String partnerId,String prepayId,
					 String nonceStr, String timeStamp,
					 String packageValue, String sign,String notifyUrl,
					 PayCallback payListener){
		this.appId = appId;
		api = WXAPIFactory.createWXAPI(context, appId);
		request = new PayReq();
		api.registerApp(appId);

		this.partnerId = partnerId;
		this.prepayId = prepayId;
		this.nonceStr = nonceStr;
		this.timeStamp = timeStamp;
		this.packageValue = packageValue;
		this.sign = sign;

		this.payListener = payListener;
	}

	public static WeChatPay create(Context context, String appId, String partnerId,String prepayId,
								   String nonceStr, String timeStamp,
								   String packageValue, String sign,String notifyUrl,
								   PayCallback payListener){
		return new WeChatPay(context, appId, partnerId,prepayId, nonceStr,
				timeStamp, packageValue, sign, notifyUrl, payListener);
	}

	public void sendPayRequest(){
		// Fields are copied at send time, so any change to the public fields after construction is
		// what gets sent. appId comes from the most recent construction.
		request.appId  = appId;
		request.partnerId  = partnerId;
		request.prepayId  = prepayId;
		request.nonceStr  = nonceStr;
		request.timeStamp  = timeStamp;
		request.packageValue  = packageValue;
		request.sign  = sign;
		request.extData	  = "app data";
		// 支付前先把应用注册到微信
		api.registerApp(appId);
		api.sendReq(request);
	}

	/**
	 *	支付结果回调
	 */
	public interface PayCallback{
		/**
		 * @param code 支付结果码
		 */
		void onPayResult(int code);
	}


}
