/*
 * The single instance is built when the class loads, and its constructor hooks the activity
 * lifecycle and the event bus, so events are heard from then on. Publish data waits in pending
 * until a service attaches. That happens from PublishCompileListener's constructor, not from
 * onServiceConnected. The service then reports through the StateListener methods, which drive
 * FloatingWindowManager against the most recently resumed activity. unbind drops the service and
 * hides the window, so a later start binds afresh.
 */
package cn.lanvabex.lib.video.service;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import app.floating.FloatingWindowManager;

import com.jeremyliao.liveeventbus.LiveEventBus;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.bean.video.PublishBean;
import cn.garbevel.common.widget.ToastUtil;

/**
 * Runs the short-video publish service for the app (listening from the first video screen on): binds FloatWindowService when the publish
 * screen opens ("startService"), hands it the publish data ("publish"), shows its progress in the
 * floating window over whatever screen is open, and reports the result ("publishSuccess").
 */
public final class PublishServiceHost implements ServiceConnection, FloatWindowService.StateListener,
        Application.ActivityLifecycleCallbacks {
    private static final PublishServiceHost INSTANCE = new PublishServiceHost();
    private FloatWindowService service;
    /**
     * Publish data not yet handed to a service; deliver clears it, so each bean is handed over
     * once.
     */
    private PublishBean pending;
    /**
     * The last resumed activity, which the floating view is added to and moved onto; it is cleared
     * when that activity is destroyed.
     */
    private Activity topActivity;
    /**
     * Holds bindService's result; it keeps bind from binding twice and unbind from unbinding when
     * nothing is bound.
     */
    private boolean bound;
    /**
     * Tells the lifecycle callbacks whether the floating view must follow activity changes.
     */
    private boolean windowShown;

    private PublishServiceHost() {
        BaseApplication.getInstance().registerActivityLifecycleCallbacks(this);
        // No observer is removed in this class, so the host keeps receiving events for as long as
        // the singleton exists.
        LiveEventBus.get("START_OR_STOP_PUBLISHVIDEO_SERVICE", PublishBean.class).observeForever(this::onPublishEvent);
    }

    public static PublishServiceHost getInstance() {
        return INSTANCE;
    }

    /** Handles an event of "START_OR_STOP_PUBLISHVIDEO_SERVICE". */
    public void onPublishEvent(PublishBean bean) {
        if (bean == null) {
            return;
        }
        if ("startService".equals(bean.getStatus())) {
            bind();
        } else if ("publish".equals(bean.getStatus())) {
            // With no service yet, the bean waits and a bind is started; attach delivers it once
            // the service shows up.
            pending = bean;
            if (service != null) {
                deliver();
            } else {
                bind();
            }
        } else if ("publishSuccess".equals(bean.getStatus())) {
            // After the result toast, unbind also hides the floating window.
            ToastUtil.show(bean.isPublicResult() ? "发布成功" : "发布失败：" + bean.getFailedReason());
            unbind();
        }
    }

    private void bind() {
        if (!bound) {
            Context context = BaseApplication.getInstance();
            // If bindService returns false, bound stays false and the next event tries again.
            bound = context.bindService(new Intent(context, FloatWindowService.class), this, Context.BIND_AUTO_CREATE);
        }
    }

    private void unbind() {
        if (bound) {
            // bound is cleared before unbindService, so a repeated unbind does nothing.
            bound = false;
            BaseApplication.getInstance().unbindService(this);
        }
        // The service and window are cleared even when nothing was bound.
        service = null;
        removeFloatWindow();
    }

    /**
     * Setting the listener here is what routes the service's progress and window calls to this
     * host; any waiting bean goes out at once.
     */
    void attach(FloatWindowService service) {
        this.service = service;
        service.listener = this;
        if (pending != null) {
            deliver();
        }
    }

    private void deliver() {
        // pending is cleared before the handover so the same bean is not delivered twice.
        PublishBean bean = pending;
        pending = null;
        service.onPublishBeanReady(bean);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // pending is kept, so a later publish event binds again and delivers it.
        service = null;
        bound = false;
    }

    @Override
    public void removeCountdownView() {
    }

    @Override
    public void startFloatWindow() {
        windowShown = true;
        FloatingWindowManager.getInstance().addFloatingView(topActivity);
        FloatingWindowManager.getInstance().attachToActivity(topActivity);
        FloatingWindowManager.getInstance().showFloatingView();
    }

    @Override
    public void showPublishInfo() {
    }

    @Override
    public void removeFloatWindow() {
        windowShown = false;
        FloatingWindowManager.getInstance().hideFloatingView();
        FloatingWindowManager.getInstance().detachFromActivity(topActivity);
    }

    @Override
    public void setCoverImage(String coverPath) {
        FloatingWindowManager.getInstance().setFloatingText(coverPath);
    }

    @Override
    public void setProgressContent(int progress) {
        FloatingWindowManager.getInstance().setFloatingProgress(progress);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The resumed activity becomes the target, and a shown floating view is moved onto it.
        topActivity = activity;
        if (windowShown) {
            FloatingWindowManager.getInstance().attachToActivity(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Detaching on pause lets the next resumed activity take the floating view.
        if (windowShown) {
            FloatingWindowManager.getInstance().detachFromActivity(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity is cleared; destroying any other leaves topActivity as it is.
        if (topActivity == activity) {
            topActivity = null;
        }
    }
}
