/*
 * Each public method builds one task from its arguments, posts it, and turns the task's
 * NetCallback into one call on the listener: a reply that arrives goes to deliver, and a failed
 * request goes to fail. deliver and fail call the listener without a null check, so it must be
 * non-null. Beans passed to deliver must extend NetResultBase, since that is its parameter type.
 */
package app.account;

import app.net.task.AccountBindingTask;
import app.net.task.BindPhoneByUmTokenTask;
import app.net.task.BindPhoneVerificationTask;
import app.net.task.CheckBoundPhoneTask;
import app.net.task.CountryCodeTask;
import app.net.task.VerificationCodeTask;
import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.me.bean.BindPhoneByUmTokenBean;
import cn.garbevel.lanvabex.me.bean.BindPhoneVerificationByUmBean;
import cn.garbevel.lanvabex.me.bean.CheckBindedPhoneBean;
import cn.garbevel.lanvabex.me.bean.CountryCodeBean;
import cn.garbevel.lanvabex.me.bean.GetAccontBindingBean;
import cn.garbevel.lanvabex.me.bean.VerificationCodeBean;

/**
 * The phone binding requests of PhoneBindPresenter. Each answer with ret 1 goes to onSuccess; any
 * other answer, or a failed request, goes to onError with the server's or the network's message.
 */
public final class PhoneBindApi {

    public static void checkBindedPhone(String phone, int countryCode, RequestListener2 listener) {
        new CheckBoundPhoneTask(phone, countryCode, new NetCallback<CheckBindedPhoneBean>() {
            @Override
            public void onSuccess(CheckBindedPhoneBean bean) {
                // The null check guards getMsg; a null reply then reaches deliver with a null
                // message and is reported with its fixed fallback text.
                deliver(bean, bean == null ? null : bean.getMsg(), listener);
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage message) {
                fail(message, listener);
            }
        }).runPost();
    }

    public static void bindPhoneVerificationByUm(String verificationCode, int type, int countryCode, String phone, RequestListener2 listener) {
        new BindPhoneVerificationTask(verificationCode, type, countryCode, phone, new NetCallback<BindPhoneVerificationByUmBean>() {
            @Override
            public void onSuccess(BindPhoneVerificationByUmBean bean) {
                deliver(bean, bean == null ? null : bean.getMsg(), listener);
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage message) {
                fail(message, listener);
            }
        }).runPost();
    }

    /**
     * Takes no arguments; the list comes back through onSuccess as the CountryCodeBean itself.
     */
    public static void getCountryCodes(RequestListener2 listener) {
        new CountryCodeTask(new NetCallback<CountryCodeBean>() {
            @Override
            public void onSuccess(CountryCodeBean bean) {
                deliver(bean, bean == null ? null : bean.getMsg(), listener);
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage message) {
                fail(message, listener);
            }
        }).runPost();
    }

    /**
     * As with every method here, the listener gets the whole bean, not its data, so it must cast
     * to GetAccontBindingBean.
     */
    public static void getAccountBinding(RequestListener2 listener) {
        new AccountBindingTask(new NetCallback<GetAccontBindingBean>() {
            @Override
            public void onSuccess(GetAccontBindingBean bean) {
                deliver(bean, bean == null ? null : bean.getMsg(), listener);
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage message) {
                fail(message, listener);
            }
        }).runPost();
    }

    public static void bindPhoneByUmToken(String umToken, RequestListener2 listener) {
        new BindPhoneByUmTokenTask(umToken, new NetCallback<BindPhoneByUmTokenBean>() {
            @Override
            public void onSuccess(BindPhoneByUmTokenBean bean) {
                deliver(bean, bean == null ? null : bean.getMsg(), listener);
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage message) {
                fail(message, listener);
            }
        }).runPost();
    }

    /**
     * countryCode comes before phone here, unlike checkBindedPhone, and each is forwarded in the
     * task constructor's own order.
     */
    public static void getVerificationCode(int countryCode, String phone, int type, RequestListener2 listener) {
        new VerificationCodeTask(countryCode, phone, type, new NetCallback<VerificationCodeBean>() {
            @Override
            public void onSuccess(VerificationCodeBean bean) {
                deliver(bean, bean == null ? null : bean.getMsg(), listener);
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage message) {
                fail(message, listener);
            }
        }).runPost();
    }

    /**
     * Success needs both a reply and isSuccess() true; a reply that says otherwise is an error
     * even if it carries data. For example, a reply with isSuccess() false and msg null reaches
     * onError as "请求失败".
     */
    private static void deliver(NetResultBase bean, String msg, RequestListener2 listener) {
        if (bean != null && bean.isSuccess()) {
            listener.onSuccess(bean);
        } else {
            // The fallback applies only when the reply carried no message; a server message, even
            // an empty string, is passed through as is.
            listener.onError(msg == null ? "请求失败" : msg);
        }
    }

    private static void fail(ErrorMessage message, RequestListener2 listener) {
        // A null ErrorMessage and one with a null message both give the fixed "网络异常" text, so
        // onError always receives a non-null string.
        listener.onError(message == null || message.getMessage() == null ? "网络异常" : message.getMessage());
    }
}
