/*
 * Binds the fragment's recycler view and refresh layout from the inflated view and clears both
 * fields on unbind.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicNetFragment_ViewBinding implements Unbinder {
    private MusicNetFragment target;

    @UiThread
    public MusicNetFragment_ViewBinding(MusicNetFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout; the description string is
        // used in that error message.
        target.recycleview = Utils.castView(Utils.findRequiredView(source, R.id.recycleview, "field 'recycleview'"), R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'"), R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    /**
     * Clears the view fields so the fragment holds no views after unbind; a second call throws
     * because target is already null.
     */
    @Override
    @CallSuper
    public final void unbind() {
        MusicNetFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleview = null;
        target.mSmartRefreshLayout = null;
    }
}
