/*
 * Searches music by typed query and returns a chosen track to the calling screen. Typing routes
 * through the text watcher to the presenter's suggestion call, whose reply fills the suggestion
 * panel. Submitting via the keyboard search action, a suggestion or a history row goes through
 * searchMusic, autoRefresh, refresh, loadData and presenter.search, and the reply lands in
 * showSearchResult or showSearchError. Those steps share offset, searchKey, isRefresh and the
 * adapter's items. One MediaPlayer previews tracks, and search history is read from ObjectCache at
 * start and saved on pause.
 */
package cn.garbevel.lanvabex.produce;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.NetCallback;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.cache.ObjectCache;
import cn.garbevel.common.task.LifecycleScheduler;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.keyboard.KeyboardUtil;
import cn.garbevel.lanvabex.produce.adapter.EmptyViewHolder;
import cn.garbevel.lanvabex.produce.adapter.MusicSearchViewHolder;
import cn.garbevel.lanvabex.produce.adapter.NetErrorExceptionViewHolder;
import cn.garbevel.lanvabex.produce.adapter.NoMoreDataViewHolder;
import cn.garbevel.lanvabex.produce.bean.EmptyBean;
import cn.garbevel.lanvabex.produce.bean.MusicCollectBean;
import cn.garbevel.lanvabex.produce.bean.MusicItemBean;
import cn.garbevel.lanvabex.produce.bean.NetErrorExceptionBean;
import cn.garbevel.lanvabex.produce.bean.NoMoreDataBean;
import cn.garbevel.lanvabex.produce.bean.SearchSugBean;
import cn.garbevel.lanvabex.produce.contract.MusicSearchView;
import cn.garbevel.lanvabex.produce.fragments.MusicNetFragment;
import cn.garbevel.lanvabex.produce.fragments.MusicSelectBottomFragment;
import cn.garbevel.lanvabex.produce.manager.MusicCollectManager;
import cn.garbevel.lanvabex.produce.presenter.MusicSearchPresenter;
import cn.garbevel.lanvabex.widget.SugItemWidget;
import cn.lanvabex.lib.collect.CollectManager;
import cn.lanvabex.lib.video.util.VideoMakeUtil;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter;

import com.bonree.agent.android.engine.external.ActivityInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import cn.garbevel.lanvabex.produce.adapter.OnRefreshListener;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import shared.helper.log.util.ErrorLogUtil;

/**
 * Acts as the presenter's view and as the listener for result rows, suggestion and history rows,
 * and the retry row, so every callback in the screen lands in this class and works on the fields
 * below.
 */
public class MusicSearchActivity extends BaseActivity implements MusicSearchView, MusicSearchViewHolder.OnMusicItemListener,
        SugItemWidget.OnSugItemListener,
        NetErrorExceptionViewHolder.OnRetryListener {

    RecyclerView recycleview;

    EditText searchEt;

    SmartRefreshLayout mSmartRefreshLayout;

    ImageView ivSearchDel;

    LinearLayout musicSearchSugRoot;

    TextView musicSearchSugClearTv;

    private MusicSearchPresenter presenter;

    private MultiTypeAdapter adapter;

    /**
     * Backing list shared with the adapter: code changes it in place and then calls
     * notifyDataSetChanged, so the list object must never be replaced.
     */
    private Items items = new Items();

    /**
     * Paging offset sent to presenter.search, set to items.size() after every result, so it counts
     * every row, including placeholder rows; refresh resets it to 0, which is how showSearchResult
     * recognises a first page.
     */
    private int offset = 0;

    /**
     * Last submitted query; searchMusic skips a submit equal to it, and the delete key and
     * clearSearchText empty it so the same text can be searched again.
     */
    private String searchKey = "";

    /**
     * Oldest entries first, most recent last; addSearchHistory moves a repeated query to the end
     * instead of duplicating it.
     */
    private List<String> historyList = new LinkedList<>();

    /**
     * True from refresh until the first page arrives; it decides whether an error replaces the
     * list and makes onPlayClick ignore taps meanwhile.
     */
    private boolean isRefresh = false;

    /**
     * True between onResume and onStop; the prepared listener only starts audio while this holds.
     */
    private boolean isActive = false;

    /**
     * Count of tracks already chosen, read from the launch bundle; onUseClick refuses another once
     * it reaches 5.
     */
    private int selectedCount = 0;

    private boolean hasLyric = false;

    /**
     * Cleared while code sets the input text itself, so the watcher does not fetch suggestions or
     * rebuild the panel for that change.
     */
    private boolean watchText = true;

    /**
     * Row whose audio is loaded in mediaPlayer; switchMusicPlay compares its music id to decide
     * between toggling and loading a new source.
     */
    private MusicItemBean currentMusic;

    private String fromKey;

    private MediaPlayer mediaPlayer;

    /**
     * Last suggestion list accepted by showSuggestions; suggestion rows index into it on click.
     */
    private List<String> sugList;

    /**
     * Static stamp: refresh sets it to now, and onPlayClick sets it to 0 for an already selected
     * row or to now otherwise.
     */
    public static long selectTime;

    /**
     * Launches with request code 1, passing the source key and an extras bundle; finishWithMusic
     * answers with result code 3 and the bean under "musicItem".
     */
    public static void start(Activity activity, String str, Bundle bundle) {
        Intent intent = new Intent(activity, MusicSearchActivity.class);
        intent.putExtra("fromKey", str);
        intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.act_music_search_layout;
    }

    @Override
    protected void initView(Bundle bundle) {
        // Read before registering holders because the result row holder is built with it.
        fromKey = getIntent().getStringExtra("fromKey");
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter(items);
        adapter.register(MusicItemBean.class, new MusicSearchViewHolder(fromKey, this));
        adapter.register(NetErrorExceptionBean.class, new NetErrorExceptionViewHolder(this));
        adapter.register(EmptyBean.class, new EmptyViewHolder());
        adapter.register(NoMoreDataBean.class, new NoMoreDataViewHolder());
        recycleview.setAdapter(adapter);
        // Load-more keeps isRefresh false so a failed page only stops the footer instead of wiping
        // the list.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            loadData();
        });
        mSmartRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            refresh(refreshLayout);
        });
        mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(this, null, 0));
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        searchEt.addTextChangedListener(textWatcher);
        // Consumes the search action even when a fast double tap is dropped, so the keyboard does
        // not act on it; other actions fall through.
        searchEt.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (Util.isFastDoubleClick()) {
                    return true;
                }
                searchMusic();
                KeyboardUtil.hideKeyboard(searchEt);
                return true;
            }
            return false;
        });
        // A single player serves every preview and is released in onDestroy.
        mediaPlayer = new MediaPlayer();
        // Playback begins only here, after prepareAsync finishes; if the screen stopped meanwhile,
        // isActive is false and the track stays silent.
        mediaPlayer.setOnPreparedListener(player -> {
            mediaPlayer.setLooping(true);
            if (isActive && mediaPlayer != null) {
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnErrorListener((player, i, i1) -> {
            xLog.e("MusicSearchActivity", "initMediaPlayer error:" + i + " extra:" + i1);
            return false;
        });
    }

    @Override
    public boolean isOpenActivityCollect() {
        return true;
    }

    @Override
    protected void initDate(Bundle bundle) {
        // History is stored as a SearchSugBean under one cache key; the same key is written in
        // onPause and onSearchSugClearClick.
        SearchSugBean sugBean = ObjectCache.read("search_music_key", "search_music_key", SearchSugBean.class);
        if (sugBean != null && sugBean.getSugStr().size() > 0) {
            historyList.addAll(sugBean.getSugStr());
            showHistory();
        } else {
            musicSearchSugRoot.setVisibility(View.GONE);
            musicSearchSugClearTv.setVisibility(View.GONE);
        }
        // The input starts unfocusable so the keyboard stays down; focusSearchInput restores focus
        // only in the branch below that skips the guide.
        KeyboardUtil.hideKeyboard(searchEt);
        searchEt.setFocusable(false);

        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        if (bundleExtra != null) {
            selectedCount = bundleExtra.getInt("NUM_SELECT_SIZE", 0);
            hasLyric = bundleExtra.getBoolean("MUSIC_SELECTED_LYRIC", false);
        }

        // An empty key, "me" or an excluded source goes straight to typing; any other source gets
        // the guide page, limited by setShowCounts(1) to a single showing.
        if (TextUtils.isEmpty(fromKey) || fromKey.equalsIgnoreCase("me") || VideoMakeUtil.isExcludedSource(fromKey)) {
            focusSearchInput();
        } else {
            cn.lanvabex.lib.widget.guide.core.GuideBuilder guideBuilder = new cn.lanvabex.lib.widget.guide.core.GuideBuilder(this);
            guideBuilder.setLabel("musicSearchActivity");
            guideBuilder.setShowCounts(1);
            guideBuilder.setOnGuideChangedListener(new MusicSearchGuideListener(this));
            cn.lanvabex.lib.widget.guide.model.GuidePage guidePage = new cn.lanvabex.lib.widget.guide.model.GuidePage();
            guidePage.setLayoutRes(R.layout.view_music_search_guidewindow, R.id.tv_guide_know);
            guidePage.setBackgroundColor(getResources().getColor(R.color.black_100));
            guidePage.setEverywhereCancelable(true);
            guideBuilder.addGuidePage(guidePage);
            guideBuilder.show();
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Clearing searchKey on any delete key lets searchMusic accept the edited text even when
        // it ends up equal to the last query.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            searchKey = "";
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    private void pauseMusic() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void searchMusic() {
        // The check is made on the input field, and searchKey only takes the new value after
        // passing both checks.
        String trim = searchEt.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            ToastUtil.show("请先输入内容", Toast.LENGTH_SHORT);
            return;
        }
        // Resubmitting the exact last query does nothing, leaving the current results and scroll
        // position as they are.
        if (searchEt.getText().toString().trim().equals(searchKey.toString().trim())) {
            return;
        }

        pauseMusic();
        KeyboardUtil.hideKeyboard(searchEt);
        searchKey = trim;
        mSmartRefreshLayout.setVisibility(View.VISIBLE);
        musicSearchSugRoot.setVisibility(View.GONE);
        musicSearchSugClearTv.setVisibility(View.GONE);
        recycleview.scrollToPosition(0);
        // autoRefresh fires the refresh listener, which resets offset and calls loadData, so the
        // search itself is not issued here.
        mSmartRefreshLayout.autoRefresh();
        // Recorded after the search starts; the history write is delayed, see addSearchHistory.
        addSearchHistory(trim);
    }

    /**
     * Rebuilds the history panel from scratch and hides results. Rows are added from the end of
     * the list backwards, so the newest query is on top, and each row keeps its list index: for
     * [a, b, c] the rows read c(2), b(1), a(0), which onSugClick and onSugDelete use to find the
     * entry.
     */
    private void showHistory() {
        musicSearchSugRoot.removeAllViews();
        musicSearchSugRoot.setVisibility(View.VISIBLE);
        mSmartRefreshLayout.setVisibility(View.GONE);
        if (historyList.size() > 0) {
            musicSearchSugClearTv.setVisibility(View.VISIBLE);
            for (int i = historyList.size() - 1; i >= 0; i--) {
                String s = historyList.get(i);
                SugItemWidget sugItemWidget = new SugItemWidget(this, false);
                sugItemWidget.setData(s, i);
                sugItemWidget.setListener(this);
                musicSearchSugRoot.addView(sugItemWidget);
            }
        } else {
            musicSearchSugClearTv.setVisibility(View.GONE);
        }
    }

    /**
     * Searches with searchKey and offset, but refuses when the input box is empty and stops the
     * refresh spinner so it does not spin forever.
     */
    private void loadData() {
        if (presenter == null) {
            presenter = new MusicSearchPresenter(this);
        }
        String trim = searchEt.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            ToastUtil.show("请先输入内容", Toast.LENGTH_SHORT);
            mSmartRefreshLayout.finishRefresh();
            return;
        }
        presenter.search(searchKey, offset);
    }

    private void focusSearchInput() {
        searchEt.setFocusable(true);
        searchEt.setFocusableInTouchMode(true);
        searchEt.requestFocus();
        KeyboardUtil.showKeyboard(searchEt);
    }

    /**
     * Runs one second later through the lifecycle scheduler. A new query is appended, and a repeat
     * is moved to the end: [a, b] plus a gives [b, a]. Empty strings are ignored.
     */
    public void addSearchHistory(String str) {
        LifecycleScheduler.schedule(getLifecycle(), () -> {
            if (!TextUtils.isEmpty(str)) {
                if (!historyList.contains(str)) {
                    historyList.add(str);
                } else {
                    if (historyList.contains(str)) {
                        historyList.remove(str);
                        historyList.add(str);
                    }
                }
            }
        }, 1, TimeUnit.SECONDS);
    }

    @Override
    public void onSugDelete(View v, int index) {
        // Removes by the row's index and redraws, so the remaining rows get fresh indexes that
        // match the list again.
        if (historyList.size() > 0) {
            historyList.remove(index);
        }
        showHistory();
    }

    @Override
    public void onSugClick(View v, int index, boolean isSuggestion) {
        // Suggestion rows index sugList and history rows index historyList; an index past the end
        // is ignored in both branches.
        if (isSuggestion) {
            int size = sugList.size();
            if (index >= size) {
                return;
            }
            if (size > 0) {
                // The watcher is muted around setText so the new text does not start another
                // suggestion fetch before searchMusic hides the panel.
                watchText = false;
                searchEt.setText(sugList.get(index));
                searchEt.setSelection(sugList.get(index).length());
                watchText = true;
                searchMusic();
                HashMap<String, String> hashMap = new HashMap<>(5);
                hashMap.put("page", "searchMusicPage");
                hashMap.put("name", "image");
                hashMap.put("type", "button");
                CollectManager.reportEvent("click", hashMap, null, false);
            }
        } else {
            int size = historyList.size();
            if (index >= size) {
                return;
            }
            if (historyList.size() > 0) {
                watchText = false;
                searchEt.setText(historyList.get(index));
                searchEt.setSelection(historyList.get(index).length());
                watchText = true;
                searchMusic();
                HashMap<String, String> hashMap = new HashMap<>(5);
                hashMap.put("page", "searchMusicPage");
                hashMap.put("name", "history");
                hashMap.put("type", "button");
                CollectManager.reportEvent("click", hashMap, null, false);
                // Moves the tapped entry to the end at once, ahead of the delayed
                // addSearchHistory, so it is newest even when searchMusic skipped a repeated
                // query.
                String s = historyList.get(index);
                if (historyList.contains(s)) {
                    historyList.remove(s);
                    historyList.add(s);
                }
            }
        }
        // Shows the clear icon only while the input has non-blank text.
        if (TextUtils.isEmpty(searchEt.getText().toString().trim())) {
            ivSearchDel.setVisibility(View.GONE);
        } else {
            ivSearchDel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayClick(MusicItemBean item, int i) {
        if (Util.isFastDoubleClick()) {
            return;
        }
        if (isRefresh) {
            return;
        }
        // Reports a "show" event before toggling playback.
        HashMap map = ErrorLogUtil.createMap(10, "page", "discoverSearchPage", "type", "button");
        map.put("name", "useMusicButton");
        CollectManager.report("show", map, null);
        // Must run before currentMusic is reassigned, because switchMusicPlay compares the tapped
        // item with the previously current one.
        switchMusicPlay(item);
        currentMusic = item;
        selectTime = item.isSelect() ? 0 : System.currentTimeMillis();

        // Flags each unselected row before updatePlayState moves the selection, so the row
        // selected before this tap is not flagged.
        List<?> list = adapter.getItems();
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j) instanceof MusicItemBean) {
                MusicItemBean subItem = (MusicItemBean) list.get(j);
                if (subItem.isSelect() == false) {
                    subItem.setShowUnKnowMusic(true);
                }
            }
        }
        updatePlayState(item);
    }

    /**
     * Reports the click, then finishes without a result if the bottom fragment already holds the
     * track, if 5 or more are chosen, or if the video has lyrics. Otherwise an uncollected track
     * is collected first and a collected one is returned with its user music id.
     */
    @Override
    public void onUseClick(MusicItemBean item, int i) {
        if (item == null) return;
        HashMap map = ErrorLogUtil.createMap(10, "page", "discoverSearchPage", "type", "button");
        map.put("name", "useMusicButton");
        CollectManager.report("click", map, null);

        HashMap<String, String> hashMap = new HashMap<>(10);
        hashMap.put("page", "searchMusicPage");
        hashMap.put("type", "music");
        hashMap.put("name", String.valueOf(item.getMusicBean().getQid()));
        CollectManager.report("click", hashMap, null);

        MusicSelectBottomFragment musicSelectFragment = MusicActivity.musicSelectFragment;
        if (musicSelectFragment != null && musicSelectFragment.containsMusic(item)) {
            finish();
            return;
        }
        if (selectedCount >= 5) {
            ToastUtil.showRes(R.string.at_most_choosing_s);
            finish();
            return;
        }
        if (hasLyric) {
            ToastUtil.showRes(R.string.video_has_lyrics);
            finish();
            return;
        }
        FetchDraftData.DraftData.MusicsBean musicBean = item.getMusicBean();
        // Original id saved before the bean's id is overwritten, so restoreMusicId can put it back
        // for the listed sources.
        long id = musicBean.getId();
        if (musicBean.getIs_collect() == 0) {
            ToastProgressDialog.show(this, "操作中...", true);
            MusicCollectManager.collect(musicBean.getId(), musicBean.getQid(),
                    musicBean.getName(), new NetCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            MusicCollectBean musicCollectBean = (MusicCollectBean) result;
                            ToastProgressDialog.dismiss();
                            // After collecting, the bean is marked collected and both its user
                            // music id and id take the server's music id, with type 2.
                            musicBean.setIs_collect(1);
                            musicBean.setUser_music_id(musicCollectBean.getData().getMusic().getId());
                            musicBean.setId(musicCollectBean.getData().getMusic().getId());
                            musicBean.setType(2);
                            finishWithMusic(item);
                            adapter.notifyDataSetChanged();
                            restoreMusicId(item, id);
                        }

                        @Override
                        public void onFailure(String message) {
                            ToastProgressDialog.dismiss();
                            ToastUtil.showText("收藏失败，请稍后重试");
                        }
                    });
        } else {
            musicBean.setId(musicBean.getUser_music_id());
            finishWithMusic(item);
            restoreMusicId(item, id);
        }
    }

    /**
     * Shows a progress dialog; the presenter reports back through onCollectSuccess.
     */
    @Override
    public void onCollectClick(MusicItemBean item, int i) {
        ToastProgressDialog.show(this, "操作中...", true);
        presenter.collectMusic(item);
    }

    /**
     * Result code 3 with the bean under "musicItem", matching what the caller of start expects.
     */
    private void finishWithMusic(MusicItemBean item) {
        Intent intent = new Intent();
        intent.putExtra("musicItem", item.getMusicBean());
        setResult(3, intent);
        finish();
    }

    // Callers from these sources get the original music id back on the bean
    private void restoreMusicId(MusicItemBean item, long id) {
        if ("me".equals(fromKey)) {
            item.getMusicBean().setId(id);
        }
        if ("DraftEditActivity".equals(fromKey)) {
            item.getMusicBean().setId(id);
        }
    }

    @Override
    public void showKeywords(List<String> strings) {

    }

    /**
     * A zero offset means a first page: it replaces the rows, showing an empty row and disabling
     * load-more when nothing came back. A later page is appended, or marks no more data when
     * empty. Example: 20 results give offset 20, then 15 more give 35.
     */
    @Override
    public void showSearchResult(List<MusicItemBean> list, String str) {
        if (offset == 0) {
            // Forgets the loaded track so the next play tap loads a fresh source.
            currentMusic = null;
            mSmartRefreshLayout.finishRefresh();
            if (list == null || list.size() == 0) {
                reportDiscoverSearch(searchKey, false);
                reportMusicSearch(searchKey, false);
                items.clear();
                items.add(new EmptyBean());
                adapter.notifyDataSetChanged();
                mSmartRefreshLayout.setEnableLoadMore(false);
            } else {
                reportDiscoverSearch(searchKey, true);
                reportMusicSearch(searchKey, true);
                items.clear();
                items.addAll(list);
                adapter.notifyDataSetChanged();
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            if (list == null || list.size() == 0) {
                mSmartRefreshLayout.setNoMoreData(true);
            } else {
                items.addAll(list);
                adapter.notifyDataSetChanged();
                mSmartRefreshLayout.finishLoadMore(true);
            }
        }
        isRefresh = false;
        offset = items.size();
        // A non-null empty list also appends the no-more-data row, so an empty first page ends as
        // [EmptyBean, NoMoreDataBean] with offset 1.
        if (list != null && list.size() == 0) {
            items.add(new NoMoreDataBean("没有更多内容了>.<"));
            adapter.notifyDataSetChanged();
            mSmartRefreshLayout.setNoMoreData(true);
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onCollectSuccess(MusicItemBean item) {
        adapter.notifyDataSetChanged();
        LiveEventBus.get("music_collect").post(MusicNetFragment.class.getSimpleName());
    }

    /**
     * An error during refresh replaces the rows with a retry row, which leads to onRefresh. During
     * load-more it only closes the footer and keeps the rows.
     */
    @Override
    public void showSearchError() {
        if (isRefresh) {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
            }
            items.clear();
            items.add(new NetErrorExceptionBean());
            adapter.notifyDataSetChanged();
        } else {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishLoadMore(true);
            }
        }
    }

    @Override
    protected String getPageName() {
        return "searchMusicPage";
    }

    /**
     * Both search reports cut the query to 20 characters; this one encodes success as "1" or "0",
     * the next one as "true" or "false".
     */
    private void reportDiscoverSearch(String paramString, boolean isSuccess) {
        if (paramString.length() > 20) {
            paramString = paramString.substring(0, 20);
        }
        HashMap hashMap = ErrorLogUtil.createMap(10, "page", "discoverSearchPage",
                "type", "music");
        hashMap.put("query", paramString);
        hashMap.put("name", isSuccess ? "1" : "0");
        CollectManager.report("show", hashMap, null);
    }

    private void reportMusicSearch(String paramString, boolean isSuccess) {
        if (paramString.length() > 20) {
            paramString = paramString.substring(0, 20);
        }
        HashMap hashMap = ErrorLogUtil.createMap(10, "page", "searchMusicPage",
                "type", "music");
        hashMap.put("query", paramString);
        hashMap.put("name", isSuccess ? "true" : "false");
        CollectManager.report("show", hashMap, null);
    }

    @Override
    public void showSuggestions(List<String> tags) {
        if (tags == null) {
            return;
        }
        // Suggestions are shown only if every one of them contains the current input
        boolean rightCategory = true;
        // The input is lowercased, and a reply is dropped if any tag lacks it: with input "ra",
        // ["Rain", "rap"] is shown and ["rock"] is discarded. An empty list passes, sets sugList
        // to empty and reports "false".
        String str = searchEt.getText().toString().trim().toLowerCase();

        int size = tags.size();
        for (int i = 0; i < size; i++) {
            if (!tags.get(i).toLowerCase().contains(str)) {
                rightCategory = false;
            }
        }
        if (rightCategory) {
            sugList = tags;
            size = tags.size();
            HashMap<String, String> hashMap = new HashMap<>(5);
            hashMap.put("page", "searchMusicPage");
            hashMap.put("name", size >= 1 ? "true" : "false");
            hashMap.put("type", "image");
            CollectManager.report("show", hashMap, null);
            String trim = searchEt.getText().toString().trim();
            // Rows are appended to the panel, which the text watcher emptied just before
            // requesting suggestions.
            if (tags.size() > 0) {
                for (int i = 0; i < tags.size(); i++) {
                    String s = tags.get(i);
                    final SugItemWidget sugItemWidget = new SugItemWidget(this, true);
                    sugItemWidget.setKeyword(trim);
                    sugItemWidget.setData(s, i);
                    sugItemWidget.setListener(this);
                    musicSearchSugRoot.addView(sugItemWidget);
                }
            }
        }
    }

    /**
     * Rows are matched by music id. The matching row becomes selected and its playing flag flips,
     * so two taps on one row give playing true, then false. Every other row is deselected and
     * stopped.
     */
    private void updatePlayState(MusicItemBean item) {
        List<?> list = adapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof MusicItemBean) {
                MusicItemBean subItem = (MusicItemBean) list.get(i);
                if (subItem.getMusicBean().getId() == item.getMusicBean().getId()) {
                    subItem.setSelect(true);
                    boolean isPlaying = subItem.isPlaying();
                    subItem.setPlaying(!isPlaying);
                } else {
                    subItem.setSelect(false);
                    subItem.setPlaying(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The same id as currentMusic toggles between pause and resume. A different track resets the
     * player and prepares its URL asynchronously, and the prepared listener starts it. An empty
     * URL leaves the player reset and silent, and exceptions are logged.
     */
    public void switchMusicPlay(MusicItemBean item) {
        if (currentMusic != null && currentMusic.getMusicBean().getId() == item.getMusicBean().getId()) {
            if (mediaPlayer.isPlaying()) {
                pauseMusic();
            } else {
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }
        } else {
            try {
                mediaPlayer.reset();
                if (!TextUtils.isEmpty(item.getMusicBean().getM_url())) {
                    mediaPlayer.setDataSource(item.getMusicBean().getM_url());
                    mediaPlayer.prepareAsync();
                }
            } catch (Exception e) {
                ErrorLogUtil.logError(e, ErrorLogUtil.builder("switchMusicPlay error:"), "MusicSearchActivity");
            }
        }
    }

    /**
     * Retry from the error row restarts the first-page load through the refresh listener.
     */
    @Override
    public void onRefresh() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    public void clearSearchText() {
        // With watchText on, this empty text triggers the watcher, which shows history and clears
        // the results.
        searchEt.setText("");
        searchKey = "";
        pauseMusic();
    }

    public void backClick() {
        backActivity();
    }

    /**
     * Clears history and writes the empty list to the cache at once instead of waiting for
     * onPause.
     */
    public void onSearchSugClearClick() {
        historyList.clear();
        ObjectCache.save("search_music_key", "search_music_key", new SearchSugBean(historyList));
        musicSearchSugRoot.removeAllViews();
        musicSearchSugRoot.setVisibility(View.GONE);
        musicSearchSugClearTv.setVisibility(View.GONE);
    }

    /**
     * Zero offset plus isRefresh make the reply a first page. Pausing stops the preview of a row
     * that is about to be replaced.
     */
    private void refresh(RefreshLayout refreshLayout) {
        selectTime = System.currentTimeMillis();
        offset = 0;
        isRefresh = true;
        pauseMusic();
        loadData();
    }

    /**
     * Blank input brings back the history panel and empties the results. Other input empties the
     * panel, hides results and asks the presenter for suggestions, which arrive through
     * showSuggestions.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i2, int i_2, int i1) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i2, int i_2, int i1) {
            if (!watchText) {
                return;
            }
            if (TextUtils.isEmpty(charSequence.toString().trim())) {
                showHistory();
                ivSearchDel.setVisibility(View.GONE);
                items.clear();
                adapter.notifyDataSetChanged();
                return;
            }
            ivSearchDel.setVisibility(View.VISIBLE);
            musicSearchSugRoot.removeAllViews();
            musicSearchSugRoot.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setVisibility(View.GONE);
            musicSearchSugClearTv.setVisibility(View.GONE);
            if (presenter == null) {
                presenter = new MusicSearchPresenter(MusicSearchActivity.this);
            }
            presenter.getSuggestions(charSequence.toString().trim());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    protected void onStart() {
        ActivityInfo.onStartTrace(MusicSearchActivity.class.getName());
        super.onStart();
        ActivityInfo.endStartTrace(MusicSearchActivity.class.getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(MusicSearchActivity.class.getName());
        super.onResume();
        System.currentTimeMillis();
        isActive = true;
        ActivityInfo.endResumeTrace(MusicSearchActivity.class.getName());
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(MusicSearchActivity.class.getName());
        super.onPause();
        // History is saved on every pause, so entries added since the last save reach the cache.
        ObjectCache.save("search_music_key", "search_music_key", new SearchSugBean(historyList));
        ActivityInfo.endPauseActivity(MusicSearchActivity.class.getName());
    }

    @Override
    protected void onStop() {
        ActivityInfo.stopActivity();
        super.onStop();
        // Marks the screen inactive so a pending prepare will not start audio. If the current row
        // still shows playing, updatePlayState flips it off while keeping it selected.
        isActive = false;
        pauseMusic();
        if (currentMusic != null) {
            if (currentMusic.isPlaying()) {
                updatePlayState(currentMusic);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and nulls it.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
