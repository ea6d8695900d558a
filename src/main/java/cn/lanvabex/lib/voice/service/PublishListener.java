package cn.lanvabex.lib.voice.service;

import app.video.edit.core.record.RecordService;

/**
 * Follows the compile a voice publish service started on: the file is uploaded at once when the
 * publish data is there, or waits for it.
 */
public class PublishListener implements RecordService.CompileListener {
    private final FloatWindowVoiceService service;

    public PublishListener(FloatWindowVoiceService service) {
        this.service = service;
    }

    @Override
    public void onCompileProgress(int progress) {
        service.progress = progress / 2;
        if (service.callback != null) {
            service.callback.onProgressChanged(service.progress);
        }
    }

    @Override
    public void onCompileFinished(String videoPath) {
        service.filePath = videoPath;
        service.audioUploaded = true;
        if (service.publishBean != null) {
            service.uploadVoice(service.coverPath);
        }
    }

    @Override
    public void onCompileFailed() {
        service.filePath = null;
        if (service.publishBean != null) {
            service.uploadCover(null);
        }
    }
}
