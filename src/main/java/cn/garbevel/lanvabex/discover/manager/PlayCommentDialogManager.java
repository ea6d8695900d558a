/*
 * Manages a comment bottom-sheet dialog and turns its sliding and its animated expand or collapse
 * into a stream of heights sent to the player-list page. setup stores the callback and the start
 * and end heights and hooks show, dismiss and slide events on the dialog. animateToExpanded and
 * animateToCollapsed animate the height through setPropertyValue and then tell the
 * SheetStateListener. Each height change that differs from the last one is forwarded with the
 * callback's activity, index and total plus the start and end heights. show applies the shared
 * peek height before the dialog appears.
 */
package cn.garbevel.lanvabex.discover.manager;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.utils.ScreenUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.lanvabex.discover.activity.CommentDialogCallback2;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;
import cn.lanvabex.lib.widget.dialog.CustomBottomSheetDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.discover3.PlayCommentDismissListener;
import app.discover3.PlayCommentShowListener;

public class PlayCommentDialogManager {
    /**
     * Computed once per process: real screen height minus 240dp minus the status bar, e.g. 2400 -
     * 720 (240dp at density 3) - 72 = 1608 px.
     */
    public static final int peekHeight;
    /**
     * Last height passed to setPropertyValue; it is the animation's starting value and suppresses
     * repeat notifications for the same height.
     */
    private int currentHeight;
    private SheetStateListener listener;
    /**
     * Must be a CommentDialogCallback2 when not null, because setPropertyValue casts it to that
     * type.
     */
    private HeightTarget mCallback;
    private final CustomBottomSheetDialog mDialog;
    /**
     * Start and end heights are not read here except to pass them on with every height change.
     */
    private int startHeight;
    private int endHeight;

    /**
     * Has no members; it only lets setup accept the callback that setPropertyValue later casts.
     */
    public interface HeightTarget {
    }

    public interface SheetStateListener {
        void onCollapsed();
        void onExpanded();
    }

    static {
        int realScreenHeight = ScreenUtils.getRealScreenHeight(BaseApplication.getInstance());
        peekHeight = realScreenHeight - ScreenUtils.dip2px(BaseApplication.getInstance(), 240.0f) - SystemBarUtils.getStatusHeight();
    }

    public PlayCommentDialogManager(@NonNull CustomBottomSheetDialog dialog) {
        mDialog = dialog;
    }

    public static void animateToExpanded(PlayCommentDialogManager playCommentDialogManager, int targetHeight) {
        // Starts from the tracked height, not from the view, so a call made while another
        // animation runs begins wherever setPropertyValue last left it.
        int current = playCommentDialogManager.currentHeight;
        if (current != targetHeight) {
            ObjectAnimator ofmAnimator = ObjectAnimator.ofInt(playCommentDialogManager, "propertyValue", current, targetHeight);
            ofmAnimator.setDuration(300L);
            ofmAnimator.start();
        }
        SheetStateListener sheetStateListener = playCommentDialogManager.listener;
        if (sheetStateListener != null) {
            sheetStateListener.onExpanded();
        }
    }

    public static void animateToCollapsed(PlayCommentDialogManager playCommentDialogManager, int targetHeight) {
        int current = playCommentDialogManager.currentHeight;
        if (current != targetHeight) {
            ObjectAnimator ofmAnimator = ObjectAnimator.ofInt(playCommentDialogManager, "propertyValue", current, targetHeight);
            ofmAnimator.setDuration(300L);
            ofmAnimator.start();
        }
        SheetStateListener sheetStateListener = playCommentDialogManager.listener;
        if (sheetStateListener != null) {
            sheetStateListener.onCollapsed();
        }
    }

    // Set through reflection by the ObjectAnimator's "propertyValue" property.
    @Keep
    public void setPropertyValue(int height) {
        // Equal heights are dropped, so the page is only told about real changes.
        if (this.currentHeight != height) {
            this.currentHeight = height;
            Object obj = this.mCallback;
            if (obj != null) {
                CommentDialogCallback2 commentDialogCallback2 = (CommentDialogCallback2) obj;
                PlayerListDetailActivity.onCommentDialogHeightChanged(commentDialogCallback2.activity, commentDialogCallback2.index, commentDialogCallback2.total, height, this.startHeight, this.endHeight);
            }
        }
    }

    public final void setup(HeightTarget callback, int start, int end) {
        this.mCallback = callback;
        this.startHeight = start;
        this.endHeight = end;
        // Starting at end means the first animation or slide moves away from the end height.
        this.currentHeight = end;
        // Negative when end is below start; onSlide scales it by the slide offset.
        int heightRange = end - start;
        // Without a callback no listeners are installed, so slides and show or dismiss events
        // change nothing.
        if (this.mCallback != null) {
            CustomBottomSheetDialog sheetDialog = this.mDialog;
            sheetDialog.setOnShowListener(new PlayCommentShowListener(this, start));
            CustomBottomSheetDialog sheetDialog2 = this.mDialog;
            sheetDialog2.setOnDismissListener(new PlayCommentDismissListener(this, end));
            // Each call to setup adds another slide callback to the same behavior.
            this.mDialog.getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public final void onSlide(@NonNull View bottomSheet, float offset) {
                    // BottomSheetBehavior reports offsets from -1 (hidden) through 0 (collapsed)
                    // to 1 (expanded), so offset 0 gives start and -1 gives end; with start 1000
                    // and end 200 (range -800), offset -0.5 gives 1000 - 400 = 600.
                    int height = (int) (start - heightRange * offset);
                    PlayCommentDialogManager.this.setPropertyValue(height);
                }

                // State changes are ignored; the height follows only slide offsets.
                @Override
                public final void onStateChanged(@NonNull View bottomSheet, int newState) {
                }
            });
        }
    }

    public final void setListener(SheetStateListener sheetStateListener) {
        this.listener = sheetStateListener;
    }

    public final void show() {
        int i = peekHeight;
        // The peek height must be set before show so the sheet opens at that height.
        this.mDialog.getBehavior().setPeekHeight(i);
        this.mDialog.show();
    }
}
