/*
 * Runs the main screen's background data work: refreshing the logged-in user's info and drafts
 * through RxJava streams kept in a shared CompositeDisposable, and checking for an app update. The
 * update path clears cached apks, posts AppUpdateTask and, on a positive answer, shows
 * AppUpdateDialog, whose click listener downloads into the apk cache folder and stores the running
 * task in the static downloadTask. The draft path shares one AtomicBoolean between the emission
 * consumer and the completion action, so the action can tell whether drafts arrived.
 */
package app.maindata;

import android.app.Activity;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import app.account.UserSession;
import album2.MultiCallback;
import app.dialog.AppUpdateDialog;
import app.net.task.AppUpdateTask;
import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.xlog.PathUtil;
import cn.garbevel.common.utils.Util;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.me.bean.AppUpdateBean;

import com.lzy.okserver.download.DownloadTask;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public final class MainDataManager {
    /**
     * Set and restarted by UpdateClickListener. UpdateDownloadListener unregisters and clears it
     * once the download finishes.
     */
    static DownloadTask downloadTask;
    /**
     * Owned by the caller. Every subscription made here is added to it, so disposing it cancels
     * pending refreshes and retry timers.
     */
    CompositeDisposable repository;

    public MainDataManager(CompositeDisposable compositeDisposable) {
        this.repository = compositeDisposable;
    }

    public static void checkUpdate(Activity activity, RequestListener2<AppUpdateBean> requestListener2) {
        // Clears the apk cache before asking, so the folder the dialog's download writes into
        // starts empty.
        deleteOldApk();
        new AppUpdateTask(new NetCallback() {

            @Override // cn.garbevel.library.net.callbacks.NetCallback
            public final void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                // The listener may be null. Failures are only reported and no dialog is shown.
                RequestListener2 listener = requestListener2;
                if (listener != null) {
                    listener.onError(errorMessage.getMessage());
                }
            }

            @Override // cn.garbevel.library.net.callbacks.NetCallback
            public final void onSuccess(Object obj) {
                AppUpdateBean appUpdateBean = (AppUpdateBean) obj;
                RequestListener2 listener = requestListener2;
                if (listener != null) {
                    listener.onSuccess(appUpdateBean);
                }
                // The dialog appears only when the response succeeded, has data with a non-empty
                // url and flags an upgrade. The listener is told either way.
                if (appUpdateBean.isSuccess() && appUpdateBean.getData() != null && !TextUtils.isEmpty(appUpdateBean.getData().getUrl()) && appUpdateBean.getData().isUpgrade()) {
                    String title = appUpdateBean.getData().getTitle();
                    String detail = appUpdateBean.getData().getDetail();
                    Activity currentActivity = activity;
                    AppUpdateDialog appUpdateDialog = new AppUpdateDialog(currentActivity, title, detail);
                    if (appUpdateBean.getData().isForceUpgrade()) {
                        appUpdateDialog.disableCancel();
                    }
                    appUpdateDialog.setSubmitListener(new UpdateClickListener(this, appUpdateDialog, appUpdateBean, currentActivity));
                    appUpdateDialog.show();
                }
            }
        }).runPost();
    }

    static void deleteOldApk() {
        try {
            // Any exception, including failing to create the folder, is logged and swallowed, so
            // checkUpdate goes on with the request.
            File mkCacheFile = PathUtil.mkCacheFile(BaseApplication.getInstance(), "apk");
            if (mkCacheFile != null) {
                Util.deleteAllFiles(mkCacheFile);
            }
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("deleteOldApk error:"), "MainDataManager");
        }
    }

    public final void refreshUserStates(Activity activity) {
        if (UserSession.isLoggedIn()) {
            // User-info stream. Results are only logged here; storing the user happens inside
            // UserInfoCallback.
            this.repository.add(new ObservableCreate(new DataLoadTask(this, activity)).observeOn(Schedulers.io()).subscribe(new UserInfoLogger()));
            // A new flag on each call, so drafts from one refresh never mark another refresh as
            // loaded.
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            CompositeDisposable compositeDisposable = this.repository;
            Observable observableCreate = new ObservableCreate(new MultiCallback(7, atomicBoolean)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
            DraftRefreshConsumer draftRefreshConsumer = new DraftRefreshConsumer(atomicBoolean);
            ErrorLogConsumer errorLogConsumer = new ErrorLogConsumer();
            RefreshAction refreshAction = new RefreshAction(this, atomicBoolean);
            Consumer emptyConsumer = Functions.emptyConsumer();
            // onNext saves drafts, onError logs, onComplete checks the flag and may schedule a
            // retry. The observer is added to the composite so disposing it also cancels this
            // stream.
            LambdaObserver lambdaObserver = new LambdaObserver(draftRefreshConsumer, errorLogConsumer, refreshAction, emptyConsumer);
            observableCreate.subscribe(lambdaObserver);
            compositeDisposable.add(lambdaObserver);
        }
    }
}
