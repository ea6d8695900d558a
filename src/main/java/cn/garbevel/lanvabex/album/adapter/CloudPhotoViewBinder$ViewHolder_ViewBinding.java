/*
 * Butter Knife binder for the cloud photo holder that keeps no target. The constructor looks up
 * rl_parentView as a RelativeLayout, and unbind always throws IllegalStateException.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class CloudPhotoViewBinder$ViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public CloudPhotoViewBinder$ViewHolder_ViewBinding(final CloudPhotoViewBinder$ViewHolder viewHolder, View view) {
        // findRequiredView throws if rl_parentView is absent, and castView throws if it is not a
        // RelativeLayout; the quoted field name is used in those error messages.
        RelativeLayout relativeLayout = Utils.castView(Utils.findRequiredView(view, R.id.rl_parentView, "field 'relativeLayout'"), R.id.rl_parentView, "field 'relativeLayout'", RelativeLayout.class);
        // This holder cannot be bound: the view is looked up, then binding always fails.
        throw null;
    }

    @Override
    @CallSuper
    public final void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
