/*
 * Music picker screen: a tabbed ViewPager of music lists, one MediaPlayer for previews and a
 * bottom fragment holding the chosen tracks. The MediaPlayer passes through prepareMusic (reset,
 * then prepareAsync), and the prepared listener starts looping playback only while resumed is
 * true; page changes, onStop and onHide pause it. LiveEventBus events and the bottom fragment
 * drive saveEnabled, which decides whether save, back and exit confirm, apply the choice, or just
 * leave. The bottom fragment sits in a static field that all instances share; it is created only
 * when that field is null and cleared in onDestroy. Search runs as a result activity whose pick
 * comes back through onActivityResult and is posted as an event.
 */
package cn.garbevel.lanvabex.album;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.fragments.MusicSelectBottomFragment;

import com.androidkun.xtablayout.XTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import album.MusicEditorDialog;
import app.activity.detail.ListClickListener;
import album2.MusicPagerAdapter;
import album.presenter.DraftMusicPresenter;
import app.abtest.CollectManager;
import editor.view.MusicPlayerView;

import java.util.HashMap;
import java.util.List;

public class MusicActivity extends BaseActivity implements MusicPlayerView, MusicEditorDialog.MusicEditorListener{
    @BindView(R.id.btn_music_save)
    Button btnSelectSave;
    @BindView(R.id.music_select_back)
    FrameLayout layoutSelectBack;
    @BindView(R.id.music_container)
    ConstraintLayout music_container;
    @BindView(R.id.tl_tabLayout)
    XTabLayout tlTabLayout;
    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    @BindView(R.id.title)
    TextView tvPateTitle;
    @BindView(R.id.music_selct_yinying)
    View viewSelectYin;

    private MusicPagerAdapter pagerAdapter;
    /**
     * Static, so a later instance reuses the fragment and the MediaPlayer it was created with
     * until onDestroy sets this field back to null.
     */
    public static MusicSelectBottomFragment bottomFragment;
    private MediaPlayer mediaPlayer;

    private MusicItemBean currentMusic;

    /**
     * resumed gates auto-start when preparation finishes; prepared gates manual starts, so start()
     * is never called on a player that is still preparing.
     */
    private boolean resumed = false;
    private boolean prepared = false;
    private String fromKey = "";
    /**
     * Only enableSave sets this, and nothing clears it, so once save is enabled it stays enabled
     * for the life of the activity.
     */
    private boolean saveEnabled = false;
    DraftMusicPresenter  presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new DraftMusicPresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        fromKey = getIntent().getStringExtra("fromKey");
        long albumId = getIntent().getLongExtra("albumId", 0);
        long productId = getIntent().getLongExtra("id", 0);

        pagerAdapter = new MusicPagerAdapter(getSupportFragmentManager());
        // Pages up to three positions away from the current one are kept alive instead of being
        // destroyed.
        vpViewpager.setOffscreenPageLimit(3);
        vpViewpager.setAdapter(pagerAdapter);
        tlTabLayout.setupWithViewPager(vpViewpager);
        // Opens on index 1, which getTagName reports as "foundMusicPage".
        vpViewpager.setCurrentItem(1);
        if (fromKey.equals("me")) {
            tvPateTitle.setText("音乐");
        }
        LiveEventBus.get("MUSIC_SELECT_SAVE").observe(this, (Observer<Object>) item -> enableSave());
        LiveEventBus.get("MUSIC_SELECT_SAVE_BACK").observe(this, (Observer<Object>) item -> exitPage());

        // A null or false payload is ignored; this event can only enable save, never disable it.
        LiveEventBus.get("MUSIC_BTN_SAVE", Boolean.class).observe(this, (Observer<Boolean>) item -> {
            if (null == item) {
                return;
            }
            if (item) {
                enableSave();
            }
        });

        vpViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pausing, instead of resetting, keeps the prepared source, so returning to the
                // same track can resume it.
                pausePlayback();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mediaPlayer = new MediaPlayer();

        // When preparation finishes in the background, the player stays prepared but silent; a
        // later tap on the same track starts it through onMusicSelected.
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (resumed) {
                //自动播放需要是循环的
                mediaPlayer.setLooping(true);
                if (null != mediaPlayer) {
                    mediaPlayer.start();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so the player does not go on to an
                // OnCompletionListener; prepared stays false because onPrepared never runs.
                return true;
            }
        });
        //底部已选音乐栏
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Only the first instance builds the fragment, using its own fromKey and mediaPlayer.
        if (bottomFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString("fromKey", fromKey);
            bottomFragment = MusicSelectBottomFragment.newInstance(bundle, mediaPlayer);
        }
        //移除容器中已存在的fragment
        Fragment f = fm.findFragmentById(R.id.music_select_back);
        // Any fragment already in the container is removed and its transaction committed before
        // the bottom fragment is added in a separate transaction.
        if (f != null) {
            fragmentTransaction.remove(f);
            fm.popBackStack();
            fragmentTransaction.commit();

        }
        // commitAllowingStateLoss lets the add go through even if state has already been saved,
        // where commit() would throw.
        fm.beginTransaction().add(R.id.music_select_back, bottomFragment).commitAllowingStateLoss();
    }

    /**
     * 启用保存按钮
     */
    private void enableSave() {
        saveEnabled = true;
        btnSelectSave.setEnabled(true);
        btnSelectSave.setClickable(true);
        // Pressed and selected are set together with enabled, so the button also takes on its
        // highlighted look.
        btnSelectSave.setPressed(true);
        btnSelectSave.setSelected(true);
    }

    @Override
    public boolean isPlaying() {
        if (bottomFragment != null) {
            // Returns false when no bottom fragment exists; otherwise the answer comes from the
            // fragment's isFull.
            return bottomFragment.isFull();
        } else {
            return false;
        }
    }

    @Override
    public void setPlaying(boolean playing) {

    }

    @Override
    public boolean isReady() {
        return bottomFragment != null && bottomFragment.isLyricMode();
    }

    @Override
    public void seekTo(int progress) {
        if (viewSelectYin != null) {
            // Value 1 shows the overlay view and 2 hides it; any other value leaves it unchanged.
            if(progress == 1){
                viewSelectYin.setVisibility(View.VISIBLE);
            }else if(progress == 2){
                viewSelectYin.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String getSearchKey() {
        return fromKey;
    }

    @Override
    public void saveSelection(float audioStartTime, float audioEndTime, int quid) {
        if (null != bottomFragment && bottomFragment.isAdded()) {
            bottomFragment.updateMusicTimes(audioStartTime, audioEndTime, quid);
        }
    }

    /**
     * 刷新初始值
     */
    @Override
    public void refresh() {
        currentMusic = null;
    }

    @Override
    public long getDuration() {
        if (currentMusic != null && currentMusic.getMusicBean() != null) {
            return currentMusic.getMusicBean().getQid();
        }
        return 0;
    }

    @Override
    public String getTagName() {
        //统计上报
        if (null != vpViewpager) {
            // Maps the pager index to the page name used in tracking events: 0, 1 and 2 have
            // names, and any other index, or no pager, gives "".
            if (vpViewpager.getCurrentItem() == 0) {
                return "myCollectMusicPage";
            } else if (vpViewpager.getCurrentItem() == 1) {
                return "foundMusicPage";
            } else if (vpViewpager.getCurrentItem() == 2) {
                return "uploadMusicPage";
            }
        }
        return "";
    }

    @Override
    public boolean isLoading() {
        // True only when the screen was opened with fromKey "me".
        return fromKey.equals("me");
    }

    @Override
    public void request() {
        if (presenter != null) {
            presenter.showDraftMusics();
        }
    }

    @Override
    public void addMusic(MusicItemBean music) {
        // A missing item or MediaBean is ignored. currentMusic is not updated here, so a later
        // onMusicSelected on the same track takes the new-track branch and prepares it again.
        if (music == null || music.getMusicBean() == null) {
            return;
        }
        prepareMusic(music);
    }

    @Override
    public void onShow() {
        // Playback continues only if the added bottom fragment reports a playing item; in every
        // other case it is paused.
        if (bottomFragment != null && bottomFragment.isAdded() && bottomFragment.hasPlayingItem()) {
        } else {
            pausePlayback();
        }
    }

    @Override
    public boolean isSelected(MusicItemBean music) {
        return bottomFragment != null && bottomFragment.isDuplicateAndTip(music);
    }

    @Override
    public void onHide() {
        pausePlayback();
    }


    /**
     * 播放音频,item上的播放和底部的播放状态的改变
     */
    @Override
    public void onMusicSelected(MusicItemBean musicData) {
        if (currentMusic != null && currentMusic.getMusicBean().getQid() == musicData.getMusicBean().getQid()) {
            //同一首歌，切换播放/暂停
            if (mediaPlayer.isPlaying()) {
                pausePlayback();
            } else {
                if (null != mediaPlayer && prepared) {
                    mediaPlayer.start();
                }
            }
        } else {
            // A different track is stored first, so a failed prepare can clear it again; playback
            // then begins from the prepared listener, and only while resumed.
            currentMusic = musicData;
            prepareMusic(musicData);
            return;
        }
        // Updated in both branches, including a plain toggle. A failed prepare clears it again.
        currentMusic = musicData;
    }

    @Override
    public void showMusics(List<FetchDraftData.DraftData.MusicsBean> musics) {
        if (bottomFragment != null) {
            bottomFragment.onMusicListLoaded(musics);
        }
    }

    @Override
    public void stop() {
        //统计上报
        HashMap<String, String> map = new HashMap<>(10);
        map.put("page", getTagName());
        map.put("type", "button");
        map.put("name", "uselessOnlyOneMusicMatch");
        CollectManager.trackEvent("show", map);
    }

    /**
     * 切换音频数据源
     */
    public void prepareMusic(MusicItemBean musicData) {
        try {
            if(musicData == null){
                return;
            }
            // reset returns the player to the idle state, which is required before setDataSource
            // can be called on a reused player, and prepared is cleared so nothing starts the old
            // source.
            mediaPlayer.reset();
            prepared = false;
            // An empty URL leaves the player reset and never prepared, so nothing plays for that
            // item.
            if (!TextUtils.isEmpty(musicData.getMusicBean().getM_url())) {
                mediaPlayer.setDataSource(musicData.getMusicBean().getM_url());
                mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            // Only synchronous failures end up here; errors during asynchronous preparation go to
            // the OnErrorListener instead.
            Log.e("MusicActivity", "switchMusicPlay error:" + e);
            currentMusic = null;
        }
    }

    /**
     * 直接回传音乐
     */
    @Override
    protected void onActivityResult(int user, int result, @Nullable Intent data) {
        super.onActivityResult(user, result, data);
        // Request code 1 is the search launch in onSearchClick; result 3 carries the picked music,
        // which is wrapped and posted as MUSIC_USE_CLICK for other listeners.
        if (user == 1 && result == 3) {
            FetchDraftData.DraftData.MusicsBean musicData = (FetchDraftData.DraftData.MusicsBean) data.getSerializableExtra("musicItem");
            if (musicData != null) {
                MusicItemBean music = new MusicItemBean();
                music.setMusicBean(musicData);
                LiveEventBus.get("MUSIC_USE_CLICK").post(music);
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        // Once save is enabled, leaving asks for confirmation first; otherwise the page closes at
        // once.
        if (saveEnabled) {
            ConfirmDialog alertDialog = new ConfirmDialog(this);
            alertDialog.setNegativeButton("取消", new MultiItemClickListener(0, this, alertDialog));
            alertDialog.setPositiveButton("确定", new ListClickListener(1, this, alertDialog));
            alertDialog.showDialog();
        } else {
            finishWithBack();
        }
    }

    public void exitPage() {
        // Result 12 is set only when save was enabled and the caller was TemplateDetailActivity;
        // both branches close the page.
        if (saveEnabled && fromKey.equals("TemplateDetailActivity")) {
            setResult(12);
            finishWithBack();
        } else {
            finishWithBack();
        }
    }

    @Override
    public void onBackPressed() {
        // System back goes through the same confirmation as the on-screen back button.
        onBackClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop and release free the native player, and nulling the field makes the later null
        // checks skip it.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Clearing the shared fragment makes the next instance build a fresh one bound to its own
        // player.
        bottomFragment = null;
    }

    final void pausePlayback() {
        // Pauses without resetting, so the source stays prepared and can be resumed.
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void pause() {
        // Unlike pausePlayback, this also resets the player, and currentMusic is cleared even when
        // nothing was playing, so the next tap on any track prepares it from scratch.
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.reset();
            prepared = false;
        }
        currentMusic = null;
    }

    /**
     * 保存按钮点击
     */
    @OnClick(R.id.btn_music_save)
    public void clickProcessBtnSave() {
        if (saveEnabled) {
            // "music_0" is the fallback when the fragment is missing or not added; otherwise the
            // fragment's first qid is reported.
            String qid = "music_0";
            if (bottomFragment != null && bottomFragment.isAdded()) {
                qid = bottomFragment.getFirstQid();
            }
            //上报保存点击
            HashMap<String, String> map = new HashMap<>(10);
            map.put("page", getTagName());
            map.put("type", "button");
            map.put("name", "save");
            map.put("music", qid);
            CollectManager.trackEvent("click", map);
            //歌词模式下另外上报完成点击
            if (bottomFragment != null && bottomFragment.isLyricMode()) {
                String qcompleteid = "music_0";
                if (bottomFragment != null && bottomFragment.isAdded()) {
                    qcompleteid = bottomFragment.getFirstQid();
                }
                HashMap<String, String> mapC = new HashMap<>(10);
                mapC.put("page", getTagName());
                mapC.put("type", "button");
                mapC.put("name", "complete");
                mapC.put("music", qcompleteid);
                CollectManager.trackEvent("click", mapC);
            }
            if (bottomFragment != null) {
                // Applying the selection is left to the fragment; the activity does not finish
                // here.
                bottomFragment.onUseClick();
            }
        } else {
            // Without an enabled save, the button acts as an exit and only sets result 12 for the
            // template caller.
            if (fromKey.equals("TemplateDetailActivity")) {
                setResult(12);
            }
            pausePlayback();
            finishWithBack();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set only after super.onResume(), so a preparation that finishes while the activity is
        // stopped does not start playback.
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
        // Clearing resumed before pausing keeps a pending preparation from auto-starting while the
        // activity is in the background.
        pausePlayback();
    }

    @OnClick(R.id.search_container)
    public void onSearchClick() {
        // Rapid repeat taps are dropped, so only one search screen opens.
        if (Util.isFastDoubleClick()) return;
        Bundle bundle = new Bundle();
        // Without a fragment the bundle is sent empty, so the search screen gets neither the count
        // nor the lyric flag.
        if (bottomFragment != null) {
            bundle.putInt("NUM_SELECT_SIZE", bottomFragment.getSelectedCount());
            bundle.putBoolean("MUSIC_SELECTED_LYRIC", bottomFragment.isLyricMode());
        }
        //通知清除音乐选中状态
        LiveEventBus.get("MUSIC_STATE_CLEAR_CHANGE").post(null);
        Intent intent = new Intent(this, MusicSearchActivity.class);
        intent.putExtra("fromKey", fromKey);
        intent.putExtra("bundle", bundle);
        // Request code 1 links the result back to the check in onActivityResult.
        startActivityForResult(intent, 1);

    }


}
