/*
 * Connects the recommend row's cover view to its holder, and unbind disconnects it. The
 * constructor finds iv_recommend_cover under source and checks that it is an ImageView. unbind
 * nulls target first and then the cover field.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

/**
 * Looks up iv_recommend_cover and stores it in the target holder.
 */
public class RecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; unbind sets it to null.
     */
    private RecommendAdapter$ViewHolder target;

    @UiThread
    public RecommendAdapter$ViewHolder_ViewBinding(
            RecommendAdapter$ViewHolder target, View source) {
        this.target = target;

        // If the id is missing, findRequiredView throws, and if the view is not an ImageView,
        // castView throws, so such a layout fails at construction.
        target.iv_recommend_cover = Utils.castView(
                Utils.findRequiredView(source, R.id.iv_recommend_cover, "field 'iv_recommend_cover'"),
                R.id.iv_recommend_cover, "field 'iv_recommend_cover'", ImageView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        // A second call throws, as the first one cleared target.
        RecommendAdapter$ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the field leaves the holder with no reference to the cover view.
        target.iv_recommend_cover = null;
    }
}
