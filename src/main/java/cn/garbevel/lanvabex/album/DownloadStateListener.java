/*
 * Forwards a storage permission result to DownActivity.onStoragePermissionResult. activity is held
 * as Object and cast to DownActivity on each call, so any other target throws ClassCastException.
 */
package cn.garbevel.lanvabex.album;

import cn.garbevel.lanvabex.widget.player.FollowVideoController;
import app.permission.PermissionHelper;

public final class DownloadStateListener implements PermissionHelper.PermissionCallback, FollowVideoController.PlaybackCallback {

    public final Object activity;

    public DownloadStateListener(Object obj) {
        this.activity = obj;
    }

    @Override // app.permission.PermissionHelper.PermissionCallback
    public final void onResult(Boolean bool) {
        DownActivity.onStoragePermissionResult((DownActivity) this.activity, bool);
    }
}
