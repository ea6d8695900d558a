/*
 * Screen with a two-tab pager, works and album, backed by AlbumPagerAdapter and linked to the tab
 * strip. start passes an entry key that initData uses to choose the tab shown first, and the bar's
 * back button only finishes.
 */
package cn.garbevel.lanvabex.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.garbevel.common.base.BaseActivity;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.androidkun.xtablayout.XTabLayout;

import album2.AlbumPagerAdapter;

public class RecycleActivity
        extends BaseActivity {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Index 0 is the works tab and index 1 the album tab; the adapter receives this array as its
     * titles.
     */
    private String[] tabTitles;
    /**
     * 默认值
     */
    public static final int DEFAULT_INDEX = 0;

    public RecycleActivity() {
        this.tabTitles = new String[]{"作品", "相册"};
    }

    /** entryKey "photoEntry" opens the album tab, any other the works tab. */
    public static void start(Context context, String entryKey) {
        Intent intent = new Intent(context, RecycleActivity.class);
        intent.putExtra("entryKey", entryKey);
        context.startActivity(intent);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_recycle_layout;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        // For example, entryKey photoEntry selects index 1, the album tab. ViewPager ignores
        // setCurrentItem while it has no adapter, so this takes effect only if initView has
        // already set one.
        if ("photoEntry".equals(getIntent().getStringExtra("entryKey"))) {
            viewpager.setCurrentItem(1);
        }
    }

    @Override
    protected final void initView(Bundle savedInstanceState) {
        navigationBar.setLeftClickListener(v -> RecycleActivity.this.finish());
        AlbumPagerAdapter albumPagerAdapter = new AlbumPagerAdapter(getSupportFragmentManager(), this.tabTitles);
        this.viewpager.setAdapter(albumPagerAdapter);
        this.tablayout.setupWithViewPager(this.viewpager);
    }
}
