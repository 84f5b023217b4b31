/*
 * Receives the answer to the sim based WeChat renewal order and, like WeChatOrderCallback, passes
 * it whole to startWeChatPay. A failure shows the error text using the presenter's context.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.DataAndPlaceOrder;
import network.callback.TypedCallback;

/**
 * 续费微信下单的回调，成功后调起微信支付。
 */
class WeChatRenewCallback extends TypedCallback.TypedCallbackAdapter {
  private final OrderPresenter presenter;

  public WeChatRenewCallback(OrderPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(Object x) {
    DataAndPlaceOrder y = (DataAndPlaceOrder) x;

    presenter.startWeChatPay(y);
  }

  @Override
  public void onError(NetworkReasonEnums errCode, String errmsg) {
    presenter.showMessage(presenter.context, errmsg);
  }
}
