/*
 * Wires a LiveFragment to its layout. The constructor finds each required view by id and assigns
 * typed views to the fragment's fields. It gives thirteen clickable views a debouncing listener
 * that forwards the clicked view to the fragment's single onViewClicked method. Each clickable
 * view is also kept in a private field here, so unbind can remove the listeners after nulling the
 * fragment's fields. A missing or mistyped view stops construction with an exception.
 */
package cn.lanvabex.lib.live.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.live.R;

import com.google.android.material.tabs.TabLayout;

import org.webrtc.sdk.SophonSurfaceView;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  /**
   * These thirteen references exist to detach listeners in unbind. Ten of the views have no
   * fragment field at all.
   */
  private View titleView;

  private View startLiveView;

  private View copySiteView;

  private View closeView;

  private View modifyCoverView;

  private View editView;

  private View modifyTitleView;

  private View modifyView;

  private View modifyIconView;

  private View beautyView;

  private View rotateCameraView;

  private View shareWechatView;

  private View coverView;

  /**
   * Takes the fragment and the root of its inflated layout. Views are looked up within source, so
   * every id must exist in that layout, even for a view that is hidden.
   */
  @UiThread
  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    // Scratch reference reused for every clickable view before it is cast or stored.
    View view;
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    // The untyped lookup comes first so the same View can take the listener. castView then checks
    // that it is a TextView before it is stored in mTvTitle, and a type mismatch fails with the
    // field name in the message.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onViewClicked'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    titleView = view;
    // The debouncing listener ignores further clicks until a re-enable it posts to the main thread
    // has run, so a quick double tap on the title reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same onViewClicked with the clicked view, so the
        // fragment must tell the thirteen sources apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    target.mTvLiveType = Utils.findRequiredViewAsType(source, R.id.tv_live_type, "field 'mTvLiveType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_live, "field 'mTvStartLive' and method 'onViewClicked'");
    target.mTvStartLive = Utils.castView(view, R.id.tv_start_live, "field 'mTvStartLive'", TextView.class);
    startLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ly_host and the views after it up to the copy button are display-only and get no listener.
    target.ly_host = Utils.findRequiredViewAsType(source, R.id.ly_host, "field 'ly_host'", LinearLayout.class);
    target.mLocalView = Utils.findRequiredViewAsType(source, R.id.sf_local_view, "field 'mLocalView'", SophonSurfaceView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_live_share_wechat, "field 'mIvShare'", ImageView.class);
    target.mShareBubbleLayout = Utils.findRequiredViewAsType(source, R.id.rl_share_bubble_layout, "field 'mShareBubbleLayout'", RelativeLayout.class);
    target.mLiveModeLayout = Utils.findRequiredViewAsType(source, R.id.live_mode_layout, "field 'mLiveModeLayout'", TabLayout.class);
    target.mFeatureGroup = Utils.findRequiredViewAsType(source, R.id.feature_group, "field 'mFeatureGroup'", Group.class);
    target.mPushContent = Utils.findRequiredViewAsType(source, R.id.push_content, "field 'mPushContent'", ViewGroup.class);
    target.mPushLiveSiteText = Utils.findRequiredViewAsType(source, R.id.push_site, "field 'mPushLiveSiteText'", TextView.class);
    target.mPushLiveStatus = Utils.findRequiredViewAsType(source, R.id.push_status, "field 'mPushLiveStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_site, "field 'mCopyPushSite' and method 'onViewClicked'");
    target.mCopyPushSite = Utils.castView(view, R.id.copy_site, "field 'mCopyPushSite'", TextView.class);
    copySiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No cast here because mPushStatusLayout accepts any View.
    target.mPushStatusLayout = Utils.findRequiredView(source, R.id.push_status_layout, "field 'mPushStatusLayout'");
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", ConstraintLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    // From here on the views only trigger onViewClicked and have no fragment field, so the
    // listener-holding fields are their only reference in this class.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_cover, "method 'onViewClicked'");
    modifyCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClicked'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_title, "method 'onViewClicked'");
    modifyTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify, "method 'onViewClicked'");
    modifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_modify, "method 'onViewClicked'");
    modifyIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_beauty, "method 'onViewClicked'");
    beautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rotate_camear, "method 'onViewClicked'");
    rotateCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_wechat, "method 'onViewClicked'");
    shareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cl_cover is the last clickable view. Adding another means adding a holding field and a
    // matching removal in unbind.
    view = Utils.findRequiredView(source, R.id.cl_cover, "method 'onViewClicked'");
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these fields lets the fragment release the views. The listener references below
    // stay usable because they belong to this class, not to the fragment.
    target.mIvHeadPortrait = null;
    target.mTvTitle = null;
    target.mTvLiveType = null;
    target.mTvStartLive = null;
    target.ly_host = null;
    target.mLocalView = null;
    target.mIvShare = null;
    target.mShareBubbleLayout = null;
    target.mLiveModeLayout = null;
    target.mFeatureGroup = null;
    target.mPushContent = null;
    target.mPushLiveSiteText = null;
    target.mPushLiveStatus = null;
    target.mCopyPushSite = null;
    target.mPushStatusLayout = null;
    target.mMainContent = null;
    target.mScrollView = null;

    // Removing each listener drops the views' references to the fragment captured by the anonymous
    // listeners.
    titleView.setOnClickListener(null);
    titleView = null;
    startLiveView.setOnClickListener(null);
    startLiveView = null;
    copySiteView.setOnClickListener(null);
    copySiteView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    modifyCoverView.setOnClickListener(null);
    modifyCoverView = null;
    editView.setOnClickListener(null);
    editView = null;
    modifyTitleView.setOnClickListener(null);
    modifyTitleView = null;
    modifyView.setOnClickListener(null);
    modifyView = null;
    modifyIconView.setOnClickListener(null);
    modifyIconView = null;
    beautyView.setOnClickListener(null);
    beautyView = null;
    rotateCameraView.setOnClickListener(null);
    rotateCameraView = null;
    shareWechatView.setOnClickListener(null);
    shareWechatView = null;
    coverView.setOnClickListener(null);
    coverView = null;
  }
}
