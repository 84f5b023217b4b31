/*
 * Bundles an Android Context with a KeyValueCallback host as final fields, so BasePresenter
 * subclasses can reach both without passing them around.
 */
package app.presenter;

import android.content.Context;

import app.callbacks.KeyValueCallback;

/**
 * 持有Context的公共类
 */
public class ContextHolder extends BasePresenter {
  public final Context context; //上下文

  public final KeyValueCallback host;

  public ContextHolder(Context context, KeyValueCallback host) {
    this.context = context;
    this.host = host;
  }
}
