/*
 * Handles one answer to a login-status poll for FreemeWxLoginGuideFragment. A confirmed login goes
 * to onLoginSuccess. Failures, empty bodies and not-yet-logged-in answers are only logged, and
 * pollCount is read for the log but never changed here.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.text.TextUtils;
import android.util.Log;

import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.me.bean.WxLoginBean;

final class LoginStatusCallback implements NetCallback {
  final FreemeWxLoginGuideFragment fragment;

  LoginStatusCallback(FreemeWxLoginGuideFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onFailure(HttpTask task, ErrorMessage message) {
    // A null message is logged with a fixed fallback text and is not dereferenced.
    Log.e("FreemeWxLoginGuide", new StringBuilder().append("登录状态检查失败: ").append((message==null?"未知错误":message.getMessage())).toString());
  }

  @Override
  public final void onSuccess(Object o) {
    // The result must be a WxLoginBean, or this cast throws ClassCastException.
    WxLoginBean bean = (WxLoginBean) o;
    if (bean != null && bean.getData() != null) {
      WxLoginBean.UserInfo data = bean.getData();
      FreemeWxLoginGuideFragment target = fragment;
      // Both conditions must hold: mid 0 with a token, or mid 42 with a null or empty token, still
      // counts as not logged in.
      if (data.getMid() > 0L && !TextUtils.isEmpty(data.getToken())) {
        Log.i("FreemeWxLoginGuide", "登录成功 - mid: " + data.getMid() + ", is_subscribe: " + data.getIs_subscribe());
        FreemeWxLoginGuideFragment.onLoginSuccess(target, data);
      } else {
        Log.d("FreemeWxLoginGuide", "第" + target.pollCount + "次检查，尚未登录");
      }
    } else {
      Log.w("FreemeWxLoginGuide", "登录状态检查返回数据为空");
    }
  }
}
