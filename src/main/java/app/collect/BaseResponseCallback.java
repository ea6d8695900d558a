/*
 * Adapts report responses from ApiClient to the callback held by the owning ReportSender, reading
 * owner.callback at the moment each response arrives.
 */
package app.collect;

import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.lanvabex.lib.collect.model.BaseResponseModel;

import callback.ResponseCallback;

final class BaseResponseCallback implements ResponseCallback<BaseResponseModel> {
  final ReportSender owner;

  BaseResponseCallback(ReportSender sender) {
    owner = sender;
  }

  @Override public final void onResponseFailure(HttpTask request, ErrorMessage error) {
    if (owner.callback != null) {
      owner.callback.onResponseFailure(request, error);
    }
  }

  @Override public final void onResponseSuccess(BaseResponseModel response) {
    if (response != null && response.isSuccess()) {
      if (owner.callback != null) {
        owner.callback.onResponseSuccess(response);
      }
    } else if (owner.callback != null) {
      owner.callback.onResponseFailure(null, null);
    }
  }
}
