/*
 * Connects the tab layout and the pager of SearchResultFragment to its fields by id, and nulls
 * both fields on unbind. ButterKnife's Utils throws when either view is missing or has another
 * type.
 */
package cn.garbevel.lanvabex.search.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

import com.androidkun.xtablayout.XTabLayout;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  @UiThread
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    target.tlTabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tl_tabLayout, "field 'tlTabLayout'"), R.id.tl_tabLayout, "field 'tlTabLayout'", XTabLayout.class);
    target.viewpager = Utils.castView(Utils.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTabLayout = null;
    target.viewpager = null;
  }
}
