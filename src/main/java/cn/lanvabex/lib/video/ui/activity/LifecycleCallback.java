package cn.lanvabex.lib.video.ui.activity;

/**
 * The cover picker's "done": a changed cover of a published video is uploaded first; otherwise
 * the chosen cover (or the frame on screen) goes back to the publish screen.
 */
public class LifecycleCallback implements Runnable {
    private final CoverActivity activity;

    public LifecycleCallback(CoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (CoverActivity.isModifyFlag(activity)) {
            if (CoverActivity.isCoverUpdated(activity) && activity.getPresenter() != null) {
                activity.getPresenter().prepareCover(CoverActivity.getCoverPath(activity), true);
            } else {
                CoverActivity.closeActivity(activity);
            }
            return;
        }
        String path = CoverActivity.isCoverUpdated(activity) ? CoverActivity.getCoverPath(activity)
                : CoverActivity.captureCover(activity);
        CoverActivity.postCustomCover(activity, 1, path, 0);
    }
}
