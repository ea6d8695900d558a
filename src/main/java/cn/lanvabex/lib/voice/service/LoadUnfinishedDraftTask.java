package cn.lanvabex.lib.voice.service;

import android.os.Message;

import cn.garbevel.common.task.ActionCallback;
import cn.lanvabex.lib.voice.db.VoiceDraftUtils;

/**
 * Reads the draft an unfinished voice publish left and hands it to the service to go on with.
 */
public class LoadUnfinishedDraftTask implements ActionCallback {
    private final FloatWindowVoiceService service;

    public LoadUnfinishedDraftTask(FloatWindowVoiceService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Message message = Message.obtain(service.handler, 2);
        message.obj = VoiceDraftUtils.getInstance().getVoiceDraftWithUnPublish(service.recordId);
        message.sendToTarget();
    }
}
