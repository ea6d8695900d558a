package cn.garbevel.lanvabex.produce.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

/**
 * Its constructor requires an rlParentView RelativeLayout in the source view and stores no holder
 * reference; unbind always throws IllegalStateException.
 */
public class MusicNetAdapter$ViewHolder_ViewBinding implements Unbinder {

  @UiThread
  public MusicNetAdapter$ViewHolder_ViewBinding(MusicNetAdapter$ViewHolder target, View source) {
    // The lookup throws if the id is absent or the view is not a RelativeLayout; the view is kept
    // only in a local.
    RelativeLayout rlParentView = Utils.findRequiredViewAsType(source, R.id.rlParentView, "field 'rlParentView'", RelativeLayout.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared."); }
}
