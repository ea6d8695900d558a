/*
 * Fills the eight view fields of ProduceMainMatterGridAdapter's grid cell holder from the cell
 * view by resource id, and clears them again in unbind(). It reads the same ids as the list row
 * binding, except for the caption field and its counter.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.produce.R;

public class ProduceMainMatterGridAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. unbind() sets it to null, so a second call can be detected.
     */
    private ProduceMainMatterGridAdapter.ViewHolder target;

    /**
     * Runs on the UI thread. Utils.findRequiredViewAsType throws if an id is missing from the cell
     * view or the view is not of the given class, and names the quoted field in the message.
     */
    @UiThread
    public ProduceMainMatterGridAdapter$ViewHolder_ViewBinding(ProduceMainMatterGridAdapter.ViewHolder target, View view) {
        this.target = target;
        target.productMatterParent = Utils.findRequiredViewAsType(view, R.id.product_matter_parent, "field 'productMatterParent'", ConstraintLayout.class);
        target.productMatterItemIv = Utils.findRequiredViewAsType(view, R.id.product_matter_item_iv, "field 'productMatterItemIv'", ImageView.class);
        target.productMatterIndexItemTv = Utils.findRequiredViewAsType(view, R.id.product_matter_index_item_tv, "field 'productMatterIndexItemTv'", TextView.class);
        target.productMatterCoverItemTv = Utils.findRequiredViewAsType(view, R.id.product_matter_cover_item_tv, "field 'productMatterCoverItemTv'", TextView.class);
        target.productMatterVideoItemTv = Utils.findRequiredViewAsType(view, R.id.product_matter_video_item_tv, "field 'productMatterVideoItemTv'", TextView.class);
        target.uploadErrorView = Utils.findRequiredViewAsType(view, R.id.upload_error_view, "field 'uploadErrorView'", FrameLayout.class);
        target.uploadingView = Utils.findRequiredViewAsType(view, R.id.upload_ing_view, "field 'uploadingView'", LinearLayout.class);
        target.loadingNumTv = Utils.findRequiredViewAsType(view, R.id.loading_num_text_view, "field 'loadingNumTv'", TextView.class);
    }

    /**
     * Drops its own reference first, then each view field, so the holder no longer holds the
     * cell's views. A second call throws IllegalStateException.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ProduceMainMatterGridAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.productMatterParent = null;
        target.productMatterItemIv = null;
        target.productMatterIndexItemTv = null;
        target.productMatterCoverItemTv = null;
        target.productMatterVideoItemTv = null;
        target.uploadErrorView = null;
        target.uploadingView = null;
        target.loadingNumTv = null;
    }
}
