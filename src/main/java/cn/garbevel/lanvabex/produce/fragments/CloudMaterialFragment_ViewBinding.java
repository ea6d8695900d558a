/*
 * Binds CloudMaterialFragment's switch field and sends taps on rlCloudContainer to onSwtichClick
 * through ButterKnife's debouncing listener, which drops rapid repeated taps. unbind clears the
 * field and detaches the listener, and throws if called twice, because the fragment reference is
 * nulled first.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class CloudMaterialFragment_ViewBinding implements Unbinder {
    private CloudMaterialFragment fragment;

    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View switchView;

    @UiThread
    public CloudMaterialFragment_ViewBinding(CloudMaterialFragment fragment, View source) {
        this.fragment = fragment;

        fragment.sSwitch = Utils.findRequiredViewAsType(source, R.id.sSwitch, "field 'sSwitch'", Switch.class);
        // The container, not the switch itself, receives this tap; the switch then changes through
        // setChecked.
        switchView = Utils.findRequiredView(source, R.id.rlCloudContainer,"method 'onSwtichClick'");
        switchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onSwtichClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudMaterialFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.sSwitch = null;
        switchView.setOnClickListener(null);
        switchView = null;
    }
}
