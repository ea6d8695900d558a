/*
 * Connects the four views of AlbumSearchResultFragment to its fields by id, and clears them again
 * on unbind. The constructor looks up each id in source and casts it to the field's type. A
 * missing view or a wrong type makes ButterKnife's Utils throw, so the layout must contain all
 * four ids. After unbind the fields are null, and the fragment's null checks, such as the one on
 * recycleview in SearchKeyObserver, then take effect.
 */
package cn.garbevel.lanvabex.search.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlbumSearchResultFragment_ViewBinding implements Unbinder {
  private AlbumSearchResultFragment target;

  @UiThread
  public AlbumSearchResultFragment_ViewBinding(AlbumSearchResultFragment target, View source) {
    this.target = target;

    target.recycleview = Utils.castView(Utils.findRequiredView(source, R.id.recycleview, "field 'recycleview'"), R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'"), R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.empty_view = Utils.castView(Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'"), R.id.empty_view, "field 'empty_view'", ConstraintLayout.class);
    target.tv_content = Utils.castView(Utils.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumSearchResultFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.mSmartRefreshLayout = null;
    target.empty_view = null;
    target.tv_content = null;
  }
}
