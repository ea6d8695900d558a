/*
 * Looks up the six views that NativeFileFragment uses by resource id in the inflated layout and
 * assigns them straight into the fragment's fields; unbind later clears the same fields. A missing
 * id or a view of another type makes the constructor throw, so the layout and these ids must stay
 * in step.
 */
package cn.garbevel.lanvabex.album.ui.fragments;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class NativeFileFragment_ViewBinding implements Unbinder {
    private NativeFileFragment target;

    @UiThread
    public NativeFileFragment_ViewBinding(NativeFileFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds and casts the view; the quoted field text is only used
        // in the exception message when a lookup fails.
        target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
        target.rgNativeMaterial = Utils.findRequiredViewAsType(source, R.id.rg_native_material, "field 'rgNativeMaterial'", RadioGroup.class);
        target.rbNativeMaterialAll = Utils.findRequiredViewAsType(source, R.id.rb_native_material_all, "field 'rbNativeMaterialAll'", RadioButton.class);
        target.rbNativeMaterialVideo = Utils.findRequiredViewAsType(source, R.id.rb_native_material_video, "field 'rbNativeMaterialVideo'", RadioButton.class);
        target.rbNativeMaterialPhoto = Utils.findRequiredViewAsType(source, R.id.rb_native_material_photo, "field 'rbNativeMaterialPhoto'", RadioButton.class);
        target.tvEmptyNotice = Utils.findRequiredViewAsType(source, R.id.tv_empty_notice, "field 'tvEmptyNotice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NativeFileFragment target = this.target;
        // unbind may run only once per binding; a second call throws because the target has
        // already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRecycleview = null;
        target.rgNativeMaterial = null;
        target.rbNativeMaterialAll = null;
        target.rbNativeMaterialVideo = null;
        target.rbNativeMaterialPhoto = null;
        target.tvEmptyNotice = null;
    }
}
