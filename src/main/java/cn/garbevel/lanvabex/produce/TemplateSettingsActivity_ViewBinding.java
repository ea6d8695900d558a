/*
 * Connects TemplateSettingsActivity's annotated fields to views in the inflated layout and wires
 * the submit button to onSubmitClick. The constructor fills every field and keeps the submit view;
 * unbind reverses both and can run only once.
 */
package cn.garbevel.lanvabex.produce;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.widget.NavigationBar;

public class TemplateSettingsActivity_ViewBinding implements Unbinder {
    private TemplateSettingsActivity target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View submitView;

    @UiThread
    public TemplateSettingsActivity_ViewBinding(
            final TemplateSettingsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted field name in its message if the id is missing or the
        // view has another type.
        target.mSettingsColorGL = Utils.findRequiredViewAsType(source, R.id.settings_color_gl, "field 'mSettingsColorGL'", GridView.class);
        target.mModelTitleTv = Utils.findRequiredViewAsType(source, R.id.model_title_tv, "field 'mModelTitleTv'", TextView.class);
        target.mPortTv = Utils.findRequiredViewAsType(source, R.id.port_model_tv, "field 'mPortTv'", TextView.class);
        target.mPortFlagView = Utils.findRequiredView(source, R.id.port_flag_tv, "field 'mPortFlagView'");
        target.mLanTv = Utils.findRequiredViewAsType(source, R.id.land_model_tv, "field 'mLanTv'", TextView.class);
        target.mLanFlagView = Utils.findRequiredView(source, R.id.lan_flag_tv, "field 'mLanFlagView'");
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navi_bar, "field 'mNavigationBar'", NavigationBar.class);
        target.mColorGroup = Utils.findRequiredViewAsType(source, R.id.color_group, "field 'mColorGroup'", Group.class);
        view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onSubmitClick'");
        submitView = view;
        // The debouncing listener ignores rapid repeat taps, so a quick double tap does not start
        // two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TemplateSettingsActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSettingsColorGL = null;
        target.mModelTitleTv = null;
        target.mPortTv = null;
        target.mPortFlagView = null;
        target.mLanTv = null;
        target.mLanFlagView = null;
        target.mNavigationBar = null;
        target.mColorGroup = null;

        // Removing the listener stops the view from holding the activity through the anonymous
        // class.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
