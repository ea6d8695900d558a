/*
 * Finds each view of a MaterialRemoveAdapter row by its resource id and stores it in the holder's
 * fields, then clears those fields on unbind. The constructor runs once per holder, reached
 * through ButterKnife.bind in the holder's constructor. The binding keeps its target only until
 * unbind is called.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class MaterialRemoveAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MaterialRemoveAdapter.ViewHolder target;

    @UiThread
    public MaterialRemoveAdapter$ViewHolder_ViewBinding(MaterialRemoveAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws an IllegalStateException naming the field when the id is absent
        // from the row layout, and castView throws when the view has the wrong type. A layout that
        // lacks any of these views therefore fails as soon as a holder is built.
        target.ivThumImage = Utils.castView(Utils.findRequiredView(source, R.id.iv_thumImage, "field 'ivThumImage'"), R.id.iv_thumImage, "field 'ivThumImage'", ImageView.class);
        // vBg is only shown or hidden, so it needs no cast.
        target.vBg = Utils.findRequiredView(source, R.id.v_bg, "field 'vBg'");
        target.tvTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivSelect = Utils.castView(Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect'"), R.id.iv_select, "field 'ivSelect'", ImageView.class);
        target.rlParentView = Utils.castView(Utils.findRequiredView(source, R.id.rl_parentView, "field 'rlParentView'"), R.id.rl_parentView, "field 'rlParentView'", RelativeLayout.class);
        target.uploadErrorView = Utils.castView(Utils.findRequiredView(source, R.id.product_matter_error_item_fl, "field 'uploadErrorView'"), R.id.product_matter_error_item_fl, "field 'uploadErrorView'", FrameLayout.class);
        target.uploadingView = Utils.castView(Utils.findRequiredView(source, R.id.product_matter_loading_item_ll, "field 'uploadingView'"), R.id.product_matter_loading_item_ll, "field 'uploadingView'", LinearLayout.class);
        target.loadingNumTv = Utils.castView(Utils.findRequiredView(source, R.id.product_matter_loading_num_tv, "field 'loadingNumTv'"), R.id.product_matter_loading_num_tv, "field 'loadingNumTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialRemoveAdapter.ViewHolder target = this.target;
        // unbind works only once: target is cleared first, so a second call throws instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivThumImage = null;
        target.vBg = null;
        target.tvTime = null;
        target.ivSelect = null;
        target.rlParentView = null;
        target.uploadErrorView = null;
        target.uploadingView = null;
        target.loadingNumTv = null;
    }
}
