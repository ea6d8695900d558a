/*
 * Shows the about page with version and build labels and links to the privacy and service
 * agreements in an in-app web view. It also keeps a hidden tap counter on the logo that opens the
 * debug configuration screen. ButterKnife fills the annotated fields and routes the three click
 * targets to onViewClick.
 */
package cn.garbevel.lanvabex.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.widget.ActionClickListener;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.talmevo.jsbridge.WebViewBuilder;

import appinfo.AppInfoHelper;

public class AboutActivity extends BaseActivity {
    public static final int INITIAL_COUNT = 0;

    /**
     * Logo taps counted since the last trigger or the last destroy.
     */
    private int logoClickCount = INITIAL_COUNT;
    @BindView(R.id.about_build)
    TextView mBuildTv;
    @BindView(R.id.about_nv)
    NavigationBar mNavigationBar;
    @BindView(R.id.about_version_tv)
    TextView mVersionTv;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected final void initData(Bundle bundle) {
    }

    @Override
    protected final void initView(Bundle bundle) {
        this.mNavigationBar.setLeftClickListener(new ActionClickListener(5, this));
        // Label reads version <name>_<code>; for example, name 2.1 and code 30 give "version
        // 2.1_30".
        this.mVersionTv.setText("version " + AppInfoHelper.getVersionName() + "_" + AppInfoHelper.getVersionCode());
        this.mBuildTv.setText(String.format("build:%s-%s", new Object[]{AppInfoHelper.getBuildName(), AppInfoHelper.getBuildNumber()}));
    }

    @OnClick({R.id.about_secret, R.id.about_agreement, R.id.about_logo_iv})
    public void onViewClick(View view) {
        if (view.getId() == R.id.about_secret) {
            // Each agreement opens its fixed URL with a page title and empty business info.
            new WebViewBuilder().from(this).url("https://www.app-site.example/privacy").title("隐私协议").extraBusinessInfo("").build();
        } else if (view.getId() == R.id.about_agreement) {
            new WebViewBuilder().from(this).url("https://www.app-site.example/service").title("用户协议").extraBusinessInfo("").build();
        } else if (view.getId() == R.id.about_logo_iv) {
            // More than 10 taps on the logo open the debug configuration
            this.logoClickCount++;
            // The check comes after the increment, so the eleventh tap opens the screen and resets
            // the count to zero, and another eleven taps are needed.
            if (this.logoClickCount > 10) {
                startActivity(new Intent(this, DebugConfigActivity.class));
                this.logoClickCount = INITIAL_COUNT;
            }
        }
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // Also clears the counter when the page is torn down.
        this.logoClickCount = INITIAL_COUNT;
    }
}
