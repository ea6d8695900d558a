/*
 * Copies three required views from the inflated layout into the activity's fields and clears them
 * again on unbind. The constructor must run on the UI thread after the layout is in place, and
 * unbind works only once because it nulls target and a second call throws IllegalStateException.
 */
package cn.garbevel.lanvabex.discover;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.widget.player.XngPlayerCreatorPrepareView;

public class PlayerCreatorDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind treats null here as a repeated call.
     */
    private PlayerCreatorDetailActivity target;

    @UiThread
    public PlayerCreatorDetailActivity_ViewBinding(PlayerCreatorDetailActivity playerCreatorDetailActivity, View view) {
        this.target = playerCreatorDetailActivity;
        // Fails with an exception naming this field if the id is absent or the view is not a
        // CoordinatorLayout.
        playerCreatorDetailActivity.mRootView = Utils.findRequiredViewAsType(view, R.id.player_video_detail_root, "field 'mRootView'", CoordinatorLayout.class);
        playerCreatorDetailActivity.mPlayerContainer = Utils.findRequiredViewAsType(view, R.id.player_detail_player_container, "field 'mPlayerContainer'", FrameLayout.class);
        playerCreatorDetailActivity.mPlayerPrepareView = Utils.findRequiredViewAsType(view, R.id.player_detail_prepare_view, "field 'mPlayerPrepareView'", XngPlayerCreatorPrepareView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        PlayerCreatorDetailActivity playerCreatorDetailActivity = this.target;
        if (playerCreatorDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        playerCreatorDetailActivity.mRootView = null;
        playerCreatorDetailActivity.mPlayerContainer = null;
        playerCreatorDetailActivity.mPlayerPrepareView = null;
    }
}
