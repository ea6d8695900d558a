/*
 * Binds the list and the refresh container of an AlbumMaterialFragment by id, with the container
 * found under refresh_layout, straight into the fragment's fields. unbind clears both fields so
 * the fragment keeps no views after its layout is gone, and a second unbind on the same binding
 * throws.
 */
package cn.garbevel.lanvabex.album.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlbumMaterialFragment_ViewBinding implements Unbinder {
    private AlbumMaterialFragment target;

    @UiThread
    public AlbumMaterialFragment_ViewBinding(AlbumMaterialFragment target, View source) {
        this.target = target;

        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumMaterialFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing the fields is what makes a repeated unbind fail at the
        // check above.
        this.target = null;
        target.recycleview = null;
        target.mSmartRefreshLayout = null;

    }
}
