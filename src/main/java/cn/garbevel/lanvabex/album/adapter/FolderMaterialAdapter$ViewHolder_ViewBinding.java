/*
 * Binds the four fields of FolderMaterialAdapter.ViewHolder to views in a folder item and releases
 * them on unbind. Butter Knife invokes the constructor from ButterKnife.bind in the holder. Each
 * lookup requires the id to exist and the view to match the declared class, or it throws.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class FolderMaterialAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by the first unbind call, so a repeat call is detected.
     */
    private FolderMaterialAdapter.ViewHolder target;

    /**
     * Both the light and the black folder item layouts inflate into this holder, so each must
     * contain all four ids.
     */
    @UiThread
    public FolderMaterialAdapter$ViewHolder_ViewBinding(FolderMaterialAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        int i = R.id.cl_item_parent;
        viewHolder.clItemParent = Utils.castView(
                Utils.findRequiredView(view, i, "field 'clItemParent'"), i, "field 'clItemParent'",
                ConstraintLayout.class);
        int i2 = R.id.iv_thumImage;
        viewHolder.ivThumImage = Utils.castView(
                Utils.findRequiredView(view, i2, "field 'ivThumImage'"), i2, "field 'ivThumImage'",
                ImageView.class);
        int i3 = R.id.tv_foled_name;
        viewHolder.tvFoledName = Utils.castView(
                Utils.findRequiredView(view, i3, "field 'tvFoledName'"), i3, "field 'tvFoledName'",
                TextView.class);
        int i4 = R.id.tv_number;
        viewHolder.tvNumber = Utils.castView(
                Utils.findRequiredView(view, i4, "field 'tvNumber'"), i4, "field 'tvNumber'",
                TextView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        // Works once per binding: the fields are nulled to release the item's views, and a second
        // call throws IllegalStateException.
        FolderMaterialAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.clItemParent = null;
            viewHolder.ivThumImage = null;
            viewHolder.tvFoledName = null;
            viewHolder.tvNumber = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
