/*
 * Connects the player detail layout to its activity. The constructor copies each required view
 * into an activity field, and the share, comment and thumb rows also get click listeners that all
 * pass the clicked view to the same onWidgetOnclick method. This class keeps its own references to
 * those three rows because unbind first nulls the activity fields and then still needs the rows to
 * detach their listeners. Construction happens on the UI thread after the layout exists, and
 * unbind may run only once.
 */
package cn.garbevel.lanvabex.discover;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.widget.FollowWidget;
import cn.garbevel.lanvabex.widget.NiceIconView;
import cn.garbevel.lanvabex.widget.ThumbUpWidget;
import cn.garbevel.lanvabex.widget.player.XngPrepareView;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.google.android.material.appbar.AppBarLayout;
import com.talmevo.jsbridge.R;

/**
 * Binds PlayerDetailActivity's views by id from com.talmevo.jsbridge.R and wires three click targets.
 * Unbind undoes both.
 */
public class PlayerDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private PlayerDetailActivity target;
    /**
     * These copies of the three clickable rows do not depend on the activity fields, so unbind can
     * still remove their listeners after those fields are nulled.
     */
    private View shareContentView;
    private View commentContentView;
    private View thumbContentView;

    @UiThread
    public PlayerDetailActivity_ViewBinding(final PlayerDetailActivity playerDetailActivity, View view) {
        this.target = playerDetailActivity;
        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type, so a layout change breaks binding at once instead of leaving a null
        // field.
        playerDetailActivity.mNavigationBar = Utils.findRequiredViewAsType(view, R.id.player_detail_navigation_bar, "field 'mNavigationBar'", NavigationBar.class);
        playerDetailActivity.mPlayerContainer = Utils.findRequiredViewAsType(view, R.id.player_detail_player_container, "field 'mPlayerContainer'", FrameLayout.class);
        playerDetailActivity.mAppBarLayout = Utils.findRequiredViewAsType(view, R.id.player_detail_app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        playerDetailActivity.mBottomTitleBar = Utils.findRequiredViewAsType(view, R.id.player_detail_bottom_container_cl, "field 'mBottomTitleBar'", ConstraintLayout.class);
        playerDetailActivity.mTitleTv = Utils.findRequiredViewAsType(view, R.id.player_detail_title, "field 'mTitleTv'", TextView.class);
        playerDetailActivity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.player_detail_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        playerDetailActivity.mBottomEditComment = Utils.findRequiredViewAsType(view, R.id.player_detail_bottom_comment_cv, "field 'mBottomEditComment'", CardView.class);
        playerDetailActivity.mCommentShowTv = Utils.findRequiredViewAsType(view, R.id.player_detail_bottom_comment_tv, "field 'mCommentShowTv'", TextView.class);
        playerDetailActivity.mThumbCountTv = Utils.findRequiredViewAsType(view, R.id.player_detail_thumb_count, "field 'mThumbCountTv'", TextView.class);
        playerDetailActivity.mCommentCountTv = Utils.findRequiredViewAsType(view, R.id.player_detail_comment_count, "field 'mCommentCountTv'", TextView.class);
        playerDetailActivity.mRightCommentIv = Utils.findRequiredViewAsType(view, R.id.player_detail_comment_icon, "field 'mRightCommentIv'", ImageView.class);
        playerDetailActivity.mShareCountTv = Utils.findRequiredViewAsType(view, R.id.player_detail_share_count, "field 'mShareCountTv'", TextView.class);
        playerDetailActivity.mBottomFolloWidget = Utils.findRequiredViewAsType(view, R.id.player_detail_bottom_follow_tx, "field 'mBottomFolloWidget'", FollowWidget.class);
        playerDetailActivity.mTopFolloWidget = Utils.findRequiredViewAsType(view, R.id.player_detail_top_follow_tx, "field 'mTopFolloWidget'", FollowWidget.class);
        playerDetailActivity.mAlbumThumbUp = Utils.findRequiredViewAsType(view, R.id.player_video_album_thumb_content, "field 'mAlbumThumbUp'", ThumbUpWidget.class);
        // Bound without a type, so the anchor stays a plain View and no class check is made.
        playerDetailActivity.mHeadAnchorView = Utils.findRequiredView(view, R.id.player_detail_roller_anchor, "field 'mHeadAnchorView'");
        playerDetailActivity.mPlayerPrepareView = Utils.findRequiredViewAsType(view, R.id.player_detail_prepare_view, "field 'mPlayerPrepareView'", XngPrepareView.class);
        playerDetailActivity.playerDetailBottomNiceIcon = Utils.findRequiredViewAsType(view, R.id.player_detail_bottom_niceicon_view, "field 'playerDetailBottomNiceIcon'", NiceIconView.class);
        playerDetailActivity.mShareImage = Utils.findRequiredViewAsType(view, R.id.player_video_share_content_img, "field 'mShareImage'", ImageView.class);
        playerDetailActivity.mRootView = Utils.findRequiredViewAsType(view, R.id.player_video_detail_root, "field 'mRootView'", CoordinatorLayout.class);
        // Looked up once as a plain View and reused for both the typed field and the listener. The
        // description names both the field and the method, so a missing-id error points at both
        // uses.
        View shareView = Utils.findRequiredView(view, R.id.player_detail_share_content, "field 'mShareLineray' and method 'onWidgetOnclick'");
        // castView checks that the same view is a LinearLayout before storing it.
        playerDetailActivity.mShareLineray = Utils.castView(shareView, R.id.player_detail_share_content, "field 'mShareLineray'", LinearLayout.class);
        this.shareContentView = shareView;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled on the main thread, so a double tap does not run onWidgetOnclick twice.
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                // Calls through the captured constructor argument rather than this.target, so the
                // listener keeps the activity reachable until unbind detaches it.
                playerDetailActivity.onWidgetOnclick(view);
            }
        });
        // Same pattern as the share row: one lookup, a LinearLayout cast, a stored reference and a
        // debounced call to onWidgetOnclick.
        View commentView = Utils.findRequiredView(view, R.id.player_detail_comment_content, "field 'mCommentLineray' and method 'onWidgetOnclick'");
        playerDetailActivity.mCommentLineray = Utils.castView(commentView, R.id.player_detail_comment_content, "field 'mCommentLineray'", LinearLayout.class);
        this.commentContentView = commentView;
        commentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                playerDetailActivity.onWidgetOnclick(view);
            }
        });
        // The thumb row follows the same pattern; onWidgetOnclick receives the clicked view, and
        // that view is what differs between the three rows.
        View thumbView = Utils.findRequiredView(view, R.id.player_detail_thu_content, "field 'mThumbLineray' and method 'onWidgetOnclick'");
        playerDetailActivity.mThumbLineray = Utils.castView(thumbView, R.id.player_detail_thu_content, "field 'mThumbLineray'", LinearLayout.class);
        this.thumbContentView = thumbView;
        thumbView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                playerDetailActivity.onWidgetOnclick(view);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Reading target into a local and checking it makes a second unbind throw instead of
        // clearing twice.
        PlayerDetailActivity playerDetailActivity = this.target;
        if (playerDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Every field set by the constructor is reset here, so adding a binding also means adding
        // its clear line.
        playerDetailActivity.mNavigationBar = null;
        playerDetailActivity.mPlayerContainer = null;
        playerDetailActivity.mAppBarLayout = null;
        playerDetailActivity.mBottomTitleBar = null;
        playerDetailActivity.mTitleTv = null;
        playerDetailActivity.mRecyclerView = null;
        playerDetailActivity.mBottomEditComment = null;
        playerDetailActivity.mCommentShowTv = null;
        playerDetailActivity.mThumbCountTv = null;
        playerDetailActivity.mCommentCountTv = null;
        playerDetailActivity.mRightCommentIv = null;
        playerDetailActivity.mShareCountTv = null;
        playerDetailActivity.mBottomFolloWidget = null;
        playerDetailActivity.mTopFolloWidget = null;
        playerDetailActivity.mAlbumThumbUp = null;
        playerDetailActivity.mHeadAnchorView = null;
        playerDetailActivity.mPlayerPrepareView = null;
        playerDetailActivity.playerDetailBottomNiceIcon = null;
        playerDetailActivity.mShareImage = null;
        playerDetailActivity.mRootView = null;
        playerDetailActivity.mShareLineray = null;
        playerDetailActivity.mCommentLineray = null;
        playerDetailActivity.mThumbLineray = null;
        // Listeners are detached before the row references are dropped; otherwise each view would
        // keep its anonymous listener and, through it, the activity. The null check on target
        // above guarantees these fields were set by the constructor.
        this.shareContentView.setOnClickListener(null);
        this.shareContentView = null;
        this.commentContentView.setOnClickListener(null);
        this.commentContentView = null;
        this.thumbContentView.setOnClickListener(null);
        this.thumbContentView = null;
    }
}
