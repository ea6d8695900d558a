/*
 * Connects DebugConfigActivity to its layout: the constructor finds each required view by id,
 * stores it in the activity's field and attaches debounced click listeners that call onButtonClick
 * and onUrlEntryClick. unbind reverses this by nulling the fields and removing the listeners, and
 * can run only once per binding.
 */
package cn.garbevel.lanvabex.config;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DebugConfigActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it becomes null after the first unbind.
   */
  private DebugConfigActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View buttonView;

  private View urlEntryView;

  @UiThread
  public DebugConfigActivity_ViewBinding(final DebugConfigActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type, so a layout change breaks binding at once instead of leaving a null
    // field.
    target.mEnvGp = Utils.findRequiredViewAsType(source, 2131296796, "field 'mEnvGp'", RadioGroup.class);
    target.mProductEnvRb = Utils.findRequiredViewAsType(source, 2131296795, "field 'mProductEnvRb'", RadioButton.class);
    target.mTestEnvRb = Utils.findRequiredViewAsType(source, 2131296797, "field 'mTestEnvRb'", RadioButton.class);
    target.mDevEnvRb = Utils.findRequiredViewAsType(source, 2131296794, "field 'mDevEnvRb'", RadioButton.class);
    target.mLogControll = Utils.findRequiredViewAsType(source, 2131296799, "field 'mLogControll'", CheckBox.class);
    target.mStatisControll = Utils.findRequiredViewAsType(source, 2131296800, "field 'mStatisControll'", CheckBox.class);
    target.mAbTestShowControll = Utils.findRequiredViewAsType(source, 2131296789, "field 'mAbTestShowControll'", CheckBox.class);
    target.mStreamingBannerOpenControll = Utils.findRequiredViewAsType(source, 2131296790, "field 'mStreamingBannerOpenControll'", CheckBox.class);
    target.mCollect = Utils.findRequiredViewAsType(source, 2131296791, "field 'mCollect'", RadioGroup.class);
    target.mCollectNow = Utils.findRequiredViewAsType(source, 2131296793, "field 'mCollectNow'", RadioButton.class);
    target.mCollectNormal = Utils.findRequiredViewAsType(source, 2131296792, "field 'mCollectNormal'", RadioButton.class);
    target.mUserTypeCheckbox = Utils.findRequiredViewAsType(source, 2131298477, "field 'mUserTypeCheckbox'", CheckBox.class);
    target.mEtUrl = Utils.findRequiredViewAsType(source, 2131296802, "field 'mEtUrl'", EditText.class);
    target.mRvXLogs = Utils.findRequiredViewAsType(source, 2131296803, "field 'mRvXLogs'", RecyclerView.class);
    target.mTvXLogs = Utils.findRequiredViewAsType(source, 2131296804, "field 'mTvXLogs'", TextView.class);
    view = Utils.findRequiredView(source, 2131296798, "method 'onButtonClick'");
    buttonView = view;
    // DebouncingOnClickListener drops clicks that follow the first one too closely, so a double
    // tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131296801, "method 'onUrlEntryClick'");
    urlEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUrlEntryClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugConfigActivity target = this.target;
    // A second unbind call throws rather than running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners drops the anonymous classes' hold on the activity through the
    // captured target.
    buttonView.setOnClickListener(null);
    buttonView = null;
    urlEntryView.setOnClickListener(null);
    urlEntryView = null;
  }
}
