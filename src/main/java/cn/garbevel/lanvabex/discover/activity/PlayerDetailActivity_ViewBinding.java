/*
 * Looks up the views of an inflated player-detail layout by resource id, casts each to its
 * declared widget type and stores it in a field of the activity. It also attaches one shared click
 * handler to three row containers. The constructor and unbind share state: the target activity and
 * the three clickable views are kept so unbind can null every bound field and detach the
 * listeners. Once unbind has run, target is null and a second unbind call throws.
 */
package cn.garbevel.lanvabex.discover.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.common.widget.NiceIconView;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.widget.FollowWidget;
import cn.garbevel.lanvabex.widget.ThumbUpWidget;
import cn.garbevel.lanvabex.widget.player.XngPrepareView;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.google.android.material.appbar.AppBarLayout;

public class PlayerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that bindings
   * were already released.
   */
  private PlayerDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; shareView and thumbView
   * serve the same purpose.
   */
  private View commentView;

  private View shareView;

  private View thumbView;

  /**
   * Must run on the UI thread with a source view whose layout contains every id below.
   * Utils.findRequiredView and Utils.castView throw an exception naming the field if an id is
   * missing or its view has the wrong type, so a layout mismatch fails here rather than leaving a
   * null field.
   */
  @UiThread
  public PlayerDetailActivity_ViewBinding(PlayerDetailActivity target, View source) {
    this.target = target;

    View view;
    // The local view is overwritten by each lookup; only its values in the three click-binding
    // steps at the end are used afterwards.
    target.mNavigationBar = Utils.castView(view = Utils.findRequiredView(source, R.id.player_detail_nav, "field 'mNavigationBar'"), R.id.player_detail_nav, "field 'mNavigationBar'", NavigationBar.class);
    target.mPlayerContainer = Utils.castView(view = Utils.findRequiredView(source, R.id.player_container, "field 'mPlayerContainer'"), R.id.player_container, "field 'mPlayerContainer'", FrameLayout.class);
    target.mAppBarLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.player_detail_appbar_layout, "field 'mAppBarLayout'"), R.id.player_detail_appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mBottomTitleBar = Utils.castView(view = Utils.findRequiredView(source, R.id.player_detail_bottom_titlebar, "field 'mBottomTitleBar'"), R.id.player_detail_bottom_titlebar, "field 'mBottomTitleBar'", ConstraintLayout.class);
    target.mTitleTv = Utils.castView(view = Utils.findRequiredView(source, R.id.player_detail_bottom_title, "field 'mTitleTv'"), R.id.player_detail_bottom_title, "field 'mTitleTv'", TextView.class);
    target.mRecyclerView = Utils.castView(view = Utils.findRequiredView(source, R.id.player_detail_comment_recyclerview, "field 'mRecyclerView'"), R.id.player_detail_comment_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mBottomEditComment = Utils.castView(view = Utils.findRequiredView(source, R.id.player_detail_bottom_comment_cv, "field 'mBottomEditComment'"), R.id.player_detail_bottom_comment_cv, "field 'mBottomEditComment'", CardView.class);
    target.mCommentShowTv = Utils.castView(view = Utils.findRequiredView(source, R.id.player_detail_bottom_comment_tv, "field 'mCommentShowTv'"), R.id.player_detail_bottom_comment_tv, "field 'mCommentShowTv'", TextView.class);
    target.mThumbCountTv = Utils.castView(view = Utils.findRequiredView(source, R.id.player_detail_thumb_count_tv, "field 'mThumbCountTv'"), R.id.player_detail_thumb_count_tv, "field 'mThumbCountTv'", TextView.class);
    target.mCommentCountTv = Utils.castView(view = Utils.findRequiredView(source, R.id.player_detail_comment_count_tv, "field 'mCommentCountTv'"), R.id.player_detail_comment_count_tv, "field 'mCommentCountTv'", TextView.class);
    target.mRightCommentIv = Utils.castView(view = Utils.findRequiredView(source, R.id.player_detail_comment_iv, "field 'mRightCommentIv'"), R.id.player_detail_comment_iv, "field 'mRightCommentIv'", ImageView.class);
    target.mShareCountTv = Utils.castView(view = Utils.findRequiredView(source, R.id.player_detail_share_count_tv, "field 'mShareCountTv'"), R.id.player_detail_share_count_tv, "field 'mShareCountTv'", TextView.class);
    target.mBottomFolloWidget = Utils.castView(view = Utils.findRequiredView(source, R.id.player_detail_bottom_follow_btn, "field 'mBottomFolloWidget'"), R.id.player_detail_bottom_follow_btn, "field 'mBottomFolloWidget'", FollowWidget.class);
    target.mTopFolloWidget = Utils.castView(view = Utils.findRequiredView(source, R.id.player_detail_top_follow_btn, "field 'mTopFolloWidget'"), R.id.player_detail_top_follow_btn, "field 'mTopFolloWidget'", FollowWidget.class);
    target.mAlbumThumbUp = Utils.castView(view = Utils.findRequiredView(source, R.id.player_detail_thumb_tw, "field 'mAlbumThumbUp'"), R.id.player_detail_thumb_tw, "field 'mAlbumThumbUp'", ThumbUpWidget.class);
    // Unlike the other fields, no class argument is passed here; the field takes the result of
    // Utils.findRequiredView directly as a plain View.
    target.mHeadAnchorView = view = Utils.findRequiredView(source, R.id.player_detail_anchor, "field 'mHeadAnchorView'");
    target.mPlayerPrepareView = Utils.castView(view = Utils.findRequiredView(source, R.id.player_detail_prepare_view, "field 'mPlayerPrepareView'"), R.id.player_detail_prepare_view, "field 'mPlayerPrepareView'", XngPrepareView.class);
    target.playerDetailBottomNiceIcon = Utils.castView(view = Utils.findRequiredView(source, R.id.player_detail_bottom_nice_icon, "field 'playerDetailBottomNiceIcon'"), R.id.player_detail_bottom_nice_icon, "field 'playerDetailBottomNiceIcon'", NiceIconView.class);
    target.mShareImage = Utils.castView(view = Utils.findRequiredView(source, R.id.player_detail_share_iv, "field 'mShareImage'"), R.id.player_detail_share_iv, "field 'mShareImage'", ImageView.class);
    target.mRootView = Utils.castView(view = Utils.findRequiredView(source, R.id.player_detail_root, "field 'mRootView'"), R.id.player_detail_root, "field 'mRootView'", CoordinatorLayout.class);
    // The description names both the field and the click method, so a lookup failure message
    // points to both of them.
    view = Utils.findRequiredView(source, R.id.player_detail_right_share_ll, "field 'mShareLineray' and method 'onWidgetOnclick'");
    target.mShareLineray = Utils.castView(view, R.id.player_detail_right_share_ll, "field 'mShareLineray'", LinearLayout.class);
    // Stored before the listener is attached, so unbind can reach this view after target's fields
    // have been nulled.
    shareView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession and then
    // calls doClick, which forwards the clicked view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves all three rows; it receives the clicked view p0, which lets it
        // tell them apart.
        target.onWidgetOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_detail_right_comment_ll, "field 'mCommentLineray' and method 'onWidgetOnclick'");
    target.mCommentLineray = Utils.castView(view, R.id.player_detail_right_comment_ll, "field 'mCommentLineray'", LinearLayout.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetOnclick(p0);
      }
    });
    // The id name player_detail_right_thubm_ll is used exactly as it appears in R.
    view = Utils.findRequiredView(source, R.id.player_detail_right_thubm_ll, "field 'mThumbLineray' and method 'onWidgetOnclick'");
    target.mThumbLineray = Utils.castView(view, R.id.player_detail_right_thubm_ll, "field 'mThumbLineray'", LinearLayout.class);
    thumbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetOnclick(p0);
      }
    });
  }

  /**
   * Releases all references this binding created. It may be called only once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlayerDetailActivity target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, using the local copy, so the binding stops referring
    // to the activity.
    this.target = null;

    target.mNavigationBar = null;
    target.mPlayerContainer = null;
    target.mAppBarLayout = null;
    target.mBottomTitleBar = null;
    target.mTitleTv = null;
    target.mRecyclerView = null;
    target.mBottomEditComment = null;
    target.mCommentShowTv = null;
    target.mThumbCountTv = null;
    target.mCommentCountTv = null;
    target.mRightCommentIv = null;
    target.mShareCountTv = null;
    target.mBottomFolloWidget = null;
    target.mTopFolloWidget = null;
    target.mAlbumThumbUp = null;
    target.mHeadAnchorView = null;
    target.mPlayerPrepareView = null;
    target.playerDetailBottomNiceIcon = null;
    target.mShareImage = null;
    target.mRootView = null;
    target.mShareLineray = null;
    target.mCommentLineray = null;
    target.mThumbLineray = null;

    // Removing the listeners drops the anonymous listeners, which still refer to the activity,
    // from views that may outlive it.
    shareView.setOnClickListener(null);
    shareView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    thumbView.setOnClickListener(null);
    thumbView = null;
  }
}
