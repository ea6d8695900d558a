/*
 * Binds TemplateDetailActivity's root layout field to the inflated view and clears it again on
 * unbind.
 */
package cn.garbevel.lanvabex.produce;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class TemplateDetailActivity_ViewBinding implements Unbinder {
    private TemplateDetailActivity target;

    @UiThread
    public TemplateDetailActivity_ViewBinding(TemplateDetailActivity target, View source) {
        this.target = target;

        // Throws with the quoted field name if root_view is absent or is not a ConstraintLayout.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TemplateDetailActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
    }
}
