/*
 * A network callback that ignores both outcomes: onFailure and onSuccess return at once, so the
 * task, the error message and the result are never read.
 */
package cn.garbevel.lanvabex.me.fragments;

import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;

final class ConfigNetCallback implements NetCallback {
  ConfigNetCallback() {
  }

  @Override
  public final void onFailure(HttpTask task, ErrorMessage message) {
    return;
  }

  @Override
  public final void onSuccess(Object o) {
    return;
  }
}
