/*
 * Reports a finished tree save to the CustomTreeManager host through onItemsUpdated(null), which
 * carries no data. On failure it shows the error text through the manager.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import network.callback.TypedCallback;

class TreeSaveCallback extends TypedCallback.TypedCallbackAdapter {
  private final CustomTreeManager host;

  public TreeSaveCallback(CustomTreeManager host) {
    this.host = host;
  }

  @Override
  public void onSuccess(Object x) {
    CustomTreeManager.getHost(host).onItemsUpdated(null);
  }

  @Override
  public void onError(NetworkReasonEnums errCode, String errmsg) {
    host.showMessage(host.context, errmsg);
  }
}
