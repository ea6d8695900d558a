/*
 * Binds MaterialEditActivity's view fields and click handlers to its layout, and undoes both on
 * unbind. The constructor looks up each required id, stores views on the activity and keeps every
 * clickable view in its own field, so unbind can later detach the listeners. Each listener is a
 * DebouncingOnClickListener that calls one method on the activity; the video view's listener may
 * also start playback. unbind clears the activity fields first and then the listeners, and can
 * succeed only once.
 */
package cn.garbevel.lanvabex.album.materialedit.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.ui.widget.CustomVideoView;
import cn.garbevel.lanvabex.album.ui.widget.EditImageView;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class MaterialEditActivity_ViewBinding implements Unbinder {
  private MaterialEditActivity target;

  /**
   * Views kept only so unbind can remove the listeners set on them; each one is null after unbind.
   */
  private View bigImageView;

  private View videoClickView;

  private View captionClickView;

  private View prevButton;

  private View nextButton;

  private View moveUpButton;

  private View moveDownButton;

  private View removeButton;

  private View insertButton;

  private View moreButton;

  @UiThread
  public MaterialEditActivity_ViewBinding(MaterialEditActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or only a listener.
    View view;
    target.groupVideo = Utils.findRequiredViewAsType(source, R.id.groupVideo, "field 'groupVideo'", Group.class);
    target.tvMusicType = Utils.findRequiredViewAsType(source, R.id.tv_music_type, "field 'tvMusicType'", TextView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
    // The quoted description names the field and method in the exception thrown when the id is
    // missing; castView then throws if the view is not an EditImageView.
    view = Utils.findRequiredView(source, R.id.iv_bigImage, "field 'ivBigImage' and method 'previewImageClick'");
    target.ivBigImage = Utils.castView(view, R.id.iv_bigImage, "field 'ivBigImage'", EditImageView.class);
    bigImageView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread runs the
    // re-enable posted by an earlier click, across all such listeners, so a quick double tap calls
    // previewImageClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // target is the constructor parameter captured by this listener, so the activity stays
        // reachable from the view until unbind removes the listener.
        target.previewImageClick();
      }
    });
    target.mExceptTimeLL = Utils.findRequiredViewAsType(source, R.id.product_edit_expect_ll, "field 'mExceptTimeLL'", ConstraintLayout.class);
    target.tvAlbumLength = Utils.findRequiredViewAsType(source, R.id.product_edit_expect_time, "field 'tvAlbumLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.videoView, "field 'videoView', method 'videoClick', and method 'click2Play'");
    target.videoView = Utils.castView(view, R.id.videoView, "field 'videoView'", CustomVideoView.class);
    videoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // videoClick runs first on every accepted click; playback starts afterwards only if
        // Util.isFastDoubleClick returns false.
        target.videoClick();
        // 非快速连点且视频未在播放时开始播放
        if (!Util.isFastDoubleClick()) {
          CustomVideoView videoView = target.videoView;
          // Reading the field again guards against a null value at click time and avoids
          // restarting a video that is already playing.
          if (videoView != null && !videoView.isPlaying()) {
            target.videoView.start();
          }
        }
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvFontNumber = Utils.findRequiredViewAsType(source, R.id.tv_font_number, "field 'tvFontNumber'", TextView.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.material_nv, "field 'mNavigationBar'", NavigationBar.class);
    // The play icon is looked up so the layout must contain it as an ImageView, but the result is
    // not stored on the activity.
    ImageView ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    target.clRootView = Utils.findRequiredViewAsType(source, R.id.clRootView, "field 'clRootView'", ConstraintLayout.class);
    target.llBottomTab = Utils.findRequiredViewAsType(source, R.id.llBottomTab, "field 'llBottomTab'", LinearLayout.class);
    target.vCaptionBg = Utils.findRequiredView(source, R.id.vCaptionBg, "field 'vCaptionBg'");
    view = Utils.findRequiredView(source, R.id.tvCaption, "field 'tvCaption' and method 'clickToEdit'");
    target.tvCaption = Utils.castView(view, R.id.tvCaption, "field 'tvCaption'", TextView.class);
    captionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickToEdit();
      }
    });
    target.scorllView = Utils.findRequiredViewAsType(source, R.id.scorllView, "field 'scorllView'", ScrollView.class);
    // From here on the views have no activity field; only a listener is bound, and each listener
    // calls one handler.
    view = Utils.findRequiredView(source, R.id.btn_pre, "method 'onPrevClick'");
    prevButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPrevClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextClick'");
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_move_up, "method 'onMoveUpClick'");
    moveUpButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onMoveUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_move_down, "method 'onMoveDownClick'");
    moveDownButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onMoveDownClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove, "method 'onRemoveClick'");
    removeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRemoveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_insert, "method 'onInsertClick'");
    insertButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onInsertClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onMoreClick'");
    moreButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onMoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialEditActivity target = this.target;
    // Fails on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first; then each kept view loses its listener, which drops the
    // listener's reference to the activity.
    target.groupVideo = null;
    target.tvMusicType = null;
    target.tvVideoTime = null;
    target.rvRecycleview = null;
    target.ivBigImage = null;
    target.mExceptTimeLL = null;
    target.tvAlbumLength = null;
    target.videoView = null;
    target.etInput = null;
    target.tvFontNumber = null;
    target.mNavigationBar = null;
    target.clRootView = null;
    target.llBottomTab = null;
    target.vCaptionBg = null;
    target.tvCaption = null;
    target.scorllView = null;

    // These fields are all set in the constructor, since findRequiredView throws rather than
    // return null, so none of them is null on the first unbind.
    bigImageView.setOnClickListener(null);
    bigImageView = null;
    videoClickView.setOnClickListener(null);
    videoClickView = null;
    captionClickView.setOnClickListener(null);
    captionClickView = null;
    prevButton.setOnClickListener(null);
    prevButton = null;
    nextButton.setOnClickListener(null);
    nextButton = null;
    moveUpButton.setOnClickListener(null);
    moveUpButton = null;
    moveDownButton.setOnClickListener(null);
    moveDownButton = null;
    removeButton.setOnClickListener(null);
    removeButton = null;
    insertButton.setOnClickListener(null);
    insertButton = null;
    moreButton.setOnClickListener(null);
    moreButton = null;
  }
}
