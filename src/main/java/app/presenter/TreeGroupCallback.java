/*
 * Receives the answer of CustomTreeManager.loadTree and hands its tree group list to the manager's
 * host; on error it shows the message through the manager.
 */
package app.presenter;

import com.calrolix.ffb.libhttpclient.enums.NetworkReasonEnums;
import com.calrolix.ffb.libhttpserverapi.entity.AllTreeGroup;
import network.callback.TypedCallback;

import java.util.List;

class TreeGroupCallback extends TypedCallback.TypedCallbackAdapter {
  private final CustomTreeManager host;

  public TreeGroupCallback(CustomTreeManager host) {
    this.host = host;
  }

  @Override
  public void onSuccess(Object x) {
    AllTreeGroup tt = (AllTreeGroup) x;
    // The list is passed on exactly as returned, and CustomTreeManager's static treeGroups cache
    // is not filled here.
    List<AllTreeGroup.TreeGroup> treeGroups = tt.getData();

    CustomTreeManager.getHost(host).onItems(treeGroups);
  }

  @Override
  public void onError(NetworkReasonEnums errCode, String errmsg) {
    host.showMessage(host.context, errmsg);
  }
}
