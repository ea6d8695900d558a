/*
 * Finds the fragment's grid, its type radio group, the three type buttons and the empty-notice
 * text in the inflated view and stores them in the fragment's fields; unbind clears the same six
 * fields.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class NativeFileFragment_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private NativeFileFragment target;

    @UiThread
    public NativeFileFragment_ViewBinding(NativeFileFragment target, View view) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type, so
        // the layout must contain all six views.
        target.rvRecycleview = Utils.findRequiredViewAsType(view, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
        target.rgNativeMaterial = Utils.findRequiredViewAsType(view, R.id.rg_native_material, "field 'rgNativeMaterial'", RadioGroup.class);
        target.rbNativeMaterialAll = Utils.findRequiredViewAsType(view, R.id.rb_native_material_all, "field 'rbNativeMaterialAll'", RadioButton.class);
        target.rbNativeMaterialVideo = Utils.findRequiredViewAsType(view, R.id.rb_native_material_video, "field 'rbNativeMaterialVideo'", RadioButton.class);
        target.rbNativeMaterialPhoto = Utils.findRequiredViewAsType(view, R.id.rb_native_material_photo, "field 'rbNativeMaterialPhoto'", RadioButton.class);
        target.tvEmptyNotice = Utils.findRequiredViewAsType(view, R.id.tv_empty_notice, "field 'tvEmptyNotice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NativeFileFragment target = this.target;
        if (target != null) {
            // The target is cleared before the fields, so any later unbind call reaches the
            // IllegalStateException below.
            this.target = null;
            target.rvRecycleview = null;
            target.rgNativeMaterial = null;
            target.rbNativeMaterialAll = null;
            target.rbNativeMaterialVideo = null;
            target.rbNativeMaterialPhoto = null;
            target.tvEmptyNotice = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
