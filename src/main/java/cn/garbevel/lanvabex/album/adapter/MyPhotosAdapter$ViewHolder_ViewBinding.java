/*
 * Binding for MyPhotosAdapter$ViewHolder. The constructor requires the row view with id
 * rl_parentView and casts it to RelativeLayout; ButterKnife raises an exception if that view is
 * missing or of another type. unbind always throws IllegalStateException, reporting the bindings
 * as already cleared.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class MyPhotosAdapter$ViewHolder_ViewBinding implements Unbinder {

  @UiThread
  public MyPhotosAdapter$ViewHolder_ViewBinding(MyPhotosAdapter$ViewHolder target, View source) {
    RelativeLayout relativeLayout = Utils.castView(Utils.findRequiredView(source, R.id.rl_parentView, "field 'relativeLayout'"), R.id.rl_parentView, "field 'relativeLayout'", RelativeLayout.class);
    throw null;
  }

  @Override
  @CallSuper
  public final void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
