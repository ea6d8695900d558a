/*
 * Fills the four view fields of VideoEditActivity from its layout, with no click listeners. unbind
 * nulls the fields and throws if called again.
 */
package cn.garbevel.lanvabex.produce;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoEditActivity_ViewBinding implements Unbinder {
    /**
     * target is nulled by unbind, and that null marks the binding as already cleared.
     */
    private VideoEditActivity target;

    @UiThread
    public VideoEditActivity_ViewBinding(VideoEditActivity videoEditActivity, View view) {
        this.target = videoEditActivity;
        // A missing id or a wrong view type throws IllegalStateException here, naming the field.
        videoEditActivity.mNavigationBar = Utils.findRequiredViewAsType(view, 2131297587, "field 'mNavigationBar'", NavigationBar.class);
        videoEditActivity.mVideoView = Utils.findRequiredViewAsType(view, 2131299217, "field 'mVideoView'", VideoView.class);
        videoEditActivity.mFragmentContent = Utils.findRequiredViewAsType(view, 2131296963, "field 'mFragmentContent'", FrameLayout.class);
        videoEditActivity.mWaterBoxsContent = Utils.findRequiredViewAsType(view, 2131299274, "field 'mWaterBoxsContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoEditActivity videoEditActivity = this.target;
        if (videoEditActivity != null) {
            this.target = null;
            videoEditActivity.mNavigationBar = null;
            videoEditActivity.mVideoView = null;
            videoEditActivity.mFragmentContent = null;
            videoEditActivity.mWaterBoxsContent = null;
            return;
        }
        // Thrown on any unbind after the first.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
