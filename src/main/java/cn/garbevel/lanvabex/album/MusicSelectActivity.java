/*
 * Lets the user reorder, delete, trim and add the tracks of a draft while previewing the selected
 * one. The presenter delivers the tracks to setMusicList, which fills musicList and the adapter's
 * items, with one footer holding the total duration kept last in items; the two lists stay in the
 * same order and are changed side by side. One MediaPlayer, owned by this screen and handed to the
 * passage dialog, plays the current track. prepareCurrentMusic starts an async prepare, and the
 * prepared, error and lifecycle callbacks decide through playRequested and resumed whether
 * playback may start. Back saves the draft instead of closing directly.
 */
package cn.garbevel.lanvabex.album;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import album.MusicPassageDialog;
import album.presenter.MusicSelectPresenter;
import app.draft.dao.DataSourceChecker;
import app.rx2.RequestHelper;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.adapter.MusicFooterViewBinder;
import cn.garbevel.lanvabex.album.adapter.MusicSelectViewBinder;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.bean.MusicFooterInfoBean;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import view.MusicSelectView;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 说明：管理已选音乐（排序、删除、截取片段）的页面
 */
public class MusicSelectActivity extends BaseActivity implements
    MusicSelectView, MusicSelectViewBinder.MusicSelectCallback,
    MusicPassageDialog.PassageListener {

  private static final String TAG = "MusicSelectActivity";
  @BindView(R2.id.rv_recycleview)
  RecyclerView rvRecycleview;
  @BindView(R2.id.music_nv)
  NavigationBar mNavigationBar;
  private MultiTypeAdapter adapter;
  private Items items = new Items();
  private MediaPlayer mediaPlayer;
  /**
   * The track that is highlighted and loaded into the player; null when the list is empty or
   * before data arrives.
   */
  private FetchDraftData.DraftData.MusicsBean currentMusic;
  /**
   * resumed is true between onResume and onStop. playRequested is set once a track has prepared
   * and is cleared by a player error or a new prepare; playback starts only while it is set.
   */
  private boolean resumed = false, playRequested = false;
  /**
   * Holds the tracks in display order; index i here is position i in items, since the tracks come
   * first and the footer follows.
   */
  List<FetchDraftData.DraftData.MusicsBean> musicList = new ArrayList<>();

  /**
   * 底部数据源
   */
  private MusicFooterInfoBean buildFooterInfo() {
    MusicFooterInfoBean mMusicFooterInfoBean = new MusicFooterInfoBean();
    float duration = 0;
    if (!Util.isEmpty(musicList)) {
      for (FetchDraftData.DraftData.MusicsBean musicsBean : musicList) {
        // A track counts its clip length only when emt is set and lies after bmt; e.g. bmt 10 and
        // emt 30 add 20, while emt 0, or emt not above bmt, adds the full du.
        if (musicsBean.getEmt() != 0 && musicsBean.getEmt() > musicsBean.getBmt()) {
          duration += musicsBean.getEmt() - musicsBean.getBmt();
        } else {
          duration += musicsBean.getDu();
        }
      }
    }

    mMusicFooterInfoBean.setTotalDuration(duration);

    return mMusicFooterInfoBean;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_music_select_layout;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {

    long musicVerId = getIntent().getLongExtra("albumId", 0);
    long draftId = getIntent().getLongExtra("id", 0);

    mNavigationBar.setLeftClickListener(o -> onBackPressed());

    MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this);
    rvRecycleview.setLayoutManager(myLinearLayoutManager);
    adapter = new MultiTypeAdapter(items);

    // Kept in a field because setMusicList and the playback methods update its current track and
    // playing flag, so it must exist before setMusicList runs.
    musicBinder = new MusicSelectViewBinder(this, this);

    adapter.register(FetchDraftData.DraftData.MusicsBean.class, musicBinder);
    adapter.register(MusicFooterInfoBean.class, new MusicFooterViewBinder());

    rvRecycleview.setAdapter(adapter);

    initMediaPlayer();
    // The observer is tied to this activity's lifecycle, so an add-music event opens the picker
    // only while the screen is active.
    LiveEventBus.get("JUMP_ADD_MUSIC", Object.class)
        .observe(this, o -> openMusicPicker());
  }

  private void initMediaPlayer() {
    mediaPlayer = new MediaPlayer();
    mediaPlayer.setLooping(true);
    mediaPlayer.setOnPreparedListener(mp -> {
      // Marks the new track as playable; it starts right away only if the screen is resumed,
      // otherwise a later setPlaying or selectMusic call starts it.
      playRequested = true;
      if (resumed && currentMusic != null) {
        startPlayback();
      }
    });
    mediaPlayer.setOnCompletionListener(mp -> {
      if (playRequested) {
        startPlayback();
      }
    });
    mediaPlayer.setOnErrorListener((mp, what, extra) -> {
      handleMediaError(this, what, extra);
      // Returning false makes MediaPlayer report completion after the error; handleMediaError has
      // already cleared playRequested, so the completion listener does not restart playback.
      return false;
    });
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    //展示草稿箱音乐信息
    new MusicSelectPresenter(this).showDraftMusics();
  }

  /**
   * 展示草稿箱音乐信息
   */
  public void setMusicList(List<FetchDraftData.DraftData.MusicsBean> musicList) {
    // An empty or null list leaves the player idle, but the footer is still added so refreshFooter
    // always has a last item to replace.
    if (!Util.isEmpty(musicList)) {
      this.musicList = musicList;
      items.addAll(musicList);
      // The first track becomes current and is prepared, so it starts once prepared if the screen
      // is resumed.
      currentMusic = musicList.get(0);
      musicBinder.setCurrentMusic(currentMusic);
      prepareCurrentMusic();
    }
    items.add(buildFooterInfo());
    adapter.notifyDataSetChanged();
  }

  private MusicSelectViewBinder musicBinder;

  @Override
  public void setPlaying(boolean playing) {
    if (playing) {
      startPlayback();
    } else {
      pausePlayback();
    }
  }

  public void selectMusic(FetchDraftData.DraftData.MusicsBean musicsBean, boolean isSelect) {
    // Tapping the current track, or passing null while one is current, only toggles playback:
    // isSelect true pauses and false resumes; any other track becomes current and is loaded.
    if (currentMusic != null && (musicsBean == null || currentMusic.getId() == musicsBean.getId())) {
      if (isSelect) {
        pausePlayback();
      } else {
        startPlayback();
      }
      return;
    }

    currentMusic = musicsBean;
    musicBinder.setCurrentMusic(currentMusic);
    adapter.notifyDataSetChanged();
    prepareCurrentMusic();
  }

  private void prepareCurrentMusic() {
    if (currentMusic == null) {
      return;
    }

    if (mediaPlayer == null) {
      initMediaPlayer();
    }
    // Cleared before reset so that startPlayback stays a no-op until onPrepared fires for the new
    // source; an empty url never prepares and so never plays.
    playRequested = false;
    mediaPlayer.reset();
    try {
      if (!TextUtils.isEmpty(currentMusic.getM_url())) {
        mediaPlayer.setDataSource(currentMusic.getM_url());
        mediaPlayer.prepareAsync();
      }
    } catch (Exception e) {
      // A bad data source is only logged, and the player stays unprepared.
      xLog.e(TAG, "switchMusic error:" + e);
    }
  }

  public void pausePlayback() {
    if (mediaPlayer != null) {
      mediaPlayer.pause();
      musicBinder.setPlaying(false);
      adapter.notifyDataSetChanged();
    }
  }

  public void startPlayback() {
    // Without playRequested nothing is started and the list keeps its paused look.
    if (mediaPlayer != null && playRequested) {
      mediaPlayer.start();
      musicBinder.setPlaying(true);
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Returns 0 when there is no list or no current track, and -1 when the current track is no
   * longer in the list, since indexOf compares by equals.
   */
  public int getCurrentIndex() {
    int index = 0;
    if (!Util.isEmpty(musicList) && currentMusic != null) {
      index = musicList.indexOf(currentMusic);
    }
    return index;
  }

  /**
   * 下移
   */
  @OnClick
  public void moveDownClick() {

    if (musicList != null && musicList.size() > 0 && currentMusic != null) {

      int currentItemIndex = getCurrentIndex();

      if (currentItemIndex == musicList.size() - 1) {//已经是最后一个元素了
        ToastUtils2.showShortToast("已经是最后一个元素了");
        return;
      }

      // Both lists are swapped at the same indices because the tracks occupy the first positions
      // of items; e.g. the current track at index 1 of 3 swaps with index 2 and stays current
      // there.
      Collections.swap(musicList, currentItemIndex, currentItemIndex + 1);
      Collections.swap(adapter.getItems(), currentItemIndex, currentItemIndex + 1);
      // 移动位置
      adapter.notifyItemMoved(currentItemIndex, currentItemIndex + 1);
      adapter.notifyItemChanged(currentItemIndex);
      adapter.notifyItemChanged(currentItemIndex + 1);
    } else {
      ToastUtils2.showShortToast("请选择一首音乐！");
    }
  }

  /**
   * 上移
   */
  @OnClick
  public void moveUpClick() {

    if (musicList != null && musicList.size() > 0 && currentMusic != null) {

      int currentItemIndex = getCurrentIndex();

      if (currentItemIndex == 0) {//已经是第一个元素了
        ToastUtils2.showShortToast("已经是第一个元素了");
        return;
      }

      Collections.swap(musicList, currentItemIndex, currentItemIndex - 1);
      Collections.swap(adapter.getItems(), currentItemIndex, currentItemIndex - 1);
      adapter.notifyItemMoved(currentItemIndex, currentItemIndex - 1);
      adapter.notifyItemChanged(currentItemIndex);
      adapter.notifyItemChanged(currentItemIndex - 1);
    } else {
      ToastUtils2.showShortToast("请选择一首音乐！");
    }
  }

  /**
   * 片段
   */
  @OnClick
  public void onPassageClick() {
    if (currentMusic != null) {
      // Tracks whose type is 1 get a toast instead of the dialog; other tracks open it, and the
      // dialog receives the same player this screen uses.
      if (currentMusic.getType() != 1) {
        //弹框截取片段
        MusicPassageDialog musicPassageDialog =
            new MusicPassageDialog(MusicSelectActivity.this, currentMusic, mediaPlayer);
        musicPassageDialog.show();
      } else {
        ToastUtils2.showShortToast("当前音乐不支持截取片段哦！");
      }
    } else {
      ToastUtils2.showShortToast("请选择一首音乐！");
    }
  }

  @Override
  public void onPassageChanged(float startTime, float endTime) {
    // The new clip bounds go straight into the bean, and the footer total is recomputed from them.
    if (currentMusic != null) {
      currentMusic.setBmt(startTime);
      currentMusic.setEmt(endTime);
      refreshFooter();
    }
  }

  /**
   * 删除
   */
  @OnClick
  public void removeClick() {

    if (Util.isEmpty(musicList) || currentMusic == null) {
      ToastUtils2.showShortToast("请选择一首音乐！");
      return;
    }

    try {
      int deleteIndex = getCurrentIndex();
      // getCurrentIndex gives -1 when the current track is not in the list, and then nothing is
      // removed.
      if (deleteIndex < 0) {
        return;
      }

      FetchDraftData.DraftData.MusicsBean bean = musicList.remove(deleteIndex);
      if (bean != null) {
        // The stored copy is deleted through DeleteMusicTask only when a data source exists; the
        // on-screen list changes either way.
        if (DataSourceChecker.getDataSource() != null) {
          RequestHelper.subscribe(new DeleteMusicTask(bean));
        }
      }

      // Same index in items, since the tracks come before the footer.
      adapter.getItems().remove(deleteIndex);
      adapter.notifyItemRemoved(deleteIndex);

      refreshFooter();

      if (musicList.size() == 0) {
        currentMusic = null;
        musicBinder.setCurrentMusic(null);
        adapter.notifyDataSetChanged();
        // With currentMusic null this returns at once, so the player keeps its old source and is
        // only paused if it was playing.
        prepareCurrentMusic();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
          mediaPlayer.pause();
        }
        return;
      }

      // The next track takes the removed slot; if the last one was removed, the new last is
      // chosen, e.g. removing index 2 of 3 selects index 1.
      if (deleteIndex == musicList.size()) {
        deleteIndex -= 1;
      }

      currentMusic = musicList.get(deleteIndex);
      musicBinder.setCurrentMusic(currentMusic);
      adapter.notifyDataSetChanged();
      prepareCurrentMusic();
    } catch (Exception exception) {
      xLog.e(TAG, "removeClick error:" + exception);
    }
  }

  /**
   * 刷新底部信息
   */
  private void refreshFooter() {
    MusicFooterInfoBean footerInfoBean = buildFooterInfo();
    // Assumes the last item is the footer added by setMusicList.
    items.remove(items.size() - 1);
    items.add(footerInfoBean);
    adapter.notifyDataSetChanged();
  }

  /**
   * 打开音乐面板
   */
  void openMusicPicker() {
    // Items hold the tracks plus one footer, so six items means five tracks, the most for which
    // the picker may be opened.
    if (adapter.getItemCount() == 6) {
      ToastUtils2.showShortToast("最多选择5首音乐，请删除一首再添加音乐");
      return;
    }

    Intent intent = new Intent(this, MusicActivity.class);
    intent.putExtra("fromKey", "produce");
    startActivityForResult(intent, 1);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only results of request 1 with result code 3 and a non-null intent carry a picked track.
    if (requestCode != 1 || resultCode != 3 || data == null) {
      return;
    }

    try {
      List datas = adapter.getItems();
      // Empty items means setMusicList has not run yet, since it always adds the footer.
      if (Util.isEmpty(datas)) {
        return;
      }

      FetchDraftData.DraftData.MusicsBean item = (FetchDraftData.DraftData.MusicsBean) data
          .getSerializableExtra("musicItem");

      // A track already in musicList by equals is not added again; a new one goes at the end of
      // musicList and just before the footer in items.
      if (!(!Util.isEmpty(musicList) && item != null) || !musicList.contains(item)) {
        musicList.add(item);
        datas.add(datas.size() - 1, item);
        adapter.notifyDataSetChanged();
        refreshFooter();
      }
    } catch (Exception exception) {
      xLog.e(TAG, "onActivityResult error:" + exception);
    }
  }

  @Override
  public void onBackPressed() {
    // super is not called; closing is left to saveDraft, which finishes directly only when there
    // is nothing to save.
    saveDraft();
  }

  private void saveDraft() {
    FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
    // Nothing is saved without a data source or a current draft; the screen just closes.
    if (DataSourceChecker.getDataSource() == null || draftData == null) {
      finish();
      return;
    }
    RequestHelper.subscribeEmitter(getLifecycle(), new MusicSelectSaveTask(this, draftData));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mediaPlayer != null) {
      // Released and nulled; prepareCurrentMusic creates a new player if it is called later.
      mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    resumed = true;
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Pausing here also updates the list's playing flag; onResume does not restart playback.
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      pausePlayback();
    }
    resumed = false;
  }


  /**
   * Called by the error listener: clears playRequested so neither the completion listener nor
   * startPlayback restarts the failed track, and shows the list as not playing.
   */
  static void handleMediaError(MusicSelectActivity activity, int what, int extra) {
    activity.playRequested = false;
    activity.musicBinder.setPlaying(false);
    activity.adapter.notifyDataSetChanged();
    xLog.e(TAG, "initMediaPlayer error:" + what + " extra:" + extra);
  }
}
