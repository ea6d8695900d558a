/*
 * Copies five required views from the inflated layout into the activity's fields: the root, a
 * guide overlay with its finger image, a pull-to-refresh layout and the play-list RecyclerView.
 * Unbind nulls the same fields and may run only once, and construction belongs on the UI thread
 * after the layout exists.
 */
package cn.garbevel.lanvabex.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlayerListDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity; unbind sets it to null and treats an already-null value as a
     * repeated call.
     */
    private PlayerListDetailActivity target;

    @UiThread
    public PlayerListDetailActivity_ViewBinding(PlayerListDetailActivity playerListDetailActivity, View view) {
        this.target = playerListDetailActivity;
        playerListDetailActivity.mRootView = Utils.findRequiredViewAsType(view, R.id.player_video_detail_root, "field 'mRootView'", CoordinatorLayout.class);
        // Each required lookup fails with an exception that names the field when the id is missing
        // or the type differs.
        playerListDetailActivity.mGuideContainer = Utils.findRequiredViewAsType(view, R.id.guide_container, "field 'mGuideContainer'", RelativeLayout.class);
        playerListDetailActivity.mGuideFinger = Utils.findRequiredViewAsType(view, R.id.guide_finger, "field 'mGuideFinger'", ImageView.class);
        playerListDetailActivity.mSmartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.player_detail_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        playerListDetailActivity.mPlayListRecyclerView = Utils.findRequiredViewAsType(view, R.id.player_play_list_detail_recycler_view, "field 'mPlayListRecyclerView'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        PlayerListDetailActivity playerListDetailActivity = this.target;
        if (playerListDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that the next unbind hits the check above.
        this.target = null;
        playerListDetailActivity.mRootView = null;
        playerListDetailActivity.mGuideContainer = null;
        playerListDetailActivity.mGuideFinger = null;
        playerListDetailActivity.mSmartRefreshLayout = null;
        playerListDetailActivity.mPlayListRecyclerView = null;
    }
}
