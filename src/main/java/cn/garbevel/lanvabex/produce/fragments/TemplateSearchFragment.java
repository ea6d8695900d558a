/*
 * Provides a template search screen: the user types a name, and a search from the keyboard or the
 * search button runs the host activity's template query off the main thread and shows the matches,
 * or an empty view. Up to eight past search terms are kept oldest first. They are loaded from
 * CacheUtils in initData, drawn newest first as suggestion rows, and saved back on pause or when
 * cleared. Tapping a result checks the current draft against the template, then either applies it
 * directly or opens its settings screen.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.cache.CacheUtils;
import cn.garbevel.common.task.LifecycleTask;
import cn.garbevel.common.util.ModelUtils;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.R;
import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.lanvabex.utils.ViewUtils;
import cn.garbevel.lanvabex.produce.TemplateSettingsActivity;
import cn.garbevel.lanvabex.produce.adapter.TemplateAdapter;
import cn.garbevel.lanvabex.produce.bean.AllTemplateBean;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.bean.FetchDraftData;
import cn.garbevel.lanvabex.produce.bean.SearchSugBean;
import cn.garbevel.lanvabex.produce.callback.TemplateSearchCallback;
import cn.garbevel.lanvabex.produce.manager.UserConfig;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.lanvabex.widget.NavigationBar;
import cn.garbevel.lanvabex.widget.SpaceItemDecoration;
import cn.garbevel.lanvabex.widget.SugItemWidget;
import cn.garbevel.lanvabex.widget.ToastUtils;
import cn.garbevel.lanvabex.widget.dialog.TipDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TemplateSearchFragment extends BaseFragment implements TemplateAdapter.OnTemplateClickListener, SugItemWidget.OnSugItemListener {

    @BindView(R.id.et_search)
    EditText mSearchEditText;
    @BindView(R.id.rv_template)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_sug)
    LinearLayout mSugRootView;
    @BindView(R.id.tv_sug_clear)
    TextView mClearSugBtn;
    @BindView(R.id.layout_empty)
    LinearLayout mEmptyView;
    @BindView(R.id.navigation_bar)
    NavigationBar mNavigationBar;
    @BindView(R.id.iv_search_del)
    ImageView ivSearchDel;

    /**
     * Host activity, cast in onAttach; every use below is guarded by a null check.
     */
    private TemplateSearchCallback callback;
    TemplateAdapter templateAdapter;
    /**
     * Subscription of the latest search. It is disposed before a new search starts and in
     * onDestroy, so an older, slower query cannot overwrite newer results.
     */
    private Disposable searchDisposable;
    /**
     * Search history, oldest at index 0 and newest at the end. The delayed update after each typed
     * search caps it at eight entries and never adds a duplicate.
     */
    private List<String> sugHistory = new LinkedList<>();

    @Override
    public void onTemplateItemSelect(int position, Object o) {
        if (callback != null) {
            // The adapter item is cast to AllTemplateBean.Tpl, and the fragment's simple class
            // name tells the callback where the selection came from.
            callback.onTemplateSelect(((AllTemplateBean.Tpl) o).getId(), TemplateSearchFragment.class.getSimpleName());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_template_search;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 获取搜索历史查询
        SearchSugBean sugBean = CacheUtils.get("search_sug_key", "search_sug_key",
                SearchSugBean.class);
        // A missing cache entry and an empty stored list both hide the suggestion area and its
        // clear button.
        if (sugBean != null && sugBean.getSugStr().size() > 0) {
            // 有搜索历史则显示
            sugHistory.addAll(sugBean.getSugStr());
            refreshSugList();
        } else {
            // 无搜索历史不显示搜索记录
            mSugRootView.setVisibility(View.GONE);
            mClearSugBtn.setVisibility(View.GONE);
        }
        // Focus and the keyboard are requested at once so the user can type without tapping the
        // field.
        mSearchEditText.requestFocus();
        ViewUtils.showSoftInput(mSearchEditText);
    }

    @Override
    protected void initViews() {
        templateAdapter = new TemplateAdapter(getContext());
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration((int) ViewUtils.dp2px(16f)));
        mRecyclerView.setAdapter(templateAdapter);
        templateAdapter.setOnTemplateClickListener(this);
        // The watcher switches between history and results as the text is emptied or filled.
        mSearchEditText.addTextChangedListener(searchTextWatcher);
        mNavigationBar.setLeftClickListener(v -> {
            if (callback != null) {
                callback.onSearchBack();
            }
        });
        // The keyboard's search action repeats searchClick's steps. Returning true consumes the
        // action, and other actions fall through to default handling.
        mSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchKey = mSearchEditText.getText().toString();
                if (TextUtils.isEmpty(searchKey)) {
                    ToastUtils.show("请输入模板名", 0);
                } else {
                    ViewUtils.hideSoftInput(mSearchEditText);
                    // 点击搜索，执行创作页搜索接口
                    search(searchKey);
                    // 更新搜索sug历史
                    LifecycleTask.postDelayed(getLifecycle(), () -> {
                        if (!TextUtils.isEmpty(searchKey)) {
                            // With eight entries, a new term drops the oldest at index 0 before
                            // being appended, so the list stays at eight. A term already present
                            // is left where it is, neither moved nor duplicated.
                            if (sugHistory.size() >= 8 && !sugHistory.contains(searchKey)) {
                                sugHistory.remove(0);
                            }
                            if (!sugHistory.contains(searchKey)) {
                                sugHistory.add(searchKey);
                            }
                        }
                    }, 1L, TimeUnit.SECONDS);
                }
                return true;
            }
            return false;
        });
    }

    // 搜索输入框内容监听
    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            xLog.v("TemplateSearchFragment", "onTextChanged");
            // Clearing the field returns to the history view: suggestions are rebuilt, results and
            // the empty view are cleared, and the delete icon is hidden. Non-empty text only shows
            // the delete icon and starts no search.
            if (TextUtils.isEmpty(s)) {
                // 显示sug列表
                refreshSugList();
                // 清空当前模板列表
                templateAdapter.clear();
                // 隐藏空页面
                mEmptyView.setVisibility(View.GONE);

                // 隐藏删除按钮
                ivSearchDel.setVisibility(View.GONE);
            } else {
                // 显示删除按钮
                ivSearchDel.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @SuppressLint("AutoDispose")
    private void search(String searchkey) {
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        // The query runs inside map on an io thread, so callback.searchTemplates may block.
        // Without a callback the result is an empty list, which ends in the empty view.
        searchDisposable = Observable.just(searchkey)
                .map((Function<CharSequence, List>) charSequences -> {
                    List<AllTemplateBean.Tpl> list;
                    if (callback != null) {
                        list = callback.searchTemplates(charSequences.toString());
                    } else {
                        list = new ArrayList<>();
                    }
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Results replace the history view, and the empty view shows when
                    // ViewUtils.isEmpty reports the list empty.
                    mSugRootView.setVisibility(View.GONE);
                    mClearSugBtn.setVisibility(View.GONE);
                    templateAdapter.setData(list);
                    if (ViewUtils.isEmpty(list)) {
                        mEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyView.setVisibility(View.GONE);
                    }
                }, throwable -> {
                    // 异常
                    xLog.v("TemplateSearchFragment", throwable.toString());
                });
    }

    // 刷新搜索sug历史列表
    private void refreshSugList() {
        // Rows are rebuilt from scratch on each call, and the area is made visible even when the
        // history is empty.
        mSugRootView.removeAllViews();
        mSugRootView.setVisibility(View.VISIBLE);
        if (sugHistory.size() > 0) {
            // 1. 历史搜索个数不少于3个显示清空按钮
            if (sugHistory.size() >= 3) {
                mClearSugBtn.setVisibility(View.VISIBLE);
            } else {
                mClearSugBtn.setVisibility(View.GONE);
            }
            // 2. 刷新sug列表
            for (int i = sugHistory.size() - 1; i >= 0; --i) {
                // Iterating from the last index draws the newest term first. Each row gets its
                // real list index: with three entries the top row carries index 2, which
                // onSugItemClick and onSugItemDelete use to address sugHistory directly.
                String sug = sugHistory.get(i);
                SugItemWidget sugItemWidget = new SugItemWidget(getContext());
                sugItemWidget.setData(sug, i);
                sugItemWidget.setOnSugItemListener(this);
                mSugRootView.addView(sugItemWidget);
            }
        }
    }

    @OnClick(R.id.tv_search)
    public void searchClick() {
        String searchKey = mSearchEditText.getText().toString();
        if (TextUtils.isEmpty(searchKey)) {
            ToastUtils.show("请输入模板名", 0);
        } else {
            ViewUtils.hideSoftInput(mSearchEditText);
            // 点击搜索，执行创作页搜索接口
            search(searchKey);
            // 更新搜索sug历史
            LifecycleTask.postDelayed(getLifecycle(), () -> {
                if (!TextUtils.isEmpty(searchKey)) {
                    if (sugHistory.size() >= 8 && !sugHistory.contains(searchKey)) {
                        sugHistory.remove(0);
                    }
                    if (!sugHistory.contains(searchKey)) {
                        sugHistory.add(searchKey);
                    }
                }
            }, 1L, TimeUnit.SECONDS);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement TemplateSearchCallback, or this cast throws
        // ClassCastException when the fragment attaches.
        this.callback = (TemplateSearchCallback) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
    }

    @OnClick(R.id.tv_sug_clear)
    public void onSearchSugClearClick() {
        // 清空sug搜索历史
        sugHistory.clear();
        // Saved at once as well as in onPause, storing the now-empty list under the same cache key
        // that initData reads.
        CacheUtils.put("search_sug_key", "search_sug_key", new SearchSugBean(sugHistory));
        mSugRootView.removeAllViews();
        mSugRootView.setVisibility(View.GONE);
        mClearSugBtn.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        // Each pause writes the whole current history under the key initData reads, so terms
        // recorded during this visit are restored next time.
        super.onPause();
        // 页面暂停时保存搜索Sug历史
        CacheUtils.put("search_sug_key", "search_sug_key", new SearchSugBean(sugHistory));
    }

    @Override
    public void onSugItemClick(View v, int position) {
        // position is the sugHistory index set in refreshSugList. Filling the field fires the
        // watcher's non-empty branch, which shows the delete icon, and a suggestion search neither
        // re-adds nor reorders the term.
        if (sugHistory.size() > 0) {
            // 搜索对应的搜索内容
            mSearchEditText.setText(sugHistory.get(position));
            search(sugHistory.get(position));

            ViewUtils.hideSoftInput(mSearchEditText);
        }
    }

    @Override
    public void onSugItemDelete(View v, int position) {
        if (sugHistory.size() > 0) {
            // Removing by index shifts later entries down, so the rows are rebuilt at once to give
            // each one its new index.
            sugHistory.remove(position);
        }
        refreshSugList();
    }

    @Override
    public void onTemplateItemClick(int position, Object o) {
        if (callback != null) {

            AllTemplateBean.Tpl tpl = (AllTemplateBean.Tpl) o;

            if (tpl == null) {
                return;
            }

            // Two guards run first. A template whose video value is 0 is refused when the shared
            // draft in DraftDataLiveData counts any videos, and one whose has_subtitle value is 0
            // is refused when UserConfig reports subtitles. Each guard shows a TipDialog and
            // stops.
            FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
            if (tpl.getVideo() == 0 && draftData != null && (draftData.getVideoNum() != 0)) {
                TipDialog dialog = new TipDialog(getActivity(), getString(R.string.c_message_jumptopic_videoselected));
                dialog.showDialog();
                return;
            }

            if (tpl.getHas_subtitle() == 0 && UserConfig.getInstance().hasSubtitle()) {
                TipDialog dialog = new TipDialog(getActivity(), getString(R.string.c_message_jumptopic_subtitleselected));
                dialog.showDialog();
                return;
            }

            // colors为空且满足model条件时直接应用模板，否则进入模板设置页
            if (ViewUtils.isEmpty(tpl.getColors()) && ModelUtils.isQuickModel(tpl.getModel())) {
                // Direct apply passes an empty string and 0 along with the template id. When the
                // callback answers, the host activity is finished unless it is already gone or
                // finishing.
                callback.applyTemplate("", 0, tpl.getId(), aBoolean -> {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().finish();
                    }
                });
            } else {
                TemplateSettingsActivity.start(mContext, tpl, callback.getFromPage(), callback.getProduceType());
            }
        }
    }

    @Override
    public void openTemplateSettings(AllTemplateBean.Tpl tpl) {
        if (tpl != null && callback != null) {
            TemplateSettingsActivity.start(mContext, tpl, callback.getFromPage(), callback.getProduceType());
        }
    }
}
