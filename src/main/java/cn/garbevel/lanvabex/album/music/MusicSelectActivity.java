/*
 * Lets the user review, reorder, remove, add, clip and preview the music tracks of an album draft.
 * The presenter delivers tracks to showData, which fills musics and the adapter's items with the
 * same tracks in the same order and then appends one footer holding the total duration. Every edit
 * changes both lists at the same index and then refreshes the footer. One MediaPlayer plays
 * currentMusic: switchMusic prepares it asynchronously, and the prepared and resumed flags decide
 * when playback may start. When the router is enabled and a draft exists, leaving the screen first
 * saves musics into the draft through BackActivityTask and only then finishes.
 */
package cn.garbevel.lanvabex.album.music;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.task.ActionCallback;
import cn.garbevel.common.task.AsyncExecutor;
import cn.garbevel.common.task.BackgroundTask;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.common.arouter.AlbumRouterUtils;
import cn.garbevel.lanvabex.album.common.util.CollectionUtils;
import cn.garbevel.lanvabex.album.common.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.music.adapter.MusicFooterViewBinder;
import cn.garbevel.lanvabex.album.music.adapter.MusicSelectViewBinder;
import cn.garbevel.lanvabex.album.music.bean.MusicFooterInfoBean;
import cn.garbevel.lanvabex.album.music.interfaces.MusicSelectInterface;
import cn.garbevel.lanvabex.album.music.presenter.MusicSelectPresenter;
import cn.garbevel.lanvabex.album.music.clip.MusicPassageClipper;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.jeremyliao.liveeventbus.LiveEventBus;

import app.support.log.helper.ErrorLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MusicSelectActivity extends BaseActivity implements MusicSelectInterface, MusicPassageClipper.PassageClipListener, MusicSelectViewBinder.OnMusicSelectListener {
    @BindView(R.id.music_nv)
    NavigationBar mNavigationBar;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    private MusicSelectPresenter presenter;
    private Items items = new Items();
    private MultiTypeAdapter adapter;
    private MusicSelectViewBinder musicBinder;
    /**
     * The selected track: musicBinder highlights it and switchMusic loads it. It is null when
     * nothing is selected.
     */
    private FetchDraftData.DraftData.MusicsBean currentMusic;
    /**
     * One player for the whole screen, also handed to MusicPassageClipper. onDestroy releases it
     * and sets it to null; switchMusic builds a new one if it finds null.
     */
    private MediaPlayer mediaPlayer;

    /**
     * The list that BackActivityTask saves. showData replaces it with the presenter's list when
     * that list is non-empty. For every track index i, musics.get(i) is the same track as
     * items.get(i).
     */
    List<FetchDraftData.DraftData.MusicsBean> musics = new ArrayList<>();
    /**
     * resumed gates autoplay when preparation finishes. prepared gates replay on completion and
     * play taps.
     */
    private boolean resumed = false;
    private boolean prepared = false;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_music_select_layout;
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        presenter = new MusicSelectPresenter(this, this);
        // Results arrive in showData.
        presenter.loadMusics();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getIntent().getLongExtra("albumId", 0);
        getIntent().getLongExtra("id", 0);

        // The navigation bar's back goes through onNavigationBack, which ends with finish() rather
        // than super.onBackPressed().
        mNavigationBar.setBackClickListener(v -> onNavigationBack(v));

        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        rvRecycleview.setLayoutManager(linearLayoutManager);
        adapter = new MultiTypeAdapter(items);
        musicBinder = new MusicSelectViewBinder(this, this);
        adapter.register(FetchDraftData.DraftData.MusicsBean.class, musicBinder);
        adapter.register(MusicFooterInfoBean.class, new MusicFooterViewBinder());
        rvRecycleview.setAdapter(adapter);
        initMediaPlayer();
        LiveEventBus.get("JUMP_ADD_MUSIC", Object.class).observe(this, t -> {
            // items holds the tracks plus the footer, so 6 items means 5 tracks, the limit the
            // toast states.
            if (adapter.getItemCount() == 6) {
                ToastUtil.show("最多选择5首音乐，请删除一首再添加音乐");
                return;
            }
            // The chosen track comes back in onActivityResult, which checks for this same value 1.
            MusicActivity.start(MusicSelectActivity.this, 1, "produce");
        });
    }


    /**
     * For each track, adds the clipped span emt - bmt when a valid range is set, and otherwise its
     * full du. Example: bmt 10 and emt 40 adds 30, while emt 0, or emt 5 with bmt 10, adds du. An
     * empty list yields 0 and never reaches reduce, whose get would throw on an empty stream.
     */
    private MusicFooterInfoBean buildFooterInfo() {
        MusicFooterInfoBean bean = new MusicFooterInfoBean();
        bean.setTotalDuration(CollectionUtils.isEmpty(musics)?0:musics.stream()
                .map(s -> s.getEmt() == 0 || s.getEmt() <= s.getBmt()? s.getDu():s.getEmt() - s.getBmt())
                .reduce((s1, res) -> res + s1).get());
        return bean;
    }

    @OnClick
    public void moveUpClick() {
        if (musics == null || musics.size() <= 0 || currentMusic == null) {
            ToastUtil.show("请选择一首音乐！");
            return;
        }
        int idx = getCurrentIndex();
        if (idx == 0) {
            ToastUtil.show("已经是第一个元素了");
            return;
        }
        // Tracks fill the first positions of items in the order of musics, so the same idx swaps
        // both lists. Example: idx 2 swaps positions 2 and 1 in each, and the row animates from 2
        // to 1.
        Collections.swap(musics, idx, idx - 1);
        Collections.swap(adapter.getItems(), idx, idx - 1);
        adapter.notifyItemMoved(idx, idx - 1);
        // A move alone only animates, so both rows are also rebound to redraw their content from
        // the swapped data.
        adapter.notifyItemChanged(idx);
        adapter.notifyItemChanged(idx - 1);
    }

    @OnClick
    public void moveDownClick() {
        if (musics == null || musics.size() <= 0 || currentMusic == null) {
            ToastUtil.show("请选择一首音乐！");
            return;
        }
        int idx = getCurrentIndex();
        // The last track sits at size - 1, and the footer comes after it in items, so the footer
        // never takes part in a swap.
        if (idx == musics.size() - 1) {
            ToastUtil.show("已经是最后一个元素了");
            return;
        }
        Collections.swap(musics, idx, idx + 1);
        Collections.swap(adapter.getItems(), idx, idx + 1);
        adapter.notifyItemMoved(idx, idx + 1);
        adapter.notifyItemChanged(idx);
        adapter.notifyItemChanged(idx + 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 && resultCode == 3) {
            if (intent != null) {
                try {
                    List oldItems = adapter.getItems();
                    // After showData, items always ends with the footer, so an empty list means
                    // loading has not finished and there is no slot to insert before.
                    if (CollectionUtils.isEmpty(oldItems)) {
                        return;
                    }
                    FetchDraftData.DraftData.MusicsBean music = (FetchDraftData.DraftData.MusicsBean) intent.getSerializableExtra("musicItem");
                    if (!CollectionUtils.isEmpty(musics) && music != null) {
                            // contains relies on MusicsBean equality, so a track already in the
                            // list is ignored.
                            if (musics.contains(music)) {
                                return;
                            }
                    }
                    musics.add(music);
                    // Inserting at size - 1 puts the track just before the footer, which keeps
                    // items aligned with musics.
                    oldItems.add(oldItems.size() - 1, music);
                    adapter.notifyDataSetChanged();
                    refreshFooter();
                } catch (Exception e) {
                    ErrorLogger.logError(e, ErrorLogger.newBuilder("onActivityResult error:"), "MusicSelectActivity");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The screen closes from BackActivityTask.onResult after the draft is saved. When the
        // router is disabled or no draft exists, super closes it directly.
        FetchDraftData.DraftData draft = DraftDataLiveData.getInstance().getValue();
        if (AlbumRouterUtils.isEnabled() && draft != null) {
            AsyncExecutor.runOnLifecycle(getLifecycle(), new MusicSelectActivity.BackActivityTask(this, draft));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the field to null makes playMusic and pauseMusic skip the player, and lets
        // switchMusic build a new one.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @OnClick
    public void onPassageClick() {
        if (currentMusic != null) {
            // Tracks of type 1 cannot be clipped. The clipper shares mediaPlayer and reports the
            // chosen range back through onPassageRangeChanged.
            if (currentMusic.getType() == 1) {
                ToastUtil.show("当前音乐不支持截取片段哦！");
                return;
            }
            MusicPassageClipper passageClipper = new MusicPassageClipper(this,
                    currentMusic, mediaPlayer);
            passageClipper.show();
        } else {
            ToastUtil.show("请选择一首音乐！");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While resumed is true, a preparation that completes starts playback right away.
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pauseMusic();
        }
        // From here until onResume, a preparation that finishes does not autoplay.
        resumed = false;
    }

    @OnClick
    public void removeClick() {
        if (CollectionUtils.isEmpty(musics) || currentMusic == null) {
            ToastUtil.show("请选择一首音乐！");
            return;
        }
        try {
            int idx = getCurrentIndex();

            // indexOf gives -1 when currentMusic is no longer in musics.
            if (idx < 0) {
                return;
            }
            FetchDraftData.DraftData.MusicsBean removed = musics.remove(idx);
            // The router deletion runs through AsyncExecutor.run and happens only when the router
            // is enabled; the local list changes below do not wait for it.
            if (removed != null && AlbumRouterUtils.isEnabled()) {
                AsyncExecutor.run(new ActionCallback() {
                    @Override
                    public void run() {
                        AlbumRouterUtils.deleteMusic(removed.getId());
                    }
                });
            }
            // The same idx removes the matching row, because tracks line up between musics and
            // items.
            adapter.getItems().remove(idx);
            adapter.notifyItemRemoved(idx);
            refreshFooter();
            if (musics.size() == 0) {
                // Clears the highlight. switchMusic returns early on null, so the player keeps its
                // old source and is paused here instead.
                selectMusic(null);
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            } else {
                // Picks a neighbour track. Example: with three tracks, removing index 2 leaves
                // size 2, so idx equals size and index 1 is chosen. Removing index 0 chooses the
                // track that moved into index 0.
                selectMusic(idx == musics.size() ?
                        musics.get(idx - 1) : musics.get(idx));
            }
        } catch (Exception e) {
            ErrorLogger.logError(e, ErrorLogger.newBuilder("removeClick error:"), "MusicSelectActivity");
        }
    }

    @Override
    public void showData(List<FetchDraftData.DraftData.MusicsBean> musics) {
        // A null or empty list keeps the current empty musics and selects nothing.
        if (!CollectionUtils.isEmpty(musics)) {
            this.musics = musics;
            items.addAll(musics);
            // The first track is selected and starts preparing; it autoplays once prepared if the
            // screen is resumed.
            currentMusic = musics.get(0);
            musicBinder.setPlayingMusic(currentMusic);
            switchMusic();
        }
        // The footer is appended in every case, so refreshFooter can always treat the last item as
        // the footer.
        items.add(buildFooterInfo());
        adapter.notifyDataSetChanged();
    }

    /**
     * Accepts null to clear the selection; in that case switchMusic leaves the player as it is.
     */
    public void selectMusic(FetchDraftData.DraftData.MusicsBean musicsBean) {
        this.currentMusic = musicsBean;
        musicBinder.setPlayingMusic(currentMusic);
        adapter.notifyDataSetChanged();
        switchMusic();
    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(true);
        // Setting prepared to true unlocks playMusic. Autoplay happens only when the screen is
        // resumed and a track is selected; otherwise the user must tap play.
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (resumed && currentMusic != null) {
                playMusic();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (prepared) {
                playMusic();
            }
        });
        // Returning false makes MediaPlayer call the completion listener next; because prepared
        // was just cleared, that listener does not restart playback.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            musicBinder.setPlaying(false);
            adapter.notifyDataSetChanged();
            xLog.e("MusicSelectActivity", "initMediaPlayer error:" + what + " extra:" + extra);
            return false;
        });
    }

    private void switchMusic() {
        if (currentMusic == null) {
            return;
        }
        if (mediaPlayer == null) {
            initMediaPlayer();
        }
        //重置播放器
        prepared = false;
        mediaPlayer.reset();
        try {
            // With an empty url the player stays reset with no source and prepared stays false, so
            // the track cannot be played.
            if (!TextUtils.isEmpty(currentMusic.getM_url())) {
                //设置播放源
                mediaPlayer.setDataSource(currentMusic.getM_url());
                //异步准备资源
                mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            ErrorLogger.logError(e, ErrorLogger.newBuilder("switchMusic error:"), "MusicSelectActivity");
        }
    }

    /**
     * Swaps the last item for a fresh total, which relies on the footer always being last.
     */
    private void refreshFooter() {
        MusicFooterInfoBean bean = buildFooterInfo();
        items.remove(items.size() - 1);
        items.add(bean);
        adapter.notifyDataSetChanged();
    }


    /**
     * Returns 0 when there are no tracks or no selection, -1 when the selection is not in musics,
     * and otherwise its position.
     */
    public int getCurrentIndex() {
        int idx;
        if (CollectionUtils.isEmpty(musics) || currentMusic == null) {
            idx = 0;
        } else {
            idx = musics.indexOf(currentMusic);
        }
        return idx;
    }

    public void pauseMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            musicBinder.setPlaying(false);
            adapter.notifyDataSetChanged();
        }
    }

    public void playMusic() {
        // Starts only after preparation has completed; the binder's play state and the list are
        // updated to match.
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            musicBinder.setPlaying(true);
            adapter.notifyDataSetChanged();
        }
    }

    private void onNavigationBack(View view) {
        FetchDraftData.DraftData draft = DraftDataLiveData.getInstance().getValue();
        // Follows the same save-then-close path as onBackPressed.
        if (AlbumRouterUtils.isEnabled() && draft != null) {
            AsyncExecutor.runOnLifecycle(getLifecycle(), new MusicSelectActivity.BackActivityTask(this, draft));
        } else {
            finish();
        }
    }

    /**
     * 开/关音乐(在adapter里true是开，false是关)
     *
     * @param turnOn true 开， false 关
     */
    @Override
    public void togglePlayback(boolean turnOn) {
        if (turnOn) {
            playMusic();
        } else {
            pauseMusic();
        }
    }

    /**
     * 音乐条目点击回调
     */
    @Override
    public void onItemClick(FetchDraftData.DraftData.MusicsBean musicsBean, int position, boolean selectedMusic) {
        //两种情况：
        //1. 点击了别的音乐，开始播放
        //2. 点击了与当前播放一样的音乐，取消或者播放
        if (currentMusic == null || (currentMusic != null && musicsBean != null && currentMusic.getId() != musicsBean.getId())) {
            currentMusic = musicsBean;
            musicBinder.setPlayingMusic(currentMusic);
            adapter.notifyDataSetChanged();
            switchMusic();
        } else {
            //selectedMusic 为 true 时暂停，否则播放
            togglePlayback(!selectedMusic);
        }
    }

    /**
     * 选中片段改变回调监听
     *
     * @param bmt    起始时间
     * @param emt    结束时间
     */
    @Override
    public void onPassageRangeChanged(float bmt, float emt) {
        // The bean is the same object held in musics, so the saved draft carries the new range;
        // the footer total is recomputed from it.
        if (currentMusic != null) {
            currentMusic.setBmt(bmt);
            currentMusic.setEmt(emt);
            refreshFooter();
        }
    }

    /**
     * Holds the activity and the draft. doInBackground saves musics through the router under the
     * draft's id, stores them on the draft and publishes it through DraftDataLiveData. onResult
     * then finishes the activity, so the screen closes only after the save returns.
     */
    private static class BackActivityTask extends BackgroundTask {
        final MusicSelectActivity activity;
        final FetchDraftData.DraftData draft;

        BackActivityTask(MusicSelectActivity activity, FetchDraftData.DraftData draft) {
            this.activity = activity;
            this.draft = draft;
        }

        @Override
        public Object doInBackground() {
            AlbumRouterUtils.saveMusics(draft.getId(), activity.musics);
            draft.setMusics(activity.musics);
            DraftDataLiveData.getInstance().setDraftDataValue(draft);
            return true;
        }

        @Override
        public void onResult(Object result) {
            activity.finish();
        }
    }
}
