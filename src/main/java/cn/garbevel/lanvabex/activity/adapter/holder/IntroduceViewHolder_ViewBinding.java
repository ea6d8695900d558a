/*
 * Resolves the four view fields of an IntroduceViewHolder from its item view and releases them in
 * unbind. Each field goes through the same two steps: find the view by its R.id value, then cast
 * it to the field's declared type. The quoted field name is used only in failure messages.
 */
package cn.garbevel.lanvabex.activity.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.activity.view.RankBar;

public class IntroduceViewHolder_ViewBinding implements Unbinder {
  private IntroduceViewHolder target;

  @UiThread
  public IntroduceViewHolder_ViewBinding(IntroduceViewHolder target, View source) {
    this.target = target;

    int actActivityIntroduceRbId = R.id.act_activity_introduce_rb;
    // The RankBar is bound first. If that view is missing or has the wrong type, the constructor
    // throws here and the other three fields are never assigned.
    target.mActActivityIntroduceRb = Utils.castView(Utils.findRequiredView(source, actActivityIntroduceRbId, "field 'mActActivityIntroduceRb'"),
        actActivityIntroduceRbId, "field 'mActActivityIntroduceRb'", RankBar.class);
    int actActivityIntroduceIvId = R.id.act_activity_introduce_iv;
    target.mActActivityIntroduceIv = Utils.castView(Utils.findRequiredView(source, actActivityIntroduceIvId, "field 'mActActivityIntroduceIv'"),
        actActivityIntroduceIvId, "field 'mActActivityIntroduceIv'", ImageView.class);
    int actActivityIntroduceTitleTvId = R.id.act_activity_introduce_title_tv;
    target.mActActivityIntroduceTitleTv = Utils.castView(Utils.findRequiredView(source, actActivityIntroduceTitleTvId, "field 'mActActivityIntroduceTitleTv'"),
        actActivityIntroduceTitleTvId, "field 'mActActivityIntroduceTitleTv'", TextView.class);
    int actActivityIntroduceCommitTvId = R.id.act_activity_introduce_commit_tv;
    target.mActActivityIntroduceCommitTv = Utils.castView(Utils.findRequiredView(source, actActivityIntroduceCommitTvId, "field 'mActActivityIntroduceCommitTv'"),
        actActivityIntroduceCommitTvId, "field 'mActActivityIntroduceCommitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    IntroduceViewHolder target = this.target;
    // Guards against a second unbind. The first call nulls target, so a repeat call throws
    // IllegalStateException instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer refers to the holder once
    // unbind has begun.
    this.target = null;

    // Each of the four references set in the constructor is nulled here. A field added to the
    // constructor needs a matching line in this block.
    target.mActActivityIntroduceRb = null;
    target.mActActivityIntroduceIv = null;
    target.mActActivityIntroduceTitleTv = null;
    target.mActActivityIntroduceCommitTv = null;
  }
}
