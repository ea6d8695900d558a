/*
 * Binds the report screen's navigation bar into its activity and clears it on unbind, which throws
 * IllegalStateException on a second call. ReportActivity.initView uses this field, so binding must
 * happen before it runs.
 */
package cn.garbevel.lanvabex.discover;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class ReportActivity_ViewBinding implements Unbinder {
    private ReportActivity target;

    @UiThread
    public ReportActivity_ViewBinding(ReportActivity reportActivity, View view) {
        this.target = reportActivity;
        // Fails with an exception naming the field if the id is missing or the view is not a
        // NavigationBar.
        reportActivity.mNavigationBar = Utils.findRequiredViewAsType(view, R.id.player_feedback_navigation_bar, "field 'mNavigationBar'", NavigationBar.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ReportActivity reportActivity = this.target;
        if (reportActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        reportActivity.mNavigationBar = null;
    }
}
