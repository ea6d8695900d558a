package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the three views of the favor list and clears them again in unbind. Each instance holds the
 * fragment until unbind runs.
 */
public class MeFavorFragment_ViewBinding implements Unbinder {
    private MeFavorFragment fragment;

    @UiThread
    public MeFavorFragment_ViewBinding(MeFavorFragment meFavorFragment, View view) {
        this.fragment = meFavorFragment;
        // Each lookup throws if the id is absent or the view is not of the given class. The quoted
        // field name goes into that error message.
        meFavorFragment.recycleview = Utils.castView(Utils.findRequiredView(view, R.id.recycleview, "field 'recycleview'"), R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        meFavorFragment.mSmartRefreshLayout = Utils.castView(Utils.findRequiredView(view, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'"), R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        meFavorFragment.empty_view = Utils.castView(Utils.findRequiredView(view, R.id.empty_view, "field 'empty_view'"), R.id.empty_view, "field 'empty_view'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        MeFavorFragment fragment = this.fragment;
        // unbind works only once. The fragment reference is nulled below, so a second call throws.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        fragment.recycleview = null;
        fragment.mSmartRefreshLayout = null;
        fragment.empty_view = null;
    }
}
