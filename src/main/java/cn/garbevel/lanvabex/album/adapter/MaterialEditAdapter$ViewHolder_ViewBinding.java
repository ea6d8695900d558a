/*
 * Finds each view of a MaterialEditAdapter row by its resource id and stores it in the holder's
 * fields, then clears those fields on unbind. The constructor runs once per holder, reached
 * through ButterKnife.bind in the holder's constructor, and unbind undoes that work. The binding
 * keeps a reference to its target only between those two calls.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.widget.EditImageView;

public class MaterialEditAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MaterialEditAdapter.ViewHolder target;

    @UiThread
    public MaterialEditAdapter$ViewHolder_ViewBinding(MaterialEditAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws an IllegalStateException naming the field when the id is missing
        // from the row layout, and castView throws when the view has a different type. A layout
        // change that drops or retypes one of these views therefore fails when the holder is
        // created, not later while a row is being bound.
        target.ivPhoto = Utils.castView(Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'"), R.id.iv_photo, "field 'ivPhoto'", EditImageView.class);
        target.ivVideo = Utils.castView(Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo'"), R.id.iv_video, "field 'ivVideo'", ImageView.class);
        target.tvOrderNum = Utils.castView(Utils.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        // vSelect and vRightArrow are only shown or hidden, so they are kept as plain View with no
        // cast.
        target.vSelect = Utils.findRequiredView(source, R.id.v_select, "field 'vSelect'");
        target.vRightArrow = Utils.findRequiredView(source, R.id.v_right_arrow, "field 'vRightArrow'");
        target.uploadErrorView = Utils.castView(Utils.findRequiredView(source, R.id.product_matter_error_item_fl, "field 'uploadErrorView'"), R.id.product_matter_error_item_fl, "field 'uploadErrorView'", FrameLayout.class);
        target.uploadingView = Utils.castView(Utils.findRequiredView(source, R.id.product_matter_loading_item_ll, "field 'uploadingView'"), R.id.product_matter_loading_item_ll, "field 'uploadingView'", LinearLayout.class);
        target.loadingNumTv = Utils.castView(Utils.findRequiredView(source, R.id.product_matter_loading_num_tv, "field 'loadingNumTv'"), R.id.product_matter_loading_num_tv, "field 'loadingNumTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialEditAdapter.ViewHolder target = this.target;
        // unbind works only once: target is cleared before the fields are, so a second call throws
        // instead of quietly nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPhoto = null;
        target.ivVideo = null;
        target.tvOrderNum = null;
        target.vSelect = null;
        target.vRightArrow = null;
        target.uploadErrorView = null;
        target.uploadingView = null;
        target.loadingNumTv = null;
    }
}
