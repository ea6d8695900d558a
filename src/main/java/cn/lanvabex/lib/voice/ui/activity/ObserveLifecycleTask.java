package cn.lanvabex.lib.voice.ui.activity;

import android.view.View;

import cn.garbevel.common.task.LifecycleCallback;
import cn.lanvabex.lib.cover.model.event.CustomCoverEvent;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * The voice-over cover picker's "done": the chosen cover, or the frame on screen saved off the
 * main thread when none is shown, goes back to the publish screen, and the picker closes.
 */
final class ObserveLifecycleTask extends LifecycleCallback<String> {
    private final CoverActivity activity;

    ObserveLifecycleTask(CoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public String doInBackground() {
        boolean shown = activity.getImageView() != null && activity.getImageView().getVisibility() == View.VISIBLE;
        return shown ? activity.getCoverPath() : activity.captureScreenshot(activity);
    }

    @Override
    public void onResult(String path) {
        LiveEventBus.get(CustomCoverEvent.TAG).post(new CustomCoverEvent(1, path));
        activity.finish();
    }
}
