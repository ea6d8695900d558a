/*
 * Connects RecommendFragment's recycleview and mSmartRefreshLayout fields to views found by id
 * under the given root, and the unbinder clears them again.
 */
package cn.garbevel.lanvabex.discover.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendFragment_ViewBinding implements Unbinder {
    private RecommendFragment target;

    /**
     * findRequiredView throws when an id is missing and castView throws when the view has another
     * type, each message naming the field. The fragment is kept as the target for unbind.
     */
    @UiThread
    public RecommendFragment_ViewBinding(RecommendFragment recommendFragment, View view) {
        this.target = recommendFragment;
        int recycleviewId = R.id.recommend_recycleview;
        View recycleviewView = Utils.findRequiredView(view, recycleviewId, "field 'recycleview'");
        recommendFragment.recycleview = Utils.castView(recycleviewView, recycleviewId, "field 'recycleview'", RecyclerView.class);
        int refreshLayoutId = R.id.recommend_refresh_layout;
        View refreshLayoutView = Utils.findRequiredView(view, refreshLayoutId, "field 'mSmartRefreshLayout'");
        recommendFragment.mSmartRefreshLayout = Utils.castView(refreshLayoutView, refreshLayoutId, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    /**
     * The target is cleared before the fields, so a second call finds none and throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public final void unbind() {
        RecommendFragment recommendFragment = this.target;
        if (recommendFragment != null) {
            this.target = null;
            recommendFragment.recycleview = null;
            recommendFragment.mSmartRefreshLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
