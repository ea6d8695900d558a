package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class CloudAlbumMaterialViewHolder$ViewHolder_ViewBinding implements Unbinder {
    private CloudAlbumMaterialViewHolder.ViewHolder target;

    /**
     * Fills the holder's five views from the inflated row, each found by its id and cast to its
     * field's type.
     */
    @UiThread
    public CloudAlbumMaterialViewHolder$ViewHolder_ViewBinding(CloudAlbumMaterialViewHolder.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        int tvAlbumTitleId = R.id.tv_album_title;
        viewHolder.tvAlbumTitle = Utils.castView(Utils.findRequiredView(view, tvAlbumTitleId, "field 'tvAlbumTitle'"), tvAlbumTitleId, "field 'tvAlbumTitle'", TextView.class);
        int tvTimeId = R.id.tv_time;
        viewHolder.tvTime = Utils.castView(Utils.findRequiredView(view, tvTimeId, "field 'tvTime'"), tvTimeId, "field 'tvTime'", TextView.class);
        int tvNextId = R.id.tv_next;
        viewHolder.tvNext = Utils.castView(Utils.findRequiredView(view, tvNextId, "field 'tvNext'"), tvNextId, "field 'tvNext'", TextView.class);
        int ivAlbumCoverId = R.id.iv_album_cover;
        viewHolder.ivAlbumCover = Utils.castView(Utils.findRequiredView(view, ivAlbumCoverId, "field 'ivAlbumCover'"), ivAlbumCoverId, "field 'ivAlbumCover'", ImageView.class);
        int ivOpenId = R.id.iv_open;
        viewHolder.ivOpen = Utils.castView(Utils.findRequiredView(view, ivOpenId, "field 'ivOpen'"), ivOpenId, "field 'ivOpen'", ImageView.class);
    }

    /**
     * Clearing target first means a second call finds null and throws IllegalStateException. All
     * five views are dropped together.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public final void unbind() {
        CloudAlbumMaterialViewHolder.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.tvAlbumTitle = null;
            viewHolder.tvTime = null;
            viewHolder.tvNext = null;
            viewHolder.ivAlbumCover = null;
            viewHolder.ivOpen = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
