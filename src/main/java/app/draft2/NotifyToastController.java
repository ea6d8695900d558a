/*
 * Shows a floating notification view at the top of an Activity's content and removes it after five
 * seconds or when tapped. show() builds the view and a main-looper Handler, adds the view and
 * posts a type 0 DispatchRunnable, which calls dismiss(). removeToast() detaches the view, cancels
 * the Handler's pending posts and drops the Handler. A tap removes the view, then opens a detail
 * route when the state flag is true and an error activity when it is false. While shown is true,
 * show() adds nothing.
 */
package app.draft2;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.user.UserRouter;
import cn.garbevel.common.bean.UserTrendsBean;
import cn.garbevel.lanvabex.album.AlbumErrorMessageActivity;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.widget.NotifyToast;
import discover.route.DiscoverRouter;

public final class NotifyToastController {
    /**
     * Created for each new toast and set to null on removal, so the delayed dismiss belongs to a
     * single display.
     */
    private Handler handler;
    private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    private volatile boolean shown = false;
    private volatile boolean dismissed = false;
    private NotifyToast toast = null;

    /**
     * Builds a shared instance when the holder class is first used; the public constructor still
     * allows separate controllers.
     */
    static final class Holder {
        static NotifyToastController instance = new NotifyToastController();
    }

    public NotifyToastController() {
        // 49 is Gravity.TOP (48) combined with Gravity.CENTER_HORIZONTAL (1), which places the
        // view at top center.
        this.layoutParams.gravity = 49;
    }

    /**
     * Static entry point used by the delayed DispatchRunnable. The dismissed flag records that a
     * removal happened, and the click listener skips navigation when the flag is already set.
     */
    public static void dismiss(NotifyToastController notifyToastController) {
        notifyToastController.removeToast();
        if (notifyToastController.dismissed) {
            return;
        }
        notifyToastController.dismissed = true;
    }

    /**
     * Acts only when a toast exists, shown is true and the parent still finds a view with
     * notify_toast_id; otherwise every field keeps its value.
     */
    private synchronized void removeToast() {
        NotifyToast notifyToast = this.toast;
        if (notifyToast != null && this.shown) {
            ViewGroup viewGroup = (ViewGroup) notifyToast.getParent();
            if (viewGroup.findViewById(R.id.notify_toast_id) != null) {
                viewGroup.removeView(this.toast);
                this.shown = false;
                this.toast = null;
                this.handler.removeCallbacksAndMessages(null);
                this.handler = null;
            }
        }
    }

    /**
     * Returns true in both branches: after adding the view, and when a view is already shown.
     */
    public final boolean show(final Activity activity, final UserTrendsBean.DataBean.VideoInfo videoInfo, final boolean z) {
        if (!this.shown) {
            // A new toast is created only when none exists; creation resets dismissed and binds a
            // fresh Handler to the activity's main looper.
            if (this.toast == null) {
                this.dismissed = false;
                this.handler = null;
                this.handler = new Handler(activity.getMainLooper());
                NotifyToast notifyToast = new NotifyToast(activity);
                this.toast = notifyToast;
                notifyToast.setId(R.id.notify_toast_id);
                this.toast.loadImage(videoInfo.getUrl());
                this.toast.setState(z);
                this.toast.setClickListener(new NotifyToast.ClickListener() {
                    @Override // cn.garbevel.lanvabex.album.widget.NotifyToast.ClickListener
                    public final void onToastClick() {
                        NotifyToastController notifyToastController = NotifyToastController.this;
                        notifyToastController.removeToast();
                        if (notifyToastController.dismissed) {
                            return;
                        }
                        notifyToastController.dismissed = true;
                        // z chooses what a tap opens: true opens the detail route with the video's
                        // ids, and false starts AlbumErrorMessageActivity with
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (z) {
                            DiscoverRouter.openDetail(videoInfo.getId(), UserRouter.getUserId(), videoInfo.getAlbum_id(), videoInfo.getTpl_id(), "/v1/album/state", false, "", "");
                            return;
                        }
                        int i = AlbumErrorMessageActivity.TYPE_DEFAULT;
                        Intent intent = new Intent(activity, (Class<?>) AlbumErrorMessageActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                });
            }
            this.shown = true;
            activity.addContentView(this.toast, this.layoutParams);
            // Type 0 makes DispatchRunnable call dismiss(this) after 5000 ms; if the view is
            // removed earlier, removeToast() cancels this post through removeCallbacksAndMessages.
            this.handler.postDelayed(new DispatchRunnable(0, this), 5000L);
            return true;
        }
        return this.shown;
    }
}
