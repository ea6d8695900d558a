/*
 * Assigns and clears the two view fields of a HistoryRecordPhotosAdapter.ViewHolder. The
 * constructor looks up iv_album_cover and tv_subtitle under source and casts them. It fails if
 * either is missing or has a different widget type. unbind nulls target first, so a second call
 * throws.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class HistoryRecordPhotosAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HistoryRecordPhotosAdapter.ViewHolder target;

    @UiThread
    public HistoryRecordPhotosAdapter$ViewHolder_ViewBinding(HistoryRecordPhotosAdapter.ViewHolder target, View source) {
        this.target = target;
        target.ivAlbumCover = Utils.castView(Utils.findRequiredView(source, R.id.iv_album_cover, "field 'ivAlbumCover'"), R.id.iv_album_cover, "field 'ivAlbumCover'", ImageView.class);
        target.tvSubtitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'"), R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        // Reading target into a local lets the null check and the field clearing use the same
        // holder after target is reset.
        HistoryRecordPhotosAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.ivAlbumCover = null;
        viewHolder.tvSubtitle = null;
    }
}
