/*
 * Binds PhotoEditActivity: the constructor fills ivBigImage and mNavigationBar from source and
 * wires the rotate and cover-setting containers to onRotateClick and onCoverClick through
 * debounced listeners. Those two containers are not stored on the target; only this binding keeps
 * them, so unbind can detach their listeners. unbind clears the target reference and its two
 * fields, then the listeners, and throws IllegalStateException if called a second time.
 */
package cn.garbevel.lanvabex.produce;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.widget.NavigationBar;
import cn.garbevel.lanvabex.widget.RotateImageView;

public class PhotoEditActivity_ViewBinding implements Unbinder {
    private PhotoEditActivity target;

    private View rotateView;
    private View coverView;

    @UiThread
    public PhotoEditActivity_ViewBinding(final PhotoEditActivity target, View source) {
        this.target = target;

        target.ivBigImage = Utils.findRequiredViewAsType(source, R.id.iv_big_image, "field 'ivBigImage'", RotateImageView.class);
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.photo_edit_navigation_bar, "field 'mNavigationBar'", NavigationBar.class);
        // Only a click method is bound for this id, with no target field, so the view is found
        // without a cast to any specific type.
        View view = Utils.findRequiredView(source, R.id.llRotate, "method 'onRotateClick'");
        rotateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRotateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.llCoverSetting, "method 'onCoverClick'");
        coverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCoverClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoEditActivity target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulled first; the local copy does the remaining clears, and a second unbind stops at the
        // null check.
        this.target = null;

        target.ivBigImage = null;
        target.mNavigationBar = null;

        rotateView.setOnClickListener(null);

        rotateView = null;

        coverView.setOnClickListener(null);

        coverView = null;
    }
}
