/*
 * Connects ViewerLiveActivity to its layout. The constructor looks up each required view by id,
 * casts it where the field has a narrower type and stores it on the activity. The praise, gift,
 * join-mic, close, send-message and share views also get debounced click listeners that call the
 * activity's matching handler. Those six views are kept in this object's own fields so unbind can
 * remove their listeners after it has nulled the activity's view fields.
 */
package cn.lanvabex.lib.live;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.live.R;
import cn.lanvabex.lib.live.widget.AnchorHeadView;
import cn.lanvabex.lib.live.widget.ClearScreenLayout;
import cn.lanvabex.lib.live.widget.SideSlideGiftView;
import cn.lanvabex.lib.widget.DivergeHeartView;
import cn.lanvabex.lib.widget.SDAvatarListLayout;

import org.webrtc.sdk.SophonSurfaceView;

/**
 * Every lookup is required, so a layout without one of these ids fails at bind time rather than on
 * first use.
 */
public class ViewerLiveActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private ViewerLiveActivity target;

  /**
   * Kept here, not only on the activity, so unbind can still reach the view after nulling the
   * activity's fields; close, send-message and share have no activity field at all.
   */
  private View praiseView;

  private View giftView;

  private View joinMicView;

  private View closeView;

  private View sendMessageView;

  private View shareView;

  @UiThread
  public ViewerLiveActivity_ViewBinding(ViewerLiveActivity target, View source) {
    this.target = target;

    target.viewerLiveViewerContainer = Utils.findRequiredViewAsType(source, R.id.viewer_live_viewer_container, "field 'viewerLiveViewerContainer'", CardView.class);
    target.viererLiveJoinMicSurfaceview = Utils.findRequiredViewAsType(source, R.id.viewer_live_join_mic_surfaceview, "field 'viererLiveJoinMicSurfaceview'", SophonSurfaceView.class);
    target.viewerJoinMicState = Utils.findRequiredViewAsType(source, R.id.join_mic_state_layout, "field 'viewerJoinMicState'", LinearLayout.class);
    target.callingTime = Utils.findRequiredViewAsType(source, R.id.calling_time, "field 'callingTime'", TextView.class);
    target.viererLiveAnchorSurfaceview = Utils.findRequiredViewAsType(source, R.id.viewer_live_anchor_surfaceview, "field 'viererLiveAnchorSurfaceview'", SophonSurfaceView.class);
    target.viewerLivePlaySurfaceview = Utils.findRequiredViewAsType(source, R.id.viewer_live_play_surfaceview, "field 'viewerLivePlaySurfaceview'", SurfaceView.class);
    target.viewerLiveUserAvatars = Utils.findRequiredViewAsType(source, R.id.viewer_live_user_avatars, "field 'viewerLiveUserAvatars'", SDAvatarListLayout.class);
    target.viewerLiveUserNumber = Utils.findRequiredViewAsType(source, R.id.viewer_live_user_number, "field 'viewerLiveUserNumber'", TextView.class);
    target.viewerLiveAnchorHeadView = Utils.findRequiredViewAsType(source, R.id.viewer_live_anchor_head_view, "field 'viewerLiveAnchorHeadView'", AnchorHeadView.class);
    target.viewerLiveLiveTitle = Utils.findRequiredViewAsType(source, R.id.viewer_live_live_title, "field 'viewerLiveLiveTitle'", TextView.class);
    target.viewerLiveBulletChat = Utils.findRequiredViewAsType(source, R.id.viewer_live_bullet_chat, "field 'viewerLiveBulletChat'", RecyclerView.class);
    target.viewerLiveUserJoinRoomInfo = Utils.findRequiredViewAsType(source, R.id.viewer_live_user_join_room_info, "field 'viewerLiveUserJoinRoomInfo'", TextView.class);
    target.viewerLiveFavorNum = Utils.findRequiredViewAsType(source, R.id.viewer_live_favor_num, "field 'viewerLiveFavorNum'", TextView.class);
    target.viewerLiveLiveMicNum = Utils.findRequiredViewAsType(source, R.id.viewer_live_mic_num, "field 'viewerLiveLiveMicNum'", TextView.class);
    target.viewerLiveDivergeView = Utils.findRequiredViewAsType(source, R.id.viewer_live_divergeView, "field 'viewerLiveDivergeView'", DivergeHeartView.class);
    target.viewerLiveOfflineHint = Utils.findRequiredViewAsType(source, R.id.viewer_live_no_network_notice, "field 'viewerLiveOfflineHint'", TextView.class);
    // The view is fetched once as a plain View so the same instance can be cast into the ImageView
    // field and also get the click listener; the description text names both uses for the error
    // message.
    View view = Utils.findRequiredView(source, R.id.viewer_live_user_praise, "field 'viewerLivePraise' and method 'onPraiseClick'");
    target.viewerLivePraise = Utils.castView(view, R.id.viewer_live_user_praise, "field 'viewerLivePraise'", ImageView.class);
    praiseView = view;
    // Debouncing drops a repeated tap that arrives before the first one has been handled, so a
    // quick double tap calls onPraiseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPraiseClick();
      }
    });
    // The shared local view is reused for each view that needs both a field and a listener.
    view = Utils.findRequiredView(source, R.id.viewer_live_gift_iv, "field 'viewerLiveGift' and method 'onGiftClick'");
    target.viewerLiveGift = Utils.castView(view, R.id.viewer_live_gift_iv, "field 'viewerLiveGift'", ImageView.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewer_live_user_mic, "field 'joinMicButton' and method 'onJoinMicClick'");
    // Stored as a plain View, so no cast is checked for the join-mic button.
    target.joinMicButton = view;
    joinMicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinMicClick();
      }
    });
    target.clearScreenLayout = Utils.findRequiredViewAsType(source, R.id.viewer_root_container, "field 'clearScreenLayout'", ClearScreenLayout.class);
    // Only a listener is attached here; nothing is stored on the activity for this view.
    view = Utils.findRequiredView(source, R.id.viewer_live_close, "field 'close' and method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    // These views are only checked for presence, not stored.
    Utils.findRequiredView(source, R.id.title_container, "field 'titleContainer'");
    Utils.findRequiredView(source, R.id.bottom_container, "field 'bottomContainer'");
    // Kept as a plain View with no type check.
    target.clearRoot = Utils.findRequiredView(source, R.id.viewer_live_clear_root, "field 'clearRoot'");
    target.sideSlideGiftView = Utils.findRequiredViewAsType(source, R.id.viewer_live_sides_slide_gift_view, "field 'sideSlideGiftView'", SideSlideGiftView.class);
    target.sideSlideGiftViewSub = Utils.findRequiredViewAsType(source, R.id.viewer_live_sides_slide_gift_view_sub, "field 'sideSlideGiftViewSub'", SideSlideGiftView.class);
    // This view has no activity field, so its reference lives only in sendMessageView.
    view = Utils.findRequiredView(source, R.id.viewer_live_send_message, "method 'onSendMessageClick'");
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMessageClick();
      }
    });
    // Like send-message, only the listener and the local reference are kept.
    view = Utils.findRequiredView(source, R.id.viewer_live_user_share, "method 'onShareClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewerLiveActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All view fields on the activity are cleared first, so it no longer holds views after unbind.
    target.viewerLiveViewerContainer = null;
    target.viererLiveJoinMicSurfaceview = null;
    target.viewerJoinMicState = null;
    target.callingTime = null;
    target.viererLiveAnchorSurfaceview = null;
    target.viewerLivePlaySurfaceview = null;
    target.viewerLiveUserAvatars = null;
    target.viewerLiveUserNumber = null;
    target.viewerLiveAnchorHeadView = null;
    target.viewerLiveLiveTitle = null;
    target.viewerLiveBulletChat = null;
    target.viewerLiveUserJoinRoomInfo = null;
    target.viewerLiveFavorNum = null;
    target.viewerLiveLiveMicNum = null;
    target.viewerLiveDivergeView = null;
    target.viewerLiveOfflineHint = null;
    target.viewerLivePraise = null;
    target.viewerLiveGift = null;
    target.joinMicButton = null;
    target.clearScreenLayout = null;
    target.clearRoot = null;
    target.sideSlideGiftView = null;
    target.sideSlideGiftViewSub = null;

    // Each listener captures the activity, so removing it drops the link from the view back to the
    // activity; the view reference is then dropped too.
    praiseView.setOnClickListener(null);
    praiseView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    joinMicView.setOnClickListener(null);
    joinMicView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
