/*
 * Asset download screen that reads its title string and asset type from intent extras, shows that
 * title, and hosts an AssetListFragment configured for the type. BaseActivity calls bindViews
 * before setupTitleBar and initFragments, so the extras are already applied when the title is set
 * and the fragment arguments are built. Both the system back button and the title bar's back
 * button return RESULT_OK with an empty Intent.
 */
package cn.lanvabex.lib.video.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.common.view.titlebar.listener.TitleBarListener;

import cn.garbevel.video.R;
import cn.garbevel.lanvabex.util.ui.UiUtils;
import cn.lanvabex.lib.video.bean.NewTimelineData;
import cn.lanvabex.lib.video.ui.BaseActivity;
import cn.lanvabex.lib.video.ui.fragments.AssetListFragment;
import cn.lanvabex.lib.video.util.ActivityTracker;
import cn.lanvabex.lib.video.view.CustomTitleBar;

public class AssetDownloadActivity extends BaseActivity {
    private CustomTitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_download;
    }

    @Override
    protected void setupTitleBar() {
        // The title bar is 64 dp tall with a top margin of UiUtils.getStatusBarHeight, which
        // places it below the status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dip2px(this, 64.0F));
        layoutParams.setMargins(0, UiUtils.getStatusBarHeight(this), 0, 0);
        titleBar.setLayoutParams(layoutParams);
        titleBar.setTitleText(titleResId);
    }

    /**
     * These defaults for assetType and titleResId apply when the intent carries no extras or lacks
     * these keys.
     */
    private int assetType = 1;

    private int titleResId = R.string.moreTheme;

    @Override
    protected void bindViews() {
        titleBar = findViewById(R.id.title_bar);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                titleResId = bundle.getInt("titleResId", R.string.moreTheme);
                assetType = bundle.getInt("assetType", 1);
            }
        }

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        setResult(RESULT_OK, data);
        // Unlike the title-bar back handler, the system back path also calls ActivityTracker.clear
        // before finishing.
        ActivityTracker.getInstance().clear();
        super.onBackPressed();
    }

    AssetListFragment assetListFragment;

    @Override
    protected void initFragments() {
        Bundle bundle = new Bundle();
        // The fragment receives the current make ratio from NewTimelineData alongside the asset
        // type.
        bundle.putInt("ratio", NewTimelineData.getInstance().getMakeRatio());
        bundle.putInt("assetType", assetType);


        assetListFragment = new AssetListFragment();
        assetListFragment.setArguments(bundle);
        getFragmentManager().beginTransaction().add(R.id.spaceLayout, assetListFragment).commit();
        getFragmentManager().beginTransaction().show(assetListFragment);
    }

    @Override
    protected void setListeners() {
        titleBar.setTitleBarListener(new TitleBarListener() {
            @Override
            public void onBackClick() {
                Intent data = new Intent();
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onCenterClick() {

            }

            @Override
            public void onRightClick() {

            }
        });
    }
}
