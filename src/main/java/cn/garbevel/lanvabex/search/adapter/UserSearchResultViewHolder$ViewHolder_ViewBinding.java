/*
 * Binds the icon, title and root views of a user result row into
 * UserSearchResultViewHolder.ViewHolder. It throws if a required id is missing from the layout or
 * has the wrong view type. unbind nulls those fields and the target, so a second call throws
 * IllegalStateException.
 */
package cn.garbevel.lanvabex.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class UserSearchResultViewHolder$ViewHolder_ViewBinding implements Unbinder {
    private UserSearchResultViewHolder.ViewHolder target;

    @UiThread
    public UserSearchResultViewHolder$ViewHolder_ViewBinding(UserSearchResultViewHolder.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.iv_user_icon = Utils.castView(Utils.findRequiredView(view, R.id.iv_user_icon, "field 'iv_user_icon'"), R.id.iv_user_icon, "field 'iv_user_icon'", ImageView.class);
        viewHolder.iv_user_title = Utils.castView(Utils.findRequiredView(view, R.id.iv_user_title, "field 'iv_user_title'"), R.id.iv_user_title, "field 'iv_user_title'", TextView.class);
        viewHolder.root_view = Utils.castView(Utils.findRequiredView(view, R.id.root_view, "field 'root_view'"), R.id.root_view, "field 'root_view'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        UserSearchResultViewHolder.ViewHolder viewHolder = this.target;
        // Clearing target before the fields marks this binding as spent; the null check is what
        // turns a repeated unbind into an exception rather than a no-op.
        if (viewHolder != null) {
            this.target = null;
            viewHolder.iv_user_icon = null;
            viewHolder.iv_user_title = null;
            viewHolder.root_view = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
