/*
 * Handles one answer of the order-state poll for one order id. Success and Failure end the
 * polling, and any other value queues another poll through delayResult.
 */
package app.presenter;

import android.content.Context;
import android.os.Message;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import network.callback.TypedCallback;

/**
 * 查询订单状态的回调，尚无结果时延时再查。
 */
class PayResultCallback2 extends TypedCallback.TypedCallbackAdapter {
  private final OrderPresenter presenter;

  private final String tradeId;

  public PayResultCallback2(OrderPresenter presenter, String tradeId) {
    this.presenter = presenter;
    this.tradeId = tradeId;
  }

  @Override
  public void onSuccess(Object x) {
    // The answer is cast to String and compared case-sensitively, so "success" counts as pending
    // and triggers another poll.
    String enumType = (String) x;

    Context hostOwner = presenter.context;

    if (enumType.equals("Success")) {
      presenter.paySucceeded = true;

      // On success the text goes both to messageHandler and to the loading dialog, and the
      // repository is told to refresh with a null argument.
      String payResult = hostOwner.getString(R.string.com_deal_with_success);

      ((BasePresenter) presenter).context = hostOwner;
      Message message = new Message();
      message.obj = payResult;
      presenter.messageHandler.sendMessage(message);

      presenter.showMessage(presenter.context.getString(R.string.com_deal_with_success));

      presenter.repository.onEquipmentUpdate(null);
    } else if (enumType.equals("Failure")) {
      // Failure sends the failure text the same two ways but does not notify the repository.
      presenter.paySucceeded = false;

      String payResult = presenter.context.getString(
          R.string.com_deal_with_failure);

      ((BasePresenter) presenter).context = hostOwner;
      Message message = new Message();
      message.obj = payResult;
      presenter.messageHandler.sendMessage(message);

      presenter.showMessage(presenter.context.getString(R.string.com_deal_with_failure));
    } else {
      // Any other value, such as a pending state, re-queues the same order id after two seconds.
      presenter.delayResult(tradeId);
    }
  }

  @Override
  public void onError(NetworkReasonEnums errCode, String errmsg) {
    // A network error shows its message and queues no new poll, so the chain stops here.
    presenter.showMessage(presenter.context, errmsg);
  }
}
