/*
 * Hosts the tabbed list of template categories. loadClassifies builds the category list through
 * the lifecycle task runner and hands it to the pager adapter, and the tab strip mirrors the
 * pager. Page changes, orientation toggles and the two bus events end in a RefreshEvent posted on
 * NOTIFY_LIST_REFRESH. Each event carries the tab index, the static modelType and a refresh flag,
 * and the page fragments filter it by their tag id. The static modelType is shared with
 * TemplateAllSecondFragment through getModelType.
 */
package cn.garbevel.lanvabex.produce.template.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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

import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.task.LifecycleCallback;
import cn.garbevel.common.task.LifecycleTaskRunner;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.templatekit.adapter.ClassifyPopupAdapter;
import cn.garbevel.lanvabex.produce.templatekit.adapter.TemplatePagerAdapter2;
import cn.garbevel.lanvabex.produce.templatekit.event.FilterChangeEvent;
import cn.garbevel.lanvabex.produce.templatekit.event.RefreshEvent;
import cn.garbevel.lanvabex.produce.template.bean.TemplateAllBean;
import cn.garbevel.lanvabex.produce.template.bean.TemplateAllClassifyBean;
import cn.garbevel.lanvabex.produce.template.interfaces.TemplateFragmentCallback;
import cn.lanvabex.lib.collect.EventTracker;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.androidkun.xtablayout.XTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.talmevo.jsbridge.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TemplateAllFragment extends BaseFragment2 {

    /**
     * The view fields below are assigned by TemplateAllFragment_ViewBinding and set back to null
     * by its unbind.
     */
    NavigationBar mNavigationBar;

    TextView mSearchTv;

    Button mRightSumitBtn;

    XTabLayout mTabLayout;

    TextView mAllTagTv;

    View mDivider;

    FrameLayout mModelArea;

    TextView mModelVertical;

    TextView mModelHorizontal;

    ViewPager mViewPager;

    /**
     * The host activity, cast in onAttach; each use sits behind a null check.
     */
    private TemplateFragmentCallback callback;

    /**
     * Categories in tab order. It stays null until loadClassifies delivers a result, and the click
     * and report paths replace it with an empty list when they find it empty.
     */
    private List<TemplateAllClassifyBean> classifyList;

    private TemplatePagerAdapter2 pagerAdapter;

    /**
     * Index of the page last passed to selectTab. It is the tagId sent in refresh events and the
     * entry marked in the category popup.
     */
    int selectedTab = 0;

    /**
     * Static, so it outlives any one instance and list pages can read it through getModelType. 1
     * goes with the vertical button and any other value with the horizontal one; onClick only ever
     * sets 1 or 2.
     */
    private static int modelType = 1;

    public static int getModelType() {
        return modelType;
    }

    /**
     * 获取模板类型
     */
    private void loadModelType() {
        // Takes the model from the current draft's template, and a model of 0 falls back to 1.
        // With no draft or no template the previous static value is kept, so a new instance shows
        // whatever the last one chose.
        FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
        if (draftData != null && draftData.getTpl() != null) {
            int type = draftData.getTpl().getModel();
            if (type != 0) {
                modelType = type;
            } else {
                modelType = 1;
            }
        }
        // Runs even when the draft was missing, so the buttons always match the kept value.
        updateModelButtons();
    }

    /**
     * 恢复模板类型筛选按钮选定状态
     */
    private void updateModelButtons() {
        // The selected button gets the highlight shape and accent colour and the other loses its
        // background; the two branches must stay mirror images.
        if (modelType == 1) {
            mModelVertical.setBackground(getResources().getDrawable(R.drawable.shape_template_model_selected));
            mModelVertical.setTextColor(Color.parseColor("#ffff2064"));
            mModelHorizontal.setBackground(null);
            mModelHorizontal.setTextColor(Color.parseColor("#828A99"));
        } else {
            mModelVertical.setBackground(null);
            mModelVertical.setTextColor(Color.parseColor("#828A99"));
            mModelHorizontal.setBackground(getResources().getDrawable(R.drawable.shape_template_model_selected));
            mModelHorizontal.setTextColor(Color.parseColor("#ffff2064"));
        }
    }

    private void onGotoCurrent(FilterChangeEvent event) {
        // Re-reads the model only for a filter change, then re-posts a refresh for the current tab
        // without the refresh flag.
        if (event.type.equals("TYPE_CHANGE_FILTER")) {
            loadModelType();
        }
        LiveEventBus.get("NOTIFY_LIST_REFRESH").post(new RefreshEvent(selectedTab, modelType, false));
    }

    private void onGotoTagAll(FilterChangeEvent event) {
        if (event.type.equals("TYPE_CHANGE_FILTER")) {
            loadModelType();
        }
        // The explicit selectTab posts the refresh even when page 0 is already showing, a case in
        // which the page listener would not fire.
        mViewPager.setCurrentItem(0);
        selectTab(0, false);
    }

    /**
     * Sends one show event per category title; with needLimit only the first five go out, so eight
     * categories give five events and three give three. Each event has its own try, so one failing
     * title does not stop the rest.
     */
    private void reportClassifyShow(boolean needLimit) {
        if (classifyList == null || classifyList.size() == 0) {
            classifyList = new ArrayList<>();
        }
        if (classifyList != null && classifyList.size() > 0) {
            int showSize = needLimit && classifyList.size() > 5 ? 5 : classifyList.size();
            for (int i = 0; i < showSize; i++) {
                try {

                    HashMap<String, String> pageMap = new HashMap<>(10);
                    pageMap.put("page", "choseTemplatePage");
                    pageMap.put("type", "button");
                    pageMap.put("name", classifyList.get(i).getTitle());
                    EventTracker.track("show", pageMap, new HashMap(10), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected String getPageName() {
        return TemplateAllFragment.class.getSimpleName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_template_zero;
    }

    /**
     * Shared click target for the four views wired in the binding, told apart by id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                if (callback != null) {
                    callback.gotoTemplateSearchFragment();
                }
                break;
            case R.id.model_vertical:
                // Switching to the other orientation updates the buttons and re-posts the current
                // tab with refresh set. Tapping the one already chosen does nothing.
                if (modelType != 1) {
                    modelType = 1;
                    updateModelButtons();
                    selectTab(selectedTab, true);
                }
                break;
            case R.id.model_horizontal:
                if (modelType != 2) {
                    modelType = 2;
                    updateModelButtons();
                    selectTab(selectedTab, true);
                }
                break;
            case R.id.tv_all_tag:
                if (Util.isFastDoubleClick()) {
                    return;
                }
                // There is nothing to show before the categories arrive.
                if (classifyList == null || classifyList.size() == 0) {
                    classifyList = new ArrayList<>();
                    return;
                }
                View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_classify, null, false);
                RecyclerView recyclerView = popupView.findViewById(R.id.classify_recycler);
                // Four-column grid; the adapter gets the current tab's title so it can mark that
                // entry.
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
                String title = classifyList.get(selectedTab).getTitle();
                ClassifyPopupAdapter adapter = new ClassifyPopupAdapter(getContext(), classifyList, title);
                recyclerView.setAdapter(adapter);
                // Moving the pager fires onPageSelected, which calls selectTab, so no refresh is
                // posted here. The lambda reads classifyPopup when clicked, by which time the code
                // below has assigned it.
                adapter.setOnItemClickListener((view1, position) -> {
                    mViewPager.setCurrentItem(position);
                    classifyPopup.dismiss();
                });
                View blankView = popupView.findViewById(R.id.blank_view);
                // Posted so it runs after the grid has been measured. The blank area fills the
                // screen below the grid: a 2000 px screen, a tab top at 300 and a 600 px grid give
                // a 1100 px blank view.
                recyclerView.post(() -> {
                    int h = Util.getScreenSize().y - mTabLayout.getTop() - recyclerView.getHeight();
                    ViewGroup.LayoutParams params = blankView.getLayoutParams();
                    params.height = h;
                    blankView.setLayoutParams(params);
                });
                TextView cancel = popupView.findViewById(R.id.cancel);
                cancel.setOnClickListener(view1 -> classifyPopup.dismiss());
                // Focusable popup; the empty BitmapDrawable background together with outside touch
                // lets taps outside dismiss it.
                classifyPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                classifyPopup.setBackgroundDrawable(new BitmapDrawable());
                classifyPopup.setOutsideTouchable(true);
                classifyPopup.setTouchable(true);
                // The negative y offset lifts the popup by the tab layout's height, so it starts
                // at the tab row's top and covers the tabs.
                classifyPopup.showAsDropDown(mTabLayout, 0, -mTabLayout.getHeight());
                // Reports every category, not just the first five.
                reportClassifyShow(false);
                break;
        }
    }

    /**
     * Replaced each time the category popup opens; the item and cancel handlers read it when
     * clicked.
     */
    PopupWindow classifyPopup;

    @Override
    protected void setupViews() {
        pagerAdapter = new TemplatePagerAdapter2(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Keeps three pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);

        // Back and the done button both only ask the host to close.
        mNavigationBar.setOnBackClickListener((v -> {
            if (callback != null) {
                callback.closeFragment();
            }
        }));

        mRightSumitBtn.setOnClickListener(v -> {
            if (callback != null) {
                callback.closeFragment();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every swipe or programmatic page change records the index and posts a refresh
                // without the flag.
                selectTab(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTabLayout.addOnTabSelectedListener(new TemplateAllTabSelectedListener(this));

        // Both observers are bound to this fragment's lifecycle, so they stop with it.
        LiveEventBus.get("NOTIFY_LIST_GOTO_TAG_ALL", FilterChangeEvent.class).observe(this, this::onGotoTagAll);
        LiveEventBus.get("NOTIFY_LIST_GOTO_CURRENT", FilterChangeEvent.class).observe(this, this::onGotoCurrent);
    }

    /**
     * The index doubles as the tagId in the event; only the page whose TAG_ID equals it reloads
     * its list.
     */
    final void selectTab(int i, boolean refresh) {
        selectedTab = i;
        LiveEventBus.get("NOTIFY_LIST_REFRESH").post(new RefreshEvent(i, modelType, refresh));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement TemplateFragmentCallback, otherwise this cast throws
        // ClassCastException.
        callback = (TemplateFragmentCallback) getActivity();
    }

    @Override
    protected void initData(Bundle nullableArgs) {
        // The model type is restored before fetching, so the buttons reflect the draft.
        loadModelType();
        if (callback != null) {
            callback.fetchData();
        }
    }

    /**
     * Builds the category list in doWork and publishes it in onResult; without a callback nothing
     * happens.
     */
    public void loadClassifies(TemplateAllBean.TemplateDetails templateDetails) {
        if (callback != null) {
            LifecycleTaskRunner.execute(getLifecycle(), new LifecycleCallback() {

                @Override
                public Object doWork() {
                    List<TemplateAllClassifyBean> classifyList = new ArrayList<>();
                    List<TemplateAllBean.Sort_type> sort_type = templateDetails.getSort_type();
                    if (!Util.isEmpty(sort_type)) {
                        for (int i = 0; i < sort_type.size(); i++) {
                            TemplateAllBean.Sort_type sortType = sort_type.get(i);
                            TemplateAllClassifyBean classifyBean = new TemplateAllClassifyBean();
                            int tplNum = 0;
                            // The 全部 category counts every template in the details. Any other
                            // category counts its own list, with 0 for an empty or null one.
                            if (sortType.getName().equals("全部")) {
                                tplNum = templateDetails.getTpl().size();
                            } else {
                                if (!Util.isEmpty(sortType.getList())) {
                                    tplNum = sortType.getList().size();
                                }
                            }
                            classifyBean.setTitle(sortType.getName());
                            classifyBean.setTplNum(tplNum);
                            // Each category's templates come from the host for index i and the
                            // current modelType, so they match the orientation chosen at load
                            // time.
                            classifyBean.setTplList(callback.tagClick(i, modelType));
                            classifyList.add(classifyBean);
                        }
                    }
                    return classifyList;
                }

                @Override
                public void onResult(Object result) {
                    // Stored first, so the popup and the reports see the same list the pager gets.
                    TemplateAllFragment.this.classifyList = (List<TemplateAllClassifyBean>) result;
                    pagerAdapter.setData((List<TemplateAllClassifyBean>) result);
                    reportClassifyShow(true);
                    // The all-tag button, orientation switch and divider are made visible here,
                    // once categories exist.
                    mAllTagTv.setVisibility(View.VISIBLE);
                    mModelArea.setVisibility(View.VISIBLE);
                    mDivider.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
