/*
 * Fills ClipFragment's clip layout field from the inflated view and clears it again. The
 * constructor throws if id_clipViewLayout is missing or is not a ClipViewLayout.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.produce.view.ClipViewLayout;

public class ClipFragment_ViewBinding implements Unbinder {
    private ClipFragment fragment;

    @UiThread
    public ClipFragment_ViewBinding(ClipFragment fragment, View source) {
        this.fragment = fragment;
        fragment.mClipViewLayout = Utils.findRequiredViewAsType(source, R.id.id_clipViewLayout, "field 'mClipViewLayout'", ClipViewLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The fragment reference is cleared before the field, so a second unbind finds null and
        // throws instead of silently passing.
        ClipFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.mClipViewLayout = null;
    }
}
