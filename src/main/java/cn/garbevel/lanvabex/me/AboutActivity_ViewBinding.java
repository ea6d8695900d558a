/*
 * Binds views and click handlers into an AboutActivity: the constructor pulls the navigation bar
 * and two text views from the source view into the activity's fields and routes clicks from three
 * more views to its onViewClick. unbind reverses this, nulling those fields and listeners, and may
 * run only once per binding.
 */
package cn.garbevel.lanvabex.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.talmevo.jsbridge.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View firstClickView;

  private View secondClickView;

  private View thirdClickView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Required lookups throw with the quoted description if the id is missing or the view has the
    // wrong type, so the layout must contain all six ids.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.about_navigationBar, "field 'mNavigationBar'", NavigationBar.class);
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.about_version_tv, "field 'mVersionTv'", TextView.class);
    target.mBuildTv = Utils.findRequiredViewAsType(source, R.id.about_build_number_tv, "field 'mBuildTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_privacy_protection, "method 'onViewClick'");
    firstClickView = view;
    // All three listeners call the same onViewClick, which has to tell the views apart by id; the
    // debouncing base drops repeat clicks until the main thread re-enables it.
    view.setOnClickListener(new  DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_protocol, "method 'onViewClick'");
    secondClickView = view;
    view.setOnClickListener(new  DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version, "method 'onViewClick'");
    thirdClickView = view;
    view.setOnClickListener(new  DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mVersionTv = null;
    target.mBuildTv = null;

    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
  }
}
