/*
 * Connects the anchor live-room layout, activity_anchor_live, to Java code: every view the class
 * exposes is stored once as a final field by the constructor, and the AnchorLiveViewModel layout
 * variable lives in mAnchorViewModel. All inflate overloads funnel into
 * ViewDataBinding.inflateInternal with this one layout id, and both bind overloads into
 * ViewDataBinding.bind, so the data binding runtime picks the concrete instance returned. The
 * class is abstract: a concrete subclass supplies setAnchorViewModel and decides how a new view
 * model reaches the views.
 */
package cn.garbevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.live.R;
import cn.lanvabex.lib.live.viewmodel.AnchorLiveViewModel;
import cn.lanvabex.lib.live.widget.ClearScreenLayout;
import cn.lanvabex.lib.live.widget.SideSlideGiftView;
import cn.lanvabex.lib.widget.SDAvatarListLayout;

import org.webrtc.sdk.SophonSurfaceView;

public abstract class ActivityAnchorLiveBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView anchorLiveBulletChat;

  @NonNull
  public final ConstraintLayout anchorLiveClearRoot;

  @NonNull
  public final ImageView anchorLiveCloseIv;

  @NonNull
  public final ClearScreenLayout anchorLiveContainerCl;

  @NonNull
  public final LinearLayout anchorLiveHostStatus;

  @NonNull
  public final ConstraintLayout anchorLiveJoinMic;

  @NonNull
  public final TextView anchorLiveJoinMicLeaveNotice;

  /**
   * One of two SophonSurfaceView references; anchorLiveSurfaceview is the other, and each points
   * at a different view of the layout, so keep them apart when attaching video.
   */
  @NonNull
  public final SophonSurfaceView anchorLiveJoinMicSurfaceview;

  @NonNull
  public final TextView anchorLiveJoinRoomInfo;

  @NonNull
  public final TextView anchorLiveLikeNumbers;

  @NonNull
  public final LinearLayout anchorLiveMemberInfoLayout;

  @NonNull
  public final TextView anchorLiveMicNum;

  @NonNull
  public final TextView anchorLiveNetworkSpeed;

  @NonNull
  public final LinearLayout anchorLivePraise;

  @NonNull
  public final LinearLayout anchorLiveSetting;

  /**
   * Gift display also has two separate SideSlideGiftView instances, this one and
   * anchorLiveSidesSlideGiftViewSub.
   */
  @NonNull
  public final SideSlideGiftView anchorLiveSidesSlideGiftView;

  @NonNull
  public final SideSlideGiftView anchorLiveSidesSlideGiftViewSub;

  @NonNull
  public final SophonSurfaceView anchorLiveSurfaceview;

  @NonNull
  public final TextView anchorLiveTime;

  @NonNull
  public final CardView anchorLiveViewerContainer;

  @NonNull
  public final SDAvatarListLayout anchorLiveViewerHeaders;

  @NonNull
  public final TextView anchorLiveViewerNumber;

  @NonNull
  public final TextView joinMicState;

  @NonNull
  public final LinearLayout joinMicStateLayout;

  @NonNull
  public final TextView pushLiveState;

  @Bindable
  protected AnchorLiveViewModel mAnchorViewModel;

  /**
   * The superclass receives the binding component, the root view and the count of observed local
   * fields, then one view per field follows in declaration order. The views are matched by
   * position and many share a type (TextView, LinearLayout, SophonSurfaceView), so two swapped
   * arguments would still compile but wire the wrong views.
   */
  protected ActivityAnchorLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView anchorLiveBulletChat, ConstraintLayout anchorLiveClearRoot,
      ImageView anchorLiveCloseIv, ClearScreenLayout anchorLiveContainerCl,
      LinearLayout anchorLiveHostStatus, ConstraintLayout anchorLiveJoinMic,
      TextView anchorLiveJoinMicLeaveNotice, SophonSurfaceView anchorLiveJoinMicSurfaceview,
      TextView anchorLiveJoinRoomInfo, TextView anchorLiveLikeNumbers,
      LinearLayout anchorLiveMemberInfoLayout, TextView anchorLiveMicNum,
      TextView anchorLiveNetworkSpeed, LinearLayout anchorLivePraise,
      LinearLayout anchorLiveSetting, SideSlideGiftView anchorLiveSidesSlideGiftView,
      SideSlideGiftView anchorLiveSidesSlideGiftViewSub, SophonSurfaceView anchorLiveSurfaceview,
      TextView anchorLiveTime, CardView anchorLiveViewerContainer,
      SDAvatarListLayout anchorLiveViewerHeaders, TextView anchorLiveViewerNumber,
      TextView joinMicState, LinearLayout joinMicStateLayout, TextView pushLiveState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorLiveBulletChat = anchorLiveBulletChat;
    this.anchorLiveClearRoot = anchorLiveClearRoot;
    this.anchorLiveCloseIv = anchorLiveCloseIv;
    this.anchorLiveContainerCl = anchorLiveContainerCl;
    this.anchorLiveHostStatus = anchorLiveHostStatus;
    this.anchorLiveJoinMic = anchorLiveJoinMic;
    this.anchorLiveJoinMicLeaveNotice = anchorLiveJoinMicLeaveNotice;
    this.anchorLiveJoinMicSurfaceview = anchorLiveJoinMicSurfaceview;
    this.anchorLiveJoinRoomInfo = anchorLiveJoinRoomInfo;
    this.anchorLiveLikeNumbers = anchorLiveLikeNumbers;
    this.anchorLiveMemberInfoLayout = anchorLiveMemberInfoLayout;
    this.anchorLiveMicNum = anchorLiveMicNum;
    this.anchorLiveNetworkSpeed = anchorLiveNetworkSpeed;
    this.anchorLivePraise = anchorLivePraise;
    this.anchorLiveSetting = anchorLiveSetting;
    this.anchorLiveSidesSlideGiftView = anchorLiveSidesSlideGiftView;
    this.anchorLiveSidesSlideGiftViewSub = anchorLiveSidesSlideGiftViewSub;
    this.anchorLiveSurfaceview = anchorLiveSurfaceview;
    this.anchorLiveTime = anchorLiveTime;
    this.anchorLiveViewerContainer = anchorLiveViewerContainer;
    this.anchorLiveViewerHeaders = anchorLiveViewerHeaders;
    this.anchorLiveViewerNumber = anchorLiveViewerNumber;
    this.joinMicState = joinMicState;
    this.joinMicStateLayout = joinMicStateLayout;
    this.pushLiveState = pushLiveState;
  }

  /**
   * Abstract so each concrete binding decides how storing the view model affects pending bindings.
   */
  public abstract void setAnchorViewModel(@Nullable AnchorLiveViewModel anchorViewModel);

  @Nullable
  public AnchorLiveViewModel getAnchorViewModel() {
    return mAnchorViewModel;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil; with attachToRoot true the
   * inflated tree is added to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityAnchorLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the returned root view sits in no hierarchy and
   * gets no parent-derived layout parameters.
   */
  @NonNull
  public static ActivityAnchorLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAnchorLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAnchorLiveBinding>inflateInternal(inflater, R.layout.activity_anchor_live, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAnchorLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAnchorLiveBinding>inflateInternal(inflater, R.layout.activity_anchor_live, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_anchor_live, again with the default component.
   */
  public static ActivityAnchorLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnchorLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding, which is cast to this class.
    return (ActivityAnchorLiveBinding)bind(component, view, R.layout.activity_anchor_live);
  }
}
