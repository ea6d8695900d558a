/*
 * Binds the two views that an AlbumFragment needs from its inflated layout. The constructor looks
 * up the list and the refresh container by id and writes them straight into the fragment's fields.
 * unbind nulls those fields again, so the fragment holds no views once its layout is gone, and
 * unbind may run only once per binding.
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

public class AlbumFragment_ViewBinding implements Unbinder {
    private AlbumFragment target;

    @UiThread
    public AlbumFragment_ViewBinding(AlbumFragment target, View source) {
        this.target = target;

        // The quoted field name appears in the exception that the lookup throws when the id is
        // missing or the view has a different type.
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call hit the exception above instead of
        // touching the fragment again.
        this.target = null;
        target.recycleview = null;
        target.mSmartRefreshLayout = null;

    }
}
