/*
 * Lets the user review, reorder, trim, preview and remove the music tracks attached to a draft,
 * and writes them back when the screen is left. The presenter delivers tracks to onMusicsLoaded,
 * which fills musics and also the adapter's items, with a footer item always kept last. Row
 * positions are therefore the same in both lists, which the move, remove and add code relies on. A
 * single looping MediaPlayer previews currentMusic: setCurrentMusic resets it and prepares it
 * asynchronously, and playback starts only once prepared is true. Leaving saves musics to
 * DraftDatabase in the background, updates the shared DraftDataLiveData, and then finishes.
 */
package cn.garbevel.lanvabex.produce;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData.DraftData;
import cn.garbevel.common.bean.FetchDraftData.DraftData.MusicsBean;
import cn.garbevel.common.task.LifecycleCallback;
import cn.garbevel.common.task.LifecycleTaskRunner;
import cn.garbevel.common.task.Task;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.db.DraftDatabase;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.produce.adapter.MusicFooterViewBinder;
import cn.garbevel.lanvabex.produce.adapter.MusicSelectViewBinder;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.bean.MusicFooterInfoBean;
import cn.garbevel.lanvabex.produce.callbacks.MusicSelectCallback;
import cn.garbevel.lanvabex.produce.presenter.MusicSelectPresenter;
import cn.garbevel.lanvabex.widget.MusicPassageDialog;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.bonree.agent.android.engine.external.ActivityInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MusicSelectActivity extends BaseActivity implements MusicSelectCallback, MusicPassageDialog.OnPassageListener, MusicSelectViewBinder.ItemClickListener {

    RecyclerView rvRecycleview;
    NavigationBar mNavigationBar;
    /**
     * Tracks in display order; items holds the same tracks at the same indexes, followed by the
     * footer.
     */
    private List<MusicsBean> musics = new ArrayList<>();
    private MusicSelectPresenter presenter;

    private MultiTypeAdapter adapter;
    private Items items = new Items();
    private MusicSelectViewBinder selectBinder;
    private MediaPlayer mediaPlayer;
    /**
     * resumed is true between onResume and onStop. prepared is true only after the player has
     * finished preparing, and is cleared on reset or error. playMusic does nothing while prepared
     * is false.
     */
    private boolean resumed = false, prepared = false;
    /**
     * The selected track that move, remove, trim and preview act on; it is null when nothing is
     * selected.
     */
    private MusicsBean currentMusic;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_music_select_layout;
    }

    @Override
    protected void initDate(Bundle extras) {
        presenter = new MusicSelectPresenter(this, this);
        presenter.loadMusics();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        long albumId = getIntent().getLongExtra("albumId", 0L);
        long draftId = getIntent().getLongExtra("id", 0L);
        // The toolbar back button takes the same saving path as the system back key.
        mNavigationBar.setOnBackClickListener(v -> saveAndFinish(v));
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        rvRecycleview.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter(items);
        selectBinder = new MusicSelectViewBinder(this, this);
        adapter.register(MusicsBean.class, selectBinder);
        adapter.register(MusicFooterInfoBean.class, new MusicFooterViewBinder());
        rvRecycleview.setAdapter(adapter);
        initMediaPlayer();

        LiveEventBus.get("JUMP_ADD_MUSIC", Object.class).observe(this, (event) -> {
            // five songs plus the footer item
            if (adapter.getItemCount() == 6) {
                ToastUtil.show("最多选择5首音乐，请删除一首再添加音乐");
            } else {
                MusicActivity.start(this, 1, "produce");
            }
        });
    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(true);
        // A track that finishes preparing starts playing at once only if the activity is resumed;
        // otherwise it waits until the user presses play.
        mediaPlayer.setOnPreparedListener((mp) -> {
            prepared = true;
            if (resumed && currentMusic != null) {
                playMusic();
            }
        });
        mediaPlayer.setOnCompletionListener((mp) -> {
            if (prepared) {
                playMusic();
            }
        });
        // Returning false makes MediaPlayer also call the completion listener. Because prepared
        // was just cleared, that listener does not restart playback.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            selectBinder.setPlaying(false);
            adapter.notifyDataSetChanged();
            xLog.e("MusicSelectActivity", "initMediaPlayer error:" + what + " extra:" + extra);
            return false;
        });
    }

    /**
     * Re-points the shared player at currentMusic. Without a selection, the player is left
     * untouched.
     */
    private void prepareCurrentMusic() {
        if (currentMusic == null) {
            return;
        }

        if (mediaPlayer == null) {
            initMediaPlayer();
        }

        // prepared is cleared before reset, so a play request that arrives before the new source
        // is ready is ignored rather than starting a reset player.
        prepared = false;
        mediaPlayer.reset();
        try {
            // When the URL is empty, the player stays reset and prepared stays false, so every
            // play request is ignored until another track is chosen.
            if (!TextUtils.isEmpty(currentMusic.getM_url())) {
                mediaPlayer.setDataSource(currentMusic.getM_url());
                mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            xLog.e("MusicSelectActivity", "switchMusic error:" + e);
        }
    }

    /**
     * Swaps the selected track with the one above it in both musics and the adapter items.
     * Example: the selection at index 2 moves to index 1. Both rows are then rebound so their
     * contents match the new order.
     */
    public void moveUpClick() {
        if (musics != null && musics.size() > 0 && currentMusic != null) {
            int pos = getCurrentIndex();
            if (pos == 0) {
                ToastUtil.show("已经是第一个元素了");
                return;
            }
            Collections.swap(musics, pos, pos - 1);
            Collections.swap(adapter.getItems(), pos, pos - 1);
            adapter.notifyItemMoved(pos, pos - 1);
            adapter.notifyItemChanged(pos);
            adapter.notifyItemChanged(pos - 1);
        } else {
            ToastUtil.show("请选择一首音乐！");
        }
    }

    public void moveDownClick() {
        if (musics != null && musics.size() > 0 && currentMusic != null) {
            int pos = getCurrentIndex();
            // The bound is musics.size() - 1, not the item count, so a track is never swapped with
            // the footer.
            if (pos == musics.size() - 1) {
                ToastUtil.show("已经是最后一个元素了");
                return;
            }
            Collections.swap(musics, pos, pos + 1);
            Collections.swap(adapter.getItems(), pos, pos + 1);
            adapter.notifyItemMoved(pos, pos + 1);
            adapter.notifyItemChanged(pos);
            adapter.notifyItemChanged(pos + 1);
        } else {
            ToastUtil.show("请选择一首音乐！");
        }
    }

    /**
     * Removes the selected track from the list and the database, then selects a neighbour. Example
     * with three tracks: removing index 2 leaves size 2, so pos equals size and index 1 is
     * selected; removing index 0 selects the new index 0.
     */
    public void removeClick() {
        if (!ListUtils.isEmpty(musics) && currentMusic != null) {
            try {
                int pos = getCurrentIndex();
                // getCurrentIndex returns -1 when currentMusic is no longer in musics.
                if (pos < 0) {
                    return;
                }
                final MusicsBean music = musics.remove(pos);
                if (music != null && DraftDatabase.getInstance() != null) {
                    // Only the database delete runs in the background; the lists and the adapter
                    // are updated at once on this thread.
                    LifecycleTaskRunner.runInBackground(new Task() {
                        @Override
                        public void execute() {
                            DraftDatabase.getInstance().deleteMusic(music.getId());
                        }
                    });
                }
                adapter.getItems().remove(pos);
                adapter.notifyItemRemoved(pos);
                refreshFooter();
                if (musics.size() == 0) {
                    // setCurrentMusic(null) does not touch the player, because prepareCurrentMusic
                    // returns early, so the last track has to be paused here explicitly.
                    setCurrentMusic(null);
                    pauseIfPlaying();
                    return;
                }
                int currentPos = pos;
                if (pos == musics.size()) {
                    currentPos--;
                }
                setCurrentMusic(musics.get(currentPos));
            } catch (Exception e) {
                xLog.e("MusicSelectActivity", "removeClick error:" + e);
            }
        } else {
            ToastUtil.show("请选择一首音乐！");
        }
    }

    /**
     * Opens the trim dialog on the shared player. Tracks of type 1 are refused; the chosen range
     * comes back through onPassageSelected.
     */
    public void onPassageClick() {
        if (currentMusic != null) {
            if (currentMusic.getType() == 1) {
                ToastUtil.show("当前音乐不支持截取片段哦！");
                return;
            }
            new MusicPassageDialog(this, currentMusic, mediaPlayer).showDialog();
        } else {
            ToastUtil.show("请选择一首音乐！");
        }
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(MusicSelectActivity.class.getName());
        super.onResume();
        // Setting resumed does not restart a paused track; it only lets a preparation that
        // finishes later start playback.
        resumed = true;
        ActivityInfo.endResumeTrace(MusicSelectActivity.class.getName());
    }

    @Override
    protected void onStop() {
        ActivityInfo.stopActivity();
        super.onStop();
        // Pausing through pauseMusic also clears the binder's playing flag. Clearing resumed keeps
        // a preparation that finishes later from starting playback in the background.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pauseMusic();
        }
        resumed = false;
    }

    /**
     * Returns 0 when the list is empty or nothing is selected, and -1 when the selection is not in
     * the list. indexOf matches by MusicsBean.equals.
     */
    public int getCurrentIndex() {
        if (!ListUtils.isEmpty(musics) && currentMusic != null) {
            int index = musics.indexOf(currentMusic);
            return index;
        }
        return 0;
    }

    /**
     * Unlike pauseIfPlaying, this also clears the binder's playing flag and redraws the rows.
     */
    public void pauseMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            selectBinder.setPlaying(false);
            adapter.notifyDataSetChanged();
        }
    }

    public void playMusic() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            selectBinder.setPlaying(true);
            adapter.notifyDataSetChanged();
        }
    }

    public void pauseIfPlaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Redraws every row so that both the old and the new selection update. The new track is then
     * prepared, and it plays automatically only if the prepared listener finds the activity
     * resumed.
     */
    public void setCurrentMusic(MusicsBean music) {
        currentMusic = music;
        selectBinder.setCurrentMusic(currentMusic);
        adapter.notifyDataSetChanged();
        prepareCurrentMusic();
    }

    @Override
    public void onMusicsLoaded(List<MusicsBean> musics) {
        if (!ListUtils.isEmpty(musics)) {
            // musics now refers to the presenter's list object itself, so later edits here change
            // that list.
            this.musics = musics;
            items.addAll(musics);
            currentMusic = musics.get(0);
            selectBinder.setCurrentMusic(currentMusic);
            prepareCurrentMusic();
        }
        // The footer is appended even when no tracks were loaded, so refreshFooter and
        // onActivityResult can always treat the last item as the footer.
        items.add(buildFooterInfo());
        adapter.notifyDataSetChanged();
    }

    /**
     * A track contributes emt - bmt when it has a non-zero end after its start, and otherwise its
     * full du. Example: bmt 10, emt 40, du 180 gives 30; adding an untrimmed track with du 120
     * makes the total 150.
     */
    private MusicFooterInfoBean buildFooterInfo() {
        MusicFooterInfoBean bean = new MusicFooterInfoBean();
        float duration = 0;
        if (!ListUtils.isEmpty(musics)) {
            for (MusicsBean musicsBean : musics) {
                if (musicsBean.getEmt() != 0 && musicsBean.getEmt() > musicsBean.getBmt()) {
                    duration += musicsBean.getEmt() - musicsBean.getBmt();
                } else {
                    duration += musicsBean.getDu();
                }
            }
        }
        bean.setTotalDuration(duration);
        return bean;
    }

    private void saveAndFinish(View v) {
        DraftData draft = DraftDataLiveData.getInstance().getValue();
        // Without a database instance or a current draft, the screen finishes without saving.
        if (DraftDatabase.getInstance() != null && draft != null) {
            LifecycleTaskRunner.runWithLifecycle(getLifecycle(), new LifecycleCallback<Boolean>() {
                @Override
                public void onResult(Boolean bool) {
                    finish();
                }

                @Override
                public Boolean doInBackground() {
                    // Saves musics under the draft's id and places the same list on the shared
                    // draft, so other observers see the new order and trims. The activity finishes
                    // only after this returns.
                    DraftDatabase.getInstance().saveMusics(draft.getId(), musics);
                    draft.setMusics(musics);
                    DraftDataLiveData.getInstance().setDraftDataValue(draft);
                    return true;
                }
            });

        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        saveAndFinish(null);
    }

    @Override
    protected void onDestroy() {
        // The player is nulled after release so that the null checks elsewhere skip it.
        // prepareCurrentMusic would create a new player if it were called after this point.
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPlayStateChange(boolean isPlaying) {
        // Both branches go through playMusic or pauseMusic, so the binder's playing flag follows
        // the player.
        if (isPlaying) {
            playMusic();
        } else {
            pauseMusic();
        }
    }

    public boolean containsMusic(MusicsBean musicsBean) {
        if (!ListUtils.isEmpty(musics) && musicsBean != null) {
            return musics.contains(musicsBean);
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new track is accepted only on request code 1 with result code 3 and a non-null intent.
        if (requestCode == 1 && resultCode == 3 && data != null) {
            try {
                List items = adapter.getItems();
                // The empty check guarantees that the footer exists, so inserting at items.size()
                // - 1 places the track just before it.
                if (ListUtils.isEmpty(items)) {
                    return;
                }
                //添加音乐
                MusicsBean music = (MusicsBean) data.getSerializableExtra("musicItem");
                // A track already in the list, judged by equals, is ignored. An added track is not
                // selected or prepared.
                if (!containsMusic(music)) {
                    musics.add(music);
                    items.add(items.size() - 1, music);
                    adapter.notifyDataSetChanged();
                    refreshFooter();
                }
            } catch (Exception e) {
                xLog.e("MusicSelectActivity", "onActivityResult error:" + e);
            }
        }
    }

    // the footer is always the last item
    private void refreshFooter() {
        // Replaces the last item in place, which relies on the footer appended in onMusicsLoaded.
        // With an empty items list the remove call would throw.
        MusicFooterInfoBean footer = buildFooterInfo();
        items.remove(items.size() - 1);
        items.add(footer);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(MusicsBean music, int position, boolean isPlaying) {
        // Clicking a different track, compared by id, selects it and prepares it. Clicking the
        // selected track toggles play and pause, based on the row's own isPlaying flag.
        if (currentMusic == null || (currentMusic != null && music != null && currentMusic.getId() != music.getId())) {
            setCurrentMusic(music);
        } else {
            if (isPlaying) {
                pauseMusic();
            } else {
                playMusic();
            }
        }
    }

    @Override
    public void onPassageSelected(float startTime, float endTime) {
        if (currentMusic != null) {

            // The range is stored only on the in-memory bean. It reaches the database when
            // saveAndFinish writes musics, and meanwhile it changes the footer total through
            // buildFooterInfo.
            currentMusic.setBmt(startTime);
            currentMusic.setEmt(endTime);
            refreshFooter();
        }
    }

}
