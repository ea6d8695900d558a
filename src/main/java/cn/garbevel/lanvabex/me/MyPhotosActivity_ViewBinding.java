/*
 * Connects MyPhotosActivity to its layout with ButterKnife. The constructor finds each required
 * view in source and stores it in an activity field, then attaches debounced click handlers to
 * four views: download, delete, recycle and switch. Utils.findRequiredView throws if an id is
 * absent, so the layout must contain every id used here. unbind reverses the wiring and may run
 * only once.
 */
package cn.garbevel.lanvabex.me;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class MyPhotosActivity_ViewBinding implements Unbinder {
    private MyPhotosActivity target;

    /**
     * Kept so unbind can detach the click listeners later.
     */
    private View down;
    private View remove;
    private View recycle;
    private View switch_;

    @UiThread
    public MyPhotosActivity_ViewBinding(MyPhotosActivity target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
        target.clBottomControl = Utils.findRequiredViewAsType(source, R.id.cl_bottom_control, "field 'clBottomControl'", ConstraintLayout.class);
        target.sSwitch = Utils.findRequiredViewAsType(source, R.id.s_switch, "field 'sSwitch'", Switch.class);

        // DebouncingOnClickListener drops a second click in the same frame, so a double tap cannot
        // start two downloads or two delete dialogs.
        down = Utils.findRequiredView(source, R.id.tv_down, "method 'onDownClick'");
        down.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDownClick();
            }
        });

        remove = Utils.findRequiredView(source, R.id.tv_remove, "method 'onRemoveClick'");
        remove.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemoveClick();
            }
        });

        recycle = Utils.findRequiredView(source, R.id.tv_recycle, "method 'onRecycleClick'");
        recycle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRecycleClick();
            }
        });

        // tv_switch is a separate view from the Switch. Clicking it flips the Switch through
        // onSwtichClick, which then fires the Switch's own listener.
        switch_ = Utils.findRequiredView(source, R.id.tv_switch, "method 'onSwtichClick'");
        switch_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSwtichClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPhotosActivity target = this.target;
        // A second unbind throws. The target is nulled first so that any repeat call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.clBottomControl = null;
        target.sSwitch = null;

        down.setOnClickListener(null);
        down = null;
        remove.setOnClickListener(null);
        remove = null;
        recycle.setOnClickListener(null);
        recycle = null;
        switch_.setOnClickListener(null);
        switch_ = null;
    }
}
