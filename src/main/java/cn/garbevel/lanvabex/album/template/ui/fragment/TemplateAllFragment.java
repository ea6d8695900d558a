/*
 * Hosts the template category screen: tabs linked to a ViewPager, a vertical/horizontal model
 * toggle and a popup grid of every category tag. The host activity is captured in onAttach as the
 * callback. loadTemplateClassify turns the sort types of a TemplateDetails into category beans,
 * stores them in classifyList and hands them to the pager adapter. refreshList, the model toggles
 * and both filter handlers end by posting a FilterItem of tab index, modelType and a user-change
 * flag on the NOTIFY_LIST_REFRESH key. The model type lives in a static field, so every instance
 * shares it and getModelType reads it.
 */
package cn.garbevel.lanvabex.album.template.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseTrackFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.TaggedClickListener;
import cn.garbevel.lanvabex.activity.NavClickListener;
import cn.garbevel.lanvabex.album.AlbumLiveDataObserverC;
import cn.garbevel.lanvabex.album.ClickDispatcher;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllClassifyBean;
import cn.garbevel.lanvabex.album.template.interfaces.TemplateFragmentCallback;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.androidkun.xtablayout.XTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.album.listeners.SwitchMultiObserver;
import app.abtest.CollectManager;
import app.filter.FilterEvent;
import app.filter.FilterItem;
import app.rx2.RequestHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.TemplateCategoryAdapter;
import adapter.TemplateTagAdapter;

public class TemplateAllFragment extends BaseTrackFragment {
  /**
   * 1 is set by the vertical button and by a draft model of 0; 2 is set by the horizontal button.
   * Being static, it outlives this fragment and carries over to the next instance.
   */
  private static int modelType = 1;
  /**
   * Built anew on each all-tag tap that gets past the checks; null until the first one.
   */
  PopupWindow tagPopup;
  /**
   * Index into classifyList of the selected category; set by refreshList and used both to
   * preselect the popup tag and to refresh the current tab.
   */
  int currentTabIndex = 0;
  /**
   * Host activity cast in onAttach; loadTemplateClassify checks it once, then calls tagClick on it
   * inside its task for each sort type.
   */
  private TemplateFragmentCallback callback;

  /**
   * Null until the first onResult; the all-tag tap and reportTagExposure replace a null value with
   * an empty list.
   */
  private List<TemplateAllClassifyBean> classifyList;
  private TemplateCategoryAdapter pagerAdapter;

  @BindView(R.id.template_classify_nv) NavigationBar mNavigationBar;
  @BindView(R.id.template_search_tv) TextView mSearchTv;

  /**
   * Reached from the four debouncing listeners set by the view binding; ids that match no branch
   * are ignored.
   */
  @OnClick public void onClick(View view) {
    int id = view.getId();
    /**
     * 搜索
     */
    if (id == R.id.template_search_tv) {
      if (callback != null) {
        callback.gotoTemplateSearchFragment();
      }
    } else if (id == R.id.all_tag_tv) {
      // Returns early when Util.isFastDoubleClick reports true, so a quick repeat tap does not
      // build a second popup.
      if (Util.isFastDoubleClick()) return;
      // Makes sure classifyList is non-null; with no categories there is no tag to list, so the
      // tap does nothing.
      if (classifyList != null && classifyList.size() != 0) {
      } else {
        classifyList = new ArrayList<>();
        return;
      }
      /**
       * 更多的tag太多展示
       */
      @SuppressLint("InflateParams") View popupWindowView = LayoutInflater.from(getContext())
          .inflate(R.layout.template_all_tags_layout, null, false);
      RecyclerView tagRecy = popupWindowView.findViewById(R.id.all_tags);
      // Four columns per row, so twelve tags fill three rows.
      GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
      tagRecy.setLayoutManager(gridLayoutManager);
      // The current tab's title is given to the adapter as the selected tag name; this needs
      // currentTabIndex to be below classifyList's size.
      String selectTagName = classifyList.get(currentTabIndex).getTitle();
      final TemplateTagAdapter adapter =
          new TemplateTagAdapter(getContext(), classifyList, selectTagName);
      tagRecy.setAdapter(adapter);
      // Tag selections from the grid go to a TemplateAllSelectListener that holds this fragment.
      adapter.setListener(new TemplateAllSelectListener(this));
      View dimBg = popupWindowView.findViewById(R.id.tag_dim_bg);
      // The tag grid was just inflated and not laid out, so its height is read once it is. With
      // a 2000px screen, the tab top at 300 and a 600px grid, the dim area gets 1100.
      tagRecy.post(() -> {
        int height = Util.getScreenSize().y - mTabLayout.getTop() - tagRecy.getHeight();
        ViewGroup.LayoutParams dimBgParams = dimBg.getLayoutParams();
        dimBgParams.height = height;
        dimBg.setLayoutParams(dimBgParams);
      });
      ((TextView) popupWindowView.findViewById(R.id.tpl_tag_up))
          .setOnClickListener(new NavClickListener(4, this));
      // Full width, height wrapping the inflated layout, and focusable so it takes input while
      // shown.
      tagPopup = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT, true);
      tagPopup.setBackgroundDrawable(new BitmapDrawable());
      // With outside touches enabled on a focusable popup, a tap outside it dismisses it.
      tagPopup.setOutsideTouchable(true);
      tagPopup.setTouchable(true);
      // A y offset of minus the tab height moves the popup up from below the tab strip to its top
      // edge, so it covers the tabs; with 120px tabs the offset is -120.
      tagPopup.showAsDropDown(mTabLayout, 0, -mTabLayout.getHeight());
      // false reports every category, not only the first five.
      reportTagExposure(false);
    } else if (id == R.id.model_vertical_tv) {
      // Acts only on a change: the buttons restyle, then the current tab refreshes with
      // userChanged true.
      if (modelType != 1) {
        modelType = 1;
        updateModelButtons();
        refreshList(currentTabIndex, true);
      }
    } else if (id == R.id.model_horizontal_tv) {
      // Same as the vertical branch, with value 2.
      if (modelType != 2) {
        modelType = 2;
        updateModelButtons();
        refreshList(currentTabIndex, true);
      }
    }
  }

  @BindView(R.id.right_sumit_btn) Button mRightSumitBtn;
  @BindView(R.id.template_tab_layout) XTabLayout mTabLayout;
  @BindView(R.id.all_tag_tv) TextView mAllTagTv;
  @BindView(R.id.divider) View mDivider;
  @BindView(R.id.model_area) FrameLayout mModelArea;
  @BindView(R.id.model_vertical_tv) TextView mModelVertical;
  @BindView(R.id.model_horizontal_tv) TextView mModelHorizontal;

  @BindView(R.id.template_view_pager) ViewPager mViewPager;

  /**
   * 页面name
   */
  @Override protected final String getPageName() {
    return "TemplateAllFragment";
  }

  /**
   * layoutId
   */
  @Override protected final int getLayoutId() {
    return R.layout.fragment_template_classify_layout;
  }

  /**
   * Applies the draft's model first so the toggle shows it, then asks the host to fetch data if
   * one is attached.
   */
  @Override protected final void initData() {
    loadModelFromDraft();
    if (callback != null) {
      callback.fetchData();
    }
  }

  @Override protected final void initViews() {
    pagerAdapter = new TemplateCategoryAdapter(getChildFragmentManager());
    mViewPager.setAdapter(pagerAdapter);
    // Keeps up to three pages on each side of the current one alive instead of recreating them.
    mViewPager.setOffscreenPageLimit(3);
    // Links tabs and pages so that moving one moves the other.
    mTabLayout.setupWithViewPager(mViewPager);
    mNavigationBar.setLeftClickListener(new ClickDispatcher(2, this));
    mRightSumitBtn.setOnClickListener(
        new TaggedClickListener(1, this));

    mViewPager.addOnPageChangeListener(new TemplateAllPageChangeListener(this));
    mTabLayout.addOnTabSelectedListener(new TabSelectedListener());
    // Both bus subscriptions use this fragment as lifecycle owner, so they stop delivering once
    // its lifecycle ends.
    LiveEventBus.get("NOTIFY_LIST_GOTO_TAG_ALL", FilterEvent.class)
        .observe(this, new SwitchMultiObserver(2, this));
    LiveEventBus.get("NOTIFY_LIST_GOTO_CURRENT", FilterEvent.class)
        .observe(this, new AlbumLiveDataObserverC(5, this));
  }

  /**
   * 记录当前分类位置并通知列表重新加载
   */
  final void refreshList(int currentPosition, boolean userChanged) {
    currentTabIndex = currentPosition;
    LiveEventBus.get("NOTIFY_LIST_REFRESH")
        .post(new FilterItem(currentPosition, modelType, userChanged));
  }

  /**
   * 获取模板样式
   */
  public static int getModelType() {
    return modelType;
  }

  /**
   * A draft template model of 0 becomes 1 and any other value is kept, so 2 stays 2. With no draft
   * or no template the previous modelType stays, but the buttons are restyled anyway.
   */
  private void loadModelFromDraft() {
    FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
    if (draftData != null && draftData.getTpl() != null) {
      int model = draftData.getTpl().getModel();
      modelType = model == 0 ? 1 : model;
    }
    updateModelButtons();
  }

  /**
   * Only 1 highlights the vertical button; every other value, such as 2, highlights the horizontal
   * one.
   */
  private void updateModelButtons() {
    if (modelType == 1) {
      mModelVertical.setBackground(
          getResources().getDrawable(R.drawable.shape_template_model_selected));
      mModelVertical.setTextColor(Color.parseColor("#ffff2064"));
      mModelHorizontal.setBackground(null);
      mModelHorizontal.setTextColor(Color.parseColor("#828A99"));
    } else {
      mModelVertical.setBackground(null);
      mModelVertical.setTextColor(Color.parseColor("#828A99"));
      mModelHorizontal.setBackground(
          getResources().getDrawable(R.drawable.shape_template_model_selected));
      mModelHorizontal.setTextColor(Color.parseColor("#ffff2064"));
    }
  }

  /**
   * Needs a popup already built by an all-tag tap, since tagPopup starts out null.
   */
  public static void dismissTagPopup(TemplateAllFragment fragment) {
    fragment.tagPopup.dismiss();
  }

  /**
   * Reloads the model from the draft only for TYPE_CHANGE_FILTER events. It then reposts a
   * non-user refresh of the current tab without going through refreshList, so currentTabIndex is
   * left as it is.
   */
  public static void onFilterChangedRefresh(TemplateAllFragment thiz, FilterEvent filterEvent) {
    if (filterEvent.type.equals("TYPE_CHANGE_FILTER")) {
      thiz.loadModelFromDraft();
    }
    LiveEventBus.get("NOTIFY_LIST_REFRESH")
        .post(new FilterItem(thiz.currentTabIndex, modelType, false));
  }

  @Override public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Throws ClassCastException if the host activity does not implement TemplateFragmentCallback.
    this.callback = (TemplateFragmentCallback) getActivity();
  }

  /**
   * Does nothing when no host callback is attached.
   */
  public static void closeHost(TemplateAllFragment fragment) {
    if (fragment.callback != null) fragment.callback.closeFragment();
  }

  /**
   * Like onFilterChangedRefresh, but returns to the first page and refreshes index 0, which also
   * resets currentTabIndex to 0.
   */
  public static void onFilterChangedResetTab(TemplateAllFragment thiz, FilterEvent filterEvent) {
    if (filterEvent.type.equals("TYPE_CHANGE_FILTER")) {
      thiz.loadModelFromDraft();
    }
    thiz.mViewPager.setCurrentItem(0);
    thiz.refreshList(0, false);
  }

  /**
   * 加载标签
   */
  public final void loadTemplateClassify(final TemplateAllBean.TemplateDetails classify) {
    // Does nothing without a host callback. Otherwise it runs the task with the fragment's
    // Lifecycle: doInBackground builds the beans and onResult applies them.
    if (callback != null) {
      /**
       * 分类数据处理
       */
      RequestHelper.subscribeEmitter(getLifecycle(), new kotlinx.coroutines.scheduling.IoTask() {
        @Override public final Object doInBackground() {
          List<TemplateAllClassifyBean> classifies = new ArrayList<>();
          List<TemplateAllBean.Sort_type> sorts = classify.getSort_type();
          // A null or empty sort list yields an empty category list.
          if (!Util.isEmpty(sorts)) {
            for (int i = 0; i < sorts.size(); i++) {
              TemplateAllBean.Sort_type sort_type = sorts.get(i);
              int size = 0;
              TemplateAllClassifyBean bean = new TemplateAllClassifyBean();
              // The sort type with this literal name counts every template in classify.getTpl();
              // the others count their own list or get 0. With 40 templates and sort types holding
              // 7 and no entries, the counts are 40, 7 and 0.
              if (sort_type.getName().equals("全部")) {
                size = classify.getTpl().size();
              } else {
                if (!Util.isEmpty(sort_type.getList())) {
                  size = sort_type.getList().size();
                }
              }
              bean.setTitle(sort_type.getName());
              bean.setTplNum(size);
              // Each bean's templates come from the host for index i under the current modelType.
              bean.setTplList(callback.tagClick(i, modelType));
              classifies.add(bean);
            }
          }
          return classifies;
        }

        @Override public final void onResult(Object o) {
          // Unchecked cast of the list that doInBackground returned.
          List<TemplateAllClassifyBean> list = (List<TemplateAllClassifyBean>) o;
          classifyList = list;
          pagerAdapter.setClassifies(list);
          // true limits the exposure report to the first five categories.
          reportTagExposure(true);
          // The all-tag button, the model toggle and the divider appear only once categories have
          // loaded.
          mAllTagTv.setVisibility(View.VISIBLE);
          mModelArea.setVisibility(View.VISIBLE);
          mDivider.setVisibility(View.VISIBLE);
        }
      });
    }
  }

  /**
   * Sends one "show" event per category title, with a fresh empty event map. With 8 categories,
   * showFirst true sends 5 and false sends 8; with fewer than 5, both send them all.
   */
  private void reportTagExposure(boolean showFirst) {
    if (classifyList == null || classifyList.size() == 0) {
      classifyList = new ArrayList<>();
    }
    if (classifyList != null && classifyList.size() > 0) {
      int size = classifyList.size();
      if (showFirst) {
        size = classifyList.size() > 5 ? 5 : classifyList.size();
      }

      for (int i = 0; i < size; i++) {
        // Each event is wrapped on its own, so a failure is printed and the loop goes on to the
        // next title.
        try {
          HashMap<String, String> pageInfo = new HashMap<>(10);
          pageInfo.put("page", "choseTemplatePage");
          pageInfo.put("type", "button");
          pageInfo.put("name", classifyList.get(i).getTitle());
          HashMap<String, String> eventInfo = new HashMap<>(10);
          CollectManager.sendEvent("show", pageInfo, (Map) eventInfo, false);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }
}
