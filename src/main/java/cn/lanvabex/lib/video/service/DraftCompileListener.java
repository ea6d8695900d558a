package cn.lanvabex.lib.video.service;

import app.video.edit.core.record.RecordService;

/**
 * Follows the compile of an edit saved as a draft (a resumed or an offline publish) and uploads
 * the file when it is done.
 */
public class DraftCompileListener implements RecordService.CompileListener {
    private final FloatWindowService service;

    /** The draft's id and uuid travel with the publish data; the compile needs only the service. */
    public DraftCompileListener(FloatWindowService service, String draftId, String draftUuid) {
        this.service = service;
    }

    @Override
    public void onCompileProgress(int progress) {
        if (service.listener != null) {
            service.listener.setProgressContent(progress / 2);
        }
    }

    @Override
    public void onCompileFinished(String videoPath) {
        service.videoPath = videoPath;
        service.uploadCover(service.coverPath);
    }

    @Override
    public void onCompileFailed() {
        service.uploadVideo(null);
    }
}
