package cn.lanvabex.lib.voice.service;

import cn.garbevel.common.task.ActionCallback;
import cn.lanvabex.lib.voice.db.VoiceDraftUtils;

/**
 * After a voice-over is published, the draft its publish left is no longer needed.
 */
public class PublishSuccessTask implements ActionCallback {
    /** The publish request's callback that finished. */
    public PublishSuccessTask(Object requestCallback) {
    }

    @Override
    public void run() {
        VoiceDraftUtils.getInstance().deleteVoiceDraftWithUnPublish();
    }
}
