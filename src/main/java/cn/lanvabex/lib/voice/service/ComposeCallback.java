package cn.lanvabex.lib.voice.service;

/**
 * Follows the compile of a saved voice-over edit and uploads the file when it is done.
 */
public class ComposeCallback extends PublishListener {
    private final FloatWindowVoiceService service;

    public ComposeCallback(FloatWindowVoiceService service) {
        super(service);
        this.service = service;
    }

    @Override
    public void onCompileFinished(String videoPath) {
        service.filePath = videoPath;
        service.audioUploaded = true;
        service.uploadVoice(service.coverPath);
    }
}
