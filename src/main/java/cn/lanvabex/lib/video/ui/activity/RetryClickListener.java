package cn.lanvabex.lib.video.ui.activity;

import android.view.View;

/**
 * Loads the frames of a published video again after a failed load.
 */
public class RetryClickListener implements View.OnClickListener {
    private final CoverActivity activity;

    public RetryClickListener(CoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CoverActivity.setLoadingState(activity, true);
        if (activity.getPresenter() != null) {
            activity.getPresenter().loadThumbnails(activity.getThumbPaths().size());
        }
    }
}
