/*
 * Feeds the user-info response into the emitter DataLoadTask supplied. On success it stores the
 * user, tags the push client with a bucket derived from the user's mid, then emits the bean; each
 * path completes the stream.
 */
package app.maindata;

import android.content.Context;

import app.account.UserSession;
import app.rx2.CallbackAdapter;
import io.reactivex.ObservableEmitter;
import cn.garbevel.common.bean.me.UserInfoBean;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;

import com.umeng.message.PushAgent;

final class UserInfoCallback implements NetCallback {
    final Context context;
    final ObservableEmitter callback;

    UserInfoCallback(Context context, ObservableEmitter observableEmitter) {
        this.context = context;
        this.callback = observableEmitter;
    }

    @Override
    public final void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
        // On failure an empty UserInfoBean is emitted rather than an error, so this callback never
        // signals onError.
        xLog.v("MainDataManager", errorMessage.toString());
        UserInfoBean userInfoBean = new UserInfoBean();
        ObservableEmitter observableEmitter = this.callback;
        observableEmitter.onNext(userInfoBean);
        observableEmitter.onComplete();
    }

    @Override
    public final void onSuccess(Object obj) {
        UserInfoBean userInfoBean = (UserInfoBean) obj;
        xLog.v("MainDataManager", userInfoBean.toString());
        // An unsuccessful response emits nothing and only completes.
        if (userInfoBean.isSuccess()) {
            UserSession.setUser(userInfoBean.getData());
            String[] strArr = new String[1];
            StringBuilder sb = new StringBuilder();
            sb.append("mid%");
            // The bucket is mid modulo 20: mid 1047 gives the tag mid%7. A negative mid would give
            // a negative remainder.
            sb.append(userInfoBean.getData().getMid() % 20L);
            strArr[0] = sb.toString();
            PushAgent.getInstance(this.context).getTagManager().addTags(new CallbackAdapter(0), strArr);
            this.callback.onNext(userInfoBean);
        }
        this.callback.onComplete();
    }
}
