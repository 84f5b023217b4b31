/*
 * Handles the server answer to a renewal order paid from balance. On success it points the state
 * poll at GetExpendState and starts polling the returned order id. On a failure whose message
 * contains NotBalance, it retries the same item through onItemRecharge, which places a WeChat
 * order.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllEquipmentAccessSaoeWare;
import com.calrolix.ffb.libhttpserverapi.entity.AllSellBatchExtensionResult;
import network.callback.TypedCallback;

/**
 * 续费下单的回调，成功后查询订单状态，余额不足时改用微信支付。
 */
class PaymentCallback extends TypedCallback.TypedCallbackAdapter {
  private final OrderPresenter presenter;
  private final AllEquipmentAccessSaoeWare.SpecificItem item;

  public PaymentCallback(OrderPresenter presenter,
                         AllEquipmentAccessSaoeWare.SpecificItem item) {
    this.presenter = presenter;
    this.item = item;
  }

  @Override
  public void onSuccess(Object x) {
    AllSellBatchExtensionResult y = (AllSellBatchExtensionResult) x;

    AllSellBatchExtensionResult.SellBatchExtensionResult r = y.getData();

    // A null data block, and any failure message without NotBalance, end here with no message and
    // no poll.
    if (r != null) {
      if (r.isSuccess()) {
        presenter.orderAction = "GetExpendState";

        String orderId = r.getOrderId();

        presenter.delayResult(orderId);
      } else {
        String err = r.getErrMag();

        // The test is a case-sensitive substring match on the error text.
        if (err.contains("NotBalance")) {
          presenter.onItemRecharge(item);
        }
      }
    }
  }

  @Override
  public void onError(NetworkReasonEnums errCode, String errmsg) {
    presenter.showMessage(presenter.context, errmsg);
  }
}
