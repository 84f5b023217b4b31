/*
 * Receives the answer to the sim_id based WeChat extension order and passes it whole to
 * startWeChatPay. That method checks for a payment block before calling WeChat; errors are shown
 * through the presenter.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.DataAndPlaceOrder;
import network.callback.TypedCallback;

class WeChatOrderCallback extends TypedCallback.TypedCallbackAdapter {
  private final OrderPresenter presenter;

  public WeChatOrderCallback(OrderPresenter presenter) {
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
