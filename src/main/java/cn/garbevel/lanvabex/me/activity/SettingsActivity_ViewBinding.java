/*
 * Wires SettingsActivity to its layout. The constructor looks up the navigation bar and the
 * teen-mode status text and stores them in the activity's fields. It then attaches one debounced
 * listener to each of seven clickable views, and every listener calls onViewClick. The clickable
 * views are kept in fields only so that unbind can detach their listeners later. unbind clears
 * everything and may run just once per instance; a second call throws IllegalStateException.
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

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null marks the binding as already
     * cleared.
     */
    private SettingsActivity target;
    /**
     * Each of these seven views holds a listener that references the activity, so unbind must be
     * able to reach them to break that link.
     */
    private View normalQuestView;
    private View guideView;
    private View aboutView;
    private View checkVersionView;
    private View logoutView;
    private View teenModeView;
    private View normalAccountView;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity settingsActivity, View view) {
        this.target = settingsActivity;
        // findRequiredView fails when the id is absent from the layout, and the quoted text names
        // the field in that error; castView then checks the view's type.
        settingsActivity.mNavigationBar = Utils.castView(Utils.findRequiredView(view, R.id.setting_nv, "field 'mNavigationBar'"), R.id.setting_nv, "field 'mNavigationBar'", NavigationBar.class);
        settingsActivity.mTvTeenModeStatus = Utils.castView(Utils.findRequiredView(view, R.id.tv_teen_mode_status, "field 'mTvTeenModeStatus'"), R.id.tv_teen_mode_status, "field 'mTvTeenModeStatus'", TextView.class);
        // For click bindings, the quoted text names the handler method instead of a field.
        View normalQuest = Utils.findRequiredView(view, R.id.setting_normal_quest_rl, "method 'onViewClick'");
        this.normalQuestView = normalQuest;
        normalQuest.setOnClickListener(new SettingsActivity_ViewBinding$NormalQuestClickListener(settingsActivity));
        View guide = Utils.findRequiredView(view, R.id.setting_guide_rl, "method 'onViewClick'");
        this.guideView = guide;
        guide.setOnClickListener(new SettingsActivity_ViewBinding$GuideClickListener(settingsActivity));
        View about = Utils.findRequiredView(view, R.id.setting_about_rl, "method 'onViewClick'");
        this.aboutView = about;
        about.setOnClickListener(new SettingsActivity_ViewBinding$AboutClickListener(settingsActivity));
        View checkVersion = Utils.findRequiredView(view, R.id.setting_check_version_rl, "method 'onViewClick'");
        this.checkVersionView = checkVersion;
        checkVersion.setOnClickListener(new SettingsActivity_ViewBinding$CheckVersionClickListener(settingsActivity));
        View logout = Utils.findRequiredView(view, R.id.setting_logout_tv, "method 'onViewClick'");
        this.logoutView = logout;
        logout.setOnClickListener(new SettingsActivity_ViewBinding$LogoutClickListener(settingsActivity));
        View teenMode = Utils.findRequiredView(view, R.id.setting_teen_mode, "method 'onViewClick'");
        this.teenModeView = teenMode;
        teenMode.setOnClickListener(new SettingsActivity_ViewBinding$TeenModeClickListener(settingsActivity));
        View normalAccount = Utils.findRequiredView(view, R.id.setting_normal_account, "method 'onViewClick'");
        this.normalAccountView = normalAccount;
        normalAccount.setOnClickListener(new SettingsActivity_ViewBinding$NormalAccountClickListener(settingsActivity));
    }

    @Override
    @CallSuper
    public final void unbind() {
        SettingsActivity settingsActivity = this.target;
        if (settingsActivity != null) {
            this.target = null;
            settingsActivity.mNavigationBar = null;
            settingsActivity.mTvTeenModeStatus = null;
            // Removing the listener before dropping the reference means the view no longer points
            // at the activity, even if the view outlives it.
            this.normalQuestView.setOnClickListener(null);
            this.normalQuestView = null;
            this.guideView.setOnClickListener(null);
            this.guideView = null;
            this.aboutView.setOnClickListener(null);
            this.aboutView = null;
            this.checkVersionView.setOnClickListener(null);
            this.checkVersionView = null;
            this.logoutView.setOnClickListener(null);
            this.logoutView = null;
            this.teenModeView.setOnClickListener(null);
            this.teenModeView = null;
            this.normalAccountView.setOnClickListener(null);
            this.normalAccountView = null;
            return;
        }
        // Reached only on a repeated unbind, because the first call sets target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
