/*
 * Sends collected event lists through a shared ApiClient. Replies go through BaseResponseCallback
 * to the callback given when the singleton was first created.
 */
package app.collect;

import cn.lanvabex.lib.collect.model.BaseResponseModel;
import cn.lanvabex.lib.collect.utils.NetworkUtils;

import app.abtest.CollectManager;
import api.ApiClient;
import callback.ResponseCallback;

import java.util.ArrayList;

/**
 * 埋点接口
 */
public final class ReportSender {

  private static volatile ReportSender instance;
  private static ApiClient client;
  ResponseCallback<BaseResponseModel> callback;

  private ReportSender() {
  }

  private ReportSender(ResponseCallback<BaseResponseModel> callback) {
    client = new ApiClient();
    this.callback = callback;
  }

  /**
   * Later callers get the first instance, and their callback argument is ignored.
   */
  public static ReportSender getInstance(ResponseCallback<BaseResponseModel> callback) {
    if (instance == null) {
      synchronized (ReportSender.class) {
        if (instance == null) {
          instance = new ReportSender(callback);
        }
      }
    }
    return instance;
  }

  public final void send(ArrayList list) {
    if (client == null) {
      client = new ApiClient();
    }
    // With no network connection the list is dropped silently and no callback fires.
    if (!NetworkUtils.isConnected(CollectManager.getApplication())) {
      return;
    }
    client.reportList(list, new BaseResponseCallback(this));
  }
}
