/*
 * Binds ReportEditFragment to its inflated view: it fills the title and edit-text fields and wires
 * the submit button to onClick. unbind undoes each step and may run only once.
 */
package cn.garbevel.lanvabex.discover.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class ReportEditFragment_ViewBinding implements Unbinder {
    private ReportEditFragment target;

    private View submitView;

    @UiThread
    public ReportEditFragment_ViewBinding(ReportEditFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the layout, and castView throws when
        // the view has another type.
        target.mTitleTv = Utils.castView(Utils.findRequiredView(source, R.id.report_edit_title_tv, "field 'mTitleTv'"), R.id.report_edit_title_tv, "field 'mTitleTv'", TextView.class);
        target.mEditText = Utils.castView(Utils.findRequiredView(source, R.id.report_edit_et, "field 'mEditText'"), R.id.report_edit_et, "field 'mEditText'", EditText.class);
        submitView = Utils.findRequiredView(source, R.id.report_edit_sumit_btn, "method 'onClick'");
        submitView.setOnClickListener(new ReportEditFragment_ViewBinding$ClickListener(target));
    }

    @Override
    @CallSuper
    public final void unbind() {
        ReportEditFragment target = this.target;
        // A second unbind fails here because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTitleTv = null;
        target.mEditText = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
