/*
 * Binds AlbumErrorMessageActivity's views. The constructor finds the navigation bar and customer
 * service button in the given root view, stores the bar on the activity, and routes button taps to
 * onCustomClick via CustomClickListener. unbind undoes this and may run only once per binding.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class AlbumErrorMessageActivity_ViewBinding implements Unbinder {
    private AlbumErrorMessageActivity target;
    private View customButton;

    @UiThread
    public AlbumErrorMessageActivity_ViewBinding(AlbumErrorMessageActivity albumErrorMessageActivity, View view) {
        this.target = albumErrorMessageActivity;
        // findRequiredView fails when the id is absent, and the quoted text names the field in
        // that error. castView then checks the view's type.
        albumErrorMessageActivity.mNavigationBar = Utils.castView(Utils.findRequiredView(view, R.id.album_message_nv, "field 'mNavigationBar'"), R.id.album_message_nv, "field 'mNavigationBar'", NavigationBar.class);
        this.customButton = Utils.findRequiredView(view, R.id.album_message_custom_btn, "method 'onCustomClick'");
        this.customButton.setOnClickListener(new CustomClickListener(albumErrorMessageActivity));
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public final void unbind() {
        AlbumErrorMessageActivity albumErrorMessageActivity = this.target;
        // A null target means unbind has already run, so a second call throws instead of clearing
        // again.
        if (albumErrorMessageActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target, field and listener leaves no references from the binding or button
        // back to the activity.
        this.target = null;
        albumErrorMessageActivity.mNavigationBar = null;
        this.customButton.setOnClickListener(null);
        this.customButton = null;
    }
}
