/*
 * Binds the five views of an album result row into the fields of
 * AlbumSearchResultViewHolder.ViewHolder, and later clears them. The constructor looks up each id
 * under the given root view and casts it to the field's type. unbind releases those references and
 * may succeed only once for each binding.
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

public class AlbumSearchResultViewHolder$ViewHolder_ViewBinding implements Unbinder {
    private AlbumSearchResultViewHolder.ViewHolder target;

    @UiThread
    public AlbumSearchResultViewHolder$ViewHolder_ViewBinding(AlbumSearchResultViewHolder.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // findRequiredView throws an exception naming the field if the id is absent from the
        // inflated layout. castView throws if the view found is not the expected class, so the
        // layout and the field types must stay in step.
        viewHolder.iv_album_icon = Utils.castView(Utils.findRequiredView(view, R.id.iv_album_icon, "field 'iv_album_icon'"), R.id.iv_album_icon, "field 'iv_album_icon'", ImageView.class);
        // iv_album_look and iv_album_title are TextViews despite their prefix; the class passed
        // here must match the field's declared type.
        viewHolder.iv_album_look = Utils.castView(Utils.findRequiredView(view, R.id.iv_album_look, "field 'iv_album_look'"), R.id.iv_album_look, "field 'iv_album_look'", TextView.class);
        viewHolder.iv_album_title = Utils.castView(Utils.findRequiredView(view, R.id.iv_album_title, "field 'iv_album_title'"), R.id.iv_album_title, "field 'iv_album_title'", TextView.class);
        viewHolder.iv_album_time = Utils.castView(Utils.findRequiredView(view, R.id.iv_album_time, "field 'iv_album_time'"), R.id.iv_album_time, "field 'iv_album_time'", TextView.class);
        viewHolder.root_view = Utils.castView(Utils.findRequiredView(view, R.id.root_view, "field 'root_view'"), R.id.root_view, "field 'root_view'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        AlbumSearchResultViewHolder.ViewHolder viewHolder = this.target;
        // target doubles as the bound flag: it is cleared before the fields, so a second unbind
        // finds null and throws instead of passing silently.
        if (viewHolder != null) {
            this.target = null;
            viewHolder.iv_album_icon = null;
            viewHolder.iv_album_look = null;
            viewHolder.iv_album_title = null;
            viewHolder.iv_album_time = null;
            viewHolder.root_view = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
