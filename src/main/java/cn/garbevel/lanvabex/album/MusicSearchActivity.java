/*
 * Runs a music search screen: typing in the search box asks MusicSearchPresenter for suggestions,
 * and submitting a query starts a pull-to-refresh that loads paged results into a MultiTypeAdapter
 * list. Search history is a LinkedList restored from and saved to an Analytics bean, newest entry
 * at the tail. One MediaPlayer previews tracks, and the list rows' selected and playing flags are
 * kept in step with it. Choosing a track returns its bean with result code 3, after first
 * collecting it through AlbumNetApi when it is not collected yet. Static helpers take the activity
 * as an argument, so code outside the instance can start or continue a search, start playback or
 * return a result.
 */
package cn.garbevel.lanvabex.album;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import album2.EmptyMusicSearchViewBinder;
import app.abtest.CollectManager;
import app.draft.VideoViewPool;
import app.draft2.AlbumNetApi;
import app.rx2.RequestHelper;
import album.presenter.MusicSearchPresenter;
import editor.view.TagListListener;
import analytics.Analytics;
import cn.garbevel.common.ui.empty.NoMoreDataViewBinder;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.empty.EmptyBean;
import cn.garbevel.common.bean.empty.NoMoreDataBean;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.NetErrorViewBinder;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.widget.WidgetNamespace;
import cn.garbevel.lanvabex.activity.SwitchListener;
import cn.garbevel.lanvabex.album.adapter.MusicSearchViewHolder;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.bean.SearchSugBean;
import cn.garbevel.lanvabex.album.widget.SugItemWidget;
import cn.lanvabex.lib.widget.guide.core.GuideController;
import cn.lanvabex.lib.widget.guide.model.GuideBuilder;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;

public class MusicSearchActivity extends BaseActivity implements TagListListener, MusicSearchViewHolder.MusicSearchCallback, SugItemWidget.ItemCallback, NetErrorViewBinder.NetErrorRefreshListener {

    /**
     * Set to the current time when a new search starts or an unselected item is previewed, and
     * reset to 0 when the already selected item is tapped again; being static, it is shared by
     * every instance.
     */
    public static long musicStartTime = 0;

    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.iv_search_del)
    ImageView ivSearchDel;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.music_search_sug_root)
    LinearLayout musicSearchSugRoot;

    /**
     * Renders the same items list the activity mutates, so every change to items must be followed
     * by notifyDataSetChanged.
     */
    me.drakeet.multitype.MultiTypeAdapter adapter;
    private Items items;
    /**
     * Offset passed to loadMusicList: 0 for a new search, then the item count after each page,
     * e.g. 20 after a first page of 20 rows.
     */
    private int pageIndex;
    /**
     * Last submitted query; searchMusic ignores a submit whose text equals it, and it is cleared
     * by the delete key and clearSearchText so the same text can be searched again.
     */
    private String keyword;
    /**
     * Raw list of history strings, oldest at the head and most recently used at the tail.
     */
    private LinkedList searchHistory;
    private MusicSearchPresenter searchPresenter;
    /**
     * True from startSearchRequest until onTagSelected handles the result; preview taps are
     * ignored while it is set, and onReload uses it to tell a failed first page from a failed
     * load-more.
     */
    private boolean loadingMore;
    private MusicItemBean playingItem;
    /**
     * Tracks whether the activity is between onResume and onStop, so startPlayback does not start
     * audio once the screen is stopped.
     */
    private boolean resumed;
    /**
     * Count of music already selected, read from the launching bundle; chooseMusic refuses a new
     * pick at 5 or more.
     */
    private int selectedCount;
    private boolean lyricSelected;
    /**
     * Null until onTagsUpdated accepts a suggestion list; read by onItemDelete when a suggestion
     * is tapped.
     */
    private List<String> suggestions;

    @BindView(R.id.music_search_sug_clear_tv)
    TextView musicSearchSugClearTv;

    public static final int defaultCount = 0;
    /**
     * 用于试听的播放器
     */
    private MediaPlayer mediaPlayer;
    private String fromKey;

    /**
     * 当前是否在监听文字变化
     */
    private boolean watchingText = true;

    public MusicSearchActivity() {
        items = new Items();
        pageIndex = 0;
        keyword = "";
        searchHistory = new LinkedList();
        loadingMore = false;
        resumed = false;
        selectedCount = defaultCount;
        lyricSelected = false;
    }

    /**
     * Whitespace-only text shows the history and empties the results; any other text hides the
     * results and history clear button, empties the suggestion container and requests suggestions,
     * whose widgets onTagsUpdated later appends to that emptied container.
     */
    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!watchingText) return;
            if (TextUtils.isEmpty(s.toString().trim())) {
                refreshSugList();
                ivSearchDel.setVisibility(View.GONE);
                items.clear();
                adapter.notifyDataSetChanged();
            } else {
                ivSearchDel.setVisibility(View.VISIBLE);
                musicSearchSugRoot.removeAllViews();
                musicSearchSugRoot.setVisibility(View.VISIBLE);
                mSmartRefreshLayout.setVisibility(View.GONE);
                musicSearchSugClearTv.setVisibility(View.GONE);
                if (searchPresenter == null) {
                    searchPresenter = new MusicSearchPresenter(MusicSearchActivity.this);
                }
                searchPresenter.loadSuggestions(s.toString().trim());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Truncates the query to 20 characters before tracking, e.g. a 25-character query sends only
     * its first 20; whether results exist is sent as "1" or "0".
     */
    private static void reportDiscoverSearchShow(String str, boolean has_m_items) {
        String keyword = str;
        if (keyword.length() > 20) {
            keyword = str.substring(0, 20);
        }
        Map<String, String> data = new HashMap<>(10);
        data.put("page", "discoverSearchPage");
        data.put("type", "music");
        data.put("query", keyword);
        data.put("name", has_m_items ? "1" : "0");
        CollectManager.trackEvent("show", (HashMap) data);
    }

    /**
     * Same truncation as above, but for searchMusicPage and with the result flag sent as "true" or
     * "false".
     */
    private static void reportSearchMusicShow(String searchKeyword, boolean has_m_items) {
        String keyword = searchKeyword;
        if (keyword.length() > 20) {
            keyword = searchKeyword.substring(0, 20);
        }
        HashMap<String, String> data = new HashMap<>(10);
        data.put("page", "searchMusicPage");
        data.put("type", "music");
        data.put("query", keyword);
        data.put("name", has_m_items ? "true" : "false");
        CollectManager.trackEvent("show", data);
    }

    /**
     * Only pauses a player that is actually playing; the null check covers calls after onDestroy
     * has released it.
     */
    private void pausePlayer() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_search_layout;
    }

    @Override
    protected String getPageName() {
        return "searchMusicPage";
    }

    /**
     * Restores history and shows it only if it is non-empty, hides the keyboard, reads selection
     * limits from the "bundle" extra, then shows the guide page.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        SearchSugBean shareBean = Analytics.getBean("search_music_key", "search_music_key", SearchSugBean.class);
        if (shareBean != null && shareBean.getSugStr().size() > 0) {
            searchHistory.addAll(shareBean.getSugStr());
            refreshSugList();
        } else {
            musicSearchSugRoot.setVisibility(View.GONE);
            musicSearchSugClearTv.setVisibility(View.GONE);
        }

        VideoViewPool.hideSoftInput(searchEt);
        // With focus disabled the keyboard does not open on the search field when the screen
        // appears.
        searchEt.setFocusable(false);
        Bundle extra = this.getIntent().getBundleExtra("bundle");
        if (extra != null) {
            selectedCount = extra.getInt("NUM_SELECT_SIZE", defaultCount);
            lyricSelected = extra.getBoolean("MUSIC_SELECTED_LYRIC", false);
        }
        GuideController guide = new GuideController(this);
        guide.setLabel("musicSearchActivity");
        // alwaysShow makes the guide appear on every visit; its change listener is
        // MusicSearchKeyboardListener, which receives this activity.
        guide.alwaysShow();
        guide.setOnGuideChangedListener(new MusicSearchKeyboardListener(this));
        GuideBuilder builder = new GuideBuilder();
        builder.setLayoutId(R.layout.activity_music_search_guide_one, R.id.music_search_guide_one_know);
        builder.setMaskColor(getResources().getColor(R.color.color_black70unalpha));
        builder.reset();
        guide.addGuidePage(builder);
        guide.show();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        fromKey = getIntent().getStringExtra("fromKey");
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        // One binder per row type: music results, the network error row, the empty-result row and
        // the end-of-list row.
        adapter = new me.drakeet.multitype.MultiTypeAdapter(items);
        MusicSearchViewHolder holder = new MusicSearchViewHolder(fromKey, this);
        adapter.register(MusicItemBean.class, holder);
        adapter.register(WidgetNamespace.class, new NetErrorViewBinder(this));
        adapter.register(EmptyBean.class, new EmptyMusicSearchViewBinder());
        adapter.register(NoMoreDataBean.class, new NoMoreDataViewBinder());
        recycleview.setAdapter(adapter);
        // Load-more goes to SwitchListener with code 2 and pull-to-refresh to CallbackDispatcher
        // with code 1, both given this activity.
        mSmartRefreshLayout.setOnLoadMoreListener(new SwitchListener(MusicSearchActivity.this, 2));
        mSmartRefreshLayout.setOnRefreshListener(new CallbackDispatcher(1, MusicSearchActivity.this));
        mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(this));
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this, null));

        searchEt.addTextChangedListener(searchTextWatcher);
        searchEt.setOnEditorActionListener(new MusicSearchEditorActionListener(this));
        // One player is reused for every preview; asynchronous preparation is reported to
        // MusicSearchPreparedListener.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MusicSearchPreparedListener(this));
        mediaPlayer.setOnErrorListener(new MusicSearchErrorListener());
    }

    @OnClick
    public void backClick() {
        finishWithBack();
    }

    @OnClick
    public void clearSearchText() {
        // Setting empty text runs the watcher's empty branch, which shows history and clears the
        // results.
        searchEt.setText("");
        keyword = "";
        pausePlayer();
    }

    /**
     * Receives a page of results. With pageIndex 0 the list is replaced: an empty page shows
     * EmptyBean and disables load-more. A later page is appended, or marks no more data when
     * empty. pageIndex then becomes the new item count.
     */
    @Override
    public void onTagSelected(String id, List list) {
        if (pageIndex == defaultCount) {
            // 首页数据 重置当前试听条目
            playingItem = null;
            mSmartRefreshLayout.finishRefresh(true);
            if (list.size() == 0) {
                reportDiscoverSearchShow(this.keyword, false);
                reportSearchMusicShow(this.keyword, false);
                items.clear();
                items.add(new EmptyBean());
                adapter.notifyDataSetChanged();
                mSmartRefreshLayout.setEnableLoadMore(false);
            } else {
                reportDiscoverSearchShow(this.keyword, true);
                reportSearchMusicShow(this.keyword, true);
                items.clear();
                items.addAll(list);
                adapter.notifyDataSetChanged();
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            if (list.size() == 0) {
                mSmartRefreshLayout.setNoMoreData(true);
            } else {
                items.addAll(list);
                adapter.notifyDataSetChanged();
                mSmartRefreshLayout.finishLoadMore(true);
            }
        }
        loadingMore = false;
        // Computed before the end-of-list row is added below, so that row is not counted in the
        // next offset.
        pageIndex = items.size();
        // On an empty first page the list ends up holding both EmptyBean and the end-of-list row.
        if (list.size() == 0) {
            items.add(new NoMoreDataBean("没有更多内容了>.<"));
            adapter.notifyDataSetChanged();
            mSmartRefreshLayout.setNoMoreData(true);
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //删除键 清空当前关键词
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            // Clearing the stored query lets searchMusic accept the edited text even if it ends up
            // equal to the previous query.
            this.keyword = "";
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Shows a progress dialog and asks the presenter to toggle the item's collected state.
     */
    public void collectMusic(MusicItemBean item, int position) {
        ToastProgressDialog.show(MusicSearchActivity.this, "操作中...", true);
        searchPresenter.toggleCollect(item);
    }

    /**
     * Ignores double taps and taps while a first page loads. Tapping the current item toggles
     * pause and resume; any other item resets the player and prepares its URL asynchronously, and
     * an empty URL leaves the player reset and silent. Row flags are updated last.
     */
    public void playMusicPreview(MusicItemBean target) {
        if (Util.isFastDoubleClick()) return;
        if (loadingMore) {
            return;
        }

        Map<String, String> data1 = new HashMap<>(10);
        data1.put("page", "discoverSearchPage");
        data1.put("type", "button");
        data1.put("name", "useMusicButton");
        CollectManager.trackEvent("show", (HashMap) data1);

        // Tracks are matched by music id, not by object identity, so a reloaded row still counts
        // as the current item.
        if (playingItem != null && playingItem.getMusicBean().getId() == target.getMusicBean().getId()) {
            if (mediaPlayer.isPlaying()) {
                // 暂停当前试听
                pausePlayer();
            } else {
                // 继续播放当前点击的内容
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }
        } else {
            // 播放当前点击的内容
            try {
                // A used player must be reset before a new data source can be set.
                mediaPlayer.reset();
                if (!TextUtils.isEmpty(target.getMusicBean().getM_url()))
                {
                    mediaPlayer.setDataSource(target.getMusicBean().getM_url());
                    mediaPlayer.prepareAsync();
                }
            } catch (Exception e) {
                Log.e("MusicSearchActivity", "switchMusicPlay error:" + e);
            }
        }

        playingItem = target;
        // 标记当前start时间点
        if (target.isSelect()) {
            musicStartTime = 0;
        } else {
            musicStartTime = System.currentTimeMillis();
        }
        // 标记未选中的条目
        MusicItemBean musicItemBean;
        // Every music row not currently selected gets the unknown-music flag set.
        List<?> data = adapter.getItems();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof MusicItemBean) {
                musicItemBean = ((MusicItemBean) data.get(i));
                if (!musicItemBean.isSelect()) musicItemBean.setShowUnKnowMusic(true);
            }
        }
        updatePlayingState(target);
    }

    /**
     * Tracks two click events, then closes without a result if bottomFragment reports a duplicate,
     * the count reaches 5 or a lyric is selected. An uncollected track is collected first, with
     * the callback given its original id; a collected one is returned right away under its
     * user_music_id.
     */
    public void chooseMusic(MusicItemBean selectedItem) {
        if (selectedItem == null) return;

        Map<String, String> data = new HashMap<>(10);
        data.put("page", "discoverSearchPage");
        data.put("type", "button");
        data.put("name", "useMusicButton");
        CollectManager.trackEvent("click", (HashMap) data);

        Map<String, String> data1 = new HashMap<>(10);
        data1.put("page", "searchMusicPage");
        data1.put("type", "music");
        data1.put("name", String.valueOf(selectedItem.getMusicBean().getQid()));
        CollectManager.trackEvent("click", (HashMap) data1);

        if (MusicActivity.bottomFragment != null && MusicActivity.bottomFragment.isDuplicateAndTip(selectedItem)) {
            finish();
            return;
        }
        // 是否达到了添加上限
        if (selectedCount >= 5) {
            ToastUtils2.showShortResToast(R.string.music_select_max_tip);
            finish();
            return;
        }
        // 已选择歌词的情况下 不再允许添加
        if (lyricSelected){
            ToastUtils2.showShortResToast(R.string.music_select_lyric_max_tip);
            finish();
            return;
        }
        final FetchDraftData.DraftData.MusicsBean music = selectedItem.getMusicBean();
        final long oldMusicId = music.getId();
        if (music.getIs_collect() == 0) {
            ToastProgressDialog.show(MusicSearchActivity.this, "操作中...", true);
            // The progress dialog and the original id go with the request; MusicCollectCallback
            // receives the activity, bean and item to finish the selection.
            AlbumNetApi.addMusicCollect(music.getId(), music.getQid(), music.getName(), new MusicCollectCallback(this, music, selectedItem, oldMusicId));
        } else {
            // The returned bean carries the user's music id; updateMusicId puts the original id
            // back only for some callers.
            music.setId(music.getUser_music_id());
            Intent m = new Intent().putExtra("musicItem", selectedItem.getMusicBean());
            setResult(3, m);
            finish();
            // 恢复原始id
            updateMusicId(selectedItem, oldMusicId);
        }
    }

    /**
     * Restores the original id only when fromKey is "me" or "DraftEditActivity"; for other callers
     * the bean keeps user_music_id.
     */
    final void updateMusicId(MusicItemBean selectedItem, long oldMusicId) {
        if (fromKey.equals("me")) {
            selectedItem.getMusicBean().setId(oldMusicId);
        }
        if (fromKey.equals("DraftEditActivity")) {
            selectedItem.getMusicBean().setId(oldMusicId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after release makes pausePlayer and the preview code skip the released
        // player.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // History is saved on every pause, which covers entries added by the delayed
        // addSearchHistory.
        Analytics.putBean("search_music_key", "search_music_key", new SearchSugBean(this.searchHistory));
    }

    @Override
    public void onRefresh() {
        if (mSmartRefreshLayout != null) mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.currentTimeMillis();
        resumed = true;
    }

    @OnClick
    public void onSearchSugClearClick() {
        searchHistory.clear();
        // Saved immediately rather than waiting for onPause.
        Analytics.putBean("search_music_key", "search_music_key", new SearchSugBean(searchHistory));
        musicSearchSugRoot.removeAllViews();
        musicSearchSugRoot.setVisibility(View.GONE);
        musicSearchSugClearTv.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing resumed first stops a preview whose preparation finishes later from starting.
        resumed = false;
        pausePlayer();
        // updatePlayingState toggles the flag, so calling it on a row flagged as playing turns it
        // off to match the paused player.
        if (playingItem != null && playingItem.isPlaying()) {
            // 刷新播放状态
            updatePlayingState(playingItem);
        }
    }

    /**
     * Marks the row with the same id as selected and flips its playing flag; every other music row
     * is deselected and not playing. Tapping one item twice sets playing true, then false.
     */
    private void updatePlayingState(MusicItemBean musicItem) {
        List<?> data = adapter.getItems();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof MusicItemBean) {
                MusicItemBean musicItemBean = (MusicItemBean) data.get(i);
                if (musicItemBean.getMusicBean().getId() == musicItem.getMusicBean().getId()) {
                    musicItemBean.setSelect(true);
                    musicItemBean.setPlaying(!musicItemBean.isPlaying());
                } else {
                    musicItemBean.setSelect(false);
                    musicItemBean.setPlaying(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick
    public void searchMusic() {
        // Rejects empty input with a toast, and ignores a query equal to the last submitted one.
        String newKey = searchEt.getText().toString().trim();
        if (TextUtils.isEmpty(newKey)) {
            ToastUtils2.showToastWithDuration(Toast.LENGTH_SHORT, "请先输入内容");
            return;
        }
        if (searchEt.getText().toString().trim().equals(this.keyword.toString().trim()))
            return;
        pausePlayer();
        VideoViewPool.hideSoftInput(searchEt);
        keyword = newKey;
        mSmartRefreshLayout.setVisibility(View.VISIBLE);
        musicSearchSugRoot.setVisibility(View.GONE);
        musicSearchSugClearTv.setVisibility(View.GONE);
        recycleview.scrollToPosition(0);
        // autoRefresh starts the layout's refresh, which calls the refresh listener registered in
        // initView.
        mSmartRefreshLayout.autoRefresh();
        // 延迟1s保存历史记录
        RequestHelper.subscribeDelayedWithLifecycle(getLifecycle(), () -> addSearchHistory(MusicSearchActivity.this, newKey), 1L, TimeUnit.SECONDS);
    }

    /**
     * Appends a new tag, or moves an existing one to the tail; e.g. [a, b, c] plus a gives [b, c,
     * a]. Empty tags are ignored and no size limit is applied.
     */
    public static void addSearchHistory(MusicSearchActivity activity, String tag) {
        if (!TextUtils.isEmpty(tag))
        {
            if (!activity.searchHistory.contains(tag))
            {
                activity.searchHistory.add(tag);
            } else if (activity.searchHistory.contains(tag))
            {
                activity.searchHistory.remove(tag);
                activity.searchHistory.add(tag);
            }
        }
    }

    /**
     * Rebuilds the history views from the tail, so the newest entry is shown first. Each widget is
     * bound to its index in searchHistory, not its screen position: with [a, b, c], the first
     * widget shows c with index 2.
     */
    private void refreshSugList() {
        musicSearchSugRoot.removeAllViews();
        musicSearchSugRoot.setVisibility(View.VISIBLE);
        mSmartRefreshLayout.setVisibility(View.GONE);
        if (searchHistory.size() > 0) {
            musicSearchSugClearTv.setVisibility(View.VISIBLE);
            for (int i = searchHistory.size() - 1; i >= 0; i--) {
                String searchSugStr = (String) searchHistory.get(i);
                SugItemWidget itemWidget = new SugItemWidget(this, false);
                itemWidget.bindData(i, searchSugStr);
                itemWidget.setCallback(this);
                musicSearchSugRoot.addView(itemWidget);
            }
        } else {
            musicSearchSugClearTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int position) {
        // position is the widget's bound history index, so it removes that exact entry before the
        // views are rebuilt.
        if (searchHistory.size() > 0) searchHistory.remove(position);
        refreshSugList();
    }

    /**
     * A tapped suggestion or history entry is written into the search box with the watcher off,
     * then searched and tracked; a history entry is also moved to the tail. The clear icon is
     * finally shown or hidden to match the text.
     */
    @Override
    public void onItemDelete(int position, boolean isSug) {
        if (isSug) {
            /* 点击联想词 */
            if (position >= suggestions.size()) return;
            if (suggestions.size() > 0) {
                watchingText = false;
                searchEt.setText(suggestions.get(position));
                searchEt.setSelection(suggestions.get(position).length());
                watchingText = true;
                searchMusic();
                Map<String, String> data = new HashMap<>(5);
                data.put("page", "searchMusicPage");
                data.put("name", "image");
                data.put("type", "button");
                CollectManager.trackEvent("click", (HashMap) data);
            }
        } else {
            /* 点击历史记录 */
            if (position >= searchHistory.size()) return;
            if (searchHistory.size() > 0) {
                watchingText = false;
                searchEt.setText((String) searchHistory.get(position));
                searchEt.setSelection(((String) searchHistory.get(position)).length());
                watchingText = true;
                searchMusic();
                Map<String, String> data = new HashMap<>(5);
                data.put("page", "searchMusicPage");
                data.put("name", "history");
                data.put("type", "button");
                CollectManager.trackEvent("click", (HashMap) data);
                // History is still unchanged here because searchMusic only updates it after a
                // delay, so position still points at the same entry.
                String tag = (String) searchHistory.get(position);
                // 将被记录的key放置在集合的尾部
                if (searchHistory.contains(tag)) {
                    searchHistory.remove(tag);
                    searchHistory.add(tag);
                }
            }
        }
        if (TextUtils.isEmpty(searchEt.getText().toString().trim())) {
            ivSearchDel.setVisibility(View.GONE);
        } else {
            ivSearchDel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ignores the list unless every tag contains the current text, ignoring case, which drops
     * answers for older input: with text "ab", ["abc", "xab"] is kept and ["ac"] is dropped. An
     * empty list is accepted and tracked as "false".
     */
    @Override
    public void onTagsUpdated(List<String> tags) {
        if (tags == null) return;
        String currentText = searchEt.getText().toString().trim().toLowerCase();
        boolean isValid = true;
        for (int i = 0; i < tags.size(); i++) {
            if (!tags.get(i).toLowerCase().contains(currentText)) isValid = false;
        }
        if (isValid) {
            this.suggestions = tags;
            int size = tags.size();
            Map<String, String> data = new HashMap<>(5);
            data.put("page", "searchMusicPage");
            data.put("name", size >= 1 ? "true" : "false");
            data.put("type", "image");
            CollectManager.trackEvent("show", (HashMap) data);
            String keyword = searchEt.getText().toString().trim();
            if (tags.size() > 0) {
                for (int i = 0; i < tags.size(); i++) {
                    String sugStr = tags.get(i);
                    SugItemWidget itemWidget = new SugItemWidget(this, true);
                    itemWidget.setKeyword(keyword);
                    itemWidget.bindData(i, sugStr);
                    itemWidget.setCallback(this);
                    musicSearchSugRoot.addView(itemWidget);
                }
            }
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onReload() {
        // During a first-page load the list is replaced by the network error row, whose binder
        // reports retries to this activity's onRefresh; otherwise only the load-more footer is
        // closed.
        if (loadingMore) {
            if (mSmartRefreshLayout != null) mSmartRefreshLayout.finishRefresh(true);
            items.clear();
            WidgetNamespace item = new WidgetNamespace();
            items.add(item);
            adapter.notifyDataSetChanged();
        } else {
            if (mSmartRefreshLayout != null) mSmartRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Creates the presenter on first use and loads pageIndex with the stored keyword, not the
     * current box text; empty text ends the refresh with a toast instead.
     */
    private void fetchSearchResults() {
        if (searchPresenter == null) {
            searchPresenter = new MusicSearchPresenter(MusicSearchActivity.this);
        }
        if (TextUtils.isEmpty(searchEt.getText().toString().trim())) {
            ToastUtils2.showToastWithDuration(Toast.LENGTH_SHORT, "请先输入内容");
            mSmartRefreshLayout.finishRefresh(true);
        } else {
            searchPresenter.loadMusicList(pageIndex, keyword);
        }
    }

    @Override
    public void onLoadStart() {
        adapter.notifyDataSetChanged();
        // Posts "MusicNetFragment" on the "music_collect" bus channel whenever loading starts.
        LiveEventBus.get("music_collect").post("MusicNetFragment");
    }

    /**
     * Starts a search from the first page: pageIndex 0 makes onTagSelected replace the list, and
     * loadingMore blocks preview taps until results arrive.
     */
    public static void startSearchRequest(MusicSearchActivity musicSearchActivity) {
        musicStartTime = System.currentTimeMillis();
        musicSearchActivity.pageIndex = 0;
        musicSearchActivity.loadingMore = true;
        musicSearchActivity.pausePlayer();
        musicSearchActivity.fetchSearchResults();
    }

    /**
     * Continues from the current pageIndex, the offset left by the last page.
     */
    public static void refreshSearch(MusicSearchActivity musicSearchActivity) {
        musicSearchActivity.loadingMore = false;
        musicSearchActivity.fetchSearchResults();
    }

    public static void startPlayback(MusicSearchActivity musicSearchActivity) {
        // Previews loop, and start only while the activity is resumed.
        musicSearchActivity.mediaPlayer.setLooping(true);
        if (musicSearchActivity.resumed) {
            if (musicSearchActivity.mediaPlayer != null) {
                musicSearchActivity.mediaPlayer.start();
            }
        }
    }

    /**
     * Returns the chosen bean under result code 3, the same code chooseMusic uses, and closes the
     * screen.
     */
    static void selectMusicResult(MusicSearchActivity musicSearchActivity, MusicItemBean selectedItem) {
        musicSearchActivity.setResult(3, new Intent().putExtra("musicItem", selectedItem.getMusicBean()));
        musicSearchActivity.finish();
    }

}
