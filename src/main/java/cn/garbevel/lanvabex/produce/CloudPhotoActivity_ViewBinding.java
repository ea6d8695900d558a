/*
 * Butter Knife binding for CloudPhotoActivity: finds the navigation bar and switch by id, failing
 * if either is missing or has the wrong type, and wires the view_click area to onSwtichClick
 * through a debouncing listener. unbind drops all three references and removes that click
 * listener.
 */
package cn.garbevel.lanvabex.produce;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.widget.NavigationBar;

public class CloudPhotoActivity_ViewBinding implements Unbinder {
    private CloudPhotoActivity target;
    /**
     * Kept so that unbind can detach its click listener.
     */
    private View clickView;

    @UiThread
    public CloudPhotoActivity_ViewBinding(final CloudPhotoActivity target, final View view) {
        this.target = target;
        target.navigationBar = Utils.findRequiredViewAsType(view, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.sSwitch = Utils.findRequiredViewAsType(view, R.id.s_switch, "field 'sSwitch'", Switch.class);
        (this.clickView = Utils.findRequiredView(view, R.id.view_click, "method 'onSwtichClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onSwtichClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        final CloudPhotoActivity target = this.target;
        // A second unbind throws because the first one already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.navigationBar = null;
        target.sSwitch = null;
        this.clickView.setOnClickListener(null);
        this.clickView = null;
    }
}
