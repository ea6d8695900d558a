/*
 * Connects MyPhotosActivity's annotated view fields and click methods to its inflated layout. The
 * constructor looks up each required view, casts three of them into the activity's fields, and
 * gives four clickable views listeners that call onDownClick, onRemoveClick, onRecycleClick and
 * onSwtichClick. unbind undoes all of this by nulling the fields and detaching the listeners. It
 * can be called only once.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class MyPhotosActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind also uses it as the flag that tells whether
     * bindings are still live.
     */
    private MyPhotosActivity target;
    /**
     * view holds the switch title, and view2 to view4 hold the download, remove and recycle
     * buttons; they are kept only so unbind can detach their listeners.
     */
    private View view;
    private View view2;
    private View view3;
    private View view4;

    @UiThread
    public MyPhotosActivity_ViewBinding(MyPhotosActivity target, View sources) {
        this.target = target;
        // findRequiredView throws, quoting the given description, if the layout lacks the id, and
        // castView throws if the view has another type, so a layout mismatch fails here at
        // startup.
        target.navigationBar = Utils.castView(Utils.findRequiredView(sources, R.id.navigationBar, "field 'navigationBar'"), R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.clBottomControl = Utils.castView(Utils.findRequiredView(sources, R.id.cl_bottom_control, "field 'clBottomControl'"), R.id.cl_bottom_control, "field 'clBottomControl'", ConstraintLayout.class);
        target.sSwitch = Utils.castView(Utils.findRequiredView(sources, R.id.s_switch, "field 'sSwitch'"), R.id.s_switch, "field 'sSwitch'", Switch.class);
        view2 = Utils.findRequiredView(sources, R.id.tv_photo_down, "method 'onDownClick'");
        // DebouncingOnClickListener drops a repeat click arriving before the previous one is
        // released, so a double tap does not start two downloads or two dialogs.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDownClick();
            }
        });
        view3 = Utils.findRequiredView(sources, R.id.tv_photo_remove, "method 'onRemoveClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemoveClick();
            }
        });
        view4 = Utils.findRequiredView(sources, R.id.tv_recycle_enter, "method 'onRecycleClick'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecycleClick();
            }
        });
        // The title next to the switch is clickable and flips it through onSwtichClick; the
        // switch's own change listener is attached in the activity's initView, not here.
        view = Utils.findRequiredView(sources, R.id.tv_photo_switch_title, "method 'onSwtichClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSwtichClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPhotosActivity myPhotosActivity = this.target;
        if (myPhotosActivity != null) {
            this.target = null;
            myPhotosActivity.navigationBar = null;
            myPhotosActivity.clBottomControl = null;
            myPhotosActivity.sSwitch = null;
            this.view2.setOnClickListener(null);
            this.view2 = null;
            this.view3.setOnClickListener(null);
            this.view3 = null;
            this.view4.setOnClickListener(null);
            this.view4 = null;
            this.view.setOnClickListener(null);
            this.view = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
