/*
 * Binds AccountManagerActivity's navigation bar, id, phone and WeChat labels and logoff row to its
 * fields. It also sends clicks on the logoff row and the phone layout to onViewClick. unbind
 * undoes this exactly once. Lookups fail with ButterKnife's descriptive error when an id is absent
 * or the view has the wrong type.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class AccountManagerActivity_ViewBinding implements Unbinder {
    private AccountManagerActivity activity;
    /**
     * Kept so unbind can detach their listeners; the label views need no such reference.
     */
    private View settingLogoffView;
    private View phoneLayoutView;

    @UiThread
    public AccountManagerActivity_ViewBinding(AccountManagerActivity target, View view) {
        this.activity = target;

        int view_resId = R.id.account_manager_nv;
        target.mNavigationBar = Utils.castView(Utils.findRequiredView(view, view_resId, "field 'mNavigationBar'"), view_resId, "field 'mNavigationBar'", NavigationBar.class);

        view_resId = R.id.tv_id_name;
        target.mIdView = Utils.castView(Utils.findRequiredView(view, view_resId, "field 'mIdView'"), view_resId, "field 'mIdView'", TextView.class);

        view_resId = R.id.tv_phone_number;
        target.mPhoneNumberView = Utils.castView(Utils.findRequiredView(view, view_resId, "field 'mPhoneNumberView'"), view_resId, "field 'mPhoneNumberView'", TextView.class);

        view_resId = R.id.tv_wechat_name;
        target.mWeChatNameView = Utils.castView(Utils.findRequiredView(view, view_resId, "field 'mWeChatNameView'"), view_resId, "field 'mWeChatNameView'", TextView.class);

        view_resId = R.id.setting_logoff;
        // The logoff row is both a field and a click target, so one looked-up view serves both
        // roles.
        this.settingLogoffView = Utils.findRequiredView(view, view_resId, "field 'settingLogoff' and method 'onViewClick'");
        target.settingLogoff = Utils.castView(this.settingLogoffView, view_resId, "field 'settingLogoff'", RelativeLayout.class);
        this.settingLogoffView.setOnClickListener(new LogoffClickListener(target));

        view_resId = R.id.account_phone_layout;
        // The phone layout is a click target only; the activity has no field for it.
        this.phoneLayoutView = Utils.findRequiredView(view, view_resId, "method 'onViewClick'");
        this.phoneLayoutView.setOnClickListener(new PhoneLayoutClickListener(target));
    }

    @Override
    @CallSuper
    public final void unbind() {
        // A second call throws; otherwise it nulls the fields and removes the listeners so the
        // views stop reaching the activity through them.
        AccountManagerActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.mNavigationBar = null;
            target.mIdView = null;
            target.mPhoneNumberView = null;
            target.mWeChatNameView = null;
            target.settingLogoff = null;
            this.settingLogoffView.setOnClickListener(null);
            this.settingLogoffView = null;
            this.phoneLayoutView.setOnClickListener(null);
            this.phoneLayoutView = null;
        }
    }
}
