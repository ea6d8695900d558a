/*
 * Handles the result of the config request. On a successful response with data it stores the
 * is_new_user flag, turned into a string, in EmojiSpanBuilder.tagSuffix. Both outcomes are logged
 * under ConfigHelper.
 */
package app.collect;

import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.lanvabex.lib.collect.model.ConfigMode;
import cn.lanvabex.lib.collect.utils.LogUtils;

import app.home.util.EmojiSpanBuilder;

final class ConfigCallback implements NetCallback {
  final NetCallback callback = null;

  @Override public final void onFailure(HttpTask task, ErrorMessage errorMessage) {
    LogUtils.logD("ConfigHelper", "onFailure");
    if (callback != null) {
      callback.onFailure(task, errorMessage);
    }
  }

  @Override public final void onSuccess(Object object) {
    // The result is cast to ConfigMode, so any other object type raises ClassCastException here.
    ConfigMode response = (ConfigMode) object;
    if (response.isSuccess() && response.getData() != null) {
      EmojiSpanBuilder.tagSuffix = String.valueOf(response
          .getData()
          .isIs_new_user());
    }
    LogUtils.logD("ConfigHelper", "onSuccess");
    if (callback != null) {
      callback.onSuccess(response);
    }
  }
}
