/*
 * Binds VideoEditActivity's navigation bar, VideoView and two FrameLayout containers from a root
 * view, and sets those fields back to null on unbind.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoEditActivity_ViewBinding
        implements Unbinder {
    /**
     * Non-null only between construction and unbind; its null value is what makes a repeated
     * unbind throw.
     */
    private VideoEditActivity target;

    @UiThread
    public VideoEditActivity_ViewBinding(VideoEditActivity activity, View source) {
        target = activity;
        // Utils.findRequiredView throws if the id is absent, and Utils.castView throws if the view
        // is not of the given class; both messages name the field.
        activity.mNavigationBar = Utils.castView(Utils.findRequiredView(source, R.id.material_video_nv, "field 'mNavigationBar'"), R.id.material_video_nv, "field 'mNavigationBar'", NavigationBar.class);
        activity.mVideoView = Utils.castView(Utils.findRequiredView(source, R.id.video_view, "field 'mVideoView'"), R.id.video_view, "field 'mVideoView'", VideoView.class);
        activity.mFragmentContent = Utils.castView(Utils.findRequiredView(source, R.id.fragment_content, "field 'mFragmentContent'"), R.id.fragment_content, "field 'mFragmentContent'", FrameLayout.class);
        activity.mWaterBoxsContent = Utils.castView(Utils.findRequiredView(source, R.id.waterBoxsContent, "field 'mWaterBoxsContent'"), R.id.waterBoxsContent, "field 'mWaterBoxsContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        VideoEditActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The activity reference is dropped first, then each bound field is set to null, so
            // the activity keeps no views after unbind.
            this.target = null;
            target.mNavigationBar = null;
            target.mVideoView = null;
            target.mFragmentContent = null;
            target.mWaterBoxsContent = null;
        }
    }
}
