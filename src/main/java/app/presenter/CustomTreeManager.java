/*
 * Loads a custom tree by id from the server and saves a tree through AddressLookup, reporting both
 * outcomes to the ItemsCallback host through TreeGroupCallback and TreeSaveCallback. The static
 * fields form a cache shared by all instances, and clearCache resets all four together.
 * Per-instance state is only the context and host fixed at construction.
 */
package app.presenter;

import android.content.Context;

import app.callbacks.ItemsCallback;
import app.device.poll.MapSelector;
import app.http.request.HttpClientManager;
import app.model2.TreeNode;
import com.calrolix.ffb.libhttpclient.enums.Priorities;
import com.calrolix.ffb.libhttpclient.enums.RequestMethod;
import com.calrolix.ffb.libhttpserverapi.entity.AllTreeGroup;
import util.StringUtils;
import remote.api.AddressLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义树形分组的辅助类
 */
public class CustomTreeManager extends BasePresenter {
  public static List<AllTreeGroup.TreeGroup> treeGroups = new ArrayList<>(); //Model
  public static HashMap<String, String> treeMap = new HashMap<>();
  public static int treeCount = 0;
  public static TreeNode currentCallback = null;

  public final Context context; //上下文
  public final ItemsCallback host; //宿主

  /**
   * 构造方法
   *
   * @param context 上下文
   */
  public CustomTreeManager(Context context, ItemsCallback callback) {
    this.context = context;
    this.host = callback;
  }

  /**
   * Static accessor the package-level callbacks use to reach the host of a given manager.
   */
  public static ItemsCallback getHost(CustomTreeManager y) {
    return y.host;
  }

  /**
   * Resets only the shared static cache; each instance keeps its own context and host.
   */
  public static void clearCache() {
    treeGroups.clear();
    currentCallback = null;
    treeMap.clear();
    treeCount = 0;
  }

  /**
   * 获取树形视图
   */
  public void loadTree(String treeId) {
    Context uc = context;
    TreeGroupCallback cb = new TreeGroupCallback(this);

    Map<String, String> params = StringUtils.buildParams("method", "GetCustomTreeById",
        "id", treeId);

    // Sent with true as the third argument; the net-layer TreeGroupCallback unwraps the answer for
    // this package's TreeGroupCallback.
    HttpClientManager.getInstance().sendRequest(uc, "/GetDateServices.asmx/GetDate",
        true, RequestMethod.GET, Priorities.NORMAL, params,
        true, false, new app.net.callback.TreeGroupCallback(cb, uc));
  }

  /**
   * 保存树形视图
   */
  public void saveTree(String treeId, boolean cancel) {
    // The map type is read from MapSelector at save time, so a change between calls is picked up.
    String mapType = MapSelector.mapType;

    AddressLookup.saveTree(context, cancel, treeId, mapType,
        new TreeSaveCallback(this));
  }
}
