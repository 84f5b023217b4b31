/*
 * Runs on the looper it is given and serves OrderPresenter with two message codes. Code 0 polls
 * the state of the order id in msg.obj; code 1 writes msg.obj into the loading dialog's text.
 */
package app.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.http.request.HttpClientManager;
import app.net.callback.JsonStateCallback;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;
import util.StringUtils;

import java.util.HashMap;

/**
 * 0：查询订单状态；1：更新加载框的文字。
 */
class OrderHandler extends Handler {
  private final OrderPresenter presenter;

  public OrderHandler(OrderPresenter presenter, Looper looper) {
    super(looper);
    this.presenter = presenter;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);

    switch (msg.what) {
      case 0:
        // Other pending code-0 messages are removed, so overlapping delayResult calls collapse
        // into the one that fires first.
        removeMessages(0);

        final String orderId = (String) msg.obj;

        Context uc = presenter.context;
        PayResultCallback2 cb = new PayResultCallback2(presenter, orderId);

        // The %s is filled with an empty string, so targetUrl is the bare path.
        String targetUrl = String.format("%s/GetDateServices.asmx/GetDate",
            "");

        // The query method comes from presenter.orderAction, so the poll follows whichever state
        // call the last order selected.
        HashMap<String, String> params = StringUtils.buildParams(
            "method", presenter.orderAction,
            "orderId", orderId);

        // The third argument is false here, unlike the order requests. The answer goes to
        // PayResultCallback2, which holds this order id.
        HttpClientManager.getInstance().requestAsync(uc, targetUrl,
            false, RequestMethod.GET, Priorities.NORMAL, params,
            true, false, new JsonStateCallback(cb, uc));
        break;
      case 1:
        String content = (String) msg.obj;
        // contentView is a view, so this case relies on the main looper that OrderPresenter
        // supplies.
        presenter.loadingDialog.contentView.setText(content);
        break;
    }
  }
}
