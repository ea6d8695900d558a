/*
 * Binds VideoEditActivity's navigation bar, video view and mWaterBoxsContent container from its
 * layout, and clears those fields on unbind.
 */
package cn.garbevel.lanvabex.album.materialedit.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoEditActivity_ViewBinding implements Unbinder {
  private VideoEditActivity target;

  @UiThread
  public VideoEditActivity_ViewBinding(VideoEditActivity target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.material_video_nv, "field 'mNavigationBar'", NavigationBar.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    // The fragment container must exist in the layout as a FrameLayout, but it is kept only as a
    // local, so unbind has nothing to clear for it.
    FrameLayout fragmentContent = Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'mFragmentContent'", FrameLayout.class);
    target.mWaterBoxsContent = Utils.findRequiredViewAsType(source, R.id.waterBoxsContent, "field 'mWaterBoxsContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoEditActivity target = this.target;
    // A second unbind fails, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mVideoView = null;
    target.mWaterBoxsContent = null;
  }
}
