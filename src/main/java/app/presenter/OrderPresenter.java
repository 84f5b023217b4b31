/*
 * Drives the paid renewal of a device. It loads the wares on offer, places an order paid either
 * from balance or through the WeChat app, and polls the order state until the server reports
 * Success or Failure. orderMode picks between two server call families: empty means the sim_id
 * based extension calls, non-empty the sim based renewal calls. PaymentCallback falls back to
 * onItemRecharge when balance is short. The WeChat callbacks call startWeChatPay, and returned
 * order ids come back through delayResult to OrderHandler, which polls with orderAction. Loading
 * dialog text changes go through the main-looper handler.
 */
package app.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.callbacks.EquipmentCallback;
import app.common.AskDialog;
import app.http.request.HttpClientManager;
import app.login.LoginHelper;
import app.net.callback.EquipmentAccessRetryCallback;
import app.net.callback.BatchExtensionResultCallback;
import app.net.callback.OrderJsonAltCallback;
import app.net.callback.OrderJsonCallback;
import app.net.callback.SellBatchCallback;
import f.e.a.pay.WeChatPay;
import app.util.AppConfig;
import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.DeviceInfo;
import com.calrolix.ffb.libcomentity.User;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;
import com.calrolix.ffb.libhttpserverapi.entity.AllEquipmentAccessSaoeWare;
import com.calrolix.ffb.libhttpserverapi.entity.DataAndPlaceOrder;
import util.StringUtils;

import java.util.Map;

/**
 * 设备续费下单的Presenter
 */
public class OrderPresenter extends PayDialogPresenter {
  public final Context context; //上下文
  public final EquipmentCallback repository;
  /**
   * Set by the caller before loading or ordering; the methods below read its Id and deviceInfo's
   * ids.
   */
  public AllEquipmentAccessSaoeWare.EquipmentAccessSaoeWare equipment; //Model
  public DeviceInfo deviceInfo; //Model

  public AskDialog loadingDialog;
  /**
   * Set by PayResultCallback2 once a polled order reports Success or Failure.
   */
  public boolean paySucceeded = false;

  /**
   * Server method name the OrderHandler poll sends; PaymentCallback sets it to GetExpendState
   * before polling.
   */
  public String orderAction = "GetExpendState";
  /**
   * Empty selects the sim_id based calls with keys sim_ids and Price; any other value selects the
   * sim based calls with keys sims and price.
   */
  public String orderMode = "";

  /**
   * Bound to the main looper, so code-1 text updates can be posted from any thread.
   */
  public Handler handler = new OrderHandler(this, Looper.getMainLooper());

  /**
   * 构造方法
   *
   * @param context 上下文
   */
  public OrderPresenter(Context context, EquipmentCallback repository) {
    super(context);
    this.context = context;
    this.repository = repository;

    // The loading dialog is built once and reused for every order; its OK button closes through
    // CloseClickListener.
    this.loadingDialog = new AskDialog(context, context.getString(
        R.string.str_tip));

    loadingDialog.okButton.setText(context.getString(R.string.str_ok));
    loadingDialog.okButton.setOnClickListener(new CloseClickListener(this, context));
  }

  @Override
  public <T> void onItemSelected(T item) {
    // The item must be a SpecificItem, or the cast throws ClassCastException.
    AllEquipmentAccessSaoeWare.SpecificItem cost =
        (AllEquipmentAccessSaoeWare.SpecificItem) item;

    if (TextUtils.isEmpty(orderMode)) {
      // Without equipment nothing happens and no dialog is shown.
      if (equipment != null) {
        loadingDialog.contentView.setText(
            context.getString(R.string.com_we_are_working_hard_for_you));
        loadingDialog.dialog.show();

        Context uc = context;
        String uid = deviceInfo.getSim_id();
        String itemId = equipment.Id;
        // The price is sent as its text through StringUtils.concat, not converted to hundredths as
        // in onItemRecharge.
        String itemPrice = StringUtils.concat(new StringBuilder(), cost.Price, "");
        String effectId = cost.Index;

        BatchExtensionCallback cb = new BatchExtensionCallback(this, cost);
        Map<String, String> params = StringUtils.buildParams("method",
            "sellBatchExtension",
            "sim_ids", uid);

        params.put("wareId", itemId);

        // putParams adds the price and service index, then returns the object whose sendRequest
        // sends the map; the answer goes through BatchExtensionResultCallback to
        // BatchExtensionCallback.
        StringUtils.putParams(params, "Price", itemPrice,
            "deviceService", effectId)
            .sendRequest(uc, "/GetDateServices.asmx/GetDate",
            true, RequestMethod.GET, Priorities.NORMAL, params,
            true, false, new BatchExtensionResultCallback(cb, uc));
      }
    } else {
      if (equipment != null) {
        loadingDialog.contentView.setText(
            context.getString(R.string.com_we_are_working_hard_for_you));
        loadingDialog.dialog.show();

        Context uc = context;
        // This branch identifies the device by getSim instead of getSim_id, and its answer goes
        // through SellBatchCallback to PaymentCallback, which holds the same item.
        String sim = deviceInfo.getSim();
        String itemId = equipment.Id;
        String itemPrice = StringUtils.concat(new StringBuilder(), cost.Price, "");
        String effectId = cost.Index;

        PaymentCallback cb = new PaymentCallback(this, cost);
        Map<String, String> params = StringUtils.buildParams("method",
            "SimRenewMallPayment",
            "sims", sim);

        params.put("wareId", itemId);

        StringUtils.putParams(params, "price", itemPrice,
            "deviceService", effectId)
            .sendRequest(uc, "/GetDateServices.asmx/GetDate",
            true, RequestMethod.GET, Priorities.NORMAL, params,
            true, false, new SellBatchCallback(cb, uc));
      }
    }
  }

  @Override
  public <T> void onItemRecharge(T t) {
    AllEquipmentAccessSaoeWare.SpecificItem si =
        (AllEquipmentAccessSaoeWare.SpecificItem) t;

    // Item, deviceInfo and equipment must all be non-null; otherwise no order is placed and
    // nothing is shown.
    if (si != null && deviceInfo != null && equipment != null) {
      if (TextUtils.isEmpty(orderMode)) {
        String sim = deviceInfo.getSim_id();
        String wid = equipment.Id;
        String appId = AppConfig.wxAppId;
        String index = si.Index;
        // The price is converted to hundredths, rounded to the nearest: "12.5"
        // becomes 1250 and "12.345" becomes 1235. Non-numeric text throws NumberFormatException.
        String price = String.valueOf((int) Math.round(
            100 * Double.parseDouble(si.Price)));

        Context uc = context;
        WeChatOrderCallback cb = new WeChatOrderCallback(this);
        // The %s is filled with an empty string, so targetUrl is the bare path, sent with
        // requestAsync instead of sendRequest.
        String targetUrl = String.format("%s/GetDateServices.asmx/GetDate",
            "");

        Map<String, String> params = StringUtils.buildParams("method",
            "WeChatExtensionOrder",
            "sim_ids", sim);

        params.put("wareId", wid);
        params.put("payAppId", appId);
        // openId is sent empty together with payType APP; the resulting DataAndPlaceOrder is
        // handed by WeChatOrderCallback to startWeChatPay.
        params.put("openId", "");
        params.put("deviceService", index);

        StringUtils.putParams(params, "Price", price,
            "payType", "APP")
            .requestAsync(uc, targetUrl, true,
            RequestMethod.GET, Priorities.NORMAL, params,
            true, false, new OrderJsonAltCallback(cb, uc));
      } else {
        String sim = deviceInfo.getSim();
        String wid = equipment.Id;
        String appId = AppConfig.wxAppId;
        String index = si.Index;
        // Uses the same rounding to hundredths as the first branch, so "0.1" becomes 10.
        String price = String.valueOf((int) Math.round(
            100 * Double.parseDouble(si.Price)));

        Context uc = context;
        WeChatRenewCallback cb = new WeChatRenewCallback(this);
        String targetUrl = String.format("%s/GetDateServices.asmx/GetDate",
            "");

        Map<String, String> params = StringUtils.buildParams("method",
            "SimRenewWeChatPayment",
            "sims", sim);

        params.put("wareId", wid);
        params.put("payAppId", appId);
        params.put("openId", "");
        params.put("deviceService", index);

        // The answer goes through OrderJsonCallback to WeChatRenewCallback, which also calls
        // startWeChatPay.
        StringUtils.putParams(params, "price", price,
            "payType", "APP")
            .requestAsync(uc, targetUrl, true,
            RequestMethod.GET, Priorities.NORMAL, params,
            true, false, new OrderJsonCallback(cb, uc));
      }
    }
  }

  /**
   * 延时2秒后查询订单状态。
   */
  public final void delayResult(String orderId) {
    // Each call queues a code-0 message after 2000 ms; OrderHandler reads the order id from obj.
    Message msg = new Message();

    msg.what = 0;
    msg.obj = orderId;
    handler.sendMessageDelayed(msg, 2000);
  }

  public void loadEquipment() {
    final User user = LoginHelper.getCurrentUser(context);

    // Returns without a request or message when there is no user or no deviceInfo; an empty user
    // id is still sent.
    if (user == null) {
      return;
    }

    if (deviceInfo == null) {
      return;
    }

    Context uc = context;
    String uid = user.getUserId();
    // The product type, not a hardware address, is sent under macName.
    String mac = deviceInfo.getProduct_type();
    EquipmentAccessCallback cb = new EquipmentAccessCallback(this);

    Map<String, String> params = StringUtils.buildParams("method",
        "GetEquipmentAccessSaoeWare",
        "userId", uid);

    params.put("macName", mac);

    HttpClientManager.getInstance().sendRequest(uc, "/GetDateServices.asmx/GetDate", true,
        RequestMethod.GET, Priorities.NORMAL, params,
        true, false, new app.net.callback.EquipmentAccessCallback(cb, uc));
  }

  /**
   * 获取商品信息
   */
  public void loadRenewWare() {
    final User user = LoginHelper.getCurrentUser(context);

    if (user == null) {
      return;
    }

    if (deviceInfo == null) {
      return;
    }

    Context uc = context;
    String uid = user.getUserId();
    // Here the sim_id is sent under macid.
    String mac = deviceInfo.getSim_id();
    EquipmentInfoCallback cb = new EquipmentInfoCallback(this);

    Map<String, String> params = StringUtils.buildParams("method",
        "GetSimRenewWareId",
        "userId", uid);

    params.put("macid", mac);

    HttpClientManager.getInstance().sendRequest(uc, "/GetDateServices.asmx/GetDate", true,
        RequestMethod.GET, Priorities.NORMAL, params,
        true, false, new EquipmentAccessRetryCallback(cb, uc));
  }

  /**
   * 调起微信APP支付。
   *
   * @param result 获取到的服务端的参数。
   */
  public void startWeChatPay(DataAndPlaceOrder result) {
    DataAndPlaceOrder.Payment data = result.payment;

    // A missing payment block shows the order-failed text and a retry hint joined by a comma, and
    // no pay request is made.
    if (data == null) {
      String format = String.format(
          context.getString(R.string.com_order_failed) + ",%s",
          context.getString(R.string.str_please_try_again));

      showMessage(context, format);
      return;
    }

    String wxAppId = data.appid;
    String wxMchId = data.partnerid;
    String prepayId = data.prepayid;
    String nonceStr = data.noncestr;
    String timeStamp = data.timestamp;
    // The package field is the fixed Sign=WXPay value of the WeChat app-pay request; the other
    // fields are copied from the server's signed payment.
    String packageX = "Sign=WXPay";
    String paySign = data.sign;

    // PayResultCallback receives the whole order result along with the pay outcome.
    PayResultCallback cb = new PayResultCallback(this, result);
    WeChatPay eventPay = WeChatPay.create(context, wxAppId, wxMchId,
        prepayId, nonceStr, timeStamp, packageX, paySign, "", cb);

    eventPay.sendPayRequest();
  }

  /**
   * 通过Handler更新加载框的文字。
   */
  public final void showMessage(String value) {
    // Posts code 1 so the text change runs on the main looper; the callbacks call a separate
    // two-argument showMessage that takes a Context.
    Message msg = new Message();
    msg.what = 1;
    msg.obj = value;
    handler.sendMessage(msg);
  }
}
