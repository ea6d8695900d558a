/*
 * Binds five views of a player-list layout into fields of the activity by resource id, casting
 * each to its widget type. None of the views gets a click listener, so unbind only has to null the
 * five fields and the target. As in the other binding, unbind may run once, and a second call
 * throws.
 */
package cn.garbevel.lanvabex.discover.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlayerListDetailActivity_ViewBinding implements Unbinder {
    private PlayerListDetailActivity target;

    /**
     * Expects an inflated source view that contains all five ids. A missing id or a wrong view
     * type makes the lookup throw an exception naming the field.
     */
    @UiThread
    public PlayerListDetailActivity_ViewBinding(PlayerListDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mRootView = Utils.castView(view = Utils.findRequiredView(source, R.id.player_detail_root, "field 'mRootView'"), R.id.player_detail_root, "field 'mRootView'", CoordinatorLayout.class);
        target.mGuideContainer = Utils.castView(view = Utils.findRequiredView(source, R.id.guide_container, "field 'mGuideContainer'"), R.id.guide_container, "field 'mGuideContainer'", RelativeLayout.class);
        target.mGuideFinger = Utils.castView(view = Utils.findRequiredView(source, R.id.guide_finger, "field 'mGuideFinger'"), R.id.guide_finger, "field 'mGuideFinger'", ImageView.class);
        target.mSmartRefreshLayout = Utils.castView(view = Utils.findRequiredView(source, R.id.player_list_refresh_layout, "field 'mSmartRefreshLayout'"), R.id.player_list_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mPlayListRecyclerView = Utils.castView(view = Utils.findRequiredView(source, R.id.rv_play_list, "field 'mPlayListRecyclerView'"), R.id.rv_play_list, "field 'mPlayListRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerListDetailActivity target = this.target;
        // The null target doubles as the already-unbound marker, because the next line clears it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected even if the activity object stays
        // reachable.
        target.mRootView = null;
        target.mGuideContainer = null;
        target.mGuideFinger = null;
        target.mSmartRefreshLayout = null;
        target.mPlayListRecyclerView = null;
    }
}
