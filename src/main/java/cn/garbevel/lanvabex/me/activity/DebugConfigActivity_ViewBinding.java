/*
 * Binds DebugConfigActivity's environment, logging, statistics, collection and URL controls from
 * an inflated view, and wires two buttons to debounced listeners that call back into the activity.
 * The constructor must run once the layout is in place, because each findRequiredView lookup
 * throws if its id is absent. unbind reverses the work exactly once: it clears every field the
 * constructor set, detaches both listeners, and throws on a second call.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class DebugConfigActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value afterwards marks the binding as released.
   */
  private DebugConfigActivity target;

  /**
   * Kept so that unbind can detach the listener from the live button; the activity has no field
   * for this view.
   */
  private View liveButtonView;

  /**
   * Kept for the same reason, for the URL test button.
   */
  private View testUrlButtonView;

  /**
   * Each castView call throws an exception naming the field if the found view is not of the
   * expected class. A layout change that swaps a widget type therefore fails here at bind time,
   * not later as a ClassCastException inside the activity.
   */
  @UiThread
  public DebugConfigActivity_ViewBinding(final DebugConfigActivity target, View source) {
    this.target = target;

    View view;
    target.mEnvGp = Utils.castView(Utils.findRequiredView(source, R.id.debug_activity_env_rg, "field 'mEnvGp'"), R.id.debug_activity_env_rg, "field 'mEnvGp'", RadioGroup.class);
    target.mProductEnvRb = Utils.castView(Utils.findRequiredView(source, R.id.debug_activity_env_pro, "field 'mProductEnvRb'"), R.id.debug_activity_env_pro, "field 'mProductEnvRb'", RadioButton.class);
    target.mTestEnvRb = Utils.castView(Utils.findRequiredView(source, R.id.debug_activity_env_test, "field 'mTestEnvRb'"), R.id.debug_activity_env_test, "field 'mTestEnvRb'", RadioButton.class);
    target.mDevEnvRb = Utils.castView(Utils.findRequiredView(source, R.id.debug_activity_env_dev, "field 'mDevEnvRb'"), R.id.debug_activity_env_dev, "field 'mDevEnvRb'", RadioButton.class);
    target.mLogControll = Utils.castView(Utils.findRequiredView(source, R.id.debug_activity_log_cb, "field 'mLogControll'"), R.id.debug_activity_log_cb, "field 'mLogControll'", CheckBox.class);
    target.mStatisControll = Utils.castView(Utils.findRequiredView(source, R.id.debug_activity_statis_cb, "field 'mStatisControll'"), R.id.debug_activity_statis_cb, "field 'mStatisControll'", CheckBox.class);
    target.mAbTestShowControll = Utils.castView(Utils.findRequiredView(source, R.id.debug_activity_abtest_cb, "field 'mAbTestShowControll'"), R.id.debug_activity_abtest_cb, "field 'mAbTestShowControll'", CheckBox.class);
    target.mStreamingBannerOpenControll = Utils.castView(Utils.findRequiredView(source, R.id.debug_activity_banner_open_cb, "field 'mStreamingBannerOpenControll'"), R.id.debug_activity_banner_open_cb, "field 'mStreamingBannerOpenControll'", CheckBox.class);
    target.mCollect = Utils.castView(Utils.findRequiredView(source, R.id.debug_activity_collect, "field 'mCollect'"), R.id.debug_activity_collect, "field 'mCollect'", RadioGroup.class);
    target.mCollectNow = Utils.castView(Utils.findRequiredView(source, R.id.debug_activity_collect_now, "field 'mCollectNow'"), R.id.debug_activity_collect_now, "field 'mCollectNow'", RadioButton.class);
    target.mCollectNormal = Utils.castView(Utils.findRequiredView(source, R.id.debug_activity_collect_normal, "field 'mCollectNormal'"), R.id.debug_activity_collect_normal, "field 'mCollectNormal'", RadioButton.class);
    target.mUserTypeCheckbox = Utils.castView(Utils.findRequiredView(source, R.id.test_user, "field 'mUserTypeCheckbox'"), R.id.test_user, "field 'mUserTypeCheckbox'", CheckBox.class);
    target.mEtUrl = Utils.castView(Utils.findRequiredView(source, R.id.debug_activity_url_et, "field 'mEtUrl'"), R.id.debug_activity_url_et, "field 'mEtUrl'", EditText.class);
    target.mRvXLogs = Utils.castView(Utils.findRequiredView(source, R.id.debug_activity_xlog_rv, "field 'mRvXLogs'"), R.id.debug_activity_xlog_rv, "field 'mRvXLogs'", RecyclerView.class);
    target.mTvXLogs = Utils.castView(Utils.findRequiredView(source, R.id.debug_activity_xlog_tv, "field 'mTvXLogs'"), R.id.debug_activity_xlog_tv, "field 'mTvXLogs'", TextView.class);
    // The description string names the handler method, so a missing id reports which click binding
    // failed.
    view = Utils.findRequiredView(source, R.id.debug_activity_live_btn, "method 'onButtonClick'");
    liveButtonView = view;
    // The listener holds the activity, so the view keeps the activity reachable until unbind
    // removes the listener.
    view.setOnClickListener(new LiveButtonClickListener(target));
    view = Utils.findRequiredView(source, R.id.debug_activity_test_url_btn, "method 'onUrlEntryClick'");
    testUrlButtonView = view;
    view.setOnClickListener(new UrlEntryClickListener(target));
  }

  @Override
  @CallSuper
  public final void unbind() {
    DebugConfigActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even while the activity object
    // lives on.
    target.mEnvGp = null;
    target.mProductEnvRb = null;
    target.mTestEnvRb = null;
    target.mDevEnvRb = null;
    target.mLogControll = null;
    target.mStatisControll = null;
    target.mAbTestShowControll = null;
    target.mStreamingBannerOpenControll = null;
    target.mCollect = null;
    target.mCollectNow = null;
    target.mCollectNormal = null;
    target.mUserTypeCheckbox = null;
    target.mEtUrl = null;
    target.mRvXLogs = null;
    target.mTvXLogs = null;

    // Listeners are removed before the view references are dropped, since the listeners still hold
    // the activity.
    liveButtonView.setOnClickListener(null);
    liveButtonView = null;
    testUrlButtonView.setOnClickListener(null);
    testUrlButtonView = null;
  }
}
