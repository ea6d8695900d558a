/*
 * Dismisses MusicNativeFragment's uploadDialog, then removes the fragment's uploadTask when one is
 * set; with no task, only the dialog closes.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

/**
 * 关闭上传对话框并移除上传任务。
 */
final class MusicNativeClickListener implements View.OnClickListener {
    final MusicNativeFragment fragment;

    MusicNativeClickListener(MusicNativeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.uploadDialog.dismiss();
        if (fragment.uploadTask != null) {
            fragment.uploadTask.remove();
        }
    }
}
