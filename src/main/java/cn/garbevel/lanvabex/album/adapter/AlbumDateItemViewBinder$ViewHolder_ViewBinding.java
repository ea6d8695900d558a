/*
 * Looks up the date row's title view and stores it in the holder when constructed, then clears
 * that reference on unbind.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class AlbumDateItemViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private AlbumDateItemViewBinder.ViewHolder target;

    /**
     * findRequiredView fails with an exception if the layout lacks tv_title, and castView fails if
     * the found view is not a TextView, so layout errors surface when the row is created.
     */
    @UiThread
    public AlbumDateItemViewBinder$ViewHolder_ViewBinding(AlbumDateItemViewBinder.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        int tvTitleId = R.id.tv_title;
        viewHolder.tvTitle = Utils.castView(Utils.findRequiredView(view, tvTitleId, "field 'tvTitle'"), tvTitleId, "field 'tvTitle'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public final void unbind() {
        AlbumDateItemViewBinder.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            // The target is cleared first, so a second unbind finds null and throws below instead
            // of clearing twice.
            this.target = null;
            viewHolder.tvTitle = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
