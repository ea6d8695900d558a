/*
 * Drives the binding to FloatWindowVoiceService from the status on the publish event bus. A
 * publish bean waits in pending until a binder is there, then is passed to startPublish and
 * cleared. publishSuccess shows a toast and unbinds. bound records whether bindService succeeded,
 * so unbind follows only a successful bind.
 */
package cn.lanvabex.lib.voice.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.widget.ToastUtil;
import cn.lanvabex.lib.voice.bean.PublishVoiceBean;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * The client of FloatWindowVoiceService (listening from the voice-over editor on): binds the
 * service when the publish page opens ("startService"), hands it the publish data ("publish") and
 * lets it go on its result ("publishSuccess").
 */
public final class VoicePublishHost implements ServiceConnection {
    private static VoicePublishHost instance;
    private FloatWindowVoiceService.ServiceBinder binder;
    private PublishVoiceBean pending;
    private boolean bound;

    private VoicePublishHost() {
        // observeForever has no lifecycle owner, and nothing here removes the observer.
        LiveEventBus.get("START_OR_STOP_PUBLISHVOICE_SERVICE", PublishVoiceBean.class).observeForever(this::onPublishEvent);
    }

    public static VoicePublishHost getInstance() {
        if (instance == null) {
            instance = new VoicePublishHost();
        }
        return instance;
    }

    private void onPublishEvent(PublishVoiceBean bean) {
        if (bean == null) {
            return;
        }
        if ("startService".equals(bean.getStatus())) {
            bind();
        } else if ("publish".equals(bean.getStatus())) {
            // Only the latest bean is kept: a second publish that arrives before the binder
            // replaces the first.
            pending = bean;
            if (binder != null) {
                deliver();
            } else {
                bind();
            }
        } else if ("publishSuccess".equals(bean.getStatus())) {
            // The toast text is chosen by isPublicResult.
            ToastUtil.show(bean.isPublicResult() ? "发布成功" : "发布失败");
            if (bound) {
                BaseApplication.getInstance().unbindService(this);
            }
            bound = false;
            binder = null;
        }
    }

    private void bind() {
        if (!bound) {
            Context context = BaseApplication.getInstance();
            // bound takes bindService's result, so after a failed bind the next event tries again.
            bound = context.bindService(new Intent(context, FloatWindowVoiceService.class), this, Context.BIND_AUTO_CREATE);
        }
    }

    private void deliver() {
        binder.startPublish(pending);
        pending = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // An IBinder of any other type leaves binder null, and pending keeps waiting.
        if (service instanceof FloatWindowVoiceService.ServiceBinder) {
            binder = (FloatWindowVoiceService.ServiceBinder) service;
            if (pending != null) {
                deliver();
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        binder = null;
        bound = false;
    }
}
