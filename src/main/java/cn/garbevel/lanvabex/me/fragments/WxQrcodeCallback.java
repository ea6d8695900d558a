package cn.garbevel.lanvabex.me.fragments;

import android.text.TextUtils;
import android.util.Log;

import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.me.bean.GetWxQrcodeBean;

/**
 * Handles the QR code response. Both failure paths end in showQrcodeTip with a message.
 */
final class WxQrcodeCallback implements NetCallback {
  final FreemeWxLoginGuideFragment fragment;

  WxQrcodeCallback(FreemeWxLoginGuideFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onFailure(HttpTask task, ErrorMessage message) {
    FreemeWxLoginGuideFragment target = fragment;
    FreemeWxLoginGuideFragment.showQrcodeTip(target, new StringBuilder().append("网络请求失败：").append((message==null?"未知错误":message.getMessage())).toString());
  }

  @Override
  public final void onSuccess(Object o) {
    GetWxQrcodeBean bean = (GetWxQrcodeBean) o;
    FreemeWxLoginGuideFragment target = fragment;
    // A missing ticket counts as failure even when a URL is present. ticket is set before
    // loadQrcodeImage and startPolling run.
    if (bean != null && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getTicket())) {
      String qrCodeUrl = bean.getData().getQrCodeUrl();
      target.ticket = bean.getData().getTicket();
      // The ticket is masked in this log line; only the URL is written in clear.
      Log.i("FreemeWxLoginGuide", android.taobao.windvane.cache.StringBuilders.of("获取二维码成功 - qrcode: ", qrCodeUrl, " mTicket=").append("***").toString());
      FreemeWxLoginGuideFragment.loadQrcodeImage(target, qrCodeUrl);
      target.startPolling();
    } else {
      FreemeWxLoginGuideFragment.showQrcodeTip(target, "获取二维码失败，请重试");
    }
  }
}
