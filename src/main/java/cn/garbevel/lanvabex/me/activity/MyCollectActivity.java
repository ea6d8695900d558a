/*
 * Shows the user's collections as tabbed pages. The pages come from AlbumPagerAdapter and
 * XTabLayout takes its tabs from the ViewPager. The view fields are filled by
 * MyCollectActivity_ViewBinding, which must run before initView uses them.
 */
package cn.garbevel.lanvabex.me.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.lanvabex.basicbussiness.R;
import app.me.ui.AlbumPagerAdapter;

public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    @BindView(R.id.tl_tabLayout)
    com.androidkun.xtablayout.XTabLayout tlTabLayout;
    private AlbumPagerAdapter pagerAdapter;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected final String getPageName() {
        return "collectPage";
    }

    @Override
    protected final void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected final void initView(@Nullable Bundle savedInstanceState) {
        pagerAdapter = new AlbumPagerAdapter(getSupportFragmentManager());
        // Keeps up to three pages on each side of the current one alive instead of rebuilding them
        // on swipe.
        vpViewpager.setOffscreenPageLimit(3);
        vpViewpager.setAdapter(pagerAdapter);
        // Must come after setAdapter so the tab layout can read the pages from the pager.
        tlTabLayout.setupWithViewPager(vpViewpager);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finishWithBack();
    }

}
