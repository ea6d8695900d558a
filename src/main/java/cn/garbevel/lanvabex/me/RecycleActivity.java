/*
 * Shows a two-tab recycle screen in a ViewPager linked to a tab layout. initView builds the pager
 * adapter from titles and connects the tabs. initDate then switches to the second tab when the
 * entryKey extra is photoEntry, which needs the adapter to be set already.
 */
package cn.garbevel.lanvabex.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.lanvabex.me.adapter.RecyclePagerAdapter;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.androidkun.xtablayout.XTabLayout;

public class RecycleActivity extends BaseActivity {
    NavigationBar navigationBar;
    private RecyclePagerAdapter pagerAdapter;
    private String[] titles = {"作品", "相册"};
    XTabLayout tablayout;
    ViewPager viewpager;

    /**
     * fromPage travels as the entryKey extra; only photoEntry changes the starting tab.
     */
    public static void start(Context context, String fromPage) {
        Intent intent = new Intent(context, RecycleActivity.class);
        intent.putExtra("entryKey", fromPage);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return 2131493009;
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // Opened from the photo entry: show the second tab
        if ("photoEntry".equals(getIntent().getStringExtra("entryKey"))) {
            // Any other value, or no extra at all, leaves the first tab selected.
            this.viewpager.setCurrentItem(1);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.navigationBar.setOnBackClickListener(view -> finish());
        // Both pages come from this adapter, built with the two titles.
        this.pagerAdapter = new RecyclePagerAdapter(getSupportFragmentManager(), this.titles);
        this.viewpager.setAdapter(this.pagerAdapter);
        this.tablayout.setupWithViewPager(this.viewpager);
    }
}
