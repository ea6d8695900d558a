/*
 * Search screen for templates. When data loads, it restores saved search terms and shows them as
 * tappable suggestions. The keyboard search key, the search button or a suggestion tap runs a name
 * lookup through the host's TemplateFragmentCallback on an IO thread, and the result list replaces
 * the suggestions. Typed terms join an in-memory history after a one-second delay and are
 * persisted on pause or when cleared. Tapping a result checks the current draft and the subtitle
 * setting, asks the callback to save a draft from the template's first color, font level and
 * style, and then closes the screen.
 */
package cn.garbevel.lanvabex.produce.template.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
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

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.task.LifecycleTaskRunner;
import analytics.Analytics;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.bean.SearchSugBean;
import cn.garbevel.lanvabex.produce.manager.SubtitleManager;
import cn.garbevel.lanvabex.produce.template.bean.TemplateAllBean;
import cn.garbevel.lanvabex.produce.template.interfaces.TemplateFragmentCallback;
import cn.garbevel.lanvabex.produce.tpl.adapter.TemplateListAdapter;
import cn.garbevel.lanvabex.produce.tpl.event.FilterChangeEvent;
import cn.garbevel.lanvabex.produce.tpl.preview.helper.TemplateDraftHelper;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.lanvabex.widget.SugItemWidget;
import cn.garbevel.lanvabex.widget.dialog.MessageDialog;
import cn.lanvabex.lib.collect.EventTracker;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TemplateSearchFragment extends BaseFragment implements TemplateListAdapter.OnTemplateListener, SugItemWidget.OnItemClickListener {
    /**
     * Host activity, cast in onAttach; it supplies search results, draft saving and navigation.
     */
    private TemplateFragmentCallback callback;
    /**
     * The latest search subscription; search and onDestroy dispose it so a stale lookup cannot
     * update the views.
     */
    private Disposable disposable;
    ImageView ivSearchDel;
    TemplateListAdapter templateListAdapter;
    TextView mClearSugBtn;
    LinearLayout mEmptyView;
    NavigationBar mNavigationBar;
    RecyclerView mRecyclerView;
    EditText mSearchEditText;
    LinearLayout mSugRootView;
    private TemplateDraftHelper templateDraftHelper;
    /**
     * Search terms with the oldest at index 0 and the newest at the end; suggestion widgets refer
     * to entries by their index here.
     */
    private List<String> searchHistory = new LinkedList<>();
    /**
     * Reacts only when the text becomes empty: it then shows the suggestions again, clears the
     * results and hides the empty view and delete icon. Any other text only shows the delete icon
     * and does not start a search.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s2) {
        }

        @Override
        public void beforeTextChanged(CharSequence s2, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s2, int start, int before, int count) {
            xLog.v("TemplateSearchFragment", "onTextChanged");
            if (TextUtils.isEmpty(s2)) {
                TemplateSearchFragment.this.updateSugList();
                TemplateSearchFragment.this.templateListAdapter.setData(null);
                TemplateSearchFragment.this.mEmptyView.setVisibility(8);
                TemplateSearchFragment.this.ivSearchDel.setVisibility(8);
                return;
            }
            TemplateSearchFragment.this.ivSearchDel.setVisibility(0);
        }
    };

    /**
     * Rebuilds the suggestion rows from scratch each call. The clear button appears only with
     * three or more terms: two terms hide it and three show it. With no history the container is
     * shown empty and the clear button keeps its current visibility.
     */
    private void updateSugList() {
        this.mSugRootView.removeAllViews();
        this.mSugRootView.setVisibility(0);
        if (this.searchHistory.size() > 0) {
            if (this.searchHistory.size() >= 3) {
                this.mClearSugBtn.setVisibility(0);
            } else {
                this.mClearSugBtn.setVisibility(8);
            }
            // Newest entries first; each widget keeps its index in the history list
            for (int i = this.searchHistory.size() - 1; i >= 0; i--) {
                String str = this.searchHistory.get(i);
                SugItemWidget sugItemWidget = new SugItemWidget(getContext(), false);
                sugItemWidget.setTextWithKeyword(str, i);
                sugItemWidget.setOnItemClickListener(this);
                this.mSugRootView.addView(sugItemWidget);
            }
        }
    }

    @SuppressLint({"AutoDispose"})
    private void search(String str) {
        // Disposing any earlier lookup first means only the result for the newest term reaches the
        // list.
        Disposable oldDisposable = this.disposable;
        if (oldDisposable != null && !oldDisposable.isDisposed()) {
            this.disposable.dispose();
        }
        // The lookup runs on an IO thread; with no callback it yields an empty list, which then
        // shows the empty view.
        this.disposable = Observable.just(str).map((Function<CharSequence, List>) charSequence -> {
            TemplateFragmentCallback templateFragmentCallback = this.callback;
            return templateFragmentCallback != null ? templateFragmentCallback.getTplListForName(charSequence.toString()) : new ArrayList();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            this.mSugRootView.setVisibility(8);
            this.mClearSugBtn.setVisibility(8);
            this.templateListAdapter.setData(list);
            if (!ListUtils.isEmpty(list)) {
                this.mEmptyView.setVisibility(8);
            } else {
                this.mEmptyView.setVisibility(0);
            }
        }, th -> xLog.v("TemplateSearchFragment", th.toString()));
    }

    @Override
    protected void initView() {
        // The preview helper created here is released and set to null in onDestroyView.
        this.templateDraftHelper = new TemplateDraftHelper(getActivity());
        this.templateListAdapter = new TemplateListAdapter(getContext());
        this.templateListAdapter.setShowPreview(true);
        this.mRecyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        this.mRecyclerView.setAdapter(this.templateListAdapter);
        this.templateListAdapter.setOnTemplateListener(this);
        this.mSearchEditText.addTextChangedListener(this.textWatcher);
        this.mNavigationBar.setOnBackClickListener(view -> {
            TemplateFragmentCallback templateFragmentCallback = this.callback;
            if (templateFragmentCallback != null) {
                templateFragmentCallback.closeFragment();
            }
        });
        this.mSearchEditText.setOnEditorActionListener((textView, i, keyEvent) -> {
            // 3 is the IME "search" action
            if (i == 3) {
                // An empty field shows a toast instead of searching; otherwise the keyboard is
                // hidden, the search runs and the term is queued for history.
                String obj = this.mSearchEditText.getText().toString();
                if (!TextUtils.isEmpty(obj)) {
                    ListUtils.hideKeyboard(this.mSearchEditText);
                    search(obj);
                    saveSearchHistory(obj);
                } else {
                    ToastUtil.show("\u8bf7\u8f93\u5165\u6a21\u677f\u540d", 0);
                }
                // Returning true consumes the search action; any other action returns false so the
                // editor handles it as usual.
                return true;
            }
            return false;
        });
        // Both subscriptions use this fragment as lifecycle owner, so they stop with it; a
        // settings sync refreshes the results and a go-back notice closes the screen.
        LiveEventBus.get("SYNCHRONIZE_SETTINGS", Boolean.class).observe(this, value -> refreshList());
        LiveEventBus.get("NOTIFY_SEARCH_GO_BACK_TO_LIST", Object.class).observe(this, obj -> {
            TemplateFragmentCallback templateFragmentCallback = this.callback;
            if (templateFragmentCallback != null) {
                templateFragmentCallback.closeFragment();
            }
        });
    }

    public void refreshList() {
        TemplateListAdapter templateListAdapter = this.templateListAdapter;
        // Returns quietly when an event arrives before initView has created the adapter.
        if (templateListAdapter == null) {
            return;
        }
        templateListAdapter.refresh();
    }

    @Override
    public void onTemplatePreview(TemplateAllBean.Tpl tpl) {
        // A new preview is ignored while one is already playing, and playback starts only after
        // prepare reports success.
        if (tpl == null || this.templateDraftHelper.isPlaying()) {
            return;
        }
        if (this.templateDraftHelper.prepare(tpl)) {
            this.templateDraftHelper.play();
        }
    }

    public void clearSearchText() {
        this.mSearchEditText.setText("");
    }

    public void saveSearchHistory(String str) {
        // The update runs one second later through LifecycleTaskRunner tied to this fragment's
        // lifecycle, and the suggestion rows are not rebuilt here. Example: with eight stored
        // terms and a new term, index 0 is removed and the new term appended, leaving eight; a
        // repeated term leaves the list unchanged.
        LifecycleTaskRunner.runDelayed(getLifecycle(), () -> {
            if (TextUtils.isEmpty(str)) {
                return;
            }
            // At eight entries index 0, the oldest, is removed to make room for a new term; a term
            // already present is not added again. New terms go to the end, which the suggestion
            // list shows first.
            if (this.searchHistory.size() >= 8 && !this.searchHistory.contains(str)) {
                this.searchHistory.remove(0);
            }
            if (this.searchHistory.contains(str)) {
                return;
            }
            this.searchHistory.add(str);
        }, 1L, TimeUnit.SECONDS);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast means the host activity must implement TemplateFragmentCallback, or attaching
        // throws a ClassCastException.
        this.callback = (TemplateFragmentCallback) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any lookup still running so its result is not delivered after the fragment is
        // gone.
        Disposable oldDisposable = this.disposable;
        if (oldDisposable != null && !oldDisposable.isDisposed()) {
            this.disposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden and the preview helper released before the views go away; the
        // helper is then set to null.
        ListUtils.hideKeyboard(this.mSearchEditText);
        TemplateDraftHelper templateDraftHelper = this.templateDraftHelper;
        if (templateDraftHelper != null) {
            templateDraftHelper.release();
            this.templateDraftHelper.clear();
        }
        this.templateDraftHelper = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Persists the whole history on every pause, under the same key that initData reads.
        Analytics.save("search_sug_key", "search_sug_key", new SearchSugBean(this.searchHistory));
    }

    public void onSearchSugClearClick() {
        // Clearing saves the empty history right away instead of waiting for the next pause, then
        // hides the suggestion area.
        this.searchHistory.clear();
        Analytics.save("search_sug_key", "search_sug_key", new SearchSugBean(this.searchHistory));
        this.mSugRootView.removeAllViews();
        this.mSugRootView.setVisibility(8);
        this.mClearSugBtn.setVisibility(8);
    }

    public void searchClick() {
        // Same flow as the keyboard search action: search and queue the term for history, or show
        // a toast when the field is empty.
        String obj = this.mSearchEditText.getText().toString();
        if (!TextUtils.isEmpty(obj)) {
            ListUtils.hideKeyboard(this.mSearchEditText);
            search(obj);
            saveSearchHistory(obj);
            return;
        }
        ToastUtil.show("\u8bf7\u8f93\u5165\u6a21\u677f\u540d", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tpl_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Restores the history saved by onPause or onSearchSugClearClick; if nothing is stored or
        // the list is empty, the suggestion area and clear button are hidden. The search field
        // then gets focus and the keyboard.
        SearchSugBean searchSugBean = Analytics.load("search_sug_key", "search_sug_key", SearchSugBean.class);
        if (searchSugBean != null && searchSugBean.getSugStr().size() > 0) {
            this.searchHistory.addAll(searchSugBean.getSugStr());
            updateSugList();
        } else {
            this.mSugRootView.setVisibility(8);
            this.mClearSugBtn.setVisibility(8);
        }
        this.mSearchEditText.requestFocus();
        ListUtils.showKeyboard(this.mSearchEditText);
    }

    @Override
    public void onRemoveClick(View view, int i) {
        // The index comes from the tapped suggestion widget; the size check only skips removal
        // when the history is empty, and the rebuild gives the remaining widgets fresh indices.
        if (this.searchHistory.size() > 0) {
            this.searchHistory.remove(i);
        }
        updateSugList();
    }

    @Override
    public void onItemClick(View view, int i, boolean z) {
        // Fills the field with the tapped term, moves the cursor to its end and searches; unlike a
        // typed search, it does not save the term to history again.
        if (this.searchHistory.size() > 0) {
            String str = this.searchHistory.get(i);
            if (!TextUtils.isEmpty(str)) {
                this.mSearchEditText.setText(str);
                this.mSearchEditText.setSelection(str.length());
                search(str);
                ListUtils.hideKeyboard(this.mSearchEditText);
            }
        }
    }

    @Override
    public void onOpenPlay(List<TemplateAllBean.Tpl> templates, int pos) {
        // Clears the tab name, then opens the play screen with the full result list, the tapped
        // position and this class's simple name as the source.
        TemplateFragmentCallback templateFragmentCallback = this.callback;
        if (templateFragmentCallback != null) {
            templateFragmentCallback.getTabNameOfClick("");
            this.callback.gotoTemplatePlayFragment(templates, TemplateSearchFragment.class.getSimpleName(), pos);
        }
    }

    @Override
    public void onShowAllClick() {
        // Asks the list screen to change its filter, then closes this screen.
        LiveEventBus.get("NOTIFY_LIST_GOTO_TAG_ALL").post(new FilterChangeEvent("TYPE_CHANGE_FILTER"));
        onCloseClick(null);
    }

    @Override
    public void onTemplateClick(int pos, final TemplateAllBean.Tpl template) {
        // Double taps and a missing callback are dropped before anything is tracked; a null
        // template is tracked and then ignored.
        if (Util.isFastDoubleClick() || this.callback == null) {
            return;
        }
        HashMap hashMap = new HashMap(10);
        hashMap.put("page", "templateSearchPage");
        hashMap.put("type", "button");
        hashMap.put("from_page", "templateSearchPage");
        hashMap.put("name", "choseTemplate");
        EventTracker.trackListener("click", hashMap, new HashMap(10), false);
        if (template == null) {
            return;
        }
        FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
        // A template whose getVideo() is 0 is refused when the current draft holds videos, and one
        // without subtitles is refused while subtitles are enabled; each case shows a dialog and
        // saves nothing.
        if (template.getVideo() == 0 && value != null && value.getVideoNum() != 0) {
            new MessageDialog(getActivity(), getString(R.string.tpl_image_video_not_supported)).show();
            return;
        }
        if (template.getHas_subtitle() == 0 && SubtitleManager.getInstance().isSubtitleEnabled()) {
            new MessageDialog(getActivity(), getString(R.string.subtitle_template_warning)).show();
            return;
        }
        // Color, font level and font style each take the first entry's value, or an empty string
        // when the list is null or empty or its first entry is null.
        String color_value = (template.getColors() == null || template.getColors().size() <= 0 || template.getColors().get(0) == null) ? "" : template.getColors().get(0).getColor_value();
        String level = (template.getFont_level() == null || template.getFont_level().size() <= 0 || template.getFont_level().get(0) == null) ? "" : template.getFont_level().get(0).getLevel();
        String style = (template.getFont_style() == null || template.getFont_style().size() <= 0 || template.getFont_style().get(0) == null) ? "" : template.getFont_style().get(0).getStyle();
        // The model id is the single model's num_id when there is exactly one model, and 1
        // otherwise: one model with num_id 5 gives 5, while no model list or three models give 1.
        // Once saving reports back, both branches post the filter change and close the screen.
        if (template.getModel() == null || template.getModel().size() == 1) {
            this.callback.saveTemplateDraft(color_value, (template.getModel() == null || template.getModel().size() != 1) ? 1 : template.getModel().get(0).getNum_id(), level, style, template.getId(), num -> {
                LiveEventBus.get("NOTIFY_LIST_GOTO_TAG_ALL").post(new FilterChangeEvent("TYPE_CHANGE_FILTER"));
                onCloseClick(null);
            });
        } else {
            this.callback.saveTemplateDraft(color_value, 1, level, style, template.getId(), num -> {
                LiveEventBus.get("NOTIFY_LIST_GOTO_TAG_ALL").post(new FilterChangeEvent("TYPE_CHANGE_FILTER"));
                onCloseClick(null);
            });
        }
    }

    private void onCloseClick(View view) {
        TemplateFragmentCallback templateFragmentCallback = this.callback;
        if (templateFragmentCallback != null) {
            templateFragmentCallback.closeFragment();
        }
    }
}
