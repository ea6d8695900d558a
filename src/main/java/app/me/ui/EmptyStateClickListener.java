/*
 * On a confirm tap, if the adapter has a listener, posts an AutoJump with index 0 and child index
 * 1 on the update_main_bottom_jump LiveEventBus channel, then finishes the listener fragment's
 * activity.
 */
package app.me.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import cn.garbevel.common.bean.AutoJump;
import cn.garbevel.lanvabex.me.fragments.MyAlbumCollectFragment;

import com.jeremyliao.liveeventbus.LiveEventBus;

final class EmptyStateClickListener implements View.OnClickListener {

    final EmptyStateAdapter adapter;

    EmptyStateClickListener(EmptyStateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        EmptyStateAdapter adapter = this.adapter;
        if (adapter.listener != null) {
            Fragment listener = (MyAlbumCollectFragment) adapter.listener;
            AutoJump autoJump = new AutoJump();
            autoJump.setIndex(0);
            autoJump.setChildIndex(1);
            LiveEventBus.get("update_main_bottom_jump").post(autoJump);
            // getActivity is null for a detached fragment, so finishing is skipped then.
            if(listener.getActivity() != null) {
                listener.getActivity().finish();
            }
        }
    }
}
