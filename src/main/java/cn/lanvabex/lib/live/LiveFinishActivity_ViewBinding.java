/*
 * Connects LiveFinishActivity's view fields to views found under a root view and sends clicks on
 * the back and follow buttons to its onViewClicked. unbind undoes this and may run only once.
 */
package cn.lanvabex.lib.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.live.R;

public class LiveFinishActivity_ViewBinding implements Unbinder {
  private LiveFinishActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View ivBackView;

  private View ivFollowStatusView;

  @UiThread
  public LiveFinishActivity_ViewBinding(final LiveFinishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, so a layout without any of these views fails
    // during binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks that arrive before the first one has been
    // handled, so one double tap does not toggle follow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // The result is not stored, but the lookup still requires tv_live_finish to exist in the
    // layout.
    Utils.findRequiredViewAsType(source, R.id.tv_live_finish, "field 'mTvLiveFinish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_follow_status, "field 'mIvFollowStatus' and method 'onViewClicked'");
    target.mIvFollowStatus = Utils.castView(view, R.id.iv_follow_status, "field 'mIvFollowStatus'", ImageView.class);
    ivFollowStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvFinishHint = Utils.findRequiredViewAsType(source, R.id.tv_live_finish_hint, "field 'mTvFinishHint'", TextView.class);
    target.mRvPlaybackList = Utils.findRequiredViewAsType(source, R.id.rv_live_finish_playback_list, "field 'mRvPlaybackList'", RecyclerView.class);
    target.mVgPlaybackContainer = Utils.findRequiredViewAsType(source, R.id.ll_live_finish_playback_container, "field 'mVgPlaybackContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFinishActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeadPortrait = null;
    target.mTvName = null;
    target.mIvFollowStatus = null;
    target.mTvFinishHint = null;
    target.mRvPlaybackList = null;
    target.mVgPlaybackContainer = null;

    // Clearing the listeners drops their references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivFollowStatusView.setOnClickListener(null);
    ivFollowStatusView = null;
  }
}
