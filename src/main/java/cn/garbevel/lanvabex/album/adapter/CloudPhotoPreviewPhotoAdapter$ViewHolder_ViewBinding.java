/*
 * Fills the preview cell's two ImageViews and its selection view from the inflated layout when
 * constructed, and clears all three on unbind.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class CloudPhotoPreviewPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CloudPhotoPreviewPhotoAdapter.ViewHolder target;

    /**
     * iv_preview and iv_play must exist and be ImageViews, or the lookup or the cast throws as the
     * cell is created.
     */
    @UiThread
    public CloudPhotoPreviewPhotoAdapter$ViewHolder_ViewBinding(CloudPhotoPreviewPhotoAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        int ivPreviewId = R.id.iv_preview;
        viewHolder.ivPreview = Utils.castView(Utils.findRequiredView(view, ivPreviewId, "field 'ivPreview'"), ivPreviewId, "field 'ivPreview'", ImageView.class);
        int ivPlayId = R.id.iv_play;
        viewHolder.ivPlay = Utils.castView(Utils.findRequiredView(view, ivPlayId, "field 'ivPlay'"), ivPlayId, "field 'ivPlay'", ImageView.class);
        // vSelect stays a plain View, so only its presence is checked, with no castView type
        // check.
        viewHolder.vSelect = Utils.findRequiredView(view, R.id.v_select, "field 'vSelect'");
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public final void unbind() {
        CloudPhotoPreviewPhotoAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            // The target is nulled first so a second unbind hits the exception below instead of
            // repeating.
            this.target = null;
            viewHolder.ivPreview = null;
            viewHolder.ivPlay = null;
            viewHolder.vSelect = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
