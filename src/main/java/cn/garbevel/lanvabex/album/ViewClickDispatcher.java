/*
 * Click listener shared by many screens: each instance binds a classId to one target, and onClick
 * runs a single action on that target. These actions include finishing an activity, going back,
 * dismissing a dialog, leaving full screen, or calling the target's own close, save or submit
 * method.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import album.MixedAudioDialog;
import cn.garbevel.lanvabex.album.adapter.NativePreviewAdapter;
import cn.garbevel.lanvabex.album.fragments.ProductStoryFragment;
import cn.garbevel.lanvabex.album.template.ui.fragment.TemplateMusicFragment;
import cn.garbevel.lanvabex.discover.activity.PlayerDetailActivity;
import cn.garbevel.lanvabex.widget.InputNormalwidget;
import cn.garbevel.lanvabex.widget.player.PlayerListDetailControlView;
import cn.lanvabex.lib.cover.ui.activity.CoverClipActivity;

import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * classId 0 to 10 (6 unused) each select a target type, and any other id treats target as a
 * CoverClipActivity. A mismatched target throws ClassCastException on click.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Selects the onClick branch; any id without its own case falls to the default branch.
     */
    public final int classId;
    /**
     * Cast on every click to whatever type the selected branch expects.
     */
    public final Object target;

    public ViewClickDispatcher(int i, Object obj) {
        this.classId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                ((FileUploadPreviewActivity) this.target).onBackClick(view);
                return;
            case 1:
                ProduceAuthorEditActivity.onBackSaveClick((ProduceAuthorEditActivity) this.target);
                return;
            case 2:
                RecycleActivity recycleActivity = (RecycleActivity) this.target;
                recycleActivity.finish();
                return;
            case 3:
                NativePreviewAdapter.notifyPageChanged((NativePreviewAdapter) this.target);
                return;
            case 4:
                ((ProductStoryFragment) this.target).finishEdit();
                return;
            case 5:
                TemplateMusicFragment.closeFragment((TemplateMusicFragment) this.target);
                return;
            // Id 6 has no case, so a listener built with it takes the default branch and casts
            // target to CoverClipActivity.
            case 7:
                MixedAudioDialog mixedAudioDialog = (MixedAudioDialog) this.target;
                mixedAudioDialog.dismissDialog();
                return;
            case 8:
                ((PlayerDetailActivity) this.target).onBackPressed();
                return;
            case 9:
                InputNormalwidget.onSubmitClick((InputNormalwidget) this.target);
                return;
            case 10:
                PlayerListDetailControlView controlView = (PlayerListDetailControlView) this.target;
                // Full screen is left only when the control view's context resolves to an activity
                // and the view is currently full screen; otherwise the click does nothing.
                if (PlayerUtils.scanForActivity(controlView.getContext()) != null && controlView.isFullScreen()) {
                    controlView.stopFullScreen();
                }
                return;
            default:
                CoverClipActivity coverClipActivity = (CoverClipActivity) this.target;
                coverClipActivity.finish();
                return;
        }
    }
}
