/*
 * Butter Knife binder that fills the cover material holder's image view and text view from the
 * item view, and clears them on unbind. The constructor records the holder as target, and unbind
 * nulls target before the fields, so a second unbind finds null and throws IllegalStateException.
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

public class CoverMaterialAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CoverMaterialAdapter.ViewHolder target;

    @UiThread
    public CoverMaterialAdapter$ViewHolder_ViewBinding(CoverMaterialAdapter.ViewHolder viewHolder, View view) {
        target = viewHolder;
        // Each lookup throws if its id is missing or the view has the wrong type, so the item
        // layout must contain both views.
        viewHolder.product_matter_item_iv = Utils.castView(Utils.findRequiredView(view, R.id.product_matter_item_iv, "field 'product_matter_item_iv'"), R.id.product_matter_item_iv, "field 'product_matter_item_iv'", ImageView.class);
        viewHolder.product_matter_video_item_tv = Utils.castView(Utils.findRequiredView(view, R.id.product_matter_video_item_tv, "field 'product_matter_video_item_tv'"), R.id.product_matter_video_item_tv, "field 'product_matter_video_item_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        CoverMaterialAdapter.ViewHolder viewHolder = target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        viewHolder.product_matter_item_iv = null;
        viewHolder.product_matter_video_item_tv = null;
    }
}
