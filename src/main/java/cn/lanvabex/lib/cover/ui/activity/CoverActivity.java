/*
 * Screen at route /cover/custom that shows cover sources as tabs over a pager. initView binds the
 * views, fills the pager from CoverPagerAdapter and links the tab bar to it. It also subscribes to
 * CustomCoverEvent for the activity's lifetime and hands each event to SwitchObserver.
 */
package cn.lanvabex.lib.cover.ui.activity;

import android.graphics.Color;
import android.os.Bundle;

import cn.garbevel.common.base.BaseActivity;
import cn.lanvabex.lib.cover.R;
import cn.lanvabex.lib.cover.model.event.CustomCoverEvent;
import cn.lanvabex.lib.cover.ui.widget.CoverViewPager;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.cover.pager.CoverPagerAdapter;

import app.album.listeners.SwitchObserver;

import click.IndexedClickListener;

@Route(path = "/cover/custom")
public class CoverActivity extends BaseActivity {

    /**
     * These views are looked up in initView and stay null until then.
     */
    NavigationBar navigationBar;
    XTabLayout tabLayout;
    CoverViewPager viewPager;
    public static final int INITIAL_TAB = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.cover_activity_cover;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        navigationBar = findViewById(R.id.cover_vid_ac_navigation);
        tabLayout = findViewById(R.id.cover_vid_ac_tabLayout);
        viewPager = findViewById(R.id.cover_vid_ac_viewPager);
        navigationBar.setLeftClickListener(new IndexedClickListener(8, this));
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        getIntent().getStringExtra("paths");
        CoverPagerAdapter adapter = new CoverPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        //关联起来
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Jumping without smooth scrolling keeps a tab tap from sliding through the pages
                // in between.
                int position = tab.getPosition();
                viewPager.setCurrentItem(position, false);

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        // With this activity as the lifecycle owner, delivery stops once the activity is
        // destroyed, so the observer needs no manual removal.
        LiveEventBus.get(CustomCoverEvent.TAG, CustomCoverEvent.class)
                .observe(this, new SwitchObserver(5, this));

    }
}
