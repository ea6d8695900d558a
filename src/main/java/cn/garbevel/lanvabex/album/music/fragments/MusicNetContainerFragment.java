/*
 * Shows music tags as tabs over a ViewPager of tag pages. initData creates MusicNetPresenter and
 * calls load, and the presenter answers with showData. showData keeps the tag list, takes the
 * first tag as currentTag and fills the pager adapter, and the tab layout follows the pager. The
 * all-tags button opens a popup grid of every tag, sized so a dim area fills the screen below the
 * grid. The listener objects built here receive this fragment, and reporting goes through
 * CollectHelper.
 */
package cn.garbevel.lanvabex.album.music.fragments;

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

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.common.utils.CollectionUtils;
import cn.garbevel.lanvabex.album.music.R;
import cn.garbevel.lanvabex.album.music.R2;
import cn.garbevel.lanvabex.album.music.adapter.MusicTagAdapter;
import cn.garbevel.lanvabex.album.music.adapter.MusicTagPagerAdapter;
import cn.garbevel.lanvabex.album.music.bean.MusicContainerTagListBean;
import cn.garbevel.lanvabex.album.music.interfaces.MusicInterface;
import cn.garbevel.lanvabex.album.music.interfaces.MusicNetContainerInterface;
import cn.garbevel.lanvabex.album.music.presenter.MusicNetPresenter;
import cn.lanvabex.lib.collect.CollectHelper;

import com.androidkun.xtablayout.XTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import generated.outline.support.util.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicNetContainerFragment extends BaseFragment2 implements MusicNetContainerInterface {

    @BindView(R2.id.net_tab_layout)
    XTabLayout tabLayout;
    @BindView(R2.id.net_view_pager)
    ViewPager viewPager;

    private MusicTagPagerAdapter pagerAdapter;
    /**
     * These package-private fields, like reportTagClick and pauseMusic, are visible to other
     * classes in this package.
     */
    MusicContainerTagListBean tagListBean;
    MusicNetPresenter presenter;
    String currentTag;
    PopupWindow allTagsPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_net_container_layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter and closes the tag popup if it is open, so its window is not left
        // showing.
        if (presenter != null) {
            presenter.release();
        }
        if (allTagsPopup != null && allTagsPopup.isShowing()) {
            allTagsPopup.dismiss();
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

    @Override
    protected void initView() {
        FragmentManager fragmentManager = getChildFragmentManager();
        pagerAdapter = new MusicTagPagerAdapter(fragmentManager);
        // 设置缓存个数
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Network status changes are observed with this fragment as lifecycle owner.
        LiveEventBus.get("network_change_status", Boolean.class).observe(this, new NetChangeObserver(this));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));
    }

    @Override
    public void showData(MusicContainerTagListBean musicContainerTagListBean) {
        // Null or empty data is ignored, so any tabs from an earlier load stay.
        if (musicContainerTagListBean == null || CollectionUtils.isEmpty(musicContainerTagListBean.getData())) return;
        reportTagShow(musicContainerTagListBean, true);
        tagListBean = musicContainerTagListBean;
        // The first tag becomes currentTag, which allClick passes to the grid adapter.
        currentTag = musicContainerTagListBean.getData().get(0).getName();
        pagerAdapter.setData(musicContainerTagListBean.getData());
    }

    // reports a click on the tag with the given name
    void reportTagClick(String name) {
        // Any exception from building or sending the report is printed and swallowed, so a
        // reporting failure never breaks the click.
        try {
            HashMap<String, String> map = new HashMap<>(10);
            map.put("page", getPageName());
            map.put("type", "button");
            map.put("name", name);
            CollectHelper.report("click", map, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void pauseMusic(boolean pause) {
        if (getActivity() instanceof MusicInterface) {
            ((MusicInterface) getActivity()).pauseMusic(pause);
        }
    }

    private void reportTagShow(MusicContainerTagListBean tagListBean, boolean isWarn) {
        if (tagListBean == null || tagListBean.getData() == null) return;
        // With isWarn true, at most the first four tags are reported: 7 tags give 4 reports and 3
        // tags give 3. With isWarn false, all 7 are reported.
        int size = isWarn && tagListBean.getData().size() > 4 ? 4 : tagListBean.getData().size();
        for (int i = 0; i < size; i++) {
            try {
                HashMap<String, String> map = new HashMap<>(10);
                map.put("page", getPageName());
                map.put("type", "button");
                map.put("name", tagListBean.getData().get(i).getName());
                CollectHelper.report("show", map, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R2.id.rl_right)
    public void allClick() {
        // Repeated fast taps are dropped before anything is reported or built.
        if (Util.isFastDoubleClick()) return;

        HashMap<String, String> map = ErrorLogger.buildMap(10, "page", "foundMusicPage", "type", "button");
        map.put("name", "allButton");
        CollectHelper.report("click", map, null);
        reportTagShow(this.tagListBean, false);
        // A missing or empty tag list is replaced with an empty one, so the grid adapter always
        // gets a non-null list.
        if (this.tagListBean == null || tagListBean.getData() == null || tagListBean.getData().size() == 0) {
            this.tagListBean = new MusicContainerTagListBean();
            this.tagListBean.setData(new ArrayList<>());
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_all_tags_layout, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.all_tags);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        MusicTagAdapter tagAdapter = new MusicTagAdapter(getContext(), this.tagListBean.getData(), currentTag);
        recyclerView.setAdapter(tagAdapter);
        tagAdapter.setTagClickListener(new TagClickListener(this));
        TextView upTextView = view.findViewById(R.id.music_tag_up);
        upTextView.setOnClickListener(new TagUpClickListener(this));
        View tagDimBgView = view.findViewById(R.id.tag_dim_bg);
        ViewGroup.LayoutParams bgLayoutParams = tagDimBgView.getLayoutParams();
        // The grid is measured at full screen width with unbounded height, which gives its height
        // before the popup is shown.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(CollectionUtils.getScreenSize().x, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The dim height is the screen height minus the tab layout's top minus the grid height.
        // For example, 2000 - 300 - 500 gives 1200. getTop is relative to the tab layout's parent.
        int topViewH = CollectionUtils.getScreenSize().y - tabLayout.getTop() - recyclerView.getMeasuredHeight();
        bgLayoutParams.height = topViewH;
        tagDimBgView.setLayoutParams(bgLayoutParams);
        allTagsPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置空透明背景用于popup内点击外部消失生效
        allTagsPopup.setBackgroundDrawable(new BitmapDrawable());
        allTagsPopup.setOutsideTouchable(true);
        allTagsPopup.setTouchable(true);
        allTagsPopup.setOnDismissListener(new PopupDismissListener(this));
        // The negative y offset moves the popup up by the tab height, so it starts at the tab
        // layout's top edge and covers the tabs.
        allTagsPopup.showAsDropDown(tabLayout, 0, -tabLayout.getHeight());
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new MusicNetPresenter(this);
        presenter.load();
    }

    @Override
    protected String getPageName() {
        return "foundMusicPage";
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }
}
