/*
 * Handles the result of a phone bind by verification code: success shows a toast chosen by
 * bindType, records bind_phone_status as true in Analytics, and gives the bean to the presenter's
 * accountView; an error shows the message for three seconds and resets that view.
 */
package app.me.bind;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.me.bean.BindPhoneVerificationByUmBean;

import analytics.Analytics;

final class BindPhoneCallback implements RequestListener2 {

   final PhoneBindPresenter presenter;
   final int bindType;

   BindPhoneCallback(PhoneBindPresenter presenter, int bindType) {
      this.presenter = presenter;
      this.bindType = bindType;
   }

   @Override
   public void onSuccess(Object bean) {
      // The bean must be a BindPhoneVerificationByUmBean, or this cast throws ClassCastException.
      BindPhoneVerificationByUmBean bindBean = (BindPhoneVerificationByUmBean) bean;
      // 判断是不是绑定手机，不是则是换绑
      if (bindType == 1) {
         ToastUtils2.showToastWithDuration(1000, "绑定成功");
      } else ToastUtils2.showToastWithDuration(1000, "换绑成功");
      Analytics.put("bind_phone_status", true);
      presenter.accountView.onData(bindBean);
   }

   @Override
   public void onError(String msg) {
      ToastUtils2.showToastWithDuration(3 * 1000, msg);
      presenter.accountView.reset();
   }
}
