package cn.lanvabex.lib.video.service;

import app.video.edit.core.record.RecordService;

/**
 * Follows the compile a publish service started when it was bound: the progress goes to the
 * floating window; the finished file is uploaded at once when the publish data is there, or
 * waits for it (the service then uploads when the data arrives).
 */
public class PublishCompileListener implements RecordService.CompileListener {
    final FloatWindowService service;

    public PublishCompileListener(FloatWindowService service) {
        this.service = service;
        PublishServiceHost.getInstance().attach(service);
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
        if (service.publishBean != null) {
            service.uploadCover(service.coverPath);
        } else {
            service.isOffline = true;
        }
    }

    @Override
    public void onCompileFailed() {
        service.videoPath = null;
        if (service.publishBean != null) {
            service.uploadVideo(null);
        } else {
            service.isOffline = true;
        }
    }
}
