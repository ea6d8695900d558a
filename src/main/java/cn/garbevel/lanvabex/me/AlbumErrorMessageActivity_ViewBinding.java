/*
 * Fills AlbumErrorMessageActivity's navigation bar from the source view and routes debounced
 * clicks on the customer-service view to onCustomClick; unbind clears both and throws if the
 * binding was already cleared.
 */
package cn.garbevel.lanvabex.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.talmevo.jsbridge.R;

public class AlbumErrorMessageActivity_ViewBinding implements Unbinder {
  private AlbumErrorMessageActivity target;

  private View clickView;

  @UiThread
  public AlbumErrorMessageActivity_ViewBinding(AlbumErrorMessageActivity target, View source) {
    this.target = target;

    // Throws with the quoted description if the layout lacks this id or the view is not a
    // NavigationBar.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.me_album_error_message_navigation_bar, "field 'mNavigationBar'", NavigationBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.me_album_error_custom_service, "method 'onCustomClick'");
    clickView = view;
    view.setOnClickListener(new  DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCustomClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumErrorMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
