/*
 * Wires the dialog's views to its field and click handler. The constructor looks up both buttons
 * in the given source view, stores the second button into mSecondBtn, and installs a listener on
 * each button that forwards to onItemClick. unbind reverses all of it once; the view references
 * kept here exist so that unbind can detach the listeners.
 */
package cn.garbevel.lanvabex.widget;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class SaveImageOptionWidget_ViewBinding implements Unbinder {
    private SaveImageOptionWidget target;
    private View secondButtonView;
    private View cancelButtonView;

    @UiThread
    public SaveImageOptionWidget_ViewBinding(SaveImageOptionWidget target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent from source, naming the description string
        // in its message; castView likewise fails if the view is not a Button.
        View view = Utils.findRequiredView(source, R.id.comment_option_second_btn, "field 'mSecondBtn' and method 'onItemClick'");
        target.mSecondBtn = Utils.castView(view, R.id.comment_option_second_btn, "field 'mSecondBtn'", Button.class);
        this.secondButtonView = view;
        view.setOnClickListener(new SecondButtonClickListener(target));
        view = Utils.findRequiredView(source, R.id.comment_option_cancel_btn, "method 'onItemClick'");
        this.cancelButtonView = view;
        view.setOnClickListener(new CancelButtonClickListener(target));
    }

    @Override
    @CallSuper
    public final void unbind() {
        // target is cleared first, so a second unbind throws IllegalStateException instead of
        // touching released views.
        SaveImageOptionWidget boundTarget = this.target;
        if (boundTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            boundTarget.mSecondBtn = null;
            this.secondButtonView.setOnClickListener(null);
            this.secondButtonView = null;
            this.cancelButtonView.setOnClickListener(null);
            this.cancelButtonView = null;
        }
    }

    /**
     * Both listener classes forward the same way; onItemClick tells the buttons apart by view id.
     */
    static final class SecondButtonClickListener extends DebouncingOnClickListener {
        final SaveImageOptionWidget widget;

        SecondButtonClickListener(SaveImageOptionWidget widget) {
            this.widget = widget;
        }

        @Override
        public final void doClick(View view) {
            this.widget.onItemClick(view);
        }
    }

    static final class CancelButtonClickListener extends DebouncingOnClickListener {
        final SaveImageOptionWidget widget;

        CancelButtonClickListener(SaveImageOptionWidget widget) {
            this.widget = widget;
        }

        @Override
        public final void doClick(View view) {
            this.widget.onItemClick(view);
        }
    }
}
