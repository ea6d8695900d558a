/*
 * Handles the reply to a verification code request: success only casts the bean, while an error
 * toasts the message for three seconds and calls onCountrySelected on the presenter's phoneView.
 */
package app.me.bind;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.me.bean.VerificationCodeBean;

final class VerificationCodeCallback implements RequestListener2 {

   final PhoneBindPresenter presenter;

   VerificationCodeCallback(PhoneBindPresenter presenter) {
      this.presenter = presenter;
   }
   @Override
   public void onSuccess(Object bean) {
      VerificationCodeBean bean1 = (VerificationCodeBean) bean;
   }

   @Override
   public void onError(String msg) {
      ToastUtils2.showToastWithDuration(3 * 1000, msg);
      presenter.phoneView.onCountrySelected();
   }
}
