/*
 * Binds ProductCoverSelectFragment's navigation bar, cover image, media list and edit label, and
 * wires two click handlers: the edit label calls onEditCLick and the native photo area calls
 * onNativePhotoClick. Each lookup fails with an exception when the view is missing or has the
 * wrong type. Both clickable views are kept so that unbind can detach their listeners, and unbind
 * may only be called once.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class ProductCoverSelectFragment_ViewBinding implements Unbinder {
    private ProductCoverSelectFragment target;
    /**
     * Kept only so that unbind can remove the listeners from these two views.
     */
    private View editView;
    private View nativePhotoView;

    @UiThread
    public ProductCoverSelectFragment_ViewBinding(ProductCoverSelectFragment target, View source) {
        this.target = target;
        target.navigationBar = Utils.castView(Utils.findRequiredView(source, R.id.product_cover_select_nv, "field 'navigationBar'"), R.id.product_cover_select_nv, "field 'navigationBar'", NavigationBar.class);
        target.ivCover = Utils.castView(Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover'"), R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.rvCoverMatters = Utils.castView(Utils.findRequiredView(source, R.id.rv_cover_matters, "field 'rvCoverMatters'"), R.id.rv_cover_matters, "field 'rvCoverMatters'", RecyclerView.class);
        // The edit label is both a field and a click source, so one lookup serves both.
        View view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onEditCLick'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditCLick();
            }
        });
        // The photo area has no field in the fragment; it is looked up only to attach the click
        // handler.
        View photoRoot = Utils.findRequiredView(source, R.id.cl_native_photo_root, "method 'onNativePhotoClick'");
        nativePhotoView = photoRoot;
        // The listener is debounced, so rapid repeated taps reach onNativePhotoClick once; the
        // handler also checks Util.isFastDoubleClick itself.
        photoRoot.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNativePhotoClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductCoverSelectFragment target = this.target;
        // A second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.navigationBar = null;
        target.ivCover = null;
        target.rvCoverMatters = null;
        target.tvEdit = null;
        // Detaching the listeners drops their references to the fragment.
        editView.setOnClickListener(null);
        editView = null;
        nativePhotoView.setOnClickListener(null);
        nativePhotoView = null;
    }
}
