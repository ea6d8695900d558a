/*
 * Fills the view fields of ProduceMainMatterAdapter's list row holder and clears them again, using
 * Butter Knife. The constructor looks up every row view by resource id, casts it and stores it in
 * the holder's package-visible fields, and unbind() drops those references. The holder's
 * constructor creates this binding through ButterKnife.bind, so the fields are set before the
 * holder attaches its caption watcher.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.view.View;
import android.widget.EditText;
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

public class ProduceMainMatterAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. unbind() sets it to null, which is how a second unbind call is
     * detected.
     */
    private ProduceMainMatterAdapter.ViewHolder target;

    /**
     * Runs on the UI thread. Each lookup is required: Utils.findRequiredViewAsType throws if the
     * id is missing from the row view or the view is not of the given class, and the quoted field
     * name goes into that error message.
     */
    @UiThread
    public ProduceMainMatterAdapter$ViewHolder_ViewBinding(ProduceMainMatterAdapter.ViewHolder target, View view) {
        this.target = target;
        target.productMatterParent = Utils.findRequiredViewAsType(view, R.id.product_matter_parent, "field 'productMatterParent'", ConstraintLayout.class);
        target.productMatterItemIv = Utils.findRequiredViewAsType(view, R.id.product_matter_item_iv, "field 'productMatterItemIv'", ImageView.class);
        target.productMatterItemTv = Utils.findRequiredViewAsType(view, R.id.product_matter_item_tv, "field 'productMatterItemTv'", EditText.class);
        target.productMatterItemEtTip = Utils.findRequiredViewAsType(view, R.id.product_matter_et_tip, "field 'productMatterItemEtTip'", TextView.class);
        target.productMatterIndexItemTv = Utils.findRequiredViewAsType(view, R.id.product_matter_index_item_tv, "field 'productMatterIndexItemTv'", TextView.class);
        target.productMatterCoverItemTv = Utils.findRequiredViewAsType(view, R.id.product_matter_cover_item_tv, "field 'productMatterCoverItemTv'", TextView.class);
        target.productMatterVideoItemTv = Utils.findRequiredViewAsType(view, R.id.product_matter_video_item_tv, "field 'productMatterVideoItemTv'", TextView.class);
        target.uploadErrorView = Utils.findRequiredViewAsType(view, R.id.upload_error_view, "field 'uploadErrorView'", FrameLayout.class);
        target.uploadingView = Utils.findRequiredViewAsType(view, R.id.upload_ing_view, "field 'uploadingView'", LinearLayout.class);
        target.loadingNumTv = Utils.findRequiredViewAsType(view, R.id.loading_num_text_view, "field 'loadingNumTv'", TextView.class);
    }

    /**
     * Clears the binding's own reference first, then every view field, so the holder no longer
     * holds the row's views. A second call throws IllegalStateException.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ProduceMainMatterAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.productMatterParent = null;
        target.productMatterItemIv = null;
        target.productMatterItemTv = null;
        target.productMatterItemEtTip = null;
        target.productMatterIndexItemTv = null;
        target.productMatterCoverItemTv = null;
        target.productMatterVideoItemTv = null;
        target.uploadErrorView = null;
        target.uploadingView = null;
        target.loadingNumTv = null;
    }
}
