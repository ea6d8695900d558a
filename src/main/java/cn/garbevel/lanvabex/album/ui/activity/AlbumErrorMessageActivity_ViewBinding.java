/*
 * ButterKnife binder for AlbumErrorMessageActivity. The constructor looks up the navigation bar
 * into the activity's field and wires the custom button to onCustomClick. unbind reverses both.
 * view1 is kept only so unbind can remove its listener.
 */
package cn.garbevel.lanvabex.album.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class AlbumErrorMessageActivity_ViewBinding implements Unbinder {
    private AlbumErrorMessageActivity target;
    private View view1;

    @UiThread
    public AlbumErrorMessageActivity_ViewBinding(AlbumErrorMessageActivity albumErrorMessageActivity, View source) {
        this.target = albumErrorMessageActivity;
        // Throws if the id is missing or the view is of another type. The description string names
        // the field in that error.
        albumErrorMessageActivity.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.album_message_nv, "field 'mNavigationBar'", NavigationBar.class);
        this.view1 = Utils.findRequiredView(source, R.id.album_message_custom_btn, "method 'onCustomClick'");
        // A debouncing listener drops clicks that follow a handled one too quickly, so a double
        // tap opens the custom page once.
        this.view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                albumErrorMessageActivity.onCustomClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumErrorMessageActivity albumErrorMessageActivity = this.target;
        if (albumErrorMessageActivity != null) {
            // target is cleared first, so a second unbind reaches the IllegalStateException below.
            this.target = null;
            albumErrorMessageActivity.mNavigationBar = null;
            this.view1.setOnClickListener(null);
            this.view1 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
