/*
 * Connects phone-binding screens to PhoneBindApi. Each request method starts one call and routes
 * the reply to a view set beforehand through the setters: accountView gets check, bind and
 * binding-status results, phoneView hears of a failed code request, countryView gets country
 * codes, and activityView, which must be a PhoneOneKeyBindActivity, handles the one-key token
 * bind. Callbacks use these views without null checks, so each must be set before its request
 * returns.
 */
package app.me.bind;

import app.account.PhoneBindApi;
import app.view.ActivityBindView;
import app.view.BindPhoneResultView;
import app.view.CountryCodeView;
import app.view.CropCallback;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.me.activity.PhoneOneKeyBindActivity;
import cn.garbevel.lanvabex.me.bean.BindPhoneByUmTokenBean;
import cn.garbevel.lanvabex.me.bean.CountryCodeBean;
import cn.garbevel.lanvabex.me.bean.GetAccontBindingBean;

import account.AccountRefresher;
import analytics.Analytics;

public class PhoneBindPresenter {
   /**
    * Package-private so the callback classes in this package can reach it through the presenter.
    */
   CropCallback accountView;
   BindPhoneResultView phoneView;
   private CountryCodeView countryView;
   private ActivityBindView activityView;

   public void setAccountView(CropCallback accountView) {
      this.accountView = accountView;
   }

   public void setPhoneView(BindPhoneResultView phoneView) {
      this.phoneView = phoneView;
   }

   public void setCountryView(CountryCodeView countryView) {
      this.countryView = countryView;
   }

   public void setActivityView(ActivityBindView activityView) {
      this.activityView = activityView;
   }

   /**
    * 验证手机号是否绑定
    */
   public void checkBindedPhone(int source, String phone) {
      // The API takes phone before source, the reverse of this method's order.
      PhoneBindApi.checkBindedPhone(phone, source,
                                    new CheckBindedPhoneCallback(this));
   }

   /**
    * 手机绑定接口
    */
   public void bindPhone(int source, int code, String phone,
                         String captcha) {
      // source is reused as the callback's bindType, so 1 yields the bind toast and any other
      // value the rebind toast.
      PhoneBindApi.bindPhoneVerificationByUm(phone, source, code, captcha,
                                             new BindPhoneCallback(this,
                                                                   source));
   }

   /**
    * 获取国家区号
    */
   public void loadCountryCodes() {
      PhoneBindApi.getCountryCodes(new RequestListener2() {

         @Override
         public void onSuccess(Object bean) {
            CountryCodeBean countryBean = (CountryCodeBean) bean;
            // A null or empty list does not reach showCountryCode; showLoading is called instead.
            if (countryBean.getData() != null
                && !countryBean.getData().isEmpty()) {
               countryView.showCountryCode(countryBean);
            } else {
               countryView.showLoading();
            }
         }

         @Override
         public void onError(String msg) {
            // An error goes to onCountrySelected on the country view, with no message shown.
            countryView.onCountrySelected();
         }
      });
   }

   /**
    * 加载绑定状态信息
    */
   public void loadAccountBinding() {
      PhoneBindApi.getAccountBinding(new RequestListener2() {
         @Override
         public void onSuccess(Object bean) {
            GetAccontBindingBean bindingBean = (GetAccontBindingBean) bean;
            // The bean is cast to GetAccontBindingBean; another type would throw here.
            accountView.onData(bindingBean);
         }

         @Override
         public void onError(String msg) {
            accountView.reset();
         }
      });
   }

   /**
    * 友盟一键绑定
    */
   public void bindPhoneByUmToken(String umToken) {
      PhoneBindApi.bindPhoneByUmToken(umToken, new RequestListener2() {
         @Override
         public void onSuccess(Object bean) {
            BindPhoneByUmTokenBean umBean = (BindPhoneByUmTokenBean) bean;
            ToastUtils2.showToastWithDuration(1000, "绑定成功");
            Analytics.put("bind_phone_status", true);
            // Account data is refreshed before the auth page is closed on the line below.
            AccountRefresher.refresh();
            ((PhoneOneKeyBindActivity) activityView).exitAuthPage();
         }

         @Override
         public void onError(String msg) {
            // The message stays for three seconds, then the activity's auth loading indicator is
            // hidden.
            ToastUtils2.showToastWithDuration(3 * 1000, msg);
            ((PhoneOneKeyBindActivity) activityView).hideAuthLoading();
         }
      });
   }

   /**
    * 获取手机验证码
    */
   public void sendVerificationCode(int source, int code, String phone) {
      // The API order here is source, phone, code, unlike bindPhone's call.
      PhoneBindApi.getVerificationCode(source, phone, code,
                                       new VerificationCodeCallback(this));
   }

}
