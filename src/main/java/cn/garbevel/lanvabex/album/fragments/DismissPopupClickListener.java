/*
 * Dismisses MusicNetContainerFragment's allTagsPopup on click; the field is read at click time, so
 * the popup must exist by then.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

/**
 * 点击后关闭标签弹窗。
 */
final class DismissPopupClickListener implements android.view.View.OnClickListener {
    final MusicNetContainerFragment fragment;

    DismissPopupClickListener(MusicNetContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.allTagsPopup.dismiss();
    }
}
