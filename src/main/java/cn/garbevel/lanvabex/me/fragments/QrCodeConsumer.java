/*
 * Shows the delivered value, which must be a Bitmap, as the fragment's QR code and sets the scan
 * tip text. It touches views, so it needs the main thread.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

public final class QrCodeConsumer implements Consumer {
  public final FreemeWxLoginGuideFragment fragment;

  public QrCodeConsumer(FreemeWxLoginGuideFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object value) {
    FreemeWxLoginGuideFragment target = fragment;
    target.ivQrcode.setImageBitmap((Bitmap) value);
    target.tvQrcodeTip.setText("扫码关注【示例号】公众号");
  }
}
