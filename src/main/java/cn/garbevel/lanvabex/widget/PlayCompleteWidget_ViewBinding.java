/*
 * Connects PlayCompleteWidget's annotated fields to child views of the given source, and gives the
 * five clickable views their click listeners. The constructor finds each view by id with
 * Utils.findRequiredView and casts it to the field's type. Each clickable view is also kept in a
 * private field so that unbind can detach its listener. unbind clears the target's fields and the
 * listeners, and may run only once.
 */
package cn.garbevel.lanvabex.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class PlayCompleteWidget_ViewBinding implements Unbinder {

  /**
   * Non-null from construction until unbind, which uses it as a run-once flag.
   */
  private PlayCompleteWidget target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners.
   */
  private View createView;

  private View thumbView;

  private View replayView;

  private View shareView;

  private View userImageView;

  @UiThread
  public PlayCompleteWidget_ViewBinding(PlayCompleteWidget target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is absent or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.player_detail_complete_user_iv, "field 'mUserImage' and method 'onCompleteOnclick'");
    target.mUserImage = Utils.castView(view, R.id.player_detail_complete_user_iv, "field 'mUserImage'", ImageView.class);
    userImageView = view;
    // Each clickable view gets its own listener class, and all of them forward to
    // onCompleteOnclick.
    view.setOnClickListener(new PlayCompleteWidgetUserImageClick(target));
    target.mAlbumIv = Utils.castView(Utils.findRequiredView(source, R.id.player_detail_complete_album_iv, "field 'mAlbumIv'"), R.id.player_detail_complete_album_iv, "field 'mAlbumIv'", ImageView.class);
    target.mUserName = Utils.castView(Utils.findRequiredView(source, R.id.player_detail_complete_user_tv, "field 'mUserName'"), R.id.player_detail_complete_user_tv, "field 'mUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.player_detail_complete_create_tv, "field 'mCreateBtn' and method 'onCompleteOnclick'");
    target.mCreateBtn = Utils.castView(view, R.id.player_detail_complete_create_tv, "field 'mCreateBtn'", Button.class);
    createView = view;
    view.setOnClickListener(new PlayCompleteWidgetCreateClick(target));
    target.mViewCountTv = Utils.castView(Utils.findRequiredView(source, R.id.player_detail_complete_views_tv, "field 'mViewCountTv'"), R.id.player_detail_complete_views_tv, "field 'mViewCountTv'", TextView.class);
    target.mThumbCountTv = Utils.castView(Utils.findRequiredView(source, R.id.player_detail_complete_thumb_tv, "field 'mThumbCountTv'"), R.id.player_detail_complete_thumb_tv, "field 'mThumbCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.player_detail_complete_thumb_tw, "field 'mThumbUpWidget' and method 'onCompleteOnclick'");
    target.mThumbUpWidget = Utils.castView(view, R.id.player_detail_complete_thumb_tw, "field 'mThumbUpWidget'", ThumbUpWidget.class);
    thumbView = view;
    view.setOnClickListener(new PlayCompleteWidgetThumbClick(target));
    target.mLlBottomRoot = Utils.castView(Utils.findRequiredView(source, R.id.ll_bottom_root, "field 'mLlBottomRoot'"), R.id.ll_bottom_root, "field 'mLlBottomRoot'", LinearLayout.class);
    target.mTvUpMore = Utils.castView(Utils.findRequiredView(source, R.id.tv_up_more, "field 'mTvUpMore'"), R.id.tv_up_more, "field 'mTvUpMore'", TextView.class);
    // Replay and share are wired only for clicks; the widget has no field for either view.
    view = Utils.findRequiredView(source, R.id.player_detail_complete_replay_btn, "method 'onCompleteOnclick'");
    replayView = view;
    view.setOnClickListener(new PlayCompleteWidgetReplayClick(target));
    view = Utils.findRequiredView(source, R.id.player_detail_complete_share_btn, "method 'onCompleteOnclick'");
    shareView = view;
    view.setOnClickListener(new PlayCompleteWidgetShareClick(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayCompleteWidget target = this.target;
    // A second unbind throws IllegalStateException, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserImage = null;
    target.mAlbumIv = null;
    target.mUserName = null;
    target.mCreateBtn = null;
    target.mViewCountTv = null;
    target.mThumbCountTv = null;
    target.mThumbUpWidget = null;
    target.mLlBottomRoot = null;
    target.mTvUpMore = null;

    // Listeners are removed before the view references are dropped, so the views stop calling back
    // into the widget.
    userImageView.setOnClickListener(null);
    userImageView = null;
    createView.setOnClickListener(null);
    createView = null;
    thumbView.setOnClickListener(null);
    thumbView = null;
    replayView.setOnClickListener(null);
    replayView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
