/*
 * Binds the view fields of NativeFileFragment from an inflated layout and clears them again. The
 * constructor looks up each of the six views by id and casts it to its field's type. unbind nulls
 * those fields and the target, and a second unbind throws IllegalStateException.
 */
package cn.garbevel.lanvabex.album.fragments;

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
    /**
     * The bound fragment; null once unbind has run, which is how a repeated unbind is detected.
     */
    private NativeFileFragment target;

    @UiThread
    public NativeFileFragment_ViewBinding(NativeFileFragment nativeFileFragment, View view) {
        this.target = nativeFileFragment;
        int recycleViewId = R.id.rv_recycleview;
        // findRequiredView throws when the id is not in the view tree, and castView throws when
        // the view is not of the given class. The field name string only goes into those error
        // messages.
        nativeFileFragment.rvRecycleview = Utils.castView(Utils.findRequiredView(view, recycleViewId, "field 'rvRecycleview'"), recycleViewId, "field 'rvRecycleview'", RecyclerView.class);
        int radioGroupId = R.id.rg_native_material;
        nativeFileFragment.rgNativeMaterial = Utils.castView(Utils.findRequiredView(view, radioGroupId, "field 'rgNativeMaterial'"), radioGroupId, "field 'rgNativeMaterial'", RadioGroup.class);
        int allButtonId = R.id.rb_native_material_all;
        nativeFileFragment.rbNativeMaterialAll = Utils.castView(Utils.findRequiredView(view, allButtonId, "field 'rbNativeMaterialAll'"), allButtonId, "field 'rbNativeMaterialAll'", RadioButton.class);
        int videoButtonId = R.id.rb_native_material_video;
        nativeFileFragment.rbNativeMaterialVideo = Utils.castView(Utils.findRequiredView(view, videoButtonId, "field 'rbNativeMaterialVideo'"), videoButtonId, "field 'rbNativeMaterialVideo'", RadioButton.class);
        int photoButtonId = R.id.rb_native_material_photo;
        nativeFileFragment.rbNativeMaterialPhoto = Utils.castView(Utils.findRequiredView(view, photoButtonId, "field 'rbNativeMaterialPhoto'"), photoButtonId, "field 'rbNativeMaterialPhoto'", RadioButton.class);
        int emptyNoticeId = R.id.tv_empty_notice;
        nativeFileFragment.tvEmptyNotice = Utils.castView(Utils.findRequiredView(view, emptyNoticeId, "field 'tvEmptyNotice'"), emptyNoticeId, "field 'tvEmptyNotice'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        NativeFileFragment nativeFileFragment = this.target;
        if (nativeFileFragment != null) {
            // Target is cleared first, so any later call falls through to the exception below.
            this.target = null;
            // Dropping these references stops the fragment from holding views after its view
            // hierarchy is gone.
            nativeFileFragment.rvRecycleview = null;
            nativeFileFragment.rgNativeMaterial = null;
            nativeFileFragment.rbNativeMaterialAll = null;
            nativeFileFragment.rbNativeMaterialVideo = null;
            nativeFileFragment.rbNativeMaterialPhoto = null;
            nativeFileFragment.tvEmptyNotice = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
