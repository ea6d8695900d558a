/*
 * ButterKnife binding that fills the four view fields of an album-collect row holder and clears
 * them again. The constructor looks up each required view by id and casts it to the field's type.
 * It fails with the field name in the message if a view is missing or has the wrong type. unbind
 * nulls every field and the target.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.widget.DrawableCenterTextView;

public class AlbumCollectViewHolder$ViewHolder_ViewBinding implements Unbinder {
    private AlbumCollectViewHolder.ViewHolder target;

    @UiThread
    public AlbumCollectViewHolder$ViewHolder_ViewBinding(AlbumCollectViewHolder.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        int i = R.id.album_collect_item_dim_tv;
        viewHolder.dim_tv = Utils.castView(Utils.findRequiredView(view, i, "field 'dim_tv'"), i, "field 'dim_tv'", DrawableCenterTextView.class);
        int i2 = R.id.album_collect_icon;
        viewHolder.cover = Utils.castView(Utils.findRequiredView(view, i2, "field 'cover'"), i2, "field 'cover'", ImageView.class);
        int i3 = R.id.album_collect_title;
        viewHolder.title = Utils.castView(Utils.findRequiredView(view, i3, "field 'title'"), i3, "field 'title'", TextView.class);
        // Writes through target, which is the same holder as viewHolder above.
        this.target.time = Utils.castView(Utils.findRequiredView(view, R.id.album_collect_time, "field 'time'"), R.id.album_collect_time, "field 'time'", TextView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        AlbumCollectViewHolder.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.dim_tv = null;
            viewHolder.cover = null;
            viewHolder.title = null;
            viewHolder.time = null;
            return;
        }
        // Reached only when unbind is called a second time, because the first call nulls target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
