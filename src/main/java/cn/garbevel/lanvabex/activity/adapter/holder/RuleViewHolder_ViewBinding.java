/*
 * Fills RuleViewHolder's two view fields from the act_rule_avatv and act_rule_tv children of a
 * source view, and unbind nulls them so the holder no longer references those views. Binding
 * happens in the constructor, and unbind may be called only once.
 */
package cn.garbevel.lanvabex.activity.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.activity.view.AppendViewAfterTextView;

public class RuleViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private RuleViewHolder target;

  @UiThread
  public RuleViewHolder_ViewBinding(RuleViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so a failure on the
    // second lookup leaves mActRuleAvatv already set.
    target.mActRuleAvatv = Utils.castView(Utils.findRequiredView(source, R.id.act_rule_avatv, "field 'mActRuleAvatv'"), R.id.act_rule_avatv, "field 'mActRuleAvatv'", AppendViewAfterTextView.class);
    target.mActRuleTv = Utils.castView(Utils.findRequiredView(source, R.id.act_rule_tv, "field 'mActRuleTv'"), R.id.act_rule_tv, "field 'mActRuleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    RuleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later unbind sees null and throws at the check
    // above.
    this.target = null;

    target.mActRuleAvatv = null;
    target.mActRuleTv = null;
  }
}
