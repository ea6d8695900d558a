/*
 * A deferred task that, when run, hands the held activity to SysMessageActivity's static exposure
 * reporting.
 */
package cn.garbevel.lanvabex.me.activity;

final class SysMessageRefreshTask implements Runnable {
    final SysMessageActivity activity;

    SysMessageRefreshTask(SysMessageActivity sysMessageActivity) {
        this.activity = sysMessageActivity;
    }

    @Override
    public final void run() {
        SysMessageActivity.reportExposure(this.activity);
    }
}
