/*
 * Hosts music picking with three parts: a three-page ViewPager of music lists, a shared
 * MusicSelectBottomFragment that holds the selection, and one MediaPlayer that previews tracks.
 * Child screens reach the activity through the MusicHost methods. They also post to LiveEventBus
 * channels, observed in initView, that enable or show the save button and finish a save. A preview
 * plays only after asynchronous preparation and only while the activity is resumed. onStop pauses
 * it, and onDestroy releases the player and clears the static fragment reference. Several exit
 * paths set result code 12 when fromKey names TemplateDetailActivity.
 */
package cn.garbevel.lanvabex.produce;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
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

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.produce.adapter.MusicPagerAdapter;
import cn.garbevel.lanvabex.produce.bean.MusicItemBean;
import cn.garbevel.lanvabex.produce.contract.MusicHost;
import cn.garbevel.lanvabex.produce.fragments.MusicSelectBottomFragment;
import cn.garbevel.lanvabex.produce.presenter.MusicPresenter;
import cn.garbevel.lanvabex.produce.template.ui.activity.TemplateDetailActivity;
import cn.garbevel.lanvabex.widget.MusicRangeBar;
import cn.lanvabex.lib.collect.EventTracker;
import cn.lanvabex.lib.video.util.VideoMakeUtil;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

import com.androidkun.xtablayout.XTabLayout;
import com.bonree.agent.android.engine.external.ActivityInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;

import common.util.log.helper.ErrorLogUtil;

import java.util.HashMap;
import java.util.List;

public class MusicActivity extends BaseActivity
        implements MusicHost, MusicRangeBar.OnRangeChangeListener {

    Button btnSelectSave;
    ConstraintLayout music_container;
    XTabLayout tlTabLayout;
    ViewPager vpViewpager;
    FrameLayout layoutSelectBack;
    TextView tvPateTitle;
    View viewSelectYin;
    MusicPresenter musicPresenter;
    // Fragment and Player
    public static MusicSelectBottomFragment musicSelectFragment;
    private MediaPlayer mediaPlayer;
    private MusicItemBean currentMusic;
    /**
     * Becomes true in the prepared callback and false on every reset. togglePlay resumes a track
     * only when this is true.
     */
    private boolean prepared = false;
    private MusicPagerAdapter pagerAdapter;

    // State
    private boolean resumed = false;
    private String fromKey = "";
    /**
     * Set by the MUSIC_SELECT_SAVE event and not cleared anywhere in this class. It decides
     * whether save, back and save-back mean saving or just leaving.
     */
    private boolean hasSelection = false;

    @Override
    protected int getContentLayout() {
        return 2131492974;
    }

    public static void start(Activity context, int requestCode, String from) {
        Intent intent = new Intent(context, MusicActivity.class);
        intent.putExtra("fromKey", from);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Unlike start, this also puts the options Bundle under "bundle" and skips launching when
     * context is null.
     */
    public static void startWithBundle(Activity context, int requestCode, String from, Bundle options) {
        Intent intent = new Intent(context, MusicActivity.class);
        intent.putExtra("fromKey", from);
        intent.putExtra("bundle", options);
        if (context != null) {
            context.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        musicPresenter = new MusicPresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // fromKey identifies the caller and drives the title, search permission, the result code
        // and the pager adapter.
        fromKey = getIntent().getStringExtra("fromKey");
        long albumId = getIntent().getLongExtra("albumId", 0);
        long id = getIntent().getLongExtra("id", 0);

        pagerAdapter = new MusicPagerAdapter(getSupportFragmentManager(), fromKey);
        vpViewpager.setOffscreenPageLimit(3);
        vpViewpager.setAdapter(pagerAdapter);
        tlTabLayout.setupWithViewPager(vpViewpager);
        // Opens on the middle page, which getPageName reports as foundMusicPage.
        vpViewpager.setCurrentItem(1);
        if (getFromKey().equals("me")) {
            tvPateTitle.setText("音乐");
        }

        // Observers are bound to this activity's lifecycle, so events stop reaching it once it is
        // destroyed.
        LiveEventBus.get("MUSIC_SELECT_SAVE").observe(this, saveObserver);
        LiveEventBus.get("MUSIC_SELECT_SAVE_BACK").observe(this, saveBackObserver);
        LiveEventBus.get("MUSIC_BTN_SAVE", Boolean.class).observe(this, btnSaveObserver);

        vpViewpager.addOnPageChangeListener(new MusicPageChangeListener(this));

        mediaPlayer = new MediaPlayer();
        // Preparation is asynchronous. When it completes, the track loops and starts only if the
        // activity is resumed. Otherwise it waits prepared until togglePlay starts it.
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (resumed) { // 播放
                mediaPlayer.setLooping(true);
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }
        });
        // Returning false from the error listener means the platform then invokes the completion
        // listener, per MediaPlayer's contract.
        mediaPlayer.setOnErrorListener(MusicActivity::onPlayerError);

        FragmentManager pManager = getSupportFragmentManager();
        FragmentTransaction transaction = pManager.beginTransaction();
        if (musicSelectFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString("fromKey", fromKey);
            musicSelectFragment = MusicSelectBottomFragment.newInstance(bundle, mediaPlayer);
        }
        // Any fragment already in the container is removed and the back stack popped before the
        // selection fragment is added, so the container ends with one copy.
        // commitAllowingStateLoss lets the add go through even after state has been saved.
        Fragment f = pManager.findFragmentById(2131297680);
        if (f != null) {
            transaction.remove(f);
            pManager.popBackStack();
            transaction.commit();
        }
        pManager.beginTransaction().add(2131297680, musicSelectFragment).commitAllowingStateLoss();
    }

    private Observer<Object> saveObserver = new Observer<Object>() {
        public void onChanged(@Nullable Object value) {
            enableSave(value);
        }
    };

    private Observer<Object> saveBackObserver = new Observer<Object>() {
        public void onChanged(@Nullable Object value) {
            onSaveBack(value);
        }
    };

    private Observer<Boolean> btnSaveObserver = new Observer<Boolean>() {
        public void onChanged(@Nullable Boolean value) {
            setSaveButtonVisible(value);
        }
    };

    /**
     * Only logs the error codes. The false result leaves the error unhandled as far as MediaPlayer
     * is concerned.
     */
    static boolean onPlayerError(MediaPlayer mp, int what, int extra) {
        xLog.e("MusicActivity", "initMediaPlayer error:" + what + " extra:" + extra);
        return false;
    }

    /**
     * Enables save functionality
     */
    private void enableSave(Object object) {
        // The event payload is ignored. Any post marks a selection and puts the save button in its
        // enabled, pressed and selected state.
        hasSelection = true;
        btnSelectSave.setEnabled(true);
        btnSelectSave.setClickable(true);
        btnSelectSave.setPressed(true);
        btnSelectSave.setSelected(true);
    }

    /**
     * Confirms music selection
     */
    public void confirmSelection() {
        if (musicSelectFragment != null) {
            musicSelectFragment.saveSelection();
        }
    }

    /**
     * Handles save back action
     */
    public void onSaveBack(Object object) {
        // Only a caller from TemplateDetailActivity that has a selection gets result 12; every
        // other case just leaves.
        if (hasSelection && getFromKey().equals(TemplateDetailActivity.class.getSimpleName())) {
            setResult(12);
            backActivity();
        } else {
            backActivity();
        }
    }

    /**
     * With a selection, this logs a save click tagged with the first selected track's qid, logs a
     * complete click too when lyrics are on, then has the fragment save. Without a selection, it
     * stops the preview and leaves, returning 12 to a TemplateDetailActivity caller.
     */
    public void clickProcessBtnSave() {
        if (hasSelection) {
            // Fallback qid, used when the fragment is absent or not attached.
            String quid = "music_0";
            if (musicSelectFragment != null && musicSelectFragment.isAdded()) {
                quid = musicSelectFragment.getFirstMusicQid();
            }

            HashMap props = ErrorLogUtil.newParamMap(
                    10, "page", getPageName(),
                    "type", "button");
            props.put("name", "save");
            props.put("music", quid);
            EventTracker.trackEvent("click", props, null);

            if (musicSelectFragment != null && musicSelectFragment.isLyricOn()) {
                if (musicSelectFragment != null && musicSelectFragment.isAdded()) {
                    quid = musicSelectFragment.getFirstMusicQid();
                }
                HashMap props2 = ErrorLogUtil.newParamMap(
                        10, "page", getPageName(),
                        "type", "button");
                props2.put("name", "complete");
                props2.put("music", quid);
                EventTracker.trackEvent("click", props2, null);
            }

            confirmSelection();
        } else {
            if (getFromKey().equals(TemplateDetailActivity.class.getSimpleName())) {
                setResult(12);
            }
            pausePlayback();
            backActivity();
        }
    }

    @Override
    public void togglePlay(MusicItemBean item) {
        // A matching qid counts as the same track: it pauses if playing, or resumes if prepared. A
        // different track is loaded from its URL. Either way, the item becomes currentMusic.
        if (currentMusic != null && currentMusic.getMusicBean().getQid() == item.getMusicBean().getQid()) {
            if (mediaPlayer.isPlaying()) {
                pausePlayback();
            } else {
                if (mediaPlayer != null && prepared) {
                    mediaPlayer.start();
                }
            }
        } else {
            playMusic(item);
        }
        currentMusic = item;
    }

    /**
     * reset drops the previous source, so prepared is cleared with it. An empty URL leaves the
     * player idle. Exceptions from setDataSource are logged, not thrown.
     */
    public void playMusic(MusicItemBean item) {
        if (item == null) return;
        try {
            mediaPlayer.reset();
            prepared = false;
            if (!TextUtils.isEmpty(item.getMusicBean().getM_url())) {
                mediaPlayer.setDataSource(item.getMusicBean().getM_url());
                mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            String msg = "switchMusicPlay error:";
            StringBuilder sb = new StringBuilder(msg);
            ErrorLogUtil.logError(e, sb, "MusicActivity");
        }
    }

    @Override
    protected void onResume() {
        // onResume is wrapped in the ActivityInfo resume trace. resumed turns true afterwards, so
        // later prepared callbacks start playback, but a track prepared while stopped is not
        // started here.
        ActivityInfo.resumeActivity(MusicActivity.class.getName());
        super.onResume();
        resumed = true;
        ActivityInfo.endResumeTrace(MusicActivity.class.getName());
    }

    final void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onStop() {
        ActivityInfo.stopActivity();
        super.onStop();
        // resumed is cleared before pausing, so a prepared callback arriving in the background
        // does not start playback.
        resumed = false;
        pausePlayback();
    }

    public void onBackClick() {
        // With a selection, a dialog asks whether to save: cancel leaves without saving, and
        // confirm goes through confirmSelection. The system back key takes the same path through
        // onBackPressed.
        if (hasSelection) {
            ConfirmDialog dialog = new ConfirmDialog(this, "是否保存已选的音乐？", false);
            dialog.setCancelButton("取消", v -> {
                dialog.dismissDialog();
                backActivity();
            });
            dialog.setConfirmButton("确定", v -> {
                dialog.dismissDialog();
                confirmSelection();
            });
            dialog.showDialog();
        } else {
            backActivity();
        }
    }

    @Override
    public void onBackPressed() {
        onBackClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped and released, then nulled so the null checks elsewhere skip it
        // afterwards.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        musicSelectFragment = null;
    }

    public void onSearchClick() {
        // Ignores rapid repeat taps. The selected count and lyric state go to the search screen,
        // after MUSIC_STATE_CLEAR_CHANGE is posted with no payload.
        if (Util.isFastDoubleClick()) return;
        Bundle bundle = new Bundle();
        if (musicSelectFragment != null) {
            bundle.putInt("NUM_SELECT_SIZE", musicSelectFragment.getSelectedCount());
            bundle.putBoolean("MUSIC_SELECTED_LYRIC", musicSelectFragment.isLyricOn());
        }
        LiveEventBus.get("MUSIC_STATE_CLEAR_CHANGE").post(null);
        MusicSearchActivity.start(this, getFromKey(), bundle);
    }

    @Override
    public boolean isMusicSearchAllowed() {
        // The "me" caller may always search. Other callers need VideoMakeUtil to treat fromKey as
        // a video-making source.
        if (getFromKey().equals("me")) {
            return true;
        } else {
            return VideoMakeUtil.isVideoMakeSource(fromKey);
        }
    }

    @Override
    public boolean isLyricSelected() {
        return musicSelectFragment != null && musicSelectFragment.isLyricOn();
    }

    @Override
    public void pauseMusic() {
        pausePlayback();
    }

    @Override
    public long getCurrentQid() {
        // Returns 0 when nothing is current or the item has no bean.
        return currentMusic != null && currentMusic.getMusicBean() != null
                ? currentMusic.getMusicBean().getQid() : 0;
    }

    // ==================== Activity Result ====================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 3 and a non-null musicItem extra is handled. Video-making
        // callers apply the track directly and return. Others get it wrapped in a MusicItemBean
        // and posted on MUSIC_USE_CLICK.
        if (requestCode == 1) {
            if (resultCode == 3) {
                FetchDraftData.DraftData.MusicsBean musicBean =
                        (FetchDraftData.DraftData.MusicsBean) data.getSerializableExtra("musicItem");
                if (musicBean != null) {
                    if (VideoMakeUtil.isVideoMakeSource(fromKey)) {
                        VideoMakeUtil.applyMusic(this, musicBean, fromKey);
                        return;
                    }
                    MusicItemBean itemBean = new MusicItemBean();
                    itemBean.setMusicBean(musicBean);
                    LiveEventBus.get("MUSIC_USE_CLICK").post(itemBean);
                }
            }
        }
    }

    @Override
    public void clearCurrentMusic() {
        currentMusic = null;
    }

    @Override
    public void request() {
        if (musicPresenter != null) {
            musicPresenter.loadMusicList();
        }
    }

    @Override
    public boolean hasSelectedMusic() {
        return musicSelectFragment != null && musicSelectFragment.isSelectionFull();
    }

    @Override
    public void reportOnlyOneMatch() {
        HashMap props = ErrorLogUtil.newParamMap(
                10, "page", getPageName(),
                "type", "button");
        props.put("name", "uselessOnlyOneMusicMatch");
        EventTracker.trackEvent("show", props, null);
    }

    @Override
    public String getPageName() {
        // Maps pager index 0, 1 or 2 to a tracking page name. Any other index, or a missing pager,
        // gives an empty string.
        if (vpViewpager != null) {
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

    private void setSaveButtonVisible(Boolean isVisible) {
        if (btnSelectSave != null) {
            if (isVisible) {
                btnSelectSave.setVisibility(View.VISIBLE);
            } else {
                btnSelectSave.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setSelectYinVisible(int visibility) {
        if (viewSelectYin != null) {
            // Only 1 and 2 are mapped; any other value leaves the marker's visibility as it was.
            if (visibility == 1) {
                viewSelectYin.setVisibility(View.VISIBLE);
            } else if (visibility == 2) {
                viewSelectYin.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String getFromKey() {
        return fromKey;
    }

    @Override
    public void stopMusic(MusicItemBean item) {
        // The player is reset only when something is playing, so a paused track stays loaded.
        // currentMusic is cleared in every case, so the next togglePlay reloads the track from its
        // URL.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.reset();
            prepared = false;
        }
        currentMusic = null;
    }

    @Override
    public void updateMusicList(List<FetchDraftData.DraftData.MusicsBean> beans) {
        if (musicSelectFragment != null) {
            musicSelectFragment.setMusicList(beans);
        }
    }

    @Override
    public boolean isMusicSelected(MusicItemBean item) {
        return musicSelectFragment != null && musicSelectFragment.handleDuplicate(item);
    }

    @Override
    public void setFragmentVisible(boolean isVisible) {
        // When the fragment becomes visible, the preview keeps going if the fragment reports
        // playback of its own. In every other case, including hiding, the preview pauses.
        if (isVisible) {
            if (musicSelectFragment != null && musicSelectFragment.isAdded()) {
                if (musicSelectFragment.isAnyPlaying()) {
                    return;
                }
            }
            pausePlayback();
        } else {
            pausePlayback();
        }
    }

    @Override
    public void onMusicSelected(MusicItemBean item, boolean isSelected) {
        // A newly selected item is always loaded fresh. Deselecting goes through togglePlay, which
        // toggles the item if it is current or loads it otherwise.
        if (item != null && item.getMusicBean() != null) {
            if (isSelected) {
                playMusic(item);
            } else {
                togglePlay(item);
            }
        }
    }

    @Override
    public void onStateChanged(boolean isPlaying) {
    }

    @Override
    public void onPanelSlide(float leftVol, float rightVol, int duration) {
        // Range-bar values go to the fragment only while it is attached.
        if (musicSelectFragment != null && musicSelectFragment.isAdded()) {
            musicSelectFragment.updateMusicTime(leftVol, rightVol, duration);
        }
    }
}
