/*
 * Generated Butter Knife binder that finds the RecyclerView and the close and complete views in
 * the activity's layout. It assigns the RecyclerView to its field and routes clicks to onClick and
 * onComplete. The two clickable views are kept so unbind can detach their listeners.
 * findRequiredView throws if any id is missing.
 */
package cn.garbevel.lanvabex.discover.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class TopicsSortActivity_ViewBinding implements Unbinder {
  private TopicsSortActivity target;

  private View closeView;

  private View completeView;

  @UiThread
  public TopicsSortActivity_ViewBinding(final TopicsSortActivity target, View source) {
    this.target = target;

    View view;
    // castView checks that the found view is a RecyclerView before assigning it.
    target.recycleview = Utils.castView(Utils.findRequiredView(source, R.id.recycleview, "field 'recycleview'"), R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks until the next frame, so a
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onComplete'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onComplete();
      }
    });
  }

  @Override
  @CallSuper
  public final void unbind() {
    TopicsSortActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;

    // Removing the listeners stops clicks from reaching the activity once it is unbound.
    closeView.setOnClickListener(null);
    closeView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
