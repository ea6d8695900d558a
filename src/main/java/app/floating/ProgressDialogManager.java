/*
 * Shows a task's progress as a full-screen dialog that the back key and outside taps do not close,
 * or, once minimized, as FloatingWindowManager's shared floating view. setProgress may be called
 * from any thread. It hands each value to a main-looper Handler, which stores it and pushes it to
 * whichever views exist. showDialog and showFloatingWindow read the stored value, so a newly built
 * view starts at the current percentage. minimizeToFloating hides the dialog and shows the
 * floating view, and a tap on that view reverses it. dismiss resets progress, drops every view
 * reference and posts removal of the floating view.
 */
package app.floating;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.activity.detail.ShareClickListener;
import app.user.UserRouter;
import cn.lanvabex.lib.ui.R;
import cn.lanvabex.lib.widget.floatingwindow.MyProgressView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ProgressDialogManager {
    private static volatile ProgressDialogManager instance;

    public static ProgressDialogManager getInstance() {
        if (instance == null) {
            synchronized (ProgressDialogManager.class) {
                if (instance == null) {
                    instance = new ProgressDialogManager();
                }
            }
        }

        return instance;
    }

    /**
     * The dialog is tied to the activity stored in the activity field. showDialog replaces it when
     * called with a different activity.
     */
    private Dialog dialog;
    /**
     * This field is set once floating mode starts and cleared by dismiss. The handler and
     * updateCover mirror their updates to it.
     */
    private FloatingWindowManager floatingManager;
    private MyProgressView progressView;
    private TextView progressText;
    private ImageView coverImage;
    private ImageView dotImage;
    /**
     * Keeps the last cover url so minimizeToFloating can pass it to a floating view created after
     * updateCover ran.
     */
    private String coverUrl;
    private Activity activity;

    /**
     * Latest accepted percentage; dismiss resets it to 0.
     */
    private int progress = 0;

    /**
     * Bound to the main looper, so view updates run on the UI thread no matter which thread calls
     * setProgress.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            int progress = (Integer) message.obj;
            // Negative values are dropped and leave the stored progress unchanged; for example, -1
            // leaves 42 showing.
            if (progress < 0) {
                return;
            }

            ProgressDialogManager.this.progress = progress;
            if (progressView != null) {
                ProgressDialogManager.this.progressView.setProgress(progress);
            }

            if (progressText != null) {
                // For example, 42 is shown as "42%".
                ProgressDialogManager.this.progressText.setText(progress + "%");
            }

            if (floatingManager != null) {
                //浮窗模式
                ProgressDialogManager.this.floatingManager.setFloatingProgress(progress);
            }
        }
    };

    private ProgressDialogManager() {
    }

    private static boolean isActivityUnusable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Later calls find nothing left to release.
     */
    public final void dismiss() {
        this.progress = 0;
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        this.progressView = null;
        this.progressText = null;
        this.coverImage = null;
        this.dotImage = null;
        this.activity = null;

        if (this.floatingManager != null) {
            FloatingWindowManager manager = this.floatingManager;
            (new Handler(Looper.getMainLooper())).post(new FloatingViewRemover(manager));
            this.floatingManager = null;
        }

    }

    /**
     * The url is stored only when the activity is usable. Loading through the application context
     * keeps the Glide request independent of this activity's lifecycle.
     */
    public final void updateCover(Activity activity, String url) {
        if (!isActivityUnusable(activity)) {
            this.coverUrl = url;
            if (this.coverImage != null && !isActivityUnusable(activity)) {
                RequestBuilder<Drawable> builder = Glide.with(activity.getApplicationContext()).load(url);
                BaseRequestOptions<RequestOptions> options = new CircleCropRequestOptions();
                activity.getApplicationContext();
                // The cover is centre-cropped to the view size and given 4 dp rounded corners.
                builder.apply(options.transform(new RoundedCornersTransformation())).into(this.coverImage);
            }

            if (this.floatingManager != null) {
                //浮窗模式
                this.floatingManager.setFloatingText(url);
            }

        }
    }

    /**
     * The first call creates the view, snaps it to an edge and copies in the current progress.
     * Later calls re-create the view if it has been cleared, then make it visible.
     */
    public final void showFloatingWindow(Activity activity) {
        if (!isActivityUnusable(activity)) {
            if (this.floatingManager == null) {

                FloatingWindowManager manager = FloatingWindowManager.getInstance();
                manager.addFloatingView(activity);
                manager.snapToEdge();
                this.floatingManager = manager;
                floatingManager.setFloatingProgress(progress);
            } else {
                if (this.floatingManager.getFloatingView() == null) {
                    this.floatingManager.addFloatingView(activity);
                }

                this.floatingManager.showFloatingView();
            }
        }
    }

    public final void showDialog(Activity activity) {
        // A dialog cannot outlive its activity's window, so switching activities discards the old
        // dialog. It is dismissed only if that activity is still usable.
        if (this.dialog != null && this.activity != activity) {
            if (!isActivityUnusable(this.activity)) {
                this.dialog.dismiss();
            }
            this.dialog = null;
        }
        this.activity = activity;
        if (!isActivityUnusable(activity)) {
            // The layout is inflated once per activity; the handler updates the view references
            // found below.
            if (this.dialog == null) {
                View view = LayoutInflater.from(activity).inflate(R.layout.float_view_big, null);
                dialog = new Dialog(activity, R.style.DialogTheme);
                dialog.setContentView(view, new ViewGroup.LayoutParams(-1, -1));
                dialog.setCanceledOnTouchOutside(false);
                // With both flags false, neither the back key nor an outside tap closes the
                // dialog.
                dialog.setCancelable(false);
                ((FrameLayout) view.findViewById(R.id.fl)).setOnClickListener(new ShareClickListener(6, this, activity));
                this.progressView = (MyProgressView) view.findViewById(R.id.mpv);
                this.dotImage = (ImageView) view.findViewById(R.id.tv_dot);
                this.progressText = (TextView) view.findViewById(R.id.tv_progress);
                this.coverImage = (ImageView) view.findViewById(R.id.iv_bgImg);
                dialog.show();
                UserRouter.loadImage(this.activity, this.dotImage, R.drawable.creating_dot_medium_gif);
            } else {
                if (!this.dialog.isShowing() && this.dialog != null) {
                    this.dialog.show();
                }
            }

            // Refreshing from the stored progress keeps a new or re-shown dialog from lagging
            // until the next setProgress.
            if (this.progressView != null) {
                progressView.setProgress(progress);
            }

            if (this.progressText != null) {
                int current = progress;
                progressText.setText(current + "%");
            }

        }
    }

    /**
     * Without a dialog nothing happens. The dialog is only dismissed, not dropped, so the floating
     * view's tap can show it again with its views intact.
     */
    public final void minimizeToFloating(Activity activity) {
        if (!isActivityUnusable(activity)) {
            if (this.dialog != null) {
                this.dialog.dismiss();
                this.showFloatingWindow(activity);
                if (this.floatingManager == null) {
                    return;
                }

                floatingManager.setFloatingText(this.coverUrl);
                FloatingWindowManager manager = FloatingWindowManager.getInstance();
                // A tap restores the dialog and only hides the floating view, so the next minimize
                // can show it again through showFloatingView.
                manager.setClickListener(new FloatingClickListener() {
                    @Override
                    public void onClick() {
                        if (dialog != null) {
                            dialog.show();
                        }

                        floatingManager.hideFloatingView();
                    }
                });
            }

        }
    }

    public final void setProgress(int value) {
        // Message.obtain reuses pooled messages. The boxed Integer travels in obj and is unboxed
        // in handleMessage.
        Message message = Message.obtain();
        message.obj = value;
        this.handler.sendMessage(message);
    }
}
