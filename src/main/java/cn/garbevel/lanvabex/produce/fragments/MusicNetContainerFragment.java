/*
 * Hosts a tab strip and pager of music categories. initData asks the presenter for tags,
 * setTagList stores them, makes the first current and fills the pager, and the page and tab
 * listeners keep currentTag and click tracking in step. The all button, wired by the view binding
 * to allClick, opens a popup grid of every tag over the tab bar with currentTag marked. When the
 * network returns and no tags are loaded yet, it reloads them. Clicks and shown tags are reported
 * to EventTracker under foundMusicPage with page, type and name extras.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.produce.adapter.MusicTagGridAdapter;
import cn.garbevel.lanvabex.produce.adapter.MusicTagPagerAdapter;
import cn.garbevel.lanvabex.produce.bean.MusicContainerTagBean;
import cn.garbevel.lanvabex.produce.bean.MusicContainerTagListBean;
import cn.garbevel.lanvabex.produce.callbacks.FragmentHost;
import cn.garbevel.lanvabex.produce.callbacks.MusicNetContainerView;
import cn.garbevel.lanvabex.produce.presenter.MusicNetContainerPresenter;
import cn.lanvabex.lib.collect.EventTracker;

import com.androidkun.xtablayout.XTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicNetContainerFragment extends BaseFragment2 implements MusicNetContainerView {

    /**
     * Bound from the layout by MusicNetContainerFragment_ViewBinding.
     */
    XTabLayout tabLayout;
    ViewPager viewPager;
    MusicNetContainerPresenter presenter;

    /**
     * Name of the tag whose page is showing; set to the first tag on load and on each page change,
     * and passed to the popup grid to mark the current tag.
     */
    String currentTag;
    private MusicTagPagerAdapter pagerAdapter;
    /**
     * Last non-empty list from the presenter; allClick puts an empty list here when none has
     * loaded.
     */
    MusicContainerTagListBean tagList;
    /**
     * Non-null only while the all-tags popup is open; its dismiss listener clears it.
     */
    PopupWindow popupWindow;

    public MusicNetContainerFragment() {
    }

    @Override
    public boolean isAutoLoad() {
        return true;
    }

    @Override
    protected void initViews() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        pagerAdapter = new MusicTagPagerAdapter(childFragmentManager);
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Reloads on reconnect only while no tags are present, so a loaded list is not fetched
        // again.
        LiveEventBus.get("network_change_status", Boolean.class).observe(this, ifConnect -> {
            if (ifConnect && (tagList == null || tagList.getData() == null || tagList.getData().size() == 0)) {
                setHostLoading(true);
                presenter.loadTags();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Reads the name at the same index in tagList, the list whose data was handed to
                // the pager adapter.
                currentTag = tagList.getData().get(position).getName();
            }
        });

        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Only tabs tagged with an Integer index inside tagList are reported; the rest are
                // ignored.
                Object tag = tab.getTag();
                if (!(tag instanceof Integer)) {
                    return;
                }
                if ((int) tag >= tagList.getData().size()) {
                    return;
                }
                reportTagClick(tagList.getData().get((int) tag).getName());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    /**
     * Ignores rapid repeat clicks, tracks the all button and a show event for every loaded tag,
     * then builds the popup.
     */
    public void allClick() {
        if (Util.isFastDoubleClick()) {
            return;
        }
        HashMap<String, String> extras = new HashMap<>(10);
        extras.put("page", "foundMusicPage");
        extras.put("type", "button");
        extras.put("name", "allButton");
        EventTracker.track("click", extras, null);
        reportTagsShown(tagList, false);
        // With no tags loaded the popup still opens, with an empty grid.
        if (tagList == null || tagList.getData() == null || tagList.getData().size() == 0) {
            tagList = new MusicContainerTagListBean();
            tagList.setData(new ArrayList<>());
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_music_tag_popup_window, null, false);
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        MusicTagGridAdapter adapter = new MusicTagGridAdapter(getContext(), tagList.getData(), currentTag);
        rv.setAdapter(adapter);
        // Clicking a grid item only reports the tag name.
        adapter.setOnItemClickListener((adapterView, holder, position) -> reportTagClick(tagList.getData().get(position).getName()));
        TextView mOutside = view.findViewById(R.id.tv_outside);
        mOutside.setOnClickListener(v -> popupWindow.dismiss());
        View llMore = view.findViewById(R.id.rl_more);
        // Measures the grid at full screen width with unbounded height to learn its natural height
        // before showing it.
        rv.measure(View.MeasureSpec.makeMeasureSpec(ListUtils.getScreenSize().x, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The filler below the grid takes the rest of the screen. Example: screen height 2000, tab
        // bar top 300, grid 500 tall gives a filler of 1200.
        int time = ListUtils.getScreenSize().y - tabLayout.getTop() - rv.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = llMore.getLayoutParams();
        layoutParams.height = time;
        llMore.setLayoutParams(layoutParams);

        // Focusable popup at full width; the transparent background and outside-touch settings let
        // a tap outside close it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置背景透明,实现弹出窗口外区域可点击
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置弹窗外区域可点击,点击后隐藏
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(() -> popupWindow = null);
        // A y offset of minus the tab bar's height places the popup over the tab bar instead of
        // below it.
        popupWindow.showAsDropDown(tabLayout, 0, -tabLayout.getHeight());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
        // Closes an open popup so it does not outlive the fragment.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setHostLoading(boolean loading) {
        if (getActivity() instanceof FragmentHost) {
            ((FragmentHost) getActivity()).setLoading(loading);
        }
    }

    /**
     * Tracking errors are caught and printed, so a failed report does not break the click.
     */
    final void reportTagClick(String name) {
        try {
            HashMap<String, String> extras = new HashMap<>(10);
            extras.put("page", "foundMusicPage");
            extras.put("type", "button");
            extras.put("name", name);
            EventTracker.track("click", extras, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With justTab true it reports at most the first four tags, otherwise every tag. Example: ten
     * tags give four events from setTagList and ten from allClick. Each event has its own try, so
     * one failure does not stop the rest.
     */
    private void reportTagsShown(MusicContainerTagListBean bean, boolean justTab) {
        if (bean == null || bean.getData() == null) {
            return;
        }
        int tagSize = 4;
        if (!justTab || bean.getData().size() <= 4) {
            tagSize = bean.getData().size();
        }
        for (int i = 0; i < tagSize; i++) {
            try {
                HashMap<String, String> extras = new HashMap<>(10);
                extras.put("page", "foundMusicPage");
                extras.put("type", "button");
                extras.put("name", bean.getData().get(i).getName());
                EventTracker.track("show", extras, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        presenter = new MusicNetContainerPresenter(this);
        presenter.loadTags();
    }

    @Override
    protected String getPageName() {
        return "foundMusicPage";
    }

    @Override
    public void setTagList(MusicContainerTagListBean model) {
        setHostLoading(false);
        // A null or empty result keeps the previous tags, though the loading state is still
        // cleared.
        if (model == null || ListUtils.isEmpty(model.getData())) {
            return;
        }
        reportTagsShown(model, true);
        tagList = model;
        currentTag = tagList.getData().get(0).getName();
        pagerAdapter.setData(model.getData());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_music_customized;
    }
}
