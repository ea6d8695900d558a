/*
 * ButterKnife Unbinder for the blank-footer view holder, whose constructor looks up the required
 * TextView with id tv_footer inside the given source view. Utils.findRequiredViewAsType throws if
 * that view is absent or is not a TextView, so a layout without tv_footer fails at construction.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class FooterBlankViewBinder$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public FooterBlankViewBinder$ViewHolder_ViewBinding(FooterBlankViewBinder$ViewHolder target, View source) {
    TextView tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tvFooter'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
