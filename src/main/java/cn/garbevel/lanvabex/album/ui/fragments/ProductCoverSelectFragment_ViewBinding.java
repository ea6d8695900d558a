/*
 * Binds ProductCoverSelectFragment's navigation bar, cover image and material list by id and
 * installs two debounced click handlers: the edit text runs onEditCLick, and the native photo area
 * opens NativePhotoActivity. unbind clears the fields and both handlers and may run only once.
 */
package cn.garbevel.lanvabex.album.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.ui.activity.NativePhotoActivity;
import cn.garbevel.lanvabex.album.ui.activity.PageClickTracker;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class ProductCoverSelectFragment_ViewBinding implements Unbinder {
    private ProductCoverSelectFragment target;

    private View editView;

    private View nativePhotoView;

    @UiThread
    public ProductCoverSelectFragment_ViewBinding(final ProductCoverSelectFragment target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.product_cover_select_nv, "field 'navigationBar'", NavigationBar.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.rvCoverMatters = Utils.findRequiredViewAsType(source, R.id.rv_cover_matters, "field 'rvCoverMatters'", RecyclerView.class);
        // The edit view is kept only in this binding so unbind can detach its listener; the
        // fragment has no field for it.
        View view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onEditCLick'");
        TextView tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditCLick();
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_native_photo_root, "method 'onNativePhotoClick'");
        nativePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The picker opens only when Util.isFastDoubleClick reports no recent tap.
                if (!Util.isFastDoubleClick()) {
                    PageClickTracker.trackClick("album_photo");
                    // The transmit model records where the picker was opened from: the same page
                    // name the fragment reports, and the album_photo position that is also used
                    // for tracking.
                    TransmitModel model = BaseActivity.createTransmitModel();
                    model.setFromPage("chooseCoverPage");
                    model.setFromPosition("album_photo");
                    // Request code 1 matches the code that the fragment's onActivityResult
                    // handles, so a photo chosen here is treated like a crop result.
                    NativePhotoActivity.start(target.getActivity(), model, 1);
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductCoverSelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.ivCover = null;
        target.rvCoverMatters = null;

        // The listeners are removed before the references are dropped, so neither view keeps the
        // fragment through these handlers.
        editView.setOnClickListener(null);
        editView = null;
        nativePhotoView.setOnClickListener(null);
        nativePhotoView = null;
    }
}
