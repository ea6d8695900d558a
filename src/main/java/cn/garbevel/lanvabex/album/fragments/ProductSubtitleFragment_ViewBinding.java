/*
 * Connects ProductSubtitleFragment to its layout. The constructor looks up five required views by
 * id, stores four of them in the fragment's fields, and attaches debounced click listeners that
 * call onSaveClick and addMaterialClick. unbind reverses this by clearing the fields and
 * listeners, and it may be called only once per binding.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class ProductSubtitleFragment_ViewBinding implements Unbinder {
    private ProductSubtitleFragment target;

    /**
     * Save button, kept so that unbind can detach its listener.
     */
    private View view1;

    /**
     * Add-material container, which gets a click listener but no fragment field.
     */
    private View view2;

    @UiThread
    public ProductSubtitleFragment_ViewBinding(final ProductSubtitleFragment target, View source) {
        this.target = target;

        View view;
        target.mSubTitleRecycleView = Utils.castView(Utils.findRequiredView(source, R.id.product_main_subtitle_recycleview, "field 'mSubTitleRecycleView'"), R.id.product_main_subtitle_recycleview, "field 'mSubTitleRecycleView'", RecyclerView.class);
        target.mNavigationBar = Utils.castView(Utils.findRequiredView(source, R.id.product_subtitle_nv, "field 'mNavigationBar'"), R.id.product_subtitle_nv, "field 'mNavigationBar'", NavigationBar.class);
        // findRequiredView throws when an id is missing from the inflated layout, so every id
        // looked up here must exist in it.
        view = Utils.findRequiredView(source, R.id.product_subtitle_save_btn, "field 'mSaveBtn' and method 'onSaveClick'");
        target.mSaveBtn = Utils.castView(view, R.id.product_subtitle_save_btn, "field 'mSaveBtn'", Button.class);
        view1 = view;
        view.setOnClickListener(new SaveClickListener(target));
        target.mAddMaterialNumsTv = Utils.castView(Utils.findRequiredView(source, R.id.product_main_subtitle_add_item_tv, "field 'mAddMaterialNumsTv'"), R.id.product_main_subtitle_add_item_tv, "field 'mAddMaterialNumsTv'", TextView.class);
        target.mNestedScrollView = Utils.castView(Utils.findRequiredView(source, R.id.product_subtitle_scrollview_sv, "field 'mNestedScrollView'"), R.id.product_subtitle_scrollview_sv, "field 'mNestedScrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.product_main_subtitle_add_ll, "method 'addMaterialClick'");
        view2 = view;
        view.setOnClickListener(new AddMaterialClickListener(target));
    }

    @CallSuper
    @Override
    public void unbind() {
        ProductSubtitleFragment target = this.target;
        // A second call throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSubTitleRecycleView = null;
        target.mNavigationBar = null;
        target.mSaveBtn = null;
        target.mAddMaterialNumsTv = null;
        target.mNestedScrollView = null;

        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
    }
}
