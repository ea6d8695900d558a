/*
 * Gives the result of checking whether a phone number is already bound to the presenter's
 * accountView, or resets that view on error.
 */
package app.me.bind;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.lanvabex.me.bean.CheckBindedPhoneBean;

final class CheckBindedPhoneCallback implements RequestListener2 {

   final PhoneBindPresenter presenter;

   CheckBindedPhoneCallback(PhoneBindPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onSuccess(Object bean) {
      // Any other bean type makes this cast throw.
      CheckBindedPhoneBean bindedBean = (CheckBindedPhoneBean) bean;
      presenter.accountView.onData(bindedBean);
   }

   @Override
   public void onError(String msg) {
      presenter.accountView.reset();
   }
}
