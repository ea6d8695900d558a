/*
 * Attaches the fragment's three views by id and detaches them again. The constructor looks up each
 * required view in source, casts it to the field's type and writes it into the fragment's
 * package-visible fields. unbind nulls those fields and can run only once.
 */
package cn.garbevel.lanvabex.discover.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

import com.androidkun.xtablayout.XTabLayout;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  @UiThread
  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from source, so the layout must contain all
    // three ids.
    target.tlTabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tl_tabLayout, "field 'tlTabLayout'"), R.id.tl_tabLayout, "field 'tlTabLayout'", XTabLayout.class);
    target.viewpager = Utils.castView(Utils.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mSearch = Utils.castView(Utils.findRequiredView(source, R.id.iv_search, "field 'mSearch'"), R.id.iv_search, "field 'mSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTabLayout = null;
    target.viewpager = null;
    target.mSearch = null;
  }
}
