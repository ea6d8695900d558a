/*
 * Runs a music search screen that returns a chosen track to the activity that started it. Typing
 * in the search field asks MusicNetPresenter2 for suggestions, which fill a panel in place of the
 * results list. An empty field shows the cached search history in that panel instead. Submitting a
 * keyword starts a pull-to-refresh, which loads pages of results into a MultiTypeAdapter through
 * showData or showFail. Tapping a result previews it on one shared MediaPlayer, and "use" collects
 * the track if needed, then finishes with result code 3. The fields keyword, pageOffset,
 * isRefreshing, playingBean and historyList hold the state these callbacks share.
 */
package cn.garbevel.lanvabex.album.music;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.arouter.video.VideoRouter;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.ResultCallback;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.empty.EmptyBean;
import cn.garbevel.common.bean.empty.NoMoreDataBean;
import cn.garbevel.common.cache.CacheManager;
import cn.garbevel.common.task.AsyncExecutor;
import cn.garbevel.common.ui.empty.NoMoreDataItemBinder;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.NetErrorBean;
import cn.garbevel.common.widget.NetErrorViewHolder;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.common.utils.CollectionUtils;
import cn.garbevel.lanvabex.album.common.bean.SearchSugBean;
import cn.garbevel.lanvabex.album.common.ui.widget.SugItemWidget;
import cn.garbevel.lanvabex.album.music.adapter.EmptyItemBinder;
import cn.garbevel.lanvabex.album.music.adapter.MusicSearchViewHolder;
import cn.garbevel.lanvabex.album.music.bean.MusicCollectBean;
import cn.garbevel.lanvabex.album.music.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.music.fragments.MusicNetFragment;
import cn.garbevel.lanvabex.album.music.interfaces.MusicNetInterface;
import cn.garbevel.lanvabex.album.music.net.MusicCollectApi;
import cn.garbevel.lanvabex.album.music.net.MusicNetPresenter2;
import cn.lanvabex.lib.collect.CollectHelper;
import cn.lanvabex.lib.widget.guide.core.GuideBuilder2;
import cn.lanvabex.lib.widget.guide.model.GuideConfig;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Acts as the presenter's view (MusicNetInterface), the listener for result rows, suggestion and
 * history rows, and the retry target of the network-error row.
 */
public class MusicSearchActivity extends BaseActivity implements MusicNetInterface,
    MusicSearchViewHolder.SearchItemActionListener, SugItemWidget.SugItemListener,
    NetErrorViewHolder.RefreshListener {

  //后台推荐
  private List<String> sugList;
  @BindView(R2.id.search_et)
  EditText searchEt;
  @BindView(R2.id.iv_search_del)
  ImageView ivSearchDel;
  @BindView(R2.id.music_search_sug_root)
  LinearLayout musicSearchSugRoot;
  @BindView(R2.id.music_search_sug_clear_tv)
  TextView musicSearchSugClearTv;
  /**
   * Static, so it is shared by every instance; set to now on refresh and on tapping an unselected
   * row, and reset to 0 when a selected row is tapped.
   */
  public static long lastActionTime;
  @BindView(R2.id.smartRefreshLayout)
  SmartRefreshLayout mSmartRefreshLayout;
  @BindView(R2.id.recycleview)
  RecyclerView recycleview;

  /**
   * Backing list of the adapter; it mixes MusicItemBean rows with EmptyBean, NetErrorBean and
   * NoMoreDataBean placeholders.
   */
  private Items              items         = new Items();
  private MultiTypeAdapter multiTypeAdapter;
  private MusicNetPresenter2 presenter;
  /**
   * Offset passed to the presenter; refresh resets it to 0 and showData sets it to items.size(),
   * e.g. 20 rows after the first page, then 35 after a second page of 15.
   */
  private int   pageOffset = 0;
  private MediaPlayer mediaPlayer;
  private String      fromKey;
  /**
   * Last submitted keyword; searchMusic skips a search whose text equals it, and clearing the
   * field or pressing delete empties it so the same text can run again.
   */
  private String      keyword      = "";
  /**
   * Row last tapped for preview; onItemClick compares ids with it to choose between toggling and
   * loading a new source, and a fresh first page clears it.
   */
  private MusicItemBean playingBean;
  /**
   * Search history, oldest first and newest last; refreshSugViews displays it in reverse.
   */
  private List<String>  historyList  = new LinkedList<>();
  /**
   * True from a pull-to-refresh until its result arrives; showFail uses it to choose between an
   * error page and ending load-more, and onItemClick ignores taps while it is set.
   */
  private boolean       isRefreshing = false;
  /**
   * Gates the start in the MediaPlayer prepared listener, so a prepare that completes while the
   * screen is stopped stays silent.
   */
  private boolean isResumed = false;
  //对调用方传过来的已选个数和字幕音乐选择状态做限制
  private int selectedCount = 0;
  /**
   * onUseClick refuses a track and finishes when this is true or when selectedCount has reached 5.
   */
  private boolean lyricSelected = false;

  @Override
  protected String getPageName() {
    return "searchMusicPage";
  }

  @Override
  public boolean isOpenActivityCollect() {
    return true;
  }

  /**
   * Opens the screen with request code 1; the chosen track comes back through finishWithResult
   * with result code 3 and the extra "musicItem".
   */
  public static void start(final Activity activity, final String flag, final Bundle bundle) {
    Intent intent = new Intent(activity, MusicSearchActivity.class);
    intent.putExtra("fromKey", flag);
    intent.putExtra("bundle", bundle);
    activity.startActivityForResult(intent, 1);
  }

  @Override
  protected int getContentLayout() {
    return R.layout.activity_music_search_layout;
  }

  @Override
  protected void initDate(Bundle savedInstanceState) {
    // A missing or empty history cache hides both the history panel and its clear button.
    SearchSugBean searchSugBean = CacheManager
        .get("search_music_key", "search_music_key", SearchSugBean.class);
    if (searchSugBean != null && searchSugBean.getSugStr().size() > 0) {
      historyList.addAll(searchSugBean.getSugStr());
      refreshSugViews();
    } else {
      musicSearchSugRoot.setVisibility(View.GONE);
      musicSearchSugClearTv.setVisibility(View.GONE);
    }

    // The field starts unfocusable with the keyboard hidden, and only the branch without the guide
    // gives it focus and shows the keyboard.
    CollectionUtils.hideKeyboard(searchEt);
    searchEt.setFocusable(false);
    Bundle bundle = getIntent().getBundleExtra("bundle");
    if (bundle != null) {
      selectedCount = bundle.getInt("NUM_SELECT_SIZE", 0);
      lyricSelected = bundle.getBoolean("MUSIC_SELECTED_LYRIC", false);
    }
    // fromKey is assigned in initView, so this check sees it only if initView has already run; the
    // guide is shown for a non-empty key that is neither "me" nor a video route.
    if (!TextUtils.isEmpty(fromKey) && (!fromKey.equalsIgnoreCase("me")
        && !VideoRouter.isVideoRoute(fromKey))) {
      GuideBuilder2 guideBuilder = new GuideBuilder2(this);
      guideBuilder.setLabel("musicSearchActivity");
      guideBuilder.setShowCounts(1);
      guideBuilder.setOnGuideChangedListener(new MusicSearchGuideListener(this));
      GuideConfig config = new GuideConfig();
      config.setLayoutRes(R.layout.activity_music_search_guide_one,R.id.music_search_guide_one_know);
      config.setBackgroundColor(getResources().getColor(R.color.color_black70unalpha));
      config.setEverywhereCancelable(true);
      guideBuilder.addGuidePage(config);
      guideBuilder.show();
    } else {
      searchEt.setFocusable(true);
      searchEt.setFocusableInTouchMode(true);
      searchEt.requestFocus();
      CollectionUtils.showKeyboard(searchEt);
    }
  }

  //为false时输入框的变化不触发联想搜索
  private boolean textWatcherEnabled = true;
  @Override
  protected void initView(Bundle savedInstanceState) {
    fromKey = getIntent().getStringExtra("fromKey");
    recycleview.setLayoutManager(new LinearLayoutManager(this));

    // Each bean class gets its own binder, so the same items list can hold results, the empty
    // page, the network error row and the end marker.
    multiTypeAdapter = new MultiTypeAdapter(items);
    multiTypeAdapter.register(MusicItemBean.class, new MusicSearchViewHolder(fromKey, this));
    multiTypeAdapter.register(NetErrorBean.class, new NetErrorViewHolder(this));
    multiTypeAdapter.register(EmptyBean.class, new EmptyItemBinder());
    multiTypeAdapter.register(NoMoreDataBean.class, new NoMoreDataItemBinder());
    recycleview.setAdapter(multiTypeAdapter);
    // Loading more clears isRefreshing, so a failure ends load-more instead of replacing the list,
    // and it requests the page at the current pageOffset.
    mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
      isRefreshing = false;
      requestSearch();
    });
    mSmartRefreshLayout.setOnRefreshListener(MusicSearchActivity.this::onRefreshAction);
    mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(this, null, 0));
    mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));

    searchEt.addTextChangedListener(searchTextWatcher);
    // The search key on the keyboard submits the search, and it is consumed even when the fast
    // double-click guard drops it.
    searchEt.setOnEditorActionListener((v, actionId, event) -> {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        if (!Util.isFastDoubleClick()) {
          searchMusic();
          CollectionUtils.hideKeyboard(searchEt);
        }
        return true;
      }
      return false;
    });

    // One player is reused for every preview; onItemClick resets it before each new source, and
    // onDestroy releases it.
    mediaPlayer = new MediaPlayer();
    mediaPlayer.setOnPreparedListener(mp -> {
      mediaPlayer.setLooping(true);
      if(isResumed && null != mediaPlayer) {
        mediaPlayer.start();
      }
    });
    // The error handler only logs what and extra.
    mediaPlayer.setOnErrorListener(MusicSearchActivity::onPlayerError);
  }

  /**
   * Every new search runs through here, because searchMusic triggers autoRefresh; it restarts
   * paging at offset 0 and pauses any preview.
   */
  private void onRefreshAction( RefreshLayout refreshLayout) {
    lastActionTime = System.currentTimeMillis();
    pageOffset = 0;
    isRefreshing = true;
    pausePlayer();
    requestSearch();
  }

  /**
   * Creates the presenter on first use; it checks the field text but sends the stored keyword, so
   * text typed after the last submit is not searched here.
   */
  private void requestSearch() {
    if (presenter == null){
      presenter = new MusicNetPresenter2(this);
    }
    // With an empty field it shows a toast and ends the refresh spinner, so the header does not
    // stay open.
    if (TextUtils.isEmpty(searchEt.getText().toString().trim())) {
      ToastUtil.show("请先输入内容", 0);
      mSmartRefreshLayout.finishRefresh(true);
      return;
    }
    presenter.searchMusic(keyword, pageOffset);
  }

  private void pausePlayer() {
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      mediaPlayer.pause();
    }
  }

  /**
   * Runs on a tap on the field and on the keyboard search action; it only stores the keyword,
   * switches to the results view and triggers autoRefresh, which does the request.
   */
  @OnClick({R2.id.search_et})
  public void searchMusic() {
    String keyword = searchEt.getText().toString().trim();
    if (android.text.TextUtils.isEmpty(keyword)) {
      ToastUtil.show("请先输入内容", 0);
      return;
    }
    // A keyword equal to the last submitted one is ignored, which stops repeated taps on the field
    // from searching again.
    if (searchEt.getText().toString().trim().equals(this.keyword.toString().trim())){
      return;
    }
    pausePlayer();
    CollectionUtils.hideKeyboard(searchEt);
    this.keyword = keyword;
    mSmartRefreshLayout.setVisibility(View.VISIBLE);
    musicSearchSugRoot.setVisibility(View.GONE);
    musicSearchSugClearTv.setVisibility(View.GONE);
    recycleview.scrollToPosition(0);
    mSmartRefreshLayout.autoRefresh();
    //一秒后把关键词放到搜索历史的末尾
    AsyncExecutor.runDelayed(this.getLifecycle(), () -> {
      if (!TextUtils.isEmpty(keyword)) {
        if (!historyList.contains(keyword)) {
          historyList.add(keyword);
        } else if (historyList.contains(keyword)) {
          historyList.remove(keyword);
          historyList.add(keyword);
        }
      }
    }, 1, TimeUnit.SECONDS);
  }


  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    System.currentTimeMillis();
    isResumed = true;
  }

  @Override
  protected void onPause() {
    super.onPause();
    // History is saved on every pause; deletions of single entries are only stored here.
    CacheManager
        .put("search_music_key", "search_music_key", new SearchSugBean(historyList));
  }

  @Override
  protected void onStop() {
    super.onStop();
    // After isResumed is cleared, a later prepare completion will not start playback.
    isResumed = false;
    pausePlayer();
    // updatePlayingState toggles the matching row, so a row marked as playing is switched to not
    // playing and the list matches the paused player.
    if (playingBean != null && playingBean.isPlaying()) {
      updatePlayingState(playingBean);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Nulling the field after release lets the null checks elsewhere skip the released player.
    if (mediaPlayer != null) {
      mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  @Override
  public void showMusicSuggest(List<String> data) {
    if (data == null) {
      return;
    }
    String str1 = searchEt.getText().toString().trim().toLowerCase();
    boolean contains = true;
    for (int i = 0; i < data.size(); i++) {
      String temp = data.get(i).toLowerCase();
      if (!temp.contains(str1)) {
        contains = false;
      }
    }
    if (!contains) {
      return;
    }
    // An empty list passes the check above, is stored, and is reported with name "false", but adds
    // no rows.
    sugList = data;
    int size = data.size();
    HashMap<String, String> params = new HashMap<>(5);
    params.put("page", getPageName());
    params.put("name", size >= 1 ? "true" : "false");
    params.put("type", "image");
    CollectHelper.report("show", params, null);
    String keyword = searchEt.getText().toString().trim();
    String suggest = "";
    if (data.size() > 0) {
      for (int i = 0; i < data.size(); i++) {
        suggest = data.get(i);
        SugItemWidget sugItemWidget = new SugItemWidget(this, true);
        sugItemWidget.setKeyword(keyword);
        sugItemWidget.bindData(suggest, i);
        sugItemWidget.setListener(this);
        // Rows are appended to a panel that onTextChanged emptied before the request, and each
        // row's listener is this activity with isSugRoot true.
        musicSearchSugRoot.addView(sugItemWidget);
      }
    }
  }


  @Override
  public void showTags(List<String> data) {

  }

  @Override
  public void showData(List<MusicItemBean> data, String source) {
    // Offset 0 marks the first page, which replaces the list and clears playingBean; later pages
    // are appended and only end load-more.
    if (pageOffset == 0) {
      playingBean = null;
      mSmartRefreshLayout.finishRefresh(true);

      // An empty first page shows the empty row and disables load-more; with the block below the
      // list becomes [EmptyBean, NoMoreDataBean].
      if (data == null || data.size() == 0) {
        reportDiscoverSearch(keyword, false);
        reportSearchMusic(keyword, false);
        items.clear();
        items.add(new EmptyBean());
        multiTypeAdapter.notifyDataSetChanged();
        mSmartRefreshLayout.setEnableLoadMore(false);
        //空页面
      } else {
        reportDiscoverSearch(keyword, true);
        reportSearchMusic(keyword, true);
        items.clear();
        items.addAll(data);
        multiTypeAdapter.notifyDataSetChanged();
        mSmartRefreshLayout.setEnableLoadMore(true);
      }
    } else {
      if (data == null || data.size() == 0) {
        mSmartRefreshLayout.setNoMoreData(true);
      } else {
        items.addAll(data);
        multiTypeAdapter.notifyDataSetChanged();
        mSmartRefreshLayout.finishLoadMore(true);
      }
    }
    isRefreshing = false;
    // The offset counts the placeholder rows as well, so after an empty first page it is 1.
    pageOffset = items.size();
    // A non-null empty page, first or later, appends the end marker and turns off load-more; a
    // null page adds no marker.
    if (data != null && data.size() == 0) {
      items.add(new NoMoreDataBean("没有更多内容了>.<"));
      multiTypeAdapter.notifyDataSetChanged();
      mSmartRefreshLayout.setNoMoreData(true);
      mSmartRefreshLayout.setEnableLoadMore(false);
    }

  }

  private void reportSearchMusic(String keyword, boolean hasResult) {
    // The query is cut to its first 20 characters before it is reported.
    if (keyword.length() > 20) {
      keyword = keyword.substring(0, 20);
    }
    HashMap<String, String> params = new HashMap<>(10);
    params.put("page", "searchMusicPage");
    params.put("type", "music");
    params.put("query", keyword);
    params.put("name", hasResult ? "true" : "false");
    CollectHelper.report("show", params, null);

  }

  private void reportDiscoverSearch(String keyword, boolean hasResult) {
    if (keyword.length() > 20) {
      keyword = keyword.substring(0, 20);
    }
    HashMap<String, String> params = new HashMap<>(10);
    params.put("page", "discoverSearchPage");
    params.put("type", "music");
    params.put("query", keyword);
    // Same event as reportSearchMusic under discoverSearchPage, with "1"/"0" in place of
    // "true"/"false".
    params.put("name", hasResult ? "1" : "0");
    CollectHelper.report("show", params, null);
  }

  @Override
  public void showFail() {
    // A failed refresh replaces the list with the retry row, whose listener calls onRefresh; a
    // failed load-more keeps the loaded rows.
    if (isRefreshing) {
      if (mSmartRefreshLayout != null) {
        mSmartRefreshLayout.finishRefresh(true);
      }
      items.clear();
      items.add(new NetErrorBean());
      multiTypeAdapter.notifyDataSetChanged();
    } else {
      if (mSmartRefreshLayout != null) {
        mSmartRefreshLayout.finishLoadMore(true);
      }
    }
  }

  @Override
  public void updateCollectState(MusicItemBean data) {
    multiTypeAdapter.notifyDataSetChanged();
    // Besides redrawing, it posts MusicNetFragment's simple class name on the "music_collect"
    // event channel.
    LiveEventBus.get("music_collect")
        .post(MusicNetFragment.class.getSimpleName());
  }

  /**
   * The row whose music id matches item becomes selected and has its playing flag flipped; every
   * other music row is deselected and not playing, e.g. tapping the playing row again marks it
   * paused.
   */
  private void updatePlayingState(MusicItemBean item) {
    List<?> data = multiTypeAdapter.getItems();
    for (int i = 0; i < data.size(); i++) {
      if (data.get(i) instanceof MusicItemBean) {
        MusicItemBean bean = (MusicItemBean) data.get(i);
        if (bean.getMusicBean().getId() == item.getMusicBean().getId()) {
          bean.setSelect(true);
          bean.setPlaying(!bean.isPlaying());
        } else {
          bean.setSelect(false);
          bean.setPlaying(false);
        }
      }
    }
    multiTypeAdapter.notifyDataSetChanged();
  }

  @Override
  public void onUseClick(MusicItemBean data, int position) {
    if (data == null) {
      return;
    }

    HashMap<String, String> params = new HashMap<>(10);
    params.put("page", "discoverSearchPage");
    params.put("type", "button");
    params.put("name","useMusicButton");
    CollectHelper.report("click", params, null);

    HashMap<String, String> musicParams = new HashMap<>(10);
    musicParams.put("page", getPageName());
    musicParams.put("type", "music");
    musicParams.put("name", String.valueOf(data.getMusicBean().getQid()));
    CollectHelper.report("click", musicParams, null);
    // The checks run in this order and each one finishes without setting a result: a repeat
    // rejected by MusicActivity.bottomFragment, then the selection count limit of 5, then an
    // already selected lyric track.
    boolean rejectRepeat = MusicActivity.bottomFragment !=null
        && MusicActivity.bottomFragment.rejectRepeat(data);
    if (rejectRepeat) {
      finish();
      return;
    }

    if (selectedCount >= 5) {
      ToastUtil.showRes(R.string.music_select_max_tip);
      finish();
      return;
    }

    if (lyricSelected) {
      ToastUtil.showRes(R.string.music_select_lyric_max_tip);
      finish();
      return;
    }
    FetchDraftData.DraftData.MusicsBean bean = data.getMusicBean();
    // The id is taken before collecting replaces it with the user music id, so saveMusicId can put
    // it back.
    long musicId = bean.getId();
    // A track not yet collected is collected first, and the screen finishes only after success; on
    // failure the dialog closes, a toast shows, and the screen stays open.
    if (bean.getIs_collect() == 0) {
      ToastProgressDialog.show(this, "操作中...", true);
      MusicCollectApi.collectMusic(bean.getId(), bean.getQid(),
          bean.getName(), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
              MusicCollectBean response = (MusicCollectBean) result;
              ToastProgressDialog.dismiss();
              bean.setIs_collect(1);
              bean.setUser_music_id(response.getData().getMusic().getId());
              bean.setId(response.getData().getMusic().getId());
              bean.setType(2);
              finishWithResult(data);
              multiTypeAdapter.notifyDataSetChanged();
              saveMusicId(data, musicId);
            }

            @Override
            public void onFail(String error) {
              ToastProgressDialog.dismiss();
              ToastUtil.showText("收藏失败，请稍后重试");
            }
          });
    } else {
      // An already collected track is returned with its user music id as its id.
      bean.setId(bean.getUser_music_id());
      finishWithResult(data);
      saveMusicId(data, musicId);
    }
  }

  private void finishWithResult(MusicItemBean data) {
    // Result code 3 with the track bean as "musicItem" is what callers of start receive.
    setResult(3,
        new Intent().putExtra("musicItem", data.getMusicBean()));
    finish();
  }

  private void saveMusicId(MusicItemBean data, long musicId) {
    // Only callers "me" and "DraftEditActivity" get the id captured before the swap written back
    // onto the bean.
    if ("me".equals(fromKey)) {
      data.getMusicBean().setId(musicId);
    }
    if ("DraftEditActivity".equals(fromKey)) {
      data.getMusicBean().setId(musicId);
    }
  }

  @Override
  public void onItemClick(MusicItemBean data, int position) {
    if (!Util.isFastDoubleClick()) {
      // Taps are ignored during a refresh, while the list is about to be replaced.
      if (isRefreshing) {
        return;
      }
      HashMap<String, String> params = new HashMap<>(10);
      params.put("page", "discoverSearchPage");
      params.put("type", "button");
      params.put("name","useMusicButton");
      CollectHelper.report("show", params, null);

      // Tapping the current row toggles pause and resume; any other row resets the player and
      // prepares its URL asynchronously, and the prepared listener starts it.
      if (playingBean != null && playingBean.getMusicBean().getId() == data.getMusicBean().getId()) {
        if (mediaPlayer.isPlaying()) {
          pausePlayer();
        } else {
          if (null != mediaPlayer) {
            mediaPlayer.start();
          }
        }
      } else {
        try {
          mediaPlayer.reset();
          // A row without a URL leaves the player reset and silent, but it still becomes
          // playingBean and has its row state updated below.
          if (!TextUtils.isEmpty(data.getMusicBean().getM_url())) {
            mediaPlayer.setDataSource(data.getMusicBean().getM_url());
            mediaPlayer.prepareAsync();
          }
        } catch (Exception e) {
          xLog.e("MusicSearchActivity", "switchMusicPlay error:" + e.toString());
        }
      }
      playingBean = data;
      if (!data.isSelect()) {
        lastActionTime = System.currentTimeMillis();
      } else {
        lastActionTime = 0l;
      }
      // Every row not selected before this tap is flagged with setShowUnKnowMusic(true) before
      // updatePlayingState changes the selection.
      List<?> list = multiTypeAdapter.getItems();
      for (int i = 0; i < list.size(); i++) {
        if(list.get(i) instanceof MusicItemBean){
          MusicItemBean item = (MusicItemBean) list.get(i);
          if(!item.isSelect()){
            item.setShowUnKnowMusic(true);
          }
        }
      }
      updatePlayingState(data);
    }
  }

  /**
   * Used as the player's error listener; it logs the codes and returns false.
   */
  static boolean onPlayerError(MediaPlayer mp,int what,int extra){
    xLog.e("MusicSearchActivity","initMediaPlayer error:"+what+" extra:"+extra);
    return false;
  }

  @Override
  public void onSugItemClick(View view, int position, boolean isSugRoot) {
    // Suggestion rows index into sugList and history rows into historyList; an index at or past
    // the list size is ignored.
    if (isSugRoot) {
      int size = sugList.size();
      if (position >= size) {
        return;
      }
      if (size > 0) {
        // The watcher is off only while the text is set, so the write does not request
        // suggestions; searchMusic then runs the search.
        textWatcherEnabled = false;
        searchEt.setText(sugList.get(position));
        searchEt.setSelection(sugList.get(position).length());
        textWatcherEnabled = true;
        searchMusic();
        HashMap<String, String> params = new HashMap<>(5);
        params.put("page", getPageName());
        params.put("name", "image");
        params.put("type", "button");
        CollectHelper.reportEvent("click", params, null, false);
      }
    } else {
      int size   = historyList.size();
      if (position >= size) {
        return;
      }
      if (size > 0) {
        textWatcherEnabled = false;
        // The position is the real historyList index bound in refreshSugViews, so the reversed
        // display still picks the right entry.
        searchEt.setText(historyList.get(position));
        searchEt.setSelection(historyList.get(position).length());
        textWatcherEnabled = true;
        searchMusic();
        HashMap<String, String> params = new HashMap<>(5);
        params.put("page", getPageName());
        params.put("name", "history");
        params.put("type", "button");
        CollectHelper.reportEvent("click", params, null, false);
        String keyword = historyList.get(position);
        // The tapped entry moves to the end at once, and the delayed task in searchMusic does the
        // same again.
        if (historyList.contains(keyword)){
          historyList.remove(keyword);
          historyList.add(keyword);
        }

      }
    }
    // The field was written with the watcher off, so the delete icon's visibility is set here
    // instead.
    if(TextUtils.isEmpty(searchEt.getText().toString().trim())){
      ivSearchDel.setVisibility(View.GONE);
    }else {
      ivSearchDel.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onDeleteClick(View view, int position) {
    // Removes by the real history index and redraws; the change reaches the cache only on pause.
    if (historyList.size() > 0) {
      historyList.remove(position);
    }
    refreshSugViews();
  }

  @OnClick({R2.id.iv_search_del})
  public void clearSearchText() {
    // With the watcher on, the empty text shows the history panel, hides this icon and clears the
    // results.
    searchEt.setText("");
    keyword = "";
    pausePlayer();
  }

  @OnClick({R2.id.music_search_sug_clear_tv})
  public void onSearchSugClearClick() {
    this.historyList.clear();
    // Unlike single deletions, clearing is written to the cache right away.
    CacheManager.put("search_music_key", "search_music_key", new SearchSugBean(historyList));
    musicSearchSugRoot.removeAllViews();
    musicSearchSugRoot.setVisibility(View.GONE);
    musicSearchSugClearTv.setVisibility(View.GONE);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Every delete key event, down or up, clears the stored keyword, so resubmitting the same text
    // after editing searches again.
    if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
      keyword = "";
    }
    return super.dispatchKeyEvent(event);
  }

  TextWatcher searchTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Writes made by onSugItemClick are skipped while this flag is off.
      if (!textWatcherEnabled) {
        return;
      }

      // Empty input brings back the history and empties the result list.
      if (android.text.TextUtils.isEmpty(s.toString().trim())) {
        refreshSugViews();
        ivSearchDel.setVisibility(View.GONE);
        items.clear();
        multiTypeAdapter.notifyDataSetChanged();
        return;
      }
      ivSearchDel.setVisibility(View.VISIBLE);
      // The panel is emptied before each request, so showMusicSuggest appends only the rows for
      // the latest accepted reply.
      musicSearchSugRoot.removeAllViews();
      musicSearchSugRoot.setVisibility(View.VISIBLE);
      mSmartRefreshLayout.setVisibility(View.GONE);
      musicSearchSugClearTv.setVisibility(View.GONE);
      if (presenter == null){
        presenter = new MusicNetPresenter2(MusicSearchActivity.this);
      }
      presenter.getSuggest(s.toString().trim());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
  };

  /**
   * Always shows the panel over the results; history is listed newest first, with each row bound
   * to its real index in historyList.
   */
  private void refreshSugViews() {
    musicSearchSugRoot.removeAllViews();
    musicSearchSugRoot.setVisibility(View.VISIBLE);
    mSmartRefreshLayout.setVisibility(View.GONE);
    if (historyList.size() > 0) {
      musicSearchSugClearTv.setVisibility(View.VISIBLE);
      for (int i = historyList.size() - 1; i >= 0; i--) {
        String sugString = historyList.get(i);
        SugItemWidget sugItemWidget = new SugItemWidget(this, false);
        sugItemWidget.bindData(sugString, i);
        sugItemWidget.setListener(this);
        musicSearchSugRoot.addView(sugItemWidget);
      }
    } else {
      musicSearchSugClearTv.setVisibility(View.GONE);
    }
  }

  /**
   * Called by the network-error row; autoRefresh runs onRefreshAction, which repeats the search
   * with the stored keyword.
   */
  @Override
  public void onRefresh() {
    if (mSmartRefreshLayout != null) {
      mSmartRefreshLayout.autoRefresh();
    }
  }

  @Override
  public void onCollectClick(MusicItemBean data, int position) {
    // Shows a progress dialog and hands the row to the presenter; this method does not close the
    // dialog.
    ToastProgressDialog.show(this, "操作中...", true);
    presenter.collectMusic(data);
  }
}
