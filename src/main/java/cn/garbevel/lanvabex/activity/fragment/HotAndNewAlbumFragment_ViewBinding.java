/*
 * Binds and unbinds the RecyclerView field of HotAndNewAlbumFragment: the constructor finds the
 * view by id in source and stores it in the field, and unbind clears both that field and the
 * stored target.
 */
package cn.garbevel.lanvabex.activity.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.garbevel.lanvabex.R;

public class HotAndNewAlbumFragment_ViewBinding implements Unbinder {
    private HotAndNewAlbumFragment target;

    @UiThread
    public HotAndNewAlbumFragment_ViewBinding(HotAndNewAlbumFragment target, View source) {
        this.target = target;
        target.mHotAndNewRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_hot_and_new, "field 'mHotAndNewRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotAndNewAlbumFragment target = this.target;
        // A second unbind throws here, because the first call already set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mHotAndNewRv = null;
    }
}
