/*
 * Process-wide owner of one small EnFloatingView shown inside an activity's content FrameLayout.
 * attachToActivity stores that frame in a weak reference and moves the view into it.
 * detachFromActivity removes the view and forgets the frame. addFloatingView creates the view and
 * adds it to the stored frame if one is held. The remaining methods forward visibility, progress,
 * image, position and click changes to the view, and do nothing while it is null.
 * FloatingViewRemover clears the view from outside.
 */
package app.floating;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import app.util2.AppContextHolder;
import cn.lanvabex.lib.ui.R;
import cn.lanvabex.lib.video.view.floatwindowappinner.EnFloatingView;

import java.lang.ref.WeakReference;

public final class FloatingWindowManager {
    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * built instance.
     */
    private static volatile FloatingWindowManager instance;

    public static FloatingWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatingWindowManager.class) {
                if (instance == null) {
                    instance = new FloatingWindowManager();
                }
            }
        }
        return instance;
    }

    /**
     * A weak reference keeps this long-lived singleton from holding a finished activity's view
     * tree.
     */
    private WeakReference<FrameLayout> containerRef;
    private FrameLayout.LayoutParams layoutParams;
    /**
     * This field is package-private so FloatingViewRemover can clear it. While it is null, every
     * forwarding method is a no-op.
     */
    EnFloatingView floatingView;

    private FloatingWindowManager() {
        // The view wraps its content in both directions (-2 is WRAP_CONTENT). These params are
        // shared by every view this manager creates.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = 8388661;
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
        layoutParams = params;
    }

    final FrameLayout getContainer() {
        return this.containerRef == null ? null : (FrameLayout) this.containerRef.get();
    }

    /**
     * Does nothing if a view already exists, so repeated calls keep a single view. A null activity
     * falls back to the application context.
     */
    public final void addFloatingView(Activity activity) {
        synchronized (this) {
            if (this.floatingView == null) {

                Context context;
                if (activity == null) {
                    context = AppContextHolder.getContext();
                } else {
                    context = activity;
                }

                EnFloatingView view = new EnFloatingView(context, R.layout.float_view_small);
                this.floatingView = view;
                this.floatingView.setLayoutParams(this.layoutParams);
                // With no stored container, the view is created but stays detached until
                // attachToActivity adds it.
                if (this.getContainer() != null) {
                    ViewGroup group = this.getContainer();
                    // Scans the container's children so the view is never added twice.
                    boolean exists = false;
                    if (group != null) {
                        int i = 0;
                        int size = group.getChildCount();
                        if (size != 0) {
                            do {
                                if (group.getChildAt(i) == view) {
                                    exists = true;
                                    break;
                                }

                                ++i;
                            } while (i < size);
                        }
                    }

                    if (!exists) {
                        FrameLayout container = this.getContainer();
                        container.addView(view);
                        return;
                    }

                }
            }
        }
    }

    /**
     * 获取浮窗
     */
    public final EnFloatingView getFloatingView(){
        return floatingView;
    }

    /**
     * 隐藏浮窗
     */
    public final void hideFloatingView() {
        if (floatingView != null) {
            floatingView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示浮窗
     */
    public final void showFloatingView() {
        if (floatingView != null) {
            floatingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击事件
     */
    public final void setClickListener(FloatingClickListener listener) {
        if (this.floatingView != null) {
            this.floatingView.setClickListener(listener::onClick);
        }
    }

    /**
     * 进度
     */
    public final void setFloatingProgress(int progress){
        if (this.floatingView != null) {
            this.floatingView.setProgress(progress);
        }
    }

    public final void snapToEdge() {
        if (this.floatingView != null) {
            this.floatingView.resetPosition();
        }
    }

    /**
     * The argument goes to loadImage; callers pass the cover path.
     */
    public final void setFloatingText(String text) {
        if (this.floatingView != null) {
            this.floatingView.loadImage(text);
        }
    }

    /**
     * A view with a parent cannot be added elsewhere, so the view is first taken out of any
     * previous parent and then added to this activity's content frame.
     */
    public final void attachToActivity(Activity activity) {
        FrameLayout content = null;

        try {
            if (activity != null) {
                content = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        FrameLayout container = content;
        if (content != null && this.floatingView != null) {
            // If the view is already in this frame, nothing changes and containerRef keeps its old
            // value.
            if (this.floatingView.getParent() == container) {
                return;
            }

            if (this.floatingView.getParent() != null) {
                ViewGroup parent = (ViewGroup) this.floatingView.getParent();
                parent.removeView(this.floatingView);
            }

            this.containerRef = new WeakReference<>(container);
            container.addView(this.floatingView);
        } else {
            // The frame is recorded even when no view exists yet, so a later addFloatingView adds
            // the view here. A null frame stores a reference to null.
            this.containerRef = new WeakReference<>(container);
        }

    }

    public final void detachFromActivity(Activity activity) {
        FrameLayout container = null;

        try {
            if (activity != null) {
                container = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            }
        } catch (Exception e) {
            e.printStackTrace();
            container = null;
        }

        // The view object itself is kept, so the next attachToActivity can re-add it with its
        // current state.
        EnFloatingView view = this.floatingView;
        if (view != null) {
            if (container != null) {
                if (ViewCompat.isAttachedToWindow(view)) {
                    container.removeView(this.floatingView);
                }
            }
        }

        // The container is forgotten only if it is the one being left. Detaching an older activity
        // after a newer one has attached keeps the newer frame.
        if (this.getContainer() == container) {
            this.containerRef = null;
        }

    }
}
