/*
 * Hosts pages of music tags in a ViewPager tied to a tab bar and opens a popup grid of all tags
 * from a bound button. initData asks the tags presenter to fetch, and the results come back
 * through onTagsLoaded, which stores tagListBean, picks the first tag as selectedTagName and feeds
 * the pager adapter. allClick reads both fields to build the popup, whose reference is kept so
 * onDestroy can dismiss it. Shown and clicked tags are reported as analytics events through
 * CollectManager.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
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

import cn.garbevel.common.base.BaseTrackFragment;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.MusicContainerTagBean;
import cn.garbevel.lanvabex.album.bean.MusicContainerTagListBean;

import com.androidkun.xtablayout.XTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import album.presenter.MusicTagsPresenter;
import album2.MusicTagPagerAdapter;
import album2.TagListAdapter;
import app.abtest.CollectManager;
import app.draft.VideoViewPool;
import editor.view.MusicTagListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MusicNetContainerFragment extends BaseTrackFragment implements MusicTagListener {

  public static final int INITIAL_TAB = 0;
  @BindView(R.id.net_tab_layout) XTabLayout tabLayout;
  @BindView(R.id.net_view_pager) ViewPager viewPager;
  MusicTagsPresenter presenter;
  private MusicTagPagerAdapter tagAdapter;
  /**
   * Last non-empty tag list from onTagsLoaded; allClick replaces it with an empty list when it is
   * null or empty, so the popup can still open.
   */
  MusicContainerTagListBean tagListBean;
  String selectedTagName;
  /**
   * Overwritten by each allClick, so onDestroy can only dismiss the most recent popup.
   */
  PopupWindow allTagsPopup;

  @Override
  protected String getPageName() {
    return "foundMusicPage";
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_music_net_container_layout;
  }

  /**
   * Pages are owned by the child fragment manager, and an offscreen limit of 3 keeps up to three
   * pages on each side of the current one alive. The network observer is bound to this fragment's
   * lifecycle.
   */
  @Override
  protected void initViews() {
    FragmentManager fragmentManager = getChildFragmentManager();
    tagAdapter = new MusicTagPagerAdapter(fragmentManager);
    viewPager.setOffscreenPageLimit(3);
    viewPager.setAdapter(tagAdapter);
    tabLayout.setupWithViewPager(viewPager);

    LiveEventBus
        .get("network_change_status", Boolean.class)
        .observe(this, new MusicNetEmptyObserver(this));
    viewPager.addOnPageChangeListener(new MusicNetPageChangeListener(this));
    tabLayout.addOnTabSelectedListener(new MusicNetTabListener(this));
  }

  @Override
  protected void initData() {
    presenter = new MusicTagsPresenter(this);
    presenter.fetchTags();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (null != presenter) {
      presenter.release();
    }
    if (allTagsPopup != null && allTagsPopup.isShowing()) {
      allTagsPopup.dismiss();
    }
  }

  /**
   * Null or empty data leaves the pager unchanged. Only the first four tags are reported as shown:
   * for example, 7 tags log 4 show events.
   */
  @Override
  public void onTagsLoaded(MusicContainerTagListBean tagList) {
    if (tagList == null) {
      return;
    }
    int screenWidth = VideoViewPool.screenWidth;
    if (Util.isEmpty(tagList.getData())) {
      return;
    }

    reportTagsShown(tagList, true);
    tagListBean = tagList;
    selectedTagName = tagList.getData().get(0).getName();

    tagAdapter.setData(tagList.getData());
  }

  /**
   * Has its own fast-double-click check on top of the debounced listener. It reports every tag as
   * shown, then builds a popup with a 4-column tag grid.
   */
  @OnClick(R.id.rl_right)
  public void allClick() {
    if (Util.isFastDoubleClick()) {
      return;
    }

    Map<String, String> map = new HashMap<>(10);
    map.put("page", getPageName());
    map.put("type", "button");
    map.put("name", "allButton");
    CollectManager.trackEvent("click", (HashMap) map);

    // Runs before the empty fallback, so when no tags are loaded nothing is reported.
    reportTagsShown(tagListBean, false);

    if (tagListBean == null || tagListBean.getData() == null || tagListBean.getData().size() == 0) {
      tagListBean = new MusicContainerTagListBean();
      ArrayList<MusicContainerTagBean> list = new ArrayList<>();
      tagListBean.setData(list);
    }
    PopupWindow window;
    Context context = getContext();
    View contentView = LayoutInflater.from(context)
        .inflate(R.layout.fragment_all_tags_layout, null, false);
    RecyclerView tagListView = contentView.findViewById(R.id.all_tags);
    tagListView.setLayoutManager(new GridLayoutManager(getContext(), 4));
    TagListAdapter adapter = new TagListAdapter(getContext(), tagListBean.getData(),
        this.selectedTagName);
    tagListView.setAdapter(adapter);
    adapter.setOnTagClickListener(new MusicTagSelectListener(this));
    TextView closeTags = contentView.findViewById(R.id.music_tag_up);
    closeTags.setOnClickListener(new DismissPopupClickListener(this));
    View bg = contentView.findViewById(R.id.tag_dim_bg);
    // Measures the grid at full screen width and unbounded height to get its natural height, and
    // the dim background fills the rest. Example: screen height 2000, tab top 300 and grid 500
    // give a 1200 px background.
    tagListView.measure(View.MeasureSpec.makeMeasureSpec(VideoViewPool.getScreenSize().x, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    int availableHeight = VideoViewPool.getScreenSize().y - tabLayout.getTop() - tagListView.getMeasuredHeight();
    ViewGroup.LayoutParams layoutParams = bg.getLayoutParams();
    layoutParams.height = availableHeight;
    bg.setLayoutParams(layoutParams);
    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and the window is focusable.
    window = new PopupWindow(contentView, -1, -2, true);
    this.allTagsPopup = window;
    this.allTagsPopup.setBackgroundDrawable(new BitmapDrawable());
    this.allTagsPopup.setOutsideTouchable(true);
    this.allTagsPopup.setTouchable(true);
    this.allTagsPopup.setOnDismissListener(new NoOpDismissListener());
    window = this.allTagsPopup;
    View tabLayout = this.tabLayout;
    // A y offset of minus the tab bar height places the popup over the tab bar instead of below
    // it.
    window.showAsDropDown(tabLayout, 0, -tabLayout.getHeight());
  }

  /**
   * When hasLastElement is true, at most 4 tags are reported, matching the load-time count; when
   * false, every tag is reported. Each event has its own try, so one failing tag does not stop the
   * rest.
   */
  private static void reportTagsShown(final MusicContainerTagListBean tagListBean,
      final boolean hasLastElement) {
    if (tagListBean == null || tagListBean.getData() == null) {
      return;
    }

    int tagCount;
    if (hasLastElement) {
      tagCount = tagListBean.getData().size() > 4 ? 4 : tagListBean.getData().size();
    } else {
      tagCount = tagListBean.getData().size();
    }
    for (int i = 0; i < tagCount; i++) {
      try {
        Map<String, String> map = new HashMap<>(10);
        map.put("page", "foundMusicPage");
        map.put("type", "button");
        map.put("name", tagListBean.getData().get(i).getName());
        CollectManager.trackEvent("show", (HashMap) map);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Logs one click event for the tag name on foundMusicPage; any exception is printed and
   * swallowed so the caller goes on.
   */
  static void reportTagClick(MusicNetContainerFragment fragment, final String tagName) {
    try {
      Map<String, String> map = new HashMap<>(10);
      map.put("page", "foundMusicPage");
      map.put("type", "button");
      map.put("name", tagName);
      CollectManager.trackEvent("click", (HashMap) map);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
