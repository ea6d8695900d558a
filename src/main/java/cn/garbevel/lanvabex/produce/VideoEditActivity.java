/*
 * Hosts the editor for one media item of the current draft: a video player with a looping preview,
 * a bottom toolbar fragment, and trim and audio fragments swapped in over it. It also covers a
 * watermark-removal flow made of draggable boxes over the video, an engine-status check, a submit
 * request and polling for the result. The activity implements the callback interfaces of its
 * fragments, boxes and presenter, so each of them reports back here and the activity changes the
 * shared currentMedia, the player and the fragment stack. The `running` flag and the `progress`
 * value are shared by both polling paths and by the cancel button. Leaving the page always saves
 * the edited item to the draft database before `finish()`.
 */
package cn.garbevel.lanvabex.produce;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import cn.garbevel.common.base.BaseFragmentActivity;
import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.base.NetResultWrap;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.task.LifecycleCallback;
import cn.garbevel.common.task.LifecycleTaskRunner;
import cn.garbevel.common.task.Task;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.utils.ScreenUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.db.DraftDatabase;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.bean.EngineStatus;
import cn.garbevel.lanvabex.produce.bean.EngineStatusWrapper;
import cn.garbevel.lanvabex.produce.bean.LoopRequestResult;
import cn.garbevel.lanvabex.produce.bean.RemoveWatermarkSubmitResponse;
import cn.garbevel.lanvabex.produce.callbacks.EditCallback;
import cn.garbevel.lanvabex.produce.fragments.VideoEditAudioFragment;
import cn.garbevel.lanvabex.produce.fragments.VideoEditBottomFragment;
import cn.garbevel.lanvabex.produce.fragments.VideoEditSliceFragment;
import cn.garbevel.lanvabex.produce.tracker.ClickTracker;
import cn.garbevel.lanvabex.produce.manager.DurationFormatter;
import cn.garbevel.lanvabex.produce.manager.SubtitleManager;
import cn.garbevel.lanvabex.produce.presenter.WatermarkPresenter;
import cn.garbevel.lanvabex.produce.widget.RangeDragView;
import cn.garbevel.lanvabex.widget.dialog.WatermarkProgressDialog;
import cn.garbevel.lanvabex.widget.player.AlbumControlView;
import cn.garbevel.lanvabex.widget.player.AlbumVideoController;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.bonree.agent.android.engine.external.ActivityInfo;
import com.bonree.agent.android.engine.external.MethodInfo;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;
import com.talmevo.jsbridge.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 视频编辑页
 */

public class VideoEditActivity extends BaseFragmentActivity implements
        VideoEditSliceFragment.TrimCallback,
        VideoEditAudioFragment.VolumeListener,
        VideoEditBottomFragment.WaterMarkListener,
        EditCallback,
        RangeDragView.DragListener {

    private static final String TAG = VideoEditActivity.class.getSimpleName();

    @BindView(R.id.video_edit_video)
    FrameLayout mFragmentContent;
    /**
     * Holds the watermark selection boxes; its children should match the `dragViews` list, and
     * both are always cleared together.
     */
    @BindView(R.id.water_boxes_content)
    FrameLayout mWaterBoxsContent;
    @BindView(R.id.navigation_bar_custom)
    NavigationBar mNavigationBar;
    @BindView(R.id.album_player_view)
    VideoView mVideoView;

    private FragmentManager fragmentManager;
    private VideoEditBottomFragment bottomFragment;
    private VideoEditSliceFragment sliceFragment;
    private VideoEditAudioFragment audioFragment;
    /**
     * Taken from DraftDataLiveData at startup and written back on exit; currentMedia is the entry
     * at videoIndex inside its media list.
     */
    private FetchDraftData.DraftData draftData;
    private FetchDraftData.DraftData.MediaBean currentMedia;
    private AlbumVideoController videoController;
    private ConfirmDialog failDialog;
    private WatermarkProgressDialog removeProgressDialog;

    private Disposable pollDisposable;
    private Disposable checkDisposable;
    /**
     * Shared stop flag for the upload-check interval, the submit-progress interval and the
     * one-second result retries; each of them stops once it reads false.
     */
    private boolean running = true;
    /**
     * Filled by a background task started in initView, so it can still be null when watermark
     * actions run; code that reads it checks for null first or bails out.
     */
    Point videoSize;
    private int videoIndex;
    /**
     * Latest poll result; onStateChanged(2) copies its url, qetag, qid and img_id into
     * currentMedia.
     */
    private LoopRequestResult loopResult;
    /**
     * Its tid is used for every poll request and for cancelling a running removal.
     */
    private RemoveWatermarkSubmitResponse submitResponse;
    /**
     * Ordered list of the boxes added by addDragView; its size limits boxes to 10 and keeps at
     * least one on removal.
     */
    private LinkedList<RangeDragView> dragViews = new LinkedList<>();
    private WatermarkPresenter presenter;
    /**
     * Progress shown in the removal dialog: 0–49 while a local item is waiting for upload, 50–99
     * while the server works.
     */
    private int progress = 0;
    /**
     * Full media length in ms from getDu(); used as the default end point, for the 5-minute
     * removal limit, and as the loop bound when emt is not positive.
     */
    private long durationMs;
    /**
     * Receives playback ticks from the controller, forwards them to whichever fragment is showing,
     * and makes the preview loop inside the trimmed range.
     */
    private AlbumControlView.ProgressListener controlListener = new AlbumControlView.ProgressListener() {

        @Override
        public void onProgress(int duration, int position) {
            if (sliceFragment != null && sliceFragment.isResumed() && sliceFragment.isVisible()) {
                sliceFragment.setPosIndicator(position);
            }
            if (bottomFragment != null && bottomFragment.isResumed() && bottomFragment.isVisible()) {
                bottomFragment.updateProgress(duration, position,
                        mVideoView.getBufferedPercentage());
            }

            // The threshold fraction grows with emt, so the loop jumps back just short of the end
            // point; for example emt 30000 takes the 0.96 branch, and any emt below 11000 keeps
            // 0.9.
            double fraction = 0.9;
            long emt = currentMedia.getEmt();
            if (emt >= 80000) {
                fraction = 0.99;
            } else if (emt >= 50000) {
                fraction = 0.98;
            } else if (emt >= 34000) {
                fraction = 0.97;
            } else if (emt >= 25000) {
                fraction = 0.96;
            } else if (emt >= 20000) {
                fraction = 0.95;
            } else if (emt >= 19000) {
                fraction = 0.947;
            } else if (emt >= 18000) {
                fraction = 0.944;
            } else if (emt >= 17000) {
                fraction = 0.941;
            } else if (emt >= 16000) {
                fraction = 0.9375;
            } else if (emt >= 15000) {
                fraction = 0.933;
            } else if (emt >= 14000) {
                fraction = 0.929;
            } else if (emt >= 13000) {
                fraction = 0.923;
            } else if (emt >= 12000) {
                fraction = 0.916;
            } else if (emt >= 11000) {
                fraction = 0.909;
            }

            // With emt 30000 and fraction 0.96, a tick at position 28800 or later seeks back to
            // bmt; when emt is not positive the same check uses durationMs instead.
            if (currentMedia != null && currentMedia.getEmt() > 0 && position >= (double) currentMedia.getEmt() * fraction) {
                seekVideo(currentMedia.getBmt());
            } else if (currentMedia != null && position >= (double) durationMs * fraction) {
                seekVideo(currentMedia.getBmt());
            }
        }

    };

    /**
     * Passes the index of the media item to edit; initView reads it back with a default of 0.
     */
    public static void start(Activity activity, int videoIndex) {
        Intent intent = new Intent(activity, VideoEditActivity.class);
        intent.putExtra("video_index_key", videoIndex);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_video_edit;
    }

    /**
     * The bottom fragment is added before the draft is checked, and the method returns early
     * through finish() when the draft has no media or the chosen item has no video URL, which
     * leaves currentMedia unset.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarTransparent(this, true);

        mNavigationBar.setOnBackClickListener(this::onBackClick);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        bottomFragment = new VideoEditBottomFragment(this);
        transaction.add(R.id.video_edit_bottom_content, bottomFragment, bottomFragment.getClass().getSimpleName());
        transaction.commit();

        if (getIntent() != null) {
            videoIndex = getIntent().getIntExtra("video_index_key", 0);
        }


        draftData = DraftDataLiveData.getInstance().getValue();
        if (draftData == null || ListUtils.isEmpty(draftData.getMedia())) {
            finish();
            return;
        }
        currentMedia = draftData.getMedia().get(videoIndex);
        if (currentMedia == null || TextUtils.isEmpty(currentMedia.getV_url())) {
            finish();
            return;
        }
        // Reads the video dimensions off the main thread; the result lands in videoSize at some
        // later point.
        LifecycleTaskRunner.execute(getLifecycle(), new Task() {
            @Override
            public void run() {
                videoSize = DurationFormatter.getVideoSize(currentMedia.getV_url());
            }
        });

        durationMs = currentMedia.getDu();

        // 未设置结束点时，默认最多截取3min
        if (currentMedia.getEmt() == 0 && durationMs > 180000L) {
            // For example a 240000 ms clip with no end point gets emt 180000, while a 90000 ms
            // clip gets emt 90000.
            currentMedia.setEmt(180000L);
        } else if (currentMedia.getEmt() == 0) {
            currentMedia.setEmt(durationMs);
        }

    }

    /**
     * Sizes the box container to the area the video fills inside the player view, keeping the
     * video's aspect ratio, and then adds the first box.
     */
    final void layoutWaterBox() {
        if (videoSize == null && bottomFragment == null) return;

        bottomFragment.showRemoveMode();
        ViewGroup.LayoutParams layoutParams = mWaterBoxsContent.getLayoutParams();
        // Posted so the player view has been laid out and its width and height are real rather
        // than zero.
        mVideoView.post(() -> {
            int videoWidth = mVideoView.getWidth();
            int videoHeight = mVideoView.getHeight();
            final int videoH = videoSize.x;
            final int videoV = videoSize.y;

            if (videoH > videoV) { // 水平显示
                // For example a 1920×1080 video in a 1080-wide view gives a container 1080 wide
                // and 1080*1080/1920 = 607 high (integer division).
                layoutParams.width = videoWidth;
                layoutParams.height = videoWidth * videoV / videoH;
            } else if (videoH < videoV) { // 垂直显示
                layoutParams.height = videoHeight;
                layoutParams.width = videoHeight * videoH / videoV;
            } else {
                layoutParams.width = videoWidth;
                layoutParams.height = videoWidth;
            }
            mWaterBoxsContent.setLayoutParams(layoutParams);
            // Forced add: the first box is placed without the offset and activation that manually
            // added boxes get.
            addDragView(true);
        });
        mNavigationBar.setTitle("去水印");
    }

    /**
     * Sets up looping playback of currentMedia, starting at its bmt and using its music_vol as the
     * player volume on both channels.
     */
    @Override
    protected void initDate(Bundle savedInstanceState) {
        // currentMedia stays null when initView has already called finish(), so nothing else here
        // may run.
        if (currentMedia == null) {
            finish();
            return;
        }
        mVideoView.setLooping(true);
        mVideoView.setUrl(currentMedia.getV_url());
        videoController = new AlbumVideoController(this, null);
        videoController.setCover(currentMedia.getUrl(), false);
        mVideoView.setVideoController(videoController);
        videoController.setProgressListener(controlListener);
        presenter = new WatermarkPresenter(this);
        // skipPositionWhenPlay is wrapped because bmt is cast from long to int and the call may
        // throw; playback still starts from the beginning if it fails.
        try {
            mVideoView.skipPositionWhenPlay((int) currentMedia.getBmt());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mVideoView.start();
        mVideoView.setVolume((float) currentMedia.getMusic_vol(), (float) currentMedia.getMusic_vol());
    }

    protected void onBackClick(View v) {
        ClickTracker.trackBackClick();
        onBackPressed();
    }

    /**
     * The back button and the navigation bar's back arrow both go through saving, so the page only
     * closes after the draft is stored.
     */
    @Override
    public void onBackPressed() {
        saveAndExit();
    }

    /**
     * Persists the edited item and then finishes on the result callback, so the activity stays
     * open while the database write is running.
     */
    public void saveAndExit() {
        LifecycleTaskRunner.execute(getLifecycle(), new LifecycleCallback() {
            @Override
            public void onResult(Object value) {
                finish();
            }

            @Override
            public Object doInBackground() {
                // Writes the URL back into the draft's list entry, stores URL, volume, bmt and emt
                // for this item, saves the whole media list, and republishes the draft so other
                // observers see the edits.
                if (DraftDatabase.getInstance() != null && draftData != null && currentMedia != null) {
                    if (draftData.getMedia() != null && draftData.getMedia().get(videoIndex) != null) {
                        draftData.getMedia().get(videoIndex).setV_url(currentMedia.getV_url());
                    }
                    DraftDatabase.getInstance().updateMedia(draftData.getId(), currentMedia.getLocal_id(),
                            currentMedia.getV_url(), currentMedia.getMusic_vol(), currentMedia.getBmt(), currentMedia.getEmt());
                    DraftDatabase.getInstance().updateMediaList(draftData.getMedia());
                    DraftDataLiveData.getInstance().setDraftDataValue(draftData);
                }
                // The return value is unused; onResult only finishes the activity.
                return "";
            }
        });
    }


    /**
     * Detaches the progress listener before releasing the player, and disposes both polling
     * subscriptions so no ticks touch dialogs after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoController != null) {
            videoController.setProgressListener(null);
        }
        controlListener = null;
        if (mVideoView != null) {
            mVideoView.release();
        }
        if (pollDisposable != null) {
            pollDisposable.dispose();
        }
        if (checkDisposable != null) {
            checkDisposable.dispose();
        }
    }


    @Override
    protected void onPause() {
        // The ActivityInfo calls wrap the lifecycle callback in begin and end markers and must
        // stay paired around the super call.
        ActivityInfo.pauseActivity(VideoEditActivity.class.getName());
        super.onPause();
        mVideoView.pause();
        ActivityInfo.endPauseActivity(VideoEditActivity.class.getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(VideoEditActivity.class.getName());
        super.onResume();
        // Resumes the player and marks the toolbar as not playing.
        mVideoView.resume();
        if (bottomFragment != null) {
            bottomFragment.setPlaying(false);
        }
        ActivityInfo.endResumeTrace(VideoEditActivity.class.getName());
    }

    @Override
    protected Map<String, String> setCollectData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", getPageName());
        // Fixed source page sent with this page's collected data.
        map.put("from_page", "MaterialEditPage");
        return map;
    }


    @Override
    public void seekTo(int msec) {
        // 记录裁切控件的滚动位置
        currentMedia.setScroll_x(msec);
    }

    /**
     * Seek requested by the trim fragment: progress updates are stopped until
     * onSeekTrackingChanged restarts them, so the controller does not fight the drag.
     */
    @Override
    public void seekTo(long msec) {
        xLog.e(TAG, "seek定位的position:" + msec);
        if (videoController != null) {
            videoController.stopProgress();
        }
        // Lands 100 ms before the target, clamped at 0; a request for 50 ms seeks to 0.
        mVideoView.seekTo(Math.max(0, msec - 100));
        mVideoView.start();
    }

    /**
     * 播放裁切过的视频
     *
     * @param bmt begin 毫秒点
     * @param emt end 毫秒点
     */
    @Override
    public void applyRange(long bmt, long emt) {
        Log.d(TAG, "startBmt==" + bmt + "======endDmt=====" + emt);
        // Both zero means no range was chosen, so the full duration is shown; otherwise bmt 2000
        // and emt 12000 show a length of 10000 ms.
        if (bmt == 0 && emt == 0) {
            bottomFragment.setTotalTimeText(PlayerUtils.stringForTime((int) durationMs));
        } else {
            bottomFragment.setTotalTimeText(PlayerUtils.stringForTime((int) (emt - bmt)));
        }
        // Saving the range here changes the loop bounds that controlListener uses on its next
        // tick.
        currentMedia.setBmt(bmt);
        currentMedia.setEmt(emt);
        // 裁剪结束后，从入点播放
        mVideoView.seekTo(bmt);
        mVideoView.start();
    }

    /**
     * Seek without restarting playback; used by the loop logic, which runs while the video is
     * already playing.
     */
    public void seekVideo(long msec) {
        mVideoView.seekTo(msec);
    }

    @Override
    public void pausePlayback() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    public void startPlayback() {
        if (!mVideoView.isPlaying()) {
            mVideoView.start();
        }
    }

    /**
     * Leaves the trim view: shows the toolbar again, hides the trim fragment and restores the trim
     * title with the back arrow.
     */
    @Override
    public void resumePlayback() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(bottomFragment).hide(sliceFragment);
        transaction.commit();
        resetNavigation();
    }

    @Override
    public void onSeekTrackingChanged() {
        // Restarts the progress ticks that seekTo(long) stopped.
        if (videoController != null) {
            videoController.startProgress();
        }
    }

    /**
     * 当前编辑的素材
     */
    public FetchDraftData.DraftData.MediaBean getCurrentMedia() {
        return currentMedia;
    }

    /**
     * Removes every box whose key matches, from both the container and the list, then activates
     * whichever box is last among the container's children.
     */
    @Override
    public void removeDragView(long key) {
        // With one box or fewer it only shows a toast, so at least one box always remains.
        if (dragViews.size() <= 1) {
            ToastUtil.show("至少需要保留一个水印选择框哦~");
            return;
        }
        for (int i = 0; i < mWaterBoxsContent.getChildCount(); i++) {
            View v = mWaterBoxsContent.getChildAt(i);
            if (v instanceof RangeDragView && ((RangeDragView) v).key == key) {
                mWaterBoxsContent.removeViewAt(i);
            }
        }

        // The iterator's own remove is used so the list can be changed while it is walked.
        Iterator<RangeDragView> it = dragViews.iterator();
        while (it.hasNext()) {
            RangeDragView view = it.next();
            if (view.key == key) {
                it.remove();
            }
        }
        removeProgressDialogDismiss(true);
    }

    @Override
    public void togglePlay() {
        // Uses resume rather than start, so playback continues from where it paused.
        if (mVideoView != null) {
            if (isVideoPlaying()) {
                mVideoView.pause();
            } else {
                mVideoView.resume();
            }
        }
    }

    public boolean isVideoPlaying() {
        return mVideoView != null ? mVideoView.isPlaying() : false;
    }

    private void resetNavigation() {
        mNavigationBar.setTitle(getString(R.string.video_trim));
        mNavigationBar.setBackVisible(true);
    }

    /**
     * 选中指定的水印选择框
     */
    @Override
    public void highlightDragView(long key) {
        // Exactly one box ends up active; the matched box is also moved to the end of the
        // container's children so it draws on top.
        for (RangeDragView view : dragViews) {
            long viewKey = view.key;
            if (viewKey == key) {
                view.bringToFront();
            }
            view.setActive(viewKey == key);
        }
    }

    /**
     * 添加去水印选择框
     */
    @Override
    public void onAddWaterBoxClick() {
        addDragView(false);
    }

    /**
     * Starts watermark removal: it resets the toolbar state, rejects media longer than 300000 ms,
     * shows a loading toast and asks the presenter for engine status, whose answer arrives in
     * onEngineStatus.
     */
    @Override
    public boolean removeWaterMark() {
        bottomFragment.setWatermarkRemoved(false);
        if (durationMs > 300000L) {
            // 原素材超过5min时不支持去水印
            ToastUtil.show("仅支持5min以内的原素材视频");
            return false;
        }
        if (!isFinishing() && !isDestroyed()) {
            ToastProgressDialog.show(this);
        }
        presenter.checkEngineStatus();
        // True only means the status check was started; the later steps report through callbacks.
        return true;
    }

    @Override
    public void showBottomPanel() {
        // Called through the edit callback to switch the toolbar's watermark state on.
        if (bottomFragment == null) return;

        bottomFragment.setWatermarkRemoved(true);
    }

    /**
     * 打开视频编辑
     */
    @Override
    public void onVideoEditClick() {

        // On the first call the trim fragment is only added on top of the toolbar; later calls
        // hide the toolbar and show the existing instance.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.dialog_view_in_anim, R.anim.dialog_view_out_anim);

        if (sliceFragment == null) {
            sliceFragment = new VideoEditSliceFragment(this);
        }

        if (!sliceFragment.isAdded()) {
            transaction.add(R.id.video_edit_bottom_content, sliceFragment,
                    sliceFragment.getClass().getSimpleName());
        } else {
            transaction.hide(bottomFragment).show(sliceFragment);
        }
        transaction.commit();

        mNavigationBar.setTitle(getString(R.string.video_edit));
        mNavigationBar.setBackVisible(false);

        ClickTracker.trackVideoEditClick();
    }

    /**
     * 打开音频编辑
     */
    @Override
    public void onSoundEffectClick() {
        // Same add-or-show pattern as the trim editor, applied to the audio fragment.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.dialog_view_in_anim, R.anim.dialog_view_out_anim);

        if (audioFragment == null) {
            audioFragment = new VideoEditAudioFragment(this);
        }
        if (!audioFragment.isAdded()) {
            transaction.add(R.id.video_edit_bottom_content, audioFragment, audioFragment.getClass().getSimpleName());
        } else {
            transaction.hide(bottomFragment).show(audioFragment);
        }
        transaction.commit();
        mNavigationBar.setTitle(getString(R.string.audio_editor));
        mNavigationBar.setBackVisible(false);

        ClickTracker.trackClick("sound_effect_btn");
    }

    /***********************************音频开始*********************************************/
    /**
     * 音量调节
     *
     * @param progress 音量大小
     */
    @Override
    public void setVolume(float progress) {
        // Live preview only: the player volume changes but currentMedia keeps its stored music_vol
        // until applyVolume.
        if (mVideoView != null) {
            mVideoView.setVolume(progress, progress);
        }
    }

    /**
     * Stored volume of the current item, as saved with the draft.
     */
    public double getMusicVol() {
        return currentMedia.getMusic_vol();
    }

    /**
     * 应用音量
     *
     * @param volume 音量
     */
    @Override
    public void applyVolume(double volume, boolean isAll, long clickTimeMillis) {
        // Stores the volume on the item so saveAndExit writes it to the database.
        currentMedia.setMusic_vol(volume);

        if (mVideoView != null) {
            mVideoView.setVolume((float) volume, (float) volume);
        }

        // With isAll set, every item in the draft gets the same volume, not only the one being
        // edited.
        if (isAll && draftData != null) {
            for (FetchDraftData.DraftData.MediaBean mediaBean : draftData.getMedia()) {
                mediaBean.setMusic_vol(volume);
            }
        }

        resetNavigation();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(bottomFragment).hide(audioFragment);
        transaction.commit();
        // Reports how long the audio panel was open, measured from the timestamp passed in by the
        // fragment.
        ClickTracker.trackAudioEditDuration(System.currentTimeMillis() - clickTimeMillis);
    }

    /**
     * 恢复音量
     * 音频页面， 返回原素材页面
     */
    @Override
    public void restoreVolume(long clickTimeMillis) {
        // Closes the audio panel without touching the stored music_vol.
        resetNavigation();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(bottomFragment).hide(audioFragment);
        transaction.commit();
        ClickTracker.trackAudioEditDuration(System.currentTimeMillis() - clickTimeMillis);
    }

    /***********************************音频结束*********************************************/

    /***********************************去水印开始*********************************************/
    @Override
    public void onStateChanged(int index) {
        // State 1 starts removal and state 2 applies the last poll result to currentMedia; any
        // other index does nothing.
        if (index == 1) {
            if (videoSize != null) {
                try {
                    progress = 0;
                    FetchDraftData.DraftData liveData = DraftDataLiveData.getInstance().getValue();
                    FetchDraftData.DraftData.MediaBean mediaBean = liveData.getMedia().get(videoIndex);
                    // A local item must be uploaded first, so it is registered with
                    // SubtitleManager (once per qetag) and polled from 0%; an uploaded item jumps
                    // to 50% and is submitted right away.
                    if (mediaBean.isNativePhoto()) {
                        if (!SubtitleManager.getInstance().contains(mediaBean.getQetag())) {
                            SubtitleManager.getInstance().add(currentMedia);
                        }
                        showRemoveProgress(progress);
                        pollSubmitStatus();
                    } else {
                        progress = 50;
                        showRemoveProgress(progress);
                        submitWatermarkRemoval(mediaBean.getQid());
                    }
                } catch (Exception e) {
                    // Any failure here, such as a missing draft in the live data, is only logged
                    // and no dialog is shown.
                    xLog.e(TAG, "去水印Exception：" + e.getMessage());
                }
            }
        } else if (index == 2) {
            // Makes the cleaned video the item's own media, so saving on exit stores the new URL,
            // qetag, qid and id.
            currentMedia.setV_url(loopResult.url);
            currentMedia.setQetag(loopResult.qetag);
            currentMedia.setQid(loopResult.qid);
            currentMedia.setId(loopResult.img_id);
            dragViews.clear();
            mWaterBoxsContent.removeAllViews();
            bottomFragment.resetEditState();
        }
    }

    /**
     * 退出去水印模式，type 为 2 时重新加载当前视频
     */
    @Override
    public void exitRemoveMode(int type) {
        // Always clears the boxes; type 2 also reloads the player from currentMedia's URL, which
        // is needed after onStateChanged(2) has swapped the URL.
        dragViews.clear();
        mWaterBoxsContent.removeAllViews();
        mNavigationBar.setTitle("编辑");
        if (type == 2) {
            pausePlayback();
            mVideoView.release();
            mVideoView.setUrl(currentMedia.getV_url());
            startPlayback();
        }
    }

    /**
     * Result of the engine-status check started in removeWaterMark; all failure paths show the
     * same busy toast.
     */
    @Override
    public void onEngineStatus(EngineStatusWrapper engineStatus) {
        hideLoading();
        boolean cancelInvoke;
        // If the trim or audio panel is showing, the result is dropped so the box layout does not
        // open over those panels.
        cancelInvoke = audioFragment != null && audioFragment.isVisible();
        cancelInvoke = sliceFragment != null && sliceFragment.isVisible() ? true : cancelInvoke;
        if (cancelInvoke) {
            return;
        }
        if (engineStatus.isSuccess()) {
            EngineStatus status = engineStatus.data;
            if (status == null) {
                ToastUtil.show("当前使用人数较多，请稍后再试");
                return;
            }
            // Only flag 1 lets removal go on; when the size is still unknown, VideoSizeTask runs
            // with the video URL behind a loading toast, otherwise the boxes are laid out at once.
            if (status.flag == 1) { // 可以使用
                String finalVUrl = currentMedia.getV_url();
                if (videoSize == null) {
                    showLoading();
                    LifecycleTaskRunner.execute(getLifecycle(), new VideoSizeTask(this, finalVUrl));
                } else {
                    layoutWaterBox();
                }

            } else { // 不可以使用
                ToastUtil.show("当前使用人数较多，请稍后再试");
            }
        } else {
            ToastUtil.show("当前使用人数较多，请稍后再试");
        }
    }

    /**
     * Handles each poll reply; once running is false, late replies from a cancelled or finished
     * job are ignored.
     */
    @Override
    public void onLoopResult(NetResultWrap<LoopRequestResult> result) {
        if (!running) return;
        if (result.isSuccess()) {
            loopResult = result.getData();
            if (loopResult == null) {
                running = false;
                onRequestError(result.getRet(), result.getMsg(), 2);
                return;
            }
            // Flag 1 means done: the player switches to the returned URL, the boxes are cleared
            // and the toolbar is told removal finished; running is cleared first so the progress
            // interval stops.
            if (loopResult.flag == 1) {   // 成功
                running = false;
                dismissRemoveDialog();

                pausePlayback();
                mVideoView.release();
                mVideoView.setUrl(loopResult.url);
                startPlayback();

                dragViews.clear();
                mWaterBoxsContent.removeAllViews();
                bottomFragment.onWatermarkRemoved();

            } else if (loopResult.flag == 3) {     // 报错
                // Flag 3 and a missing payload both end polling as a type-2 error, which shows the
                // fail dialog.
                running = false;
                onRequestError(result.getRet(), result.getMsg(), 2);
            } else {
                // Any other flag asks again after one second, unless the job was cancelled or
                // timed out in the meantime.
                mVideoView.postDelayed(() -> {
                    if (running) {
                        presenter.loopRequest(submitResponse.tid);
                    }
                }, 1000);
            }
        } else {
            running = false;
            onRequestError(result.getRet(), result.getMsg(), 2);
        }
    }

    /**
     * Reply to the submit request; success with flag 1 starts both the result polling and a timed
     * progress bar.
     */
    @Override
    public void onSubmitResult(NetResultWrap<RemoveWatermarkSubmitResponse> response) {
        // A null payload is treated as failure even when the request itself succeeded.
        if (response.getData() == null) {
            onRequestError(response.getRet(), response.getMsg(), 1);
            return;
        }
        if (response.isSuccess()) {
            submitResponse = response.getData();
            if (submitResponse.flag == 1) {
                presenter.loopRequest(response.getData().tid);
                // The server's estimate is clamped to at least 5000 ms; 3000 becomes 5000 and so
                // gives timeCount 5.
                long deal_time = submitResponse.deal_time;
                if (deal_time < 5000) {
                    deal_time = 5000;
                }

                final long timeCount = deal_time / 1000;
                running = true;
                // Ticks once per second from 0; takeWhile closes the dialog and ends the stream as
                // soon as running turns false.
                pollDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .takeWhile(aLong -> {
                            if (!running) {
                                dismissRemoveDialog();
                            }
                            return running;
                        })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            // With timeCount 8, ticks 0–8 advance the bar and tick 9 is treated as
                            // a timeout that stops polling and shows the fail dialog.
                            if (aLong > timeCount) {
                                running = false;
                                dismissRemoveDialog();
                                showFailDialog();
                            } else {
                                // Maps ticks onto 50–99%: tick 4 of 8 gives 4*50/8 = 25, so
                                // progress 75; tick 8 would give 100 and is capped at 99.
                                final float factor = (aLong.longValue() * 50.0f) / timeCount;
                                progress = (int) factor + 50;
                                if (progress >= 99) {
                                    progress = 99;
                                }
                                removeProgressDialog.setProgress(progress);
                            }
                        }, Throwable::printStackTrace);
            } else {
                onRequestError(response.getRet(), response.getMsg(), 1);
            }
        } else {
            onRequestError(response.getRet(), response.getMsg(), 1);
        }
    }

    /**
     * Converts each box from container pixels into video pixels as left, top, width and height,
     * then submits all rectangles with the media qid and duration.
     */
    private void submitWatermarkRemoval(long qid) {
        loopResult = null;
        ArrayList<int[]> list = new ArrayList<>();
        for (RangeDragView dragView : dragViews) {
            RangeDragView.DragBounds dragBounds = dragView.getBounds();
            int[] a = new int[4];
            // Each value is scaled by the video-to-container ratio: left 100 in a 1080-wide
            // container of a 1920-wide video becomes (int) 177.7 = 177.
            a[0] = (int) (dragBounds.left * 1.0f / dragBounds.parentWidth * videoSize.x);
            a[1] = (int) (dragBounds.top * 1.0f / dragBounds.parentHeight * videoSize.y);
            a[2] = (int) (dragBounds.width * 1.0f / dragBounds.parentWidth * videoSize.x);
            a[3] = (int) (dragBounds.height * 1.0f / dragBounds.parentHeight * videoSize.y);
            list.add(a);
        }
        presenter.submit(6, qid, list, durationMs);
    }

    /**
     * 去水印请求失败处理
     */
    @Override
    public void onRequestError(int code, String errorMsg, int type) {
        hideLoading();
        if (type == 3) {
            return;
        }
        if (type == 4) {
            return;
        }
        dismissRemoveDialog();
        showFailDialog();
    }

    /**
     * Cancel replies need no handling; the cancel button has already stopped polling locally.
     */
    @Override
    public void onCancelResult(NetResultBase result) {
    }

    /**
     * 轮询本地素材的上传状态，完成后提交去水印
     */
    @SuppressLint("AutoDispose")
    private void pollSubmitStatus() {
        // Every 2 seconds it checks whether the local item still waits for upload; the bar creeps
        // from 0 up to 49 and waits there, and once the upload ends the item is submitted.
        running = true;
        progress = 0;
        checkDisposable = Observable.interval(0, 2, TimeUnit.SECONDS)
                .takeWhile(aLong -> {
                    if (!running) {
                        removeProgressDialog.dismiss();
                    }
                    return running;
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    FetchDraftData.DraftData liveData = DraftDataLiveData.getInstance().getValue();
                    if (liveData == null || liveData.getMedia() == null) {
                        return;
                    }
                    // The item is re-read from the live data on each tick because the upload
                    // updates that entry, not currentMedia.
                    FetchDraftData.DraftData.MediaBean mediaBean = liveData.getMedia().get(videoIndex);
                    if (mediaBean == null) {
                        return;
                    }

                    // Still registered in SubtitleManager means the upload is in progress, so the
                    // tick only advances the bar.
                    if (SubtitleManager.getInstance().contains(mediaBean.getQetag())) {
                        if (progress < 49 && removeProgressDialog != null) {
                            removeProgressDialog.setProgress(progress++);
                        }
                        return;
                    }

                    if (mediaBean.isNativePhoto()) { // 仍是本地素材，提示失败并停止轮询
                        dismissRemoveDialog();
                        showFailDialog();
                        if (checkDisposable != null && !checkDisposable.isDisposed()) {
                            checkDisposable.dispose();
                        }
                        return;
                    }

                    // Uploaded: the new remote URL is copied to currentMedia before the rectangles
                    // are sent, and the interval is stopped so the submit happens only once.
                    currentMedia.setV_url(mediaBean.getV_url());
                    submitWatermarkRemoval(mediaBean.getQid());

                    if (checkDisposable != null && !checkDisposable.isDisposed()) {
                        checkDisposable.dispose();
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * 显示失败对话框
     */
    private void showFailDialog() {
        // Reuses one dialog instance, dismissing it first if it is already showing so show()
        // starts afresh; nothing is shown while finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {
            if (failDialog != null && failDialog.isShowing()) {
                failDialog.dismiss();
            }
            if (failDialog == null) {
                failDialog = new ConfirmDialog(this, "提示", "水印去除失败，请稍后重试？");
                failDialog.hideCancel();
                failDialog.setConfirmText("确定");
                failDialog.setCancelable(true);
            }
            failDialog.show();
        }
    }

    /**
     * Replaces any earlier progress dialog with a new one at the given start value.
     */
    private void showRemoveProgress(int progress) {
        if (!isFinishing() && !isDestroyed()) {
            dismissRemoveDialog();
            removeProgressDialog = new WatermarkProgressDialog(this);
            removeProgressDialog.setMax(100);
            removeProgressDialog.setProgress(progress);
            removeProgressDialog.setTitle("水印去除中");
            removeProgressDialog.setCancelText("取消");
            // Cancel stops every removal loop: running is cleared, the server job is cancelled
            // when a tid exists, and both intervals are disposed.
            removeProgressDialog.setOnCancelClickListener(v -> {
                MethodInfo.onClickEventEnter(v, VideoEditActivity.class);
                dismissRemoveDialog();
                running = false;
                if (submitResponse != null && presenter != null) {
                    presenter.cancel(submitResponse.tid);
                }
                if (checkDisposable != null && !checkDisposable.isDisposed()) {
                    checkDisposable.dispose();
                }
                if (pollDisposable != null && !pollDisposable.isDisposed()) {
                    pollDisposable.dispose();
                }
                MethodInfo.onClickEventEnd();
            });
            removeProgressDialog.show();
        }
    }

    /**
     * Safe to call at any time; does nothing while the activity is finishing or destroyed, or
     * before a dialog exists.
     */
    private void dismissRemoveDialog() {
        if (isDestroyed() || isFinishing() || removeProgressDialog == null) {
            return;
        }
        if (removeProgressDialog.isShowing()) {
            removeProgressDialog.dismiss();
        }
    }

    /**
     * 添加水印选择框
     */
    private void addDragView(boolean forceAdd) {
        // forceAdd comes from layoutWaterBox and places the initial box; manual adds are offset
        // and made active and editable.
        if (videoSize == null) {
            return;
        }
        if (dragViews.size() == 10) {
            ToastUtil.show("最多支持10个选择区，请拖动已有选择框进行框选");
            return;
        }
        // Stops a second forced add when re-entering remove mode while only the initial box
        // exists.
        if (forceAdd && dragViews.size() == 1 && dragViews.get(0) != null && dragViews.get(0).initial) {
            return;
        }

        final RangeDragView dragView = new RangeDragView(getApplicationContext(), null);
        dragView.setDragListener(this);
        dragView.initial = forceAdd;
        // Before a new box joins, the current topmost box is made inactive so only the new one
        // shows as selected.
        if (dragViews.size() > 0) {
            removeProgressDialogDismiss(false);
        }
        dragViews.add(dragView);
        mWaterBoxsContent.addView(dragView);
        if (forceAdd)
            return;
        // Posted so the box has been measured before its size is used in the offset.
        dragView.post(() -> {
            int offsetX = -ScreenUtils.dip2px(this, 4);
            int offsetY = -ScreenUtils.dip2px(this, 4);
            // The first two manual boxes sit 4 dp up and left; later ones step diagonally, for
            // example a 1080-wide container and 300-wide box give (780/8)*1 = 97 px for the third
            // box.
            if (dragViews.size() > 2) {
                // 多个选择框时依次错开位置
                offsetX = (mWaterBoxsContent.getMeasuredWidth() - dragView.viewWidth) / 8 * (dragViews.size() - 2);
                offsetY = (mWaterBoxsContent.getMeasuredHeight() - dragView.viewHeight) / 8 * (dragViews.size() - 2);
            }
            dragView.setOffset(offsetX, offsetY);
            dragView.setActive(true);
            dragView.setEditable(true);
        });
        // With more than one box the toolbar switches its watermark state on.
        if (dragViews.size() > 1) {
            if (bottomFragment == null)
                return;
            bottomFragment.setWatermarkRemoved(true);
        }
    }

    /**
     * 设置最后一个水印选择框的选中状态
     *
     * @param closeBox 是否选中
     */
    private void removeProgressDialogDismiss(boolean closeBox) {
        // Acts on the last child of the container, which is the most recently added box or the one
        // last brought to front by highlightDragView.
        View dragView = mWaterBoxsContent.getChildAt(mWaterBoxsContent.getChildCount() - 1);
        if (dragView instanceof RangeDragView) {
            ((RangeDragView) dragView).setActive(closeBox);
        }
    }

    private void showLoading() {
        if (!isFinishing() && !isDestroyed()) {
            ToastProgressDialog.show(this);
        }
    }

    /**
     * Also called on every error and engine reply, so the loading toast from removeWaterMark or
     * onEngineStatus is closed whichever path ends it.
     */
    final void hideLoading() {
        if (!isFinishing() && !isDestroyed()) {
            ToastProgressDialog.dismiss();
        }
    }

    @Override
    protected String getPageName() {
        // Page name used by setCollectData and by the base class.
        return "videoInterceptPage";
    }
}
