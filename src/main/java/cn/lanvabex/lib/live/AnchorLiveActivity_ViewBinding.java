/*
 * Wires an AnchorLiveActivity to its layout. The constructor looks up each required view by id and
 * stores it in the matching activity field. For the setting, join-mic and close views it installs
 * debouncing click listeners that call liveSettingClick, joinMicClick and closeCurrentActivity.
 * Those three views are also kept here, so unbind can detach their listeners after nulling the
 * activity's fields. The constructor runs once on the UI thread after the layout exists, and
 * unbind may be called only once.
 */
package cn.lanvabex.lib.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.live.R;
import cn.lanvabex.lib.widget.SDAvatarListLayout;

import org.webrtc.sdk.SophonSurfaceView;

public class AnchorLiveActivity_ViewBinding implements Unbinder {
  private AnchorLiveActivity target;

  /**
   * Kept apart from the activity's field so unbind can still reach the view and remove its
   * listener after the activity fields are nulled.
   */
  private View anchorLiveSettingView;

  private View joinMicButtonView;

  private View closeButtonView;

  @UiThread
  public AnchorLiveActivity_ViewBinding(AnchorLiveActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a listener.
    View view;
    target.anchorLiveViewerContainer = Utils.findRequiredViewAsType(source, R.id.anchor_live_viewer_container, "field 'anchorLiveViewerContainer'", CardView.class);
    target.anchorLiveJoinMicSurfaceview = Utils.findRequiredViewAsType(source, R.id.anchor_live_join_mic_surfaceview, "field 'anchorLiveJoinMicSurfaceview'", SophonSurfaceView.class);
    // Plain lookup with no cast because the activity field takes a View. The description names
    // both the field and the click method for the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.anchor_live_setting, "field 'anchorLiveSetting' and method 'liveSettingClick'");
    target.anchorLiveSetting = view;
    anchorLiveSettingView = view;
    // The debouncing listener ignores further clicks until a re-enable it posts to the main thread
    // has run, so a quick double tap calls liveSettingClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.liveSettingClick();
      }
    });
    target.anchorLiveSurfaceview = Utils.findRequiredViewAsType(source, R.id.anchor_live_surfaceview, "field 'anchorLiveSurfaceview'", SophonSurfaceView.class);
    target.anchorLiveViewerHeaders = Utils.findRequiredViewAsType(source, R.id.anchor_live_viewer_headers, "field 'anchorLiveViewerHeaders'", SDAvatarListLayout.class);
    target.anchorMemberInfoGroup = Utils.findRequiredViewAsType(source, R.id.anchor_live_member_info_layout, "field 'anchorMemberInfoGroup'", ViewGroup.class);
    target.anchorLiveViewerNumber = Utils.findRequiredViewAsType(source, R.id.anchor_live_viewer_number, "field 'anchorLiveViewerNumber'", TextView.class);
    target.anchorLiveNetworkSpeed = Utils.findRequiredViewAsType(source, R.id.anchor_live_network_speed, "field 'anchorLiveNetworkSpeed'", TextView.class);
    target.anchorLiveTime = Utils.findRequiredViewAsType(source, R.id.anchor_live_time, "field 'anchorLiveTime'", TextView.class);
    target.anchorLiveHostStatus = Utils.findRequiredViewAsType(source, R.id.anchor_live_host_status, "field 'anchorLiveHostStatus'", LinearLayout.class);
    target.anchorLiveLikeNumbers = Utils.findRequiredViewAsType(source, R.id.anchor_live_like_numbers, "field 'anchorLiveLikeNumbers'", TextView.class);
    target.anchorLivePraise = Utils.findRequiredViewAsType(source, R.id.anchor_live_praise, "field 'anchorLivePraise'", LinearLayout.class);
    target.anchorLiveBulletChat = Utils.findRequiredViewAsType(source, R.id.anchor_live_bullet_chat, "field 'anchorLiveBulletChat'", RecyclerView.class);
    target.anchorLiveJoinRoomInfo = Utils.findRequiredViewAsType(source, R.id.anchor_live_join_room_info, "field 'anchorLiveJoinRoomInfo'", TextView.class);
    target.anchorLiveMicNum = Utils.findRequiredViewAsType(source, R.id.anchor_live_mic_num, "field 'anchorLiveMicNum'", TextView.class);
    target.anchorLiveJoinMicLeaveNotice = Utils.findRequiredViewAsType(source, R.id.anchor_live_join_mic_leave_notice, "field 'anchorLiveJoinMicLeaveNotice'", TextView.class);
    target.anchorLiveContainerCl = Utils.findRequiredViewAsType(source, R.id.anchor_live_container_cl, "field 'anchorLiveContainerCl'", ConstraintLayout.class);
    target.pushLiveStateView = Utils.findRequiredViewAsType(source, R.id.push_live_state, "field 'pushLiveStateView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.anchor_live_join_mic, "field 'joinMicView' and method 'joinMicClick'");
    target.joinMicView = view;
    joinMicButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.joinMicClick();
      }
    });
    // The close button only carries a click method, so it has no activity field and is referenced
    // solely by closeButtonView.
    view = Utils.findRequiredView(source, R.id.anchor_live_close_iv, "method 'closeCurrentActivity'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeCurrentActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorLiveActivity target = this.target;
    // A repeated unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.anchorLiveViewerContainer = null;
    target.anchorLiveJoinMicSurfaceview = null;
    target.anchorLiveSetting = null;
    target.anchorLiveSurfaceview = null;
    target.anchorLiveViewerHeaders = null;
    target.anchorMemberInfoGroup = null;
    target.anchorLiveViewerNumber = null;
    target.anchorLiveNetworkSpeed = null;
    target.anchorLiveTime = null;
    target.anchorLiveHostStatus = null;
    target.anchorLiveLikeNumbers = null;
    target.anchorLivePraise = null;
    target.anchorLiveBulletChat = null;
    target.anchorLiveJoinRoomInfo = null;
    target.anchorLiveMicNum = null;
    target.anchorLiveJoinMicLeaveNotice = null;
    target.anchorLiveContainerCl = null;
    target.pushLiveStateView = null;
    target.joinMicView = null;

    // Each anonymous listener captured the activity, so clearing the listeners stops the views
    // from referencing it. The close button is handled only here because it had no activity field
    // to null.
    anchorLiveSettingView.setOnClickListener(null);
    anchorLiveSettingView = null;
    joinMicButtonView.setOnClickListener(null);
    joinMicButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
