/*
 * Template search screen: the user types a name, the query runs off the main thread through an Rx
 * chain, and the matching templates fill a list. A history of past queries is read from PrefCache
 * in initData, shown as tappable rows, and written back on pause or when cleared. The search
 * button and handleEditorAction both run searchTemplates, which disposes any earlier request
 * before starting a new one. Taps on results go to the hosting activity through
 * TemplateFragmentCallback; actions that navigate or save do nothing while it is null.
 */
package cn.garbevel.lanvabex.album.template.ui.fragment;

import app.draft.VideoViewPool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.album.listeners.TargetCallbackAdapter;
import app.draft2.DraftDataManager;
import app.filter.FilterEvent;
import app.rx2.RequestHelper;
import app.rx2.TemplateSearchErrorConsumer;
import app.template.settings.TemplateSettingDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.NoticeDialog;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.rxjava.MappingFunction;
import cn.garbevel.lanvabex.activity.NavClickListener;
import cn.garbevel.lanvabex.album.AlbumDispatchObserver;
import cn.garbevel.lanvabex.album.AlbumLiveDataObserverB;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.SwitchListenerAdapter;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.bean.SearchSugBean;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;
import cn.garbevel.lanvabex.album.template.interfaces.TemplateFragmentCallback;
import cn.garbevel.lanvabex.album.widget.SugItemWidget;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.Observable;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import album.template.TemplateSearchEditorListener;

import io.reactivex.internal.functions.Functions;

import adapter.TemplateClassifyAdapter;

import cache.PrefCache;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import app.abtest.CollectManager;

public class TemplateSearchFragment extends BaseFragment implements TemplateClassifyAdapter.TemplateClassifyListener, SugItemWidget.ItemCallback {
    public static final int INITIAL_VALUE = 0;

    @BindView(R.id.template_search_et)
    EditText mSearchEditText;
    @BindView(R.id.template_recyclerview)
    RecyclerView mRecyclerView;

    TemplateClassifyAdapter adapter;
    @BindView(R.id.template_search_sug_root)
    LinearLayout mSugRootView;
    @BindView(R.id.template_search_empty)
    LinearLayout mEmptyView;

    @BindView(R.id.template_search_nv)
    NavigationBar mNavigationBar;

    @BindView(R.id.iv_search_del)
    ImageView ivSearchDel;
    /**
     * The in-flight search subscription, kept so that a new search or onDestroy can dispose it.
     */
    private LambdaObserver searchRequest;

    @BindView(R.id.template_search_sug_clear_tv)
    TextView mClearSugBtn;

    /**
     * Search history, oldest first: new queries are appended at the end and eviction removes index
     * 0, while refreshSugList shows the rows newest first.
     */
    private LinkedList      sugList = new LinkedList<>();
    /**
     * The hosting activity, set in onAttach; every use checks it for null because it is unset
     * before attach.
     */
    private TemplateFragmentCallback    callback;

    /**
     * Template settings dialog opened by onEditClick; created in initViews, then released and
     * nulled in onDestroyView.
     */
    private TemplateSettingDialog previewHelper;

    @Override // cn.garbevel.common.base.BaseFragment
    protected int getLayoutId() {
        return R.layout.fragment_template_search_layout;
    }

    @Override // cn.garbevel.common.base.BaseFragment
    protected void initData() {
        // History is stored with the same string as both file and entry key; a missing or empty
        // stored list hides the history panel and its clear button.
        SearchSugBean sugBean = PrefCache.get("search_sug_key", "search_sug_key", SearchSugBean.class);
        if (sugBean == null || sugBean.getSugStr().size() <= 0) {
            this.mSugRootView.setVisibility(View.GONE);
            this.mClearSugBtn.setVisibility(View.GONE);
        } else {
            this.sugList.addAll(sugBean.getSugStr());
            refreshSugList();
        }
        // Focus and the soft keyboard are raised at start so the user can type right away.
        this.mSearchEditText.requestFocus();
        VideoViewPool.showSoftInput(this.mSearchEditText);
    }

    @Override // cn.garbevel.common.base.BaseFragment
    protected void initViews() {
        this.previewHelper = new TemplateSettingDialog(getActivity());
        TemplateClassifyAdapter classifyAdapter = new TemplateClassifyAdapter(getContext());
        this.adapter = classifyAdapter;
        classifyAdapter.enableCheckMode();
        this.mRecyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        this.mRecyclerView.setAdapter(this.adapter);
        this.adapter.setListener(this);
        // The watcher only toggles views, so typing alone never starts a search.
        this.mSearchEditText.addTextChangedListener(this.searchTextWatcher);
        this.mNavigationBar.setLeftClickListener(new NavClickListener(5, this));
        this.mSearchEditText.setOnEditorActionListener(new TemplateSearchEditorListener(this));
        LiveEventBus.get("SYNCHRONIZE_SETTINGS", Boolean.class).observe(this, new AlbumLiveDataObserverB(4, this));
        LiveEventBus.get("NOTIFY_SEARCH_GO_BACK_TO_LIST", Object.class).observe(this, new AlbumDispatchObserver(5, this));
    }

    public static boolean handleEditorAction(TemplateSearchFragment templateSearchFragment, int actionId) {
        // 3 is EditorInfo.IME_ACTION_SEARCH. Any other keyboard action returns false, so default
        // handling still runs. A search action is reported as handled even when the text is empty.
        if (actionId != 3) {
            return false;
        }
        String text = templateSearchFragment.mSearchEditText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            // An empty query only shows a toast and starts no search.
            ToastUtils2.showToastWithDuration(0, "\u8bf7\u8f93\u5165\u6a21\u677f\u540d");
        } else {
            VideoViewPool.hideSoftInput(templateSearchFragment.mSearchEditText);
            templateSearchFragment.searchTemplates(text);
            // Remember the query in the search history a second later, keeping at most 8 entries
            RequestHelper.subscribeDelayedWithLifecycle(templateSearchFragment.getLifecycle(), () -> {
                if (!TextUtils.isEmpty(text)) {
                    // Eviction runs only for a new query when the list already holds 8 or more:
                    // with 8 entries and a new query, index 0 is dropped and the query appended,
                    // leaving 8. A repeated query is neither evicted for nor moved.
                    if (templateSearchFragment.sugList.size() >= 8 && !templateSearchFragment.sugList.contains(text)) {
                        templateSearchFragment.sugList.remove(0);
                    }
                    if (!templateSearchFragment.sugList.contains(text)) {
                        templateSearchFragment.sugList.add(text);
                    }
                }
            }, 1L, TimeUnit.SECONDS);
        }
        return true;
    }

    @SuppressLint({"AutoDispose"})
    private void searchTemplates(String str) {
        LambdaObserver lambdaObserver = this.searchRequest;
        // Disposing the previous request first stops an older, slower search from delivering its
        // list over the newer one's results.
        if (lambdaObserver != null && !lambdaObserver.isDisposed()) {
            LambdaObserver lambdaObserver2 = this.searchRequest;
            DisposableHelper.dispose(lambdaObserver2);
        }
        // Work is subscribed on Schedulers.io(), and results are observed on the
        // main thread, because SearchResultConsumer touches views.
        Observable searchObservable = new ObservableMap(Observable.just(str), new MappingFunction(1, this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Results go to SearchResultConsumer type 0, which fills the list and toggles the empty
        // view; errors are handed to TemplateSearchErrorConsumer.
        LambdaObserver observer = new LambdaObserver(new SearchResultConsumer(this, 0), new TemplateSearchErrorConsumer(1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        searchObservable.subscribe(observer);
        // Stored after subscribe so that the next search or onDestroy can dispose this request.
        this.searchRequest = observer;
    }

    private void refreshSugList() {
        // The panel is rebuilt from scratch on each call and is made visible even when the list
        // holds no entries.
        this.mSugRootView.removeAllViews();
        this.mSugRootView.setVisibility(View.VISIBLE);
        if (this.sugList.size() > 0) {
            // The clear-all button appears only when there are three or more entries.
            if (this.sugList.size() >= 3) {
                this.mClearSugBtn.setVisibility(View.VISIBLE);
            } else {
                this.mClearSugBtn.setVisibility(View.GONE);
            }
            // Walking from the last index down puts the newest query on top. Each widget is bound
            // with its list index, so for [a, b, c] the rows are c(2), b(1), a(0); that index
            // comes back in onItemClick and onItemDelete.
            for (int size = this.sugList.size() - 1; size >= 0; size--) {
                String str = (String) this.sugList.get(size);
                SugItemWidget sugItemWidget = new SugItemWidget(getContext(), false);
                sugItemWidget.bindData(size, str);
                sugItemWidget.setCallback(this);
                this.mSugRootView.addView(sugItemWidget);
            }
        }
    }

    @Override // adapter.TemplateClassifyAdapter.TemplateClassifyListener
    public void onEditClick(TemplateAllBean.Tpl tpl) {
        // The dialog opens only for a non-null template, when it is not already showing and
        // bindTemplate accepts the template.
        if (tpl != null && !this.previewHelper.isShowing() && this.previewHelper.bindTemplate(tpl)) {
            this.previewHelper.show();
        }
    }

    @Override // adapter.TemplateClassifyAdapter.TemplateClassifyListener
    public void onItemSelected(int position, List list) {
        TemplateFragmentCallback templateFragmentCallback = this.callback;
        if (templateFragmentCallback != null) {
            // Clears the stored tab name before opening the player with the whole result list and
            // the tapped position.
            templateFragmentCallback.getTabNameOfClick("");
            this.callback.gotoTemplatePlayFragment(list, "TemplateSearchFragment", position);
        }
    }

    @Override // cn.garbevel.lanvabex.album.widget.SugItemWidget.ItemCallback
    public void onItemClick(int position) {
        // Removes the history entry at the widget's index, then rebuilds the panel so the
        // remaining rows get fresh indices; the old rows' indices would be off by one after the
        // removal.
        if (this.sugList.size() > 0) {
            this.sugList.remove(position);
        }
        refreshSugList();
    }

    @Override // cn.garbevel.lanvabex.album.widget.SugItemWidget.ItemCallback
    public void onItemDelete(int position, boolean flag) {
        // Puts the history entry at this index into the search box with the cursor at its end,
        // searches it and hides the keyboard; the flag is not read.
        if (this.sugList.size() > 0) {
            String str = (String) this.sugList.get(position);
            if (!TextUtils.isEmpty(str)) {
                this.mSearchEditText.setText(str);
                this.mSearchEditText.setSelection(str.length());
                searchTemplates(str);
                VideoViewPool.hideSoftInput(this.mSearchEditText);
            }
        }
    }

    @Override // cn.garbevel.common.base.BaseFragment, androidx.fragment.app.Fragment
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement
        // TemplateFragmentCallback.
        this.callback = (TemplateFragmentCallback) getActivity();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        LambdaObserver observer = this.searchRequest;
        // Disposes a search still running when the fragment goes away so its result is not
        // delivered to views that are gone.
        if (observer != null && !observer.isDisposed()) {
            LambdaObserver lambdaObserver = this.searchRequest;
            DisposableHelper.dispose(lambdaObserver);
        }
    }

    @Override // cn.garbevel.common.base.BaseFragment, androidx.fragment.app.Fragment
    public void onDestroyView() {
        // The keyboard is hidden and the dialog is dismissed and released before the views are
        // torn down.
        VideoViewPool.hideSoftInput(this.mSearchEditText);
        TemplateSettingDialog templateSettingDialog = this.previewHelper;
        if (templateSettingDialog != null) {
            templateSettingDialog.dismiss();
            this.previewHelper.release();
        }
        this.previewHelper = null;
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        // History is persisted on every pause so that queries added during this visit are there
        // the next time initData runs.
        PrefCache.put("search_sug_key", "search_sug_key", new SearchSugBean(this.sugList));
    }

    @OnClick
    public void onSearchSugClearClick() {
        // Clearing writes the empty list at once rather than waiting for onPause, then hides the
        // panel and the button.
        this.sugList.clear();
        PrefCache.put("search_sug_key", "search_sug_key", new SearchSugBean(this.sugList));
        this.mSugRootView.removeAllViews();
        this.mSugRootView.setVisibility(View.GONE);
        this.mClearSugBtn.setVisibility(View.GONE);
    }

    public static void backToAllTagsAndClose(TemplateSearchFragment templateSearchFragment) {
        // Posts a FilterEvent on NOTIFY_LIST_GOTO_TAG_ALL, then asks the host to close this
        // screen; the post happens even when callback is null, and only the close is skipped.
        LiveEventBus.get("NOTIFY_LIST_GOTO_TAG_ALL").post(new FilterEvent());
        TemplateFragmentCallback templateFragmentCallback = templateSearchFragment.callback;
        if (templateFragmentCallback != null) {
            templateFragmentCallback.closeFragment();
        }
    }

    public static void refreshResults(TemplateSearchFragment templateSearchFragment) {
        TemplateClassifyAdapter classifyAdapter = templateSearchFragment.adapter;
        if (classifyAdapter != null) {
            // Checks for null because the adapter is created only in initViews.
            classifyAdapter.refreshSelected();
        }
    }

    public static void returnToAllTagsAndClose(TemplateSearchFragment templateSearchFragment) {
        // Same steps as backToAllTagsAndClose: post the event, then close if a host is attached.
        LiveEventBus.get("NOTIFY_LIST_GOTO_TAG_ALL").post(new FilterEvent());
        TemplateFragmentCallback templateFragmentCallback = templateSearchFragment.callback;
        if (templateFragmentCallback != null) {
            templateFragmentCallback.closeFragment();
        }
    }

    public static void closeSearch(TemplateSearchFragment templateSearchFragment) {
        TemplateFragmentCallback templateFragmentCallback = templateSearchFragment.callback;
        if (templateFragmentCallback != null) {
            templateFragmentCallback.closeFragment();
        }
    }

    @OnClick
    public void clearSearchText() {
        // Setting empty text fires the watcher's empty branch, which restores the history panel
        // and clears the results.
        this.mSearchEditText.setText("");
    }

    @OnClick
    public void searchClick() {
        String text = this.mSearchEditText.getText().toString();
        // Follows the same steps as handleEditorAction: empty text shows a toast; otherwise the
        // keyboard is hidden, the search starts, and the query enters the history a second later.
        if (TextUtils.isEmpty(text)) {
            ToastUtils2.showToastWithDuration(0, "\u8bf7\u8f93\u5165\u6a21\u677f\u540d");
            return;
        }
        VideoViewPool.hideSoftInput(this.mSearchEditText);
        searchTemplates(text);
        // Remember the query in the search history a second later, keeping at most 8 entries
        RequestHelper.subscribeDelayedWithLifecycle(getLifecycle(), () -> {
            if (!TextUtils.isEmpty(text)) {
                if (this.sugList.size() >= 8 && !this.sugList.contains(text)) {
                    this.sugList.remove(0);
                }
                if (!this.sugList.contains(text)) {
                    this.sugList.add(text);
                }
            }
        }, 1L, TimeUnit.SECONDS);
    }

    public static List getTemplatesByName(TemplateSearchFragment templateSearchFragment, CharSequence charSequence) {
        TemplateFragmentCallback templateFragmentCallback = templateSearchFragment.callback;
        // Falls back to an empty list when no host is attached, so a search before attach yields
        // no results rather than null.
        return templateFragmentCallback != null ? templateFragmentCallback.getTplListForName(charSequence.toString()) : new ArrayList<>();
    }

    @Override // adapter.TemplateClassifyAdapter.TemplateClassifyListener
    public void onCheckClick() {
        LiveEventBus.get("NOTIFY_LIST_GOTO_TAG_ALL").post(new FilterEvent());
        TemplateFragmentCallback templateFragmentCallback = this.callback;
        if (templateFragmentCallback != null) {
            templateFragmentCallback.closeFragment();
        }
    }

    @Override // adapter.TemplateClassifyAdapter.TemplateClassifyListener
    public void onItemClick(int position, TemplateAllBean.Tpl tpl) {
        // Quick repeat taps are dropped, and nothing happens without a host callback; the click
        // event is logged before the template checks run.
        if (!Util.isFastDoubleClick()) {
            if (this.callback != null) {
                HashMap map = new HashMap(10);
                map.put("page", "templateSearchPage");
                map.put("type", "button");
                map.put("from_page", "templateSearchPage");
                map.put("name", "choseTemplate");
                CollectManager.sendEvent("click", map, new HashMap<>(10), false);
                if (tpl != null) {
                    FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
                    // A template whose video value is 0 is refused when the current draft already
                    // holds videos; a null draft value skips this check.
                    if (tpl.getVideo() == 0 && value != null && value.getVideoNum() != 0) {
                        new NoticeDialog(getActivity(), getString(R.string.no_support_video_notice)).show();
                    } else if (tpl.getHas_subtitle() != 0 || !DraftDataManager.getInstance().hasTextMedia()) {
                        // str starts as the empty fallback for all three style values and
                        // afterwards holds the font style; each value is taken from the first list
                        // entry when there is one.
                        String str = "";
                        String color_value = (tpl.getColors() == null || tpl.getColors().size() <= 0 || tpl.getColors().get(0) == null) ? str : tpl.getColors().get(0).getColor_value();
                        String level = (tpl.getFont_level() == null || tpl.getFont_level().size() <= 0 || tpl.getFont_level().get(0) == null) ? str : tpl.getFont_level().get(0).getLevel();
                        if (tpl.getFont_style() != null && tpl.getFont_style().size() > 0 && tpl.getFont_style().get(0) != null) {
                            str = tpl.getFont_style().get(0).getStyle();
                        }
                        // A null model list or exactly one model takes the SwitchListenerAdapter
                        // path, with num_id 1 for null and the model's num_id for one. Zero or
                        // several models save with num_id 1 and TargetCallbackAdapter; for
                        // example, three models give num_id 1.
                        if (tpl.getModel() == null || tpl.getModel().size() == 1) {
                            int num_id = (tpl.getModel() == null || tpl.getModel().size() != 1) ? 1 : tpl.getModel().get(0).getNum_id();
                            this.callback.saveTemplateDraft(color_value, num_id, level, str, tpl.getId(), new SwitchListenerAdapter(1, this));
                            return;
                        }
                        this.callback.saveTemplateDraft(color_value, 1, level, str, tpl.getId(), new TargetCallbackAdapter(this));
                    } else {
                        new NoticeDialog(getActivity(), getString(R.string.no_support_subtitle_tpl_notice)).show();
                    }
                }
            }
        }
    }

    public static void closeSearchPage(TemplateSearchFragment templateSearchFragment) {
        TemplateFragmentCallback templateFragmentCallback = templateSearchFragment.callback;
        if (templateFragmentCallback != null) {
            templateFragmentCallback.closeFragment();
        }
    }

    /**
     * Created with the fragment and registered in initViews; it runs on every edit with no
     * debouncing.
     */
    TextWatcher searchTextWatcher = new TextWatcher() {

        @Override // android.text.TextWatcher
        public void afterTextChanged(Editable editable) {
        }

        @Override // android.text.TextWatcher
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override // android.text.TextWatcher
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            xLog.v("TemplateSearchFragment", "onTextChanged");
            // Empty text restores the history panel, clears the results, and hides both the empty
            // view and the delete icon; any non-empty text only shows the delete icon.
            if (TextUtils.isEmpty(charSequence)) {
                TemplateSearchFragment.this.refreshSugList();
                TemplateSearchFragment.this.adapter.setTemplates(null);
                TemplateSearchFragment.this.mEmptyView.setVisibility(View.GONE);
                TemplateSearchFragment.this.ivSearchDel.setVisibility(View.GONE);
                return;
            }
            TemplateSearchFragment.this.ivSearchDel.setVisibility(View.VISIBLE);
        }
    };
}
