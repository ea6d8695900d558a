/*
 * Connects the six view fields of DraftAdapter.YJPYViewHolder to views in an inflated draft item,
 * and releases them later. The constructor runs when ButterKnife.bind is called on the holder. It
 * looks up each id with findRequiredView and checks the view's type with castView. unbind clears
 * the holder's fields and the stored target, and it works only once per binding.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class DraftAdapter$YJPYViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind treats a non-null value as a sign that the bindings are still
     * live, and nulls it on the first call.
     */
    private DraftAdapter.YJPYViewHolder target;

    /**
     * Each lookup throws an exception naming the field when the layout lacks that id or holds a
     * view of another class. The item layout must therefore contain all six ids, each with the
     * view type used here.
     */
    @UiThread
    public DraftAdapter$YJPYViewHolder_ViewBinding(DraftAdapter.YJPYViewHolder YJPYViewHolder, View view) {
        this.target = YJPYViewHolder;
        int i = R.id.tv_draft_title;
        YJPYViewHolder.tv_draft_title = Utils.castView(
                Utils.findRequiredView(view, i, "field 'tv_draft_title'"), i, "field 'tv_draft_title'",
                TextView.class);
        int i2 = R.id.tv_draft_update_date;
        YJPYViewHolder.tv_draft_update_date = Utils.castView(
                Utils.findRequiredView(view, i2, "field 'tv_draft_update_date'"), i2,
                "field 'tv_draft_update_date'", TextView.class);
        int i3 = R.id.tv_material_num;
        YJPYViewHolder.tv_material_num = Utils.castView(
                Utils.findRequiredView(view, i3, "field 'tv_material_num'"), i3, "field 'tv_material_num'",
                TextView.class);
        int i4 = R.id.iv_draft_cover;
        YJPYViewHolder.iv_draft_cover = Utils.castView(
                Utils.findRequiredView(view, i4, "field 'iv_draft_cover'"), i4, "field 'iv_draft_cover'",
                ImageView.class);
        int i5 = R.id.ll_more;
        YJPYViewHolder.ll_more = Utils.castView(
                Utils.findRequiredView(view, i5, "field 'll_more'"), i5, "field 'll_more'",
                LinearLayout.class);
        int i6 = R.id.cl_rootview;
        YJPYViewHolder.cl_rootview = Utils.castView(
                Utils.findRequiredView(view, i6, "field 'cl_rootview'"), i6, "field 'cl_rootview'",
                ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        // Nulling the fields drops the holder's references to the item's views. A second call
        // finds target null and throws.
        DraftAdapter.YJPYViewHolder yJPYViewHolder = this.target;
        if (yJPYViewHolder != null) {
            this.target = null;
            yJPYViewHolder.tv_draft_title = null;
            yJPYViewHolder.tv_draft_update_date = null;
            yJPYViewHolder.tv_material_num = null;
            yJPYViewHolder.iv_draft_cover = null;
            yJPYViewHolder.ll_more = null;
            yJPYViewHolder.cl_rootview = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
