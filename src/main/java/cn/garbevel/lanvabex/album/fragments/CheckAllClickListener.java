/*
 * Flips MusicCollectFragment's allSelected flag, pushes the new value to the check_all box and to
 * every item, then refreshes the remove button.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

/**
 * 切换 MusicCollectFragment 的全选状态。
 */
final class CheckAllClickListener implements View.OnClickListener {
    final MusicCollectFragment fragment;

    CheckAllClickListener(MusicCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first so the checkbox and the items receive the new value.
        fragment.allSelected = !fragment.allSelected;
        fragment.check_all.setChecked(fragment.allSelected);
        fragment.setAllItemsChecked(fragment.allSelected);
        fragment.updateRemoveButton();
    }
}
