package cn.garbevel.lanvabex.activity.adapter.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.activity.R;

/**
 * Fills the fragment's mHotAndNewRv from its root view by R.id.hot_and_new_rv and casts it to
 * RecyclerView. The field-name string only labels a lookup or cast failure.
 */
public class HotAndNewAlbumFragment_ViewBinding implements Unbinder {
  private HotAndNewAlbumFragment target;

  @UiThread
  public HotAndNewAlbumFragment_ViewBinding(HotAndNewAlbumFragment target, View source) {
    this.target = target;

    int hotAndNewRvId = R.id.hot_and_new_rv;
    target.mHotAndNewRv = Utils.castView(Utils.findRequiredView(source, hotAndNewRvId, "field 'mHotAndNewRv'"),
        hotAndNewRvId, "field 'mHotAndNewRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    HotAndNewAlbumFragment target = this.target;
    // Works only once: a second call throws because target was already cleared. The fragment's
    // field is nulled so it no longer holds the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotAndNewRv = null;
  }
}
