/*
 * Binds the fragment's switch by id and makes the title text view a click target that calls
 * onSwtichClick. unbind clears the switch field and removes the click listener from the title
 * view, and it may run only once per binding.
 */
package cn.garbevel.lanvabex.album.ui.fragments;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class CloudMaterialFragment_ViewBinding implements Unbinder {
    private CloudMaterialFragment target;

    private View switchTitleView;

    @UiThread
    public CloudMaterialFragment_ViewBinding(final CloudMaterialFragment fragment, View source) {
        this.target = fragment;

        fragment.sSwitch = Utils.findRequiredViewAsType(source, R.id.s_switch, "field 'sSwitch'", Switch.class);

        switchTitleView = Utils.findRequiredView(source, R.id.tv_photo_switch_title, "method 'onSwtichClick'");
        // DebouncingOnClickListener ignores clicks that arrive too soon after an accepted one, so
        // quick repeated taps do not flip the switch several times.
        switchTitleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                fragment.onSwtichClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudMaterialFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.sSwitch = null;

        // Removing the listener stops the title view from holding the fragment through the
        // anonymous click handler.
        switchTitleView.setOnClickListener(null);
        switchTitleView = null;
    }
}
