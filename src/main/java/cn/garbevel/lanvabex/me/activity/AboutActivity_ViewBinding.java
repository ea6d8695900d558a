/*
 * Binds AboutActivity's navigation bar and two text labels to its fields and wires the privacy,
 * agreement and logo views to onViewClick through three listener classes; unbind reverses this
 * once. Each lookup fails with ButterKnife's descriptive error if the id is absent or the view has
 * the wrong type.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity activity;
    /**
     * Only views given listeners are kept, so unbind can detach them; the bar and labels are
     * reached through the activity's fields.
     */
    private View secretView;
    private View agreementView;
    private View logoView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View view) {
        this.activity = target;

        int view_resId = R.id.about_nv;
        target.mNavigationBar = Utils.castView(Utils.findRequiredView(view, view_resId, "field 'mNavigationBar'"), view_resId, "field 'mNavigationBar'", NavigationBar.class);

        view_resId = R.id.about_version_tv;
        target.mVersionTv = Utils.castView(Utils.findRequiredView(view, view_resId, "field 'mVersionTv'"), view_resId, "field 'mVersionTv'", TextView.class);

        view_resId = R.id.about_build;
        target.mBuildTv = Utils.castView(Utils.findRequiredView(view, view_resId, "field 'mBuildTv'"), view_resId, "field 'mBuildTv'", TextView.class);

        // These three views are bound for clicks only, with no matching field on the activity.
        view_resId = R.id.about_secret;
        this.secretView = Utils.findRequiredView(view, view_resId, "method 'onViewClick'");
        this.secretView.setOnClickListener(new SecretClickListener(target));

        view_resId = R.id.about_agreement;
        this.agreementView = Utils.findRequiredView(view, view_resId, "method 'onViewClick'");
        this.agreementView.setOnClickListener(new AgreementClickListener(target));

        view_resId = R.id.about_logo_iv;
        this.logoView = Utils.findRequiredView(view, view_resId, "method 'onViewClick'");
        this.logoView.setOnClickListener(new LogoClickListener(target));
    }

    @Override
    @CallSuper
    public final void unbind() {
        // Throws on a second call, since the activity reference is already cleared; otherwise it
        // nulls the fields and drops the listeners so the views no longer reach the activity.
        AboutActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.mNavigationBar = null;
            target.mVersionTv = null;
            target.mBuildTv = null;
            this.secretView.setOnClickListener(null);
            this.secretView = null;
            this.agreementView.setOnClickListener(null);
            this.agreementView = null;
            this.logoView.setOnClickListener(null);
            this.logoView = null;
        }
    }
}
