package cn.lanvabex.lib.voice.ui.activity;

/**
 * The voice-over cover crop's "done": the video module's crop task on this screen's image and
 * cropper.
 */
final class ConfirmClipTask extends cn.lanvabex.lib.video.ui.activity.ConfirmClipTask {

    ConfirmClipTask(CoverClipActivity activity) {
        super(activity, activity.getImagePath(), activity.getCutFragment());
    }
}
