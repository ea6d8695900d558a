/*
 * Binds CommentOptionWidget's button and divider fields to views found by id in the source view.
 * It also attaches a debounced click listener to each of the three buttons, and all three forward
 * to onItemClick. unbind undoes this once: it nulls the fields, detaches the listeners and clears
 * its own references.
 */
package cn.garbevel.lanvabex.widget;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class CommentOptionWidget_ViewBinding implements Unbinder {
    private CommentOptionWidget target;

    /**
     * The three button views are kept so that unbind can remove their listeners. The cancel button
     * has no matching field in the widget, so this is its only reference.
     */
    private View topBtnView;

    private View secondBtnView;

    private View cancelBtnView;

    @UiThread
    public CommentOptionWidget_ViewBinding(CommentOptionWidget target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and castView throws if the
        // view is not a Button.
        view = Utils.findRequiredView(source, R.id.comment_option_top_btn, "field 'mTopBtn' and method 'onItemClick'");
        target.mTopBtn = Utils.castView(view, R.id.comment_option_top_btn, "field 'mTopBtn'", Button.class);
        topBtnView = view;
        view.setOnClickListener(new TopButtonClickListener(target));
        view = Utils.findRequiredView(source, R.id.comment_option_second_btn, "field 'mSecondBtn' and method 'onItemClick'");
        target.mSecondBtn = Utils.castView(view, R.id.comment_option_second_btn, "field 'mSecondBtn'", Button.class);
        secondBtnView = view;
        view.setOnClickListener(new SecondButtonClickListener(target));
        target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
        view = Utils.findRequiredView(source, R.id.comment_option_cancel_btn, "method 'onItemClick'");
        cancelBtnView = view;
        view.setOnClickListener(new CancelButtonClickListener(target));
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentOptionWidget target = this.target;
        // Clearing target first makes a second unbind call throw instead of running on views that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBtn = null;
        target.mSecondBtn = null;
        target.mViewDivider = null;

        topBtnView.setOnClickListener(null);
        topBtnView = null;
        secondBtnView.setOnClickListener(null);
        secondBtnView = null;
        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
    }
}
