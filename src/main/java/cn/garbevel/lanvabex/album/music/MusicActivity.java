/*
 * Hosts the music picker: a three-tab pager of music lists above a bottom fragment that holds the
 * chosen tracks, plus one MediaPlayer for previews that both this activity and that fragment
 * share. initView must run first; it builds the pager, subscribes to the save events on
 * LiveEventBus, creates the player and attaches the bottom fragment. Tabs and the fragment call
 * back through the MusicCallback and MusicSelectUpdateInterface methods to play, pause or stop
 * previews and to ask about the selection. The resumed and prepared flags decide whether a loaded
 * track may start, and curMusicItem records which track the play toggle applies to.
 */
package cn.garbevel.lanvabex.album.music;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.arouter.video.VideoRouter;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.common.arouter.AlbumRouter;
import cn.garbevel.lanvabex.album.music.adapter.MusicPagerAdapter;
import cn.garbevel.lanvabex.album.music.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.music.fragments.MusicSelectBottomFragment;
import cn.garbevel.lanvabex.album.music.interfaces.MusicSelectUpdateInterface;
import cn.garbevel.lanvabex.album.music.presenter.MusicCollectApi;
import cn.garbevel.lanvabex.album.music.ui.callback.MusicCallback;
import cn.lanvabex.lib.collect.CollectHelper;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

import com.androidkun.xtablayout.XTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

import helper.support.common.util.ErrorLogger;

import java.util.HashMap;
import java.util.List;

/**
 * Tab pages report their page name through getTagName, so reports depend on the pager's current
 * index. Save, back and search clicks arrive through the view binder.
 */
public class MusicActivity extends BaseActivity implements MusicSelectUpdateInterface, MusicCallback {
    @BindView(R.id.music_container)
    ConstraintLayout music_container;
    @BindView(R.id.tl_tabLayout)
    XTabLayout tlTabLayout;
    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    @BindView(R.id.btn_music_save)
    Button btnSelectSave;
    @BindView(R.id.title)
    TextView tvPateTitle;
    @BindView(R.id.music_selct_yinying)
    View viewSelectYin;
    MusicCollectApi presenter;
    private MediaPlayer mediaPlayer;
    private MusicItemBean curMusicItem;
    private MusicPagerAdapter pagerAdapter;
    private boolean resumed = false;
    private boolean prepared = false;
    private String fromKey = "";
    private boolean hasSelection = false;
    /**
     * Static so that the view binder's search handler can read the selection without a reference
     * to the activity. It is created once in initView and cleared in onDestroy.
     */
    public static MusicSelectBottomFragment bottomFragment;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_music_layout;
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        presenter = new MusicCollectApi(MusicActivity.this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        fromKey = getIntent().getStringExtra("fromKey");
        getIntent().getLongExtra("albumId", 0);
        pagerAdapter = new MusicPagerAdapter(getSupportFragmentManager(), fromKey);
        vpViewpager.setOffscreenPageLimit(3);
        vpViewpager.setAdapter(pagerAdapter);
        tlTabLayout.setupWithViewPager(vpViewpager);
        // Opens on the middle tab, which getTagName reports as foundMusicPage.
        vpViewpager.setCurrentItem(1);
        if (getFrom().equals("me")) {
            tvPateTitle.setText("音乐");
        }
        // MUSIC_SELECT_SAVE turns the save button into its "has selection" state.
        // MUSIC_SELECT_SAVE_BACK finishes the screen, and MUSIC_BTN_SAVE shows or hides the
        // button. Observing with this activity as owner ties each subscription to its lifecycle.
        LiveEventBus.get("MUSIC_SELECT_SAVE").observe(MusicActivity.this, this::enableSaveButton);
        LiveEventBus.get("MUSIC_SELECT_SAVE_BACK").observe(MusicActivity.this, this::onSelectSaveBack);
        LiveEventBus.get("MUSIC_BTN_SAVE", Boolean.class).observe(MusicActivity.this, this::setSaveButtonVisible);
        vpViewpager.addOnPageChangeListener(new MusicPageListener(this));
        mediaPlayer = new MediaPlayer();
        // Marks the player ready and starts looping playback only while the activity is resumed. A
        // prepare that completes after onStop just leaves prepared set, and a later toggle in
        // switchMusicPlay can start it.
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (resumed) {
                mediaPlayer.setLooping(true);
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }
        });
        mediaPlayer.setOnErrorListener(MusicActivity::onPlayerError);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Reuses an existing static fragment, otherwise builds one that gets the fromKey and this
        // activity's player. onDestroy nulls it, so the next launch makes a fresh fragment bound
        // to its new player.
        if (bottomFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString("fromKey", fromKey);
            bottomFragment = MusicSelectBottomFragment.newInstance(bundle, mediaPlayer);
        }
        // Removes any fragment already sitting in the bottom container, such as one restored after
        // recreation, before the add below, so the container ends up holding only the current
        // bottomFragment.
        Fragment mFragment = supportFragmentManager.findFragmentById(R.id.music_select_back);
        if (mFragment != null) {
            transaction.remove(mFragment);
            supportFragmentManager.popBackStack();
            transaction.commit();
        }
        // commitAllowingStateLoss lets the add go through even if the activity state has already
        // been saved.
        supportFragmentManager.beginTransaction().add(R.id.music_select_back, bottomFragment).commitAllowingStateLoss();
    }

    /**
     * Called for each MUSIC_SELECT_SAVE event. Setting pressed and selected as well as enabled
     * gives the button its active look. hasSelection is never reset here, so later clicks take the
     * save path.
     */
    private void enableSaveButton(Object object) {
        hasSelection = true;
        btnSelectSave.setEnabled(true);
        btnSelectSave.setClickable(true);
        btnSelectSave.setPressed(true);
        btnSelectSave.setSelected(true);
    }

    @OnClick(R.id.btn_music_save)
    public void clickProcessBtnSave() {
        // With a selection, the click is reported as a save, and also as complete in lyric mode,
        // and the bottom fragment's handleBackPress takes over. The music value falls back to
        // "music_0" when the fragment is not attached.
        if (hasSelection) {
            String musicQid = "music_0";
            if (bottomFragment != null && bottomFragment.isAdded()) {
                musicQid = bottomFragment.getFirstMusicQid();
            }
            HashMap<String, Object> hashMap = ErrorLogger.createMap(10, "page", getTagName(), "type", "button");
            hashMap.put("name", "save");
            hashMap.put("music", musicQid);
            CollectHelper.report("click", hashMap, null, false);
            if (bottomFragment != null && bottomFragment.isLyricMode()) {
                String musicQid1 = "music_0";
                if (bottomFragment != null && bottomFragment.isAdded()) {
                    musicQid1 = bottomFragment.getFirstMusicQid();
                }
                HashMap<String, Object> hashMap1 = ErrorLogger.createMap(10, "page", getTagName(), "type", "button");
                hashMap1.put("name", "complete");
                hashMap1.put("music", musicQid1);
                CollectHelper.report("click", hashMap1, null, false);
            }
            if (bottomFragment != null) {
                bottomFragment.handleBackPress();
            }
            return;
        }
        // Without a selection the button only closes the screen: result code 12 is set only when
        // the caller is the album flow, and any preview is paused first.
        if (getFrom().equals(AlbumRouter.albumFrom())) {
            setResult(12);
        }
        pauseMediaPlayer();
        backActivity();
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        // With a selection, a confirm dialog asks whether to save. Cancel leaves without saving,
        // and confirm hands over to the bottom fragment. With no selection the screen closes at
        // once.
        if (hasSelection) {
            ConfirmDialog dialog = new ConfirmDialog(this, "是否保存已选的音乐？", false);
            dialog.setNegativeButton("取消", v -> {
                dialog.dismiss();
                backActivity();
            });
            dialog.setPositiveButton("确定", v -> {
                dialog.dismiss();
                if (bottomFragment != null) {
                    bottomFragment.handleBackPress();
                }
            });
            dialog.show();
        } else {
            backActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the same confirm logic as the toolbar back icon.
        onBackClick();
    }

    @Override
    public void pauseMusic(boolean b) {
        // With true, playback is paused only if no attached fragment reports a playing item, so a
        // track the fragment is playing keeps going. With false it always pauses.
        if (b) {
            if (bottomFragment == null || !bottomFragment.isAdded()) {
                pauseMediaPlayer();
            } else {
                if (!bottomFragment.hasPlayingItem()) {
                    pauseMediaPlayer();
                }
            }
        } else {
            pauseMediaPlayer();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the shared player and nulls it, which makes the later null checks in
        // pauseMediaPlayer skip it. Clearing the static fragment keeps it from outliving this
        // activity.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        bottomFragment = null;
    }

    @Override
    public boolean isFromMe() {
        if (getFrom().equals("me")) {
            return true;
        }
        return false;
    }

    private void setSaveButtonVisible(Boolean visible) {
        if (btnSelectSave != null) {
            // Ignores events that arrive after the views have been unbound.
            if (visible) {
                btnSelectSave.setVisibility(View.VISIBLE);
            } else {
                btnSelectSave.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read by the prepared listener to decide whether a freshly loaded track may start.
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the flag first so that a prepare finishing in the background does not start sound
        // while the screen is hidden.
        resumed = false;
        pauseMediaPlayer();
    }

    @Override
    public void onSelectStateChanged(boolean isSelect) {

    }

    public void onSelectSaveBack(Object object) {
        // Result code 12 goes back only when something was selected and the caller is the album
        // flow. Otherwise the screen just closes.
        if (hasSelection && getFrom().equals(AlbumRouter.albumFrom())) {
            setResult(12);
            backActivity();
        } else {
            backActivity();
        }
    }

    /**
     * Started for a result so the caller can check for result code 12.
     */
    public static void start(Activity activity, int requestCode, String from) {
        Intent intent = new Intent(activity, MusicActivity.class);
        intent.putExtra("fromKey", from);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity, int requestCode, String from, Bundle bundle) {
        Intent intent = new Intent(activity, MusicActivity.class);
        intent.putExtra("fromKey", from);
        intent.putExtra("bundle", bundle);
        if (null != activity) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void request() {
        if (presenter != null) {
            presenter.load();
        }
    }

    @Override
    public void showData(List<FetchDraftData.DraftData.MusicsBean> musicsBeans) {
        if (null != bottomFragment) {
            bottomFragment.setMusicList(musicsBeans);
        }

    }

    /**
     * 状态为1时显示选择遮罩，为2时隐藏
     */
    @Override
    public void showSelectUiChange(int state) {
        if (viewSelectYin != null) {
            // Any state other than 1 or 2 leaves the mask unchanged.
            if (state == 1) {
                viewSelectYin.setVisibility(View.VISIBLE);
            } else if (state == 2) {
                viewSelectYin.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String getFrom() {
        return fromKey;
    }

    @Override
    public boolean isSelectedLyric() {
        return bottomFragment != null && bottomFragment.isLyricMode();
    }

    @Override
    public String getTagName() {
        // Maps tab index 0, 1 or 2 to the page name used in every report. It gives an empty string
        // when the pager is unbound or the index is outside that range.
        if (vpViewpager != null) {
            if (vpViewpager.getCurrentItem() == 0) {
                return "myCollectMusicPage";
            }
            if (vpViewpager.getCurrentItem() == 1) {
                return "foundMusicPage";
            }
            if (vpViewpager.getCurrentItem() == 2) {
                return "uploadMusicPage";
            }
        }
        return "";
    }

    @Override
    public boolean isHasMaxSelectMusic() {
        return null != bottomFragment && bottomFragment.isSelectFull();
    }

    @Override
    public boolean isHideSelectBack() {
        // The select-back area is hidden for callers from "me" and from the video flow.
        if (getFrom().equals("me")) {
            return true;
        }
        if (VideoRouter.isFromVideo(fromKey)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with result 3 carries the chosen track in the "musicItem" extra. The video
        // flow applies it through VideoRouter, and other flows wrap it and post it on
        // MUSIC_USE_CLICK.
        if (requestCode == 1 && resultCode == 3) {
            FetchDraftData.DraftData.MusicsBean bean = (FetchDraftData.DraftData.MusicsBean) data.getSerializableExtra("musicItem");
            if (bean != null) {
                if (VideoRouter.isFromVideo(fromKey)) {
                    VideoRouter.useMusic(this, bean, fromKey);
                } else {
                    MusicItemBean itemBean = new MusicItemBean();
                    itemBean.setMusicBean(bean);
                    LiveEventBus.get("MUSIC_USE_CLICK").post(itemBean);
                }
            }
        }
    }

    @Override
    public boolean checkRepTips(MusicItemBean itemBean) {
        if (bottomFragment != null) {
            return bottomFragment.rejectRepeat(itemBean);
        }
        return false;
    }

    @Override
    public void switchMusicPlay(MusicItemBean itemBean, boolean isSelect) {
        if (itemBean == null || null == itemBean.getMusicBean()) {
            return;
        }
        // Selecting always reloads the track from the start and makes it current. Deselecting goes
        // through the toggle overload, so it pauses if the track is current and playing, or plays
        // it if it is a different track.
        if (isSelect) {
            playMusic(itemBean);
            curMusicItem = itemBean;
        } else {
            switchMusicPlay(itemBean);
        }
    }

    @Override
    public long getCurMusicQid() {
        if (curMusicItem != null && curMusicItem.getMusicBean() != null) {
            return curMusicItem.getMusicBean().getQid();
        }
        // 0 means no current track.
        return 0;
    }

    @Override
    public void collectToastOnLyOne() {
        HashMap<String, Object> hashMap = ErrorLogger.createMap(10, "page", getTagName(), "type", "button");
        hashMap.put("name", "uselessOnlyOneMusicMatch");
        CollectHelper.report("show", hashMap, null);
    }

    @Override
    public void clearCurPlayItem() {
        curMusicItem = null;
    }

    @Override
    public void stopMusic(MusicItemBean itemBean) {
        // Pause and reset run only while the player is playing. curMusicItem is cleared either
        // way, so the next switchMusicPlay call loads a track instead of toggling.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.reset();
        }
        curMusicItem = null;
    }

    @Override
    public void pauseMusic() {
        pauseMediaPlayer();
    }

    @Override
    public void onFragmentOffset(float i, float v, int position) {
        // Forwards the scroll values only while the fragment is attached, so early or late
        // callbacks are dropped.
        if (bottomFragment != null && bottomFragment.isAdded()) {
            bottomFragment.updateMusicTime(i, v, position);
        }
    }

    /**
     * 切换播放状态
     */
    @Override
    public void switchMusicPlay(MusicItemBean itemBean) {
        // The qid decides toggle or load. If current qid 5 is playing, tapping 5 pauses it, and
        // tapping 5 again restarts it only once prepared. Tapping 7 loads 7 through playMusic, and
        // 7 becomes current.
        if (curMusicItem != null && curMusicItem.getMusicBean().getQid() == itemBean.getMusicBean().getQid()) {
            if (mediaPlayer.isPlaying()) {
                pauseMediaPlayer();
            } else {
                if (mediaPlayer != null && prepared) {
                    mediaPlayer.start();
                }
            }
        } else {
            playMusic(itemBean);
        }
        curMusicItem = itemBean;
    }

    /**
     * 播放音乐
     */
    public void playMusic(MusicItemBean itemBean) {
        if (itemBean == null) {
            return;
        }
        try {
            // Resetting and clearing prepared before the new source stops a toggle from starting
            // the old stream. Playback then begins only from the prepared listener.
            mediaPlayer.reset();
            prepared = false;
            // An empty URL leaves the player reset and silent. Errors from setDataSource or
            // prepareAsync are logged rather than thrown.
            if (!TextUtils.isEmpty(itemBean.getMusicBean().getM_url())) {
                mediaPlayer.setDataSource(itemBean.getMusicBean().getM_url());
                mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            ErrorLogger.logError(e, ErrorLogger.buildMessage("switchMusicPlay error:"), "MusicActivity");
        }
    }

    /**
     * 暂停MediaPlayer
     */
    final void pauseMediaPlayer() {
        // Only pauses, so the track stays loaded and can resume from the same position.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Logs the what and extra codes. Returning false tells MediaPlayer the error was not handled.
     */
    static boolean onPlayerError(MediaPlayer mp, int what, int extra) {
        xLog.e("MusicActivity", "initMediaPlayer error:" + what + " extra:" + extra);
        return false;
    }
}
