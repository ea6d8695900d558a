/*
 * Connects views from the inflated layout to ClipImageActivity: it sets btnOk and gives both the
 * Ok view and the back view a listener that calls onClick with the tapped view, which the activity
 * tells apart by id. unbind must run at most once after the constructor; it clears the field and
 * both listeners.
 */
package cn.garbevel.lanvabex.produce;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Routes the Ok and back buttons to onClick through DebouncingOnClickListener, which filters rapid
 * repeat clicks.
 */
public class ClipImageActivity_ViewBinding implements Unbinder {
    private ClipImageActivity target;

    private View btnOkView;

    private View backView;

    @UiThread
    public ClipImageActivity_ViewBinding(final ClipImageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, so the layout must contain both views for
        // the binding to complete.
        view = Utils.findRequiredView(source, 2131296593, "field 'btnOk' and method 'onClick'");
        target.btnOk = Utils.castView(view, 2131296593, "field 'btnOk'", Button.class);
        // These view references are kept only so unbind can remove the listeners; the back view
        // has no field in the activity.
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131297177, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ClipImageActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnOk = null;

        // Removing the listeners stops the views from calling onClick on an activity that has been
        // unbound.
        btnOkView.setOnClickListener(null);
        btnOkView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
