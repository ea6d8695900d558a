package cn.garbevel.lanvabex.me.activity;

/**
 * The first exposure pass over the assistant messages, run once the first page is laid out.
 */
final class InitialExposureRunnable implements Runnable {
    final SysMessageActivity activity;

    InitialExposureRunnable(SysMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SysMessageActivity.reportExposure(activity);
    }
}
