/*
 * Binds RecycleAlbumFragment's list and refresh layout from the inflated view and clears both on
 * unbind. Each view must exist with the right type, or construction throws, and a second unbind
 * throws IllegalStateException.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecycleAlbumFragment_ViewBinding implements Unbinder
{
  private RecycleAlbumFragment target;
  
  @UiThread
  public RecycleAlbumFragment_ViewBinding(RecycleAlbumFragment target, View view)
  {
    this.target = target;
    // findRequiredView throws when the id is missing from the layout; castView throws on a view of
    // the wrong class.
    target.recycleview = Utils.castView(Utils.findRequiredView(view, R.id.recycleview, "field 'recycleview'"), R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.castView(Utils.findRequiredView(view, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'"), R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }
  
  @Override
  @CallSuper
  public final void unbind() {
    RecycleAlbumFragment recycleAlbumFragment = this.target;
    if(recycleAlbumFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }else {
      // The target is cleared before the fields, so any later unbind call takes the throwing
      // branch.
      this.target = null;
      recycleAlbumFragment.recycleview = null;
      recycleAlbumFragment.mSmartRefreshLayout = null;
    }
  }
}
