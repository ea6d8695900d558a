/*
 * Finds MusicNetFragment's list and refresh layout by id in the root view and stores them in its
 * fields. unbind clears those fields again, as ButterKnife's Unbinder requires.
 */
package cn.garbevel.lanvabex.album.music.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.music.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicNetFragment_ViewBinding implements Unbinder {
    private MusicNetFragment target;

    @UiThread
    public MusicNetFragment_ViewBinding(MusicNetFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type.
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper @Override
    public void unbind() {
        MusicNetFragment target = this.target;
        // A second unbind throws, since target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleview = null;
        target.mSmartRefreshLayout = null;
    }
}
