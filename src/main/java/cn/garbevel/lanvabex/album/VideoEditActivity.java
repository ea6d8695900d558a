/*
 * Edits one clip of the draft held in DraftDataLiveData: it plays the clip looping between its
 * begin and end marks (bmt/emt), swaps bottom, slice and audio fragments inside one container, and
 * runs a watermark-removal flow. checkDurationLimit asks the presenter for engine status.
 * onEngineStatusReceived makes sure the video pixel size is known and shows draggable boxes over
 * the video. onRemoveWatermarkAction either waits for the clip's upload through a 2 s poll or
 * submits the boxes scaled to video pixels. onSubmitResult drives a 1 s progress ticker while
 * presenter results arrive in onLoopResult. The polling flag, the progress value, the dragViews
 * list and the two observers are shared by all these steps and by the static helpers that act on a
 * given activity.
 */
package cn.garbevel.lanvabex.album;

import android.annotation.SuppressLint;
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
import cn.garbevel.common.base.NetResultWrap;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.ScreenUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.SubmitProgressDialog;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.rxjava.ListenerAdapter;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.bean.EngineStatus;
import cn.garbevel.lanvabex.album.bean.EngineStatusWrapper;
import cn.garbevel.lanvabex.album.bean.LoopRequestResult;
import cn.garbevel.lanvabex.album.bean.RemoveWatermarkSubmitResponse;
import cn.garbevel.lanvabex.album.fragments.VideoEditAudioFragment;
import cn.garbevel.lanvabex.album.fragments.VideoEditBottomFragment;
import cn.garbevel.lanvabex.album.fragments.VideoEditSliceFragment;
import cn.garbevel.lanvabex.album.player.AlbumControlView;
import cn.garbevel.lanvabex.album.player.AlbumVideoController;
import cn.garbevel.lanvabex.album.widget.RangeDragView;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import app.analytics.VideoAnalytics;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import app.draft2.DraftDataManager;
import editor.view.VideoEditView;
import app.draft.MiscUtils;
import album.presenter.VideoEditPresenter;
import stat.EventReporter;
import app.rx2.RequestHelper;
import app.rx2.Task;
import app.util.TableHelper;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableInterval;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class VideoEditActivity extends BaseFragmentActivity implements VideoEditSliceFragment.SliceListener, VideoEditAudioFragment.EditListener, VideoEditBottomFragment.Callback, VideoEditView, RangeDragView.DragListener {
    /**
     * Index used when the launching intent carries no "video_index_key" extra.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Last successful poll result; cleared before each submit, and its url, qetag, qid and img_id
     * are copied into currentMedia by onRemoveWatermarkAction(2), so that call needs a finished
     * poll first.
     */
    private LoopRequestResult loopResult;
    private FragmentManager fragmentManager;
    @BindView(R.id.fragment_content)
    FrameLayout mFragmentContent;
    @BindView(R.id.material_video_nv)
    NavigationBar mNavigationBar;
    @BindView(R.id.video_view)
    VideoView mVideoView;
    @BindView(R.id.waterBoxsContent)
    FrameLayout mWaterBoxsContent;

    /**
     * Position of the edited clip in the draft's media list; handleDraftUpdate and
     * onRemoveWatermarkAction use it again to re-read the newest draft from DraftDataLiveData.
     */
    int mediaIndex;
    FetchDraftData.DraftData draftData;
    /**
     * The list element itself, so every setter called on it (marks, volume, url, scroll) changes
     * the shared draft directly.
     */
    FetchDraftData.DraftData.MediaBean currentMedia;

    /**
     * Clip length in milliseconds from getDu; used as the fallback loop end, the 5-minute limit
     * check and the submit request.
     */
    private long totalDuration;
    private VideoEditBottomFragment bottomFragment;
    private VideoEditAudioFragment audioFragment;
    private VideoEditSliceFragment sliceFragment;
    private SubmitProgressDialog loadingDialog;
    private VideoEditPresenter editService;
    /**
     * Video pixel size, null until the lifecycle task in initView (or DisplaySizeTask) fills it;
     * box creation and box scaling do nothing or fail without it.
     */
    Point videoSize;
    /**
     * Holds the task id (tid) used by every later status or info query.
     */
    private RemoveWatermarkSubmitResponse submitResponse;
    private LambdaObserver submitObserver;
    private LambdaObserver pollObserver;
    private ConfirmDialog errorDialog;
    /**
     * True while a removal run should keep going; cancel, terminal poll results and the ticker
     * timeout set it false, and onLoopResult plus the static helpers check it before acting.
     */
    private boolean polling = true;
    /**
     * Dialog progress: 0 to 49 while the source clip uploads, 50 to 99 after the boxes are
     * submitted.
     */
    private int progress = 0;
    /**
     * Kept in the same order as the boxes added to mWaterBoxsContent; holds at most 10 boxes and
     * at least one once removal is allowed.
     */
    private LinkedList<RangeDragView> dragViews = new LinkedList<>();
    private AlbumVideoController videoController;
    /**
     * Receives player ticks, forwards the second argument (the play position) to whichever
     * fragment is resumed and visible, and rewinds to the begin mark near the end mark.
     */
    private AlbumControlView.ProgressListener progressListener = new AlbumControlView.ProgressListener() {
        @Override
        public final void onProgress(int i, int i2) {
            VideoEditActivity videoEditActivity = VideoEditActivity.this;
            double d;
            if (videoEditActivity.sliceFragment != null && videoEditActivity.sliceFragment.isResumed() && videoEditActivity.sliceFragment.isVisible()) {
                videoEditActivity.sliceFragment.updatePosition(i2);
            }
            if (videoEditActivity.bottomFragment != null && videoEditActivity.bottomFragment.isResumed() && videoEditActivity.bottomFragment.isVisible()) {
                videoEditActivity.bottomFragment.updateProgress(i, i2, videoEditActivity.mVideoView.getBufferedPercentage());
            }
            // shorter clips jump back to the start mark earlier before their end
            long emt = videoEditActivity.currentMedia.getEmt();
            // Example: emt 30000 ms picks 0.96, emt 15500 picks 0.933 and anything under 11000
            // picks 0.9.
            if (emt >= 80000L) {
                d = 0.99d;
            } else if (emt >= 50000L) {
                d = 0.98d;
            } else if (emt >= 34000L) {
                d = 0.97d;
            } else if (emt >= 25000L) {
                d = 0.96d;
            } else if (emt >= 20000L) {
                d = 0.95d;
            } else if (emt >= 19000L) {
                d = 0.947d;
            } else if (emt >= 18000L) {
                d = 0.944d;
            } else if (emt >= 17000L) {
                d = 0.941d;
            } else if (emt >= 16000L) {
                d = 0.9375d;
            } else if (emt >= 15000L) {
                d = 0.933d;
            } else if (emt >= 14000L) {
                d = 0.929d;
            } else if (emt >= 13000L) {
                d = 0.923d;
            } else if (emt >= 12000L) {
                d = 0.916d;
            } else if (emt >= 11000L) {
                d = 0.909d;
            } else {
                d = 0.9d;
            }
            // With an end mark set, playback restarts at bmt once the position reaches emt times
            // the factor; emt 30000 rewinds at 28800. Without one the whole clip length is used
            // the same way.
            if (videoEditActivity.currentMedia != null && videoEditActivity.currentMedia.getEmt() > 0 && i2 >= videoEditActivity.currentMedia.getEmt() * d) {
                videoEditActivity.mVideoView.seekTo(videoEditActivity.currentMedia.getBmt());
            } else if (videoEditActivity.currentMedia != null && i2 >= videoEditActivity.totalDuration * d) {
                videoEditActivity.mVideoView.seekTo(videoEditActivity.currentMedia.getBmt());
            }
        }
    };


    @Override
    protected final void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarTransparent(this, true);
        // The navigation bar's back arrow takes the same draft-saving path as the system back key.
        this.mNavigationBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VideoEditActivity.this.onBackPressed();
            }
        });
        // The bottom fragment is added first so it stays under the slice and audio fragments added
        // later to the same container.
        this.fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        this.bottomFragment = new VideoEditBottomFragment(this);
        transaction.add(R.id.fragment_content, this.bottomFragment, "VideoEditBottomFragment");
        transaction.commit();
        if (getIntent() != null) {
            this.mediaIndex = getIntent().getIntExtra("video_index_key", DEFAULT_INDEX);
        }
        this.draftData = DraftDataLiveData.getInstance().getValue();
        // Without a draft or media list there is nothing to edit, so the screen closes before any
        // player setup.
        if (this.draftData == null || Util.isEmpty(this.draftData.getMedia())) {
            finish();
            return;
        }
        // The index comes from the intent unchecked against the list size.
        this.currentMedia = this.draftData.getMedia().get(this.mediaIndex);
        if (this.currentMedia == null || TextUtils.isEmpty(this.currentMedia.getV_url())) {
            finish();
            return;
        }
        // The pixel size is read from the clip URL in a task tied to this activity's lifecycle, so
        // videoSize may still be null when the user first acts.
        RequestHelper.subscribeWithLifecycle(getLifecycle(), new Task() {
            @Override
            public final void run() {
                VideoEditActivity.this.videoSize = MiscUtils.getVideoSize(VideoEditActivity.this.currentMedia.getV_url());
            }
        });
        this.totalDuration = this.currentMedia.getDu();
        // An emt of 0 means no end mark; it becomes the clip length, capped at 180000 ms. A 240000
        // ms clip gets 180000, a 60000 ms clip gets 60000.
        if (this.currentMedia.getEmt() == 0 && this.totalDuration > 180000) {
            this.currentMedia.setEmt(180000L);
        } else if (this.currentMedia.getEmt() == 0) {
            this.currentMedia.setEmt(this.totalDuration);
        }
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        // initView may already have called finish, leaving currentMedia null, so setup stops here
        // too.
        if (this.currentMedia == null) {
            finish();
            return;
        }
        // Looping covers clips with no trim; trimmed clips are looped earlier by the progress
        // listener's seek back to bmt.
        this.mVideoView.setLooping(true);
        this.mVideoView.setUrl(this.currentMedia.getV_url());
        this.videoController = new AlbumVideoController(this, null);
        this.videoController.setCoverImage(this.currentMedia.getUrl());
        this.mVideoView.setVideoController(this.videoController);
        this.videoController.setProgressListener(this.progressListener);
        this.editService = new VideoEditPresenter(this);
        try {
            // Playback begins at the begin mark; any exception from the player is only printed so
            // the clip still starts.
            this.mVideoView.skipPositionWhenPlay((int) this.currentMedia.getBmt());
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mVideoView.start();
        // The stored music volume is applied to both channels.
        this.mVideoView.setVolume((float) this.currentMedia.getMusic_vol(), (float) this.currentMedia.getMusic_vol());
    }

    @Override
    protected final void onResume() {
        super.onResume();
        this.mVideoView.resume();
        if (this.bottomFragment != null) {
            this.bottomFragment.updatePlayButton(false);
        }
    }


    @Override
    protected final void onPause() {
        super.onPause();
        this.mVideoView.pause();
    }

    /**
     * Stops the controller's timers; seekToPosition starts them again.
     */
    public final void pauseVideoController() {
        if (this.videoController != null) {
            this.videoController.stopTimers();
        }
    }

    public final void pauseVideo() {
        if (this.mVideoView.isPlaying()) {
            this.mVideoView.pause();
        }
    }

    public final void toggleVideoPlay() {
        if (this.mVideoView != null) {
            if (isVideoPlaying()) {
                this.mVideoView.pause();
            } else {
                this.mVideoView.resume();
            }
        }
    }

    public final boolean isVideoPlaying() {
        return this.mVideoView != null && this.mVideoView.isPlaying();
    }

    /**
     * Rewinds 100 ms before the requested spot, never below 0: 5000 seeks to 4900 and 50 seeks to
     * 0. Playback then starts again.
     */
    public final void seekToPosition(long position) {
        xLog.e("VideoEditActivity", "seek定位的position:" + position);
        if (this.videoController != null) {
            this.videoController.startTimers();
        }
        this.mVideoView.seekTo(Math.max(0L, position - 100));
        this.mVideoView.start();
    }

    public final void setVolume(float v) {
        if (this.mVideoView != null) {
            this.mVideoView.setVolume(v, v);
        }
    }

    @Override
    protected final Map<String, String> getResumeParams() {
        return TableHelper.pairsToMap("page", "videoInterceptPage", "from_page", "MaterialEditPage");
    }

    /**
     * Called with new trim marks; both zero means the full clip, so the label shows totalDuration,
     * otherwise it shows end minus start (2000 and 12000 show 10 seconds). The marks are stored so
     * the progress listener loops inside the new range.
     */
    public final void onRangeChanged(long startBmt, long endDmt) {
        Log.d("VideoEditActivity", "startBmt==" + startBmt + "======endDmt=====" + endDmt);
        if (startBmt == 0 && endDmt == 0) {
            this.bottomFragment.setTotalTimeText(PlayerUtils.stringForTime((int) this.totalDuration));
        } else {
            this.bottomFragment.setTotalTimeText(PlayerUtils.stringForTime((int) (endDmt - startBmt)));
        }
        this.currentMedia.setBmt(startBmt);
        this.currentMedia.setEmt(endDmt);
        this.mVideoView.seekTo(startBmt);
        this.mVideoView.start();
    }

    public final void showSliceFragment() {
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.dialog_view_in_anim, R.anim.dialog_view_out_anim);
        if (this.sliceFragment == null) {
            this.sliceFragment = new VideoEditSliceFragment(this);
        }
        // On first show the fragment is added over the bottom fragment without hiding it; on later
        // shows the bottom fragment is hidden and this one shown. hideSliceFragment assumes this
        // ran at least once.
        if (!this.sliceFragment.isAdded()) {
            transaction.add(R.id.fragment_content, this.sliceFragment, this.sliceFragment.getClass().getSimpleName());
        } else {
            transaction.hide(this.bottomFragment).show(this.sliceFragment);
        }
        transaction.commit();
        this.mNavigationBar.setTitle(getString(R.string.video_slice_edit));
        this.mNavigationBar.setLeftVisible(false);
        // Page-entry analytics are wrapped so a reporting error cannot break opening the editor.
        try {
            HashMap map = new HashMap<>(10);
            map.put("from_page", "videoInterceptPage");
            map.put("page", "cutOutPage");
            EventReporter.onEvent("enter_page", map);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("enterVideoEditPage"), "a");
        }
    }

    public final void hideSliceFragment() {
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.show(this.bottomFragment).hide(this.sliceFragment);
        transaction.commit();
        setEditTitle();
    }

    /**
     * Follows the same add-once-then-show pattern as showSliceFragment; onAudioBack and
     * onAudioVolumeConfirmed undo it.
     */
    public final void showAudioFragment() {
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.dialog_view_in_anim, R.anim.dialog_view_out_anim);
        if (this.audioFragment == null) {
            this.audioFragment = new VideoEditAudioFragment(this);
        }
        if (!this.audioFragment.isAdded()) {
            transaction.add(R.id.fragment_content, this.audioFragment, this.audioFragment.getClass().getSimpleName());
        } else {
            transaction.hide(this.bottomFragment).show(this.audioFragment);
        }
        transaction.commit();
        this.mNavigationBar.setTitle(getString(R.string.sound_effect));
        this.mNavigationBar.setLeftVisible(false);
        VideoAnalytics.clickAudioButton("sound_effect_btn");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_video_edit_layout;
    }

    @Override
    protected final String getPageName() {
        return "videoInterceptPage";
    }

    /**
     * Back goes to DraftSaveTask through RequestHelper instead of the default handling; super is
     * not called here.
     */
    @Override
    public final void onBackPressed() {
        RequestHelper.subscribeEmitter(getLifecycle(), new DraftSaveTask(this));
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // The listener is detached before the player is released so no tick reaches fragments
        // after teardown.
        if (this.videoController != null) {
            this.videoController.setProgressListener(null);
        }
        this.progressListener = null;
        if (this.mVideoView != null) {
            this.mVideoView.release();
        }
        // Disposing both interval observers stops their ticks from touching dialogs and the player
        // after destroy.
        if (this.submitObserver != null) {
            DisposableHelper.dispose(this.submitObserver);
        }
        if (this.pollObserver != null) {
            DisposableHelper.dispose(this.pollObserver);
        }
    }

    public final double getMusicVolume() {
        return this.currentMedia.getMusic_vol();
    }

    private void setEditTitle() {
        this.mNavigationBar.setTitle(getString(R.string.video_edit));
        this.mNavigationBar.setLeftVisible(true);
    }

    /**
     * One dialog instance is reused; if it is already showing it is dismissed and shown again so
     * the message appears fresh.
     */
    private void showWatermarkErrorDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (this.errorDialog != null && this.errorDialog.isDialogShowing()) {
            this.errorDialog.dismissDialog();
        }
        if (this.errorDialog == null) {
            this.errorDialog = new ConfirmDialog(this, "提示", "水印去除失败，请稍后重试？");
            this.errorDialog.setSingleButton();
            this.errorDialog.setConfirmText("确定");
            this.errorDialog.disableOutsideCancel();
        }
        this.errorDialog.showDialog();
    }

    /**
     * Each call replaces the dialog: the old one is dismissed and a new one starts at the given
     * progress.
     */
    private void showWatermarkProgress(int i) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        dismissProgressDialog();
        this.loadingDialog = new SubmitProgressDialog(this);
        this.loadingDialog.setupProgressMax();
        this.loadingDialog.updateProgress(i);
        this.loadingDialog.setDialogTitle("水印去除中");
        this.loadingDialog.setCancelText("取消");
        // Cancel stops the run: polling goes false, task info is requested for a submitted tid,
        // and both interval observers are disposed if still live.
        this.loadingDialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VideoEditActivity videoEditActivity = VideoEditActivity.this;
                videoEditActivity.dismissProgressDialog();
                videoEditActivity.polling = false;
                if (videoEditActivity.submitResponse != null && videoEditActivity.editService != null) {
                    videoEditActivity.editService.queryTaskInfo(videoEditActivity.submitResponse.tid);
                }
                if (videoEditActivity.pollObserver != null && !videoEditActivity.pollObserver.isDisposed()) {
                    LambdaObserver lambdaObserver = videoEditActivity.pollObserver;
                    lambdaObserver.getClass();
                    DisposableHelper.dispose(lambdaObserver);
                }
                if (videoEditActivity.submitObserver != null && !videoEditActivity.submitObserver.isDisposed()) {
                    LambdaObserver lambdaObserver2 = videoEditActivity.submitObserver;
                    lambdaObserver2.getClass();
                    DisposableHelper.dispose(lambdaObserver2);
                }
            }
        });
        this.loadingDialog.showDialog();
    }

    /**
     * Does nothing while the activity is ending or when no dialog is showing.
     */
    private void dismissProgressDialog() {
        if (isDestroyed() || isFinishing() || this.loadingDialog == null || !this.loadingDialog.isShowing()) {
            return;
        }
        this.loadingDialog.dismissDialog();
    }

    final void showRemoveWatermarkPage() {
        if (this.videoSize == null && this.bottomFragment == null) {
            return;
        }
        this.bottomFragment.showWatermarkTips();
        ViewGroup.LayoutParams layoutParams = this.mWaterBoxsContent.getLayoutParams();
        // Posted to the video view's queue, so the work runs after pending layout and can read
        // measured sizes.
        this.mVideoView.post(new EventDispatchRunnable(0, this, layoutParams));
        this.mNavigationBar.setTitle("去水印");
    }

    /**
     * Fits the box container to the video's aspect ratio inside the player view. View 1080x1920
     * with video 1920x1080 gives width 1080 and height 1080*1080/1920 = 607; a 720x1280 video in a
     * view 600 high gives height 600 and width 337. Square videos take the view width on both
     * sides. A centered first box is then added.
     */
    public static void updateWaterBoxLayout(VideoEditActivity videoEditActivity, ViewGroup.LayoutParams layoutParams) {
        int width = videoEditActivity.mVideoView.getWidth();
        int height = videoEditActivity.mVideoView.getHeight();
        if (videoEditActivity.videoSize.x > videoEditActivity.videoSize.y) {
            layoutParams.width = width;
            layoutParams.height = (width * videoEditActivity.videoSize.y) / videoEditActivity.videoSize.x;
        } else if (videoEditActivity.videoSize.x < videoEditActivity.videoSize.y) {
            layoutParams.height = height;
            layoutParams.width = (height * videoEditActivity.videoSize.x) / videoEditActivity.videoSize.y;
        } else {
            layoutParams.width = width;
            layoutParams.height = width;
        }
        videoEditActivity.mWaterBoxsContent.setLayoutParams(layoutParams);
        videoEditActivity.addWaterBox(true);
    }

    /**
     * Both helpers return the polling flag so a caller can stop once it is false; this one
     * dismisses loadingDialog directly, while the next one goes through the guarded
     * dismissProgressDialog.
     */
    public static boolean dismissDialogIfNotPolling(VideoEditActivity videoEditActivity) {
        if (!videoEditActivity.polling) {
            videoEditActivity.loadingDialog.dismissDialog();
        }
        return videoEditActivity.polling;
    }

    public static boolean dismissLoadingIfNotPolling(VideoEditActivity videoEditActivity) {
        if (!videoEditActivity.polling) {
            videoEditActivity.dismissProgressDialog();
        }
        return videoEditActivity.polling;
    }

    /**
     * Queries the result for the submitted tid only while polling is on; it needs submitResponse
     * to be set.
     */
    public static void requestWatermarkStatus(VideoEditActivity videoEditActivity) {
        if (videoEditActivity.polling) {
            videoEditActivity.editService.queryTaskResult(videoEditActivity.submitResponse.tid);
        }
    }

    /**
     * One upload-poll step on the newest draft. While this clip's qetag is still uploading,
     * progress advances by one and stops at 49. A clip that is still local with no upload running
     * is an error. Otherwise the upload is done: the server URL is adopted, the boxes are
     * submitted and the upload poll is disposed.
     */
    public static void handleDraftUpdate(final VideoEditActivity videoEditActivity) {
        FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
        if (value == null || value.getMedia() == null) {
            return;
        }
        FetchDraftData.DraftData.MediaBean mediaBean = value.getMedia().get(videoEditActivity.mediaIndex);
        if (mediaBean != null) {
            if (DraftDataManager.getInstance().isUploadingQetag(mediaBean.getQetag())) {
                // still uploading: advance the progress step by step, below 50
                int current = videoEditActivity.progress;
                if (current < 49 && videoEditActivity.loadingDialog != null) {
                    videoEditActivity.progress = current + 1;
                    videoEditActivity.loadingDialog.updateProgress(current);
                }
            } else if (mediaBean.isNativePhoto()) {
                videoEditActivity.dismissProgressDialog();
                videoEditActivity.showWatermarkErrorDialog();
                if (videoEditActivity.pollObserver == null || videoEditActivity.pollObserver.isDisposed()) {
                    return;
                }
                LambdaObserver lambdaObserver = videoEditActivity.pollObserver;
                lambdaObserver.getClass();
                DisposableHelper.dispose(lambdaObserver);
            } else {
                videoEditActivity.currentMedia.setV_url(mediaBean.getV_url());
                videoEditActivity.submitRemoveWatermark(mediaBean.getQid());
                if (videoEditActivity.pollObserver == null || videoEditActivity.pollObserver.isDisposed()) {
                    return;
                }
                LambdaObserver lambdaObserver2 = videoEditActivity.pollObserver;
                lambdaObserver2.getClass();
                DisposableHelper.dispose(lambdaObserver2);
            }
        }
    }

    /**
     * Exposes the shared draft element, so callers that change it also change the draft.
     */
    public final FetchDraftData.DraftData.MediaBean getCurrentMedia() {
        return this.currentMedia;
    }

    public final void onAudioBack(long pageEnterTime) {
        setEditTitle();
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.show(this.bottomFragment).hide(this.audioFragment);
        transaction.commit();
        VideoAnalytics.leaveAudioPage(System.currentTimeMillis() - pageEnterTime);
    }

    /**
     * The volume is applied to this clip and the player; with applyToAll every clip in the draft
     * gets it too. The time spent on the audio page is then reported.
     */
    public final void onAudioVolumeConfirmed(double volume, boolean applyToAll, long pageEnterTime) {
        this.currentMedia.setMusic_vol(volume);
        if (this.mVideoView != null) {
            this.mVideoView.setVolume((float) volume, (float) volume);
        }
        if (applyToAll && this.draftData != null) {
            for (FetchDraftData.DraftData.MediaBean mediaBean : this.draftData.getMedia()) {
                mediaBean.setMusic_vol(volume);
            }
        }
        setEditTitle();
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.show(this.bottomFragment).hide(this.audioFragment);
        transaction.commit();
        VideoAnalytics.leaveAudioPage(System.currentTimeMillis() - pageEnterTime);
    }

    /**
     * The loading toast is always closed first, but the result is ignored while the audio or slice
     * fragment is visible. Only success with data flag 1 goes on; every other case shows the same
     * busy toast.
     */
    public final void onEngineStatusReceived(EngineStatusWrapper result) {
        dismissToastProgress();
        if (this.audioFragment != null && this.audioFragment.isVisible()) {
            return;
        }
        if (this.sliceFragment != null && this.sliceFragment.isVisible()) {
            return;
        }
        if (result.isSuccess()) {
            EngineStatus data = result.data;
            if (data == null) {
                ToastUtils2.showShortToast("当前使用人数较多，请稍后再试");
            } else if (data.flag == 1) {
                final String v_url = this.currentMedia.getV_url();
                // Without a pixel size the boxes cannot be laid out, so it is computed by
                // DisplaySizeTask behind a loading toast.
                if (this.videoSize == null) {
                    if (!isFinishing() && !isDestroyed()) {
                        ToastProgressDialog.showLoading(this);
                    }
                    RequestHelper.subscribeEmitter(getLifecycle(), new DisplaySizeTask(this, v_url));
                    return;
                }
                showRemoveWatermarkPage();
            } else {
                ToastUtils2.showShortToast("当前使用人数较多，请稍后再试");
            }
        } else {
            ToastUtils2.showShortToast("当前使用人数较多，请稍后再试");
        }
    }

    /**
     * Index 1 starts removal and needs videoSize. A clip that is still a local photo first needs
     * an upload: one starts unless it is already running, the dialog shows 0 and a 2 s poll
     * begins. A clip already on the server starts at 50 and is submitted at once. Index 2 adopts
     * the finished result from loopResult and clears the boxes.
     */
    public final void onRemoveWatermarkAction(int index) {
        if (index == 1) {
            if (this.videoSize != null) {
                try {
                    this.progress = 0;
                    FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
                    final FetchDraftData.DraftData.MediaBean mediaBean = value.getMedia().get(this.mediaIndex);
                    if (mediaBean.isNativePhoto()) {
                        if (!DraftDataManager.getInstance().isUploadingQetag(mediaBean.getQetag())) {
                            DraftDataManager.getInstance().checkUploadTask(this.currentMedia);
                        }
                        showWatermarkProgress(this.progress);
                        startPolling();
                    } else {
                        this.progress = 50;
                        showWatermarkProgress(this.progress);
                        submitRemoveWatermark(mediaBean.getQid());
                    }
                } catch (Exception e) {
                    android.support.v4.media.MediaLogger.error(e, new StringBuilder("去水印Exception："), "VideoEditActivity");
                }
            }
        } else if (index == 2) {
            this.currentMedia.setV_url(this.loopResult.url);
            this.currentMedia.setQetag(this.loopResult.qetag);
            this.currentMedia.setQid(this.loopResult.qid);
            this.currentMedia.setId(this.loopResult.img_id);
            this.dragViews.clear();
            this.mWaterBoxsContent.removeAllViews();
            this.bottomFragment.showInitialState();
        }
    }

    /**
     * Clears every box; mode 2 also reloads the player from currentMedia's URL, which can hold the
     * original or the adopted result.
     */
    public final void resetWaterBoxes(int i) {
        this.dragViews.clear();
        this.mWaterBoxsContent.removeAllViews();
        this.mNavigationBar.setTitle("编辑");
        if (i == 2) {
            pauseVideo();
            this.mVideoView.release();
            this.mVideoView.setUrl(this.currentMedia.getV_url());
            if (this.mVideoView.isPlaying()) {
                return;
            }
            this.mVideoView.start();
        }
    }

    public final void addWaterBoxManual() {
        addWaterBox(false);
    }

    /**
     * Clips over 300000 ms (5 minutes) are refused with a toast and false is returned; otherwise
     * the engine-status query starts and its answer arrives in onEngineStatusReceived.
     */
    public final boolean checkDurationLimit() {
        this.bottomFragment.setWatermarkDone(false);
        if (this.totalDuration > 300000) {
            ToastUtils2.showShortToast("仅支持5min以内的原素材视频");
            return false;
        }
        if (!isFinishing() && !isDestroyed()) {
            ToastProgressDialog.showLoading(this);
        }
        this.editService.queryEngineStatus();
        return true;
    }

    public final void refreshBottomFragment() {
        if (this.bottomFragment == null) {
            return;
        }
        this.bottomFragment.setWatermarkDone(true);
    }

    /**
     * Adds one draggable box to both dragViews and the container. The list size check caps boxes
     * at 10. The centered variant, used after container layout, does nothing when the only box is
     * already centered, so repeated layouts do not stack boxes.
     */
    private void addWaterBox(boolean centerOnInit) {
        if (this.videoSize == null) {
            return;
        }
        if (this.dragViews.size() == 10) {
            ToastUtils2.showShortToast("最多支持10个选择区，请拖动已有选择框进行框选");
            return;
        } else if (centerOnInit && this.dragViews.size() == 1 && this.dragViews.get(0) != null && this.dragViews.get(0).centerOnLayout) {
            return;
        }
        final RangeDragView rangeDragView = new RangeDragView(getApplicationContext(), null);
        rangeDragView.setListener(this);
        rangeDragView.centerOnLayout = centerOnInit;
        // Only the newest box shows its drag handles; the previous top child hides them.
        if (this.dragViews.size() > 0) {
            View childAt = this.mWaterBoxsContent.getChildAt(this.mWaterBoxsContent.getChildCount() - 1);
            if (childAt instanceof RangeDragView) {
                ((RangeDragView) childAt).setPointsVisible(false);
            }
        }
        this.dragViews.add(rangeDragView);
        this.mWaterBoxsContent.addView(rangeDragView);
        // A centered box is placed by the view itself; manual boxes are positioned after layout
        // below.
        if (centerOnInit) {
            return;
        }
        rangeDragView.post(new Runnable() {
            @Override
            public final void run() {
                VideoEditActivity videoEditActivity = VideoEditActivity.this;
                int offsetX = -ScreenUtils.dip2px(videoEditActivity, 4.0f);
                int offsetY = -ScreenUtils.dip2px(videoEditActivity, 4.0f);
                // from the third box on, cascade each new box further in
                if (videoEditActivity.dragViews.size() > 2) {
                    int stepX = (videoEditActivity.mWaterBoxsContent.getMeasuredWidth() - rangeDragView.defaultWidth) / 8;
                    int stepY = (videoEditActivity.mWaterBoxsContent.getMeasuredHeight() - rangeDragView.defaultHeight) / 8;
                    offsetX = stepX * (videoEditActivity.dragViews.size() - 2);
                    offsetY = (videoEditActivity.dragViews.size() - 2) * stepY;
                }
                rangeDragView.setTargetPosition(offsetX, offsetY);
                rangeDragView.setPointsVisible(true);
                rangeDragView.setTargetVisible(true);
            }
        });
        // With more than one box the bottom fragment's done state is turned on.
        if (this.dragViews.size() > 1) {
            if (this.bottomFragment == null) {
                return;
            }
            this.bottomFragment.setWatermarkDone(true);
        }
    }

    /**
     * Each box is scaled from container pixels to video pixels in list order: left 100 in a 540 px
     * wide container over a 1080 px wide video becomes 200. The float math before the int cut
     * keeps small ratios from rounding to zero.
     */
    private void submitRemoveWatermark(long id) {
        this.loopResult = null;
        ArrayList arrayList = new ArrayList();
        Iterator<RangeDragView> it = this.dragViews.iterator();
        while (it.hasNext()) {
            RangeDragView.RectRange rectRange = it.next().getRectRange();
            arrayList.add(new int[]{(int) ((rectRange.left * 1.0f) / rectRange.containerWidth * this.videoSize.x), (int) ((rectRange.top * 1.0f) / rectRange.containerHeight * this.videoSize.y), (int) ((rectRange.right * 1.0f) / rectRange.containerWidth * this.videoSize.x), (int) ((rectRange.bottom * 1.0f) / rectRange.containerHeight * this.videoSize.y)});
        }
        this.editService.submitVideoEdit(id, arrayList, this.totalDuration);
    }

    @SuppressLint({"AutoDispose"})
    private void startPolling() {
        this.polling = true;
        this.progress = 0;
        ObservableInterval interval = (ObservableInterval) io.reactivex.Observable.interval(0L, 2L, TimeUnit.SECONDS);
        io.reactivex.Observable n = new io.reactivex.internal.operators.observable.ObservableTakeWhile<>(interval, new ListenerAdapter(2, this)).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        SwitchListenerAdapter onNext = new SwitchListenerAdapter(0, this);
        ErrorConsumer errorConsumer = new ErrorConsumer(0);
        io.reactivex.functions.Action onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        io.reactivex.functions.Consumer onSubscribe = io.reactivex.internal.functions.Functions.emptyConsumer();
        LambdaObserver lambdaObserver = new LambdaObserver(onNext, errorConsumer, onComplete, onSubscribe);
        n.subscribe(lambdaObserver);
        this.pollObserver = lambdaObserver;
    }

    /**
     * Results that arrive after polling stopped are dropped. Flag 1 finishes the run: the player
     * switches to the result URL and the boxes are cleared. Flag 3, missing data or a failed call
     * stop with error 2. Any other flag posts a UiUpdateRunnable one second later.
     */
    public final void onLoopResult(NetResultWrap<LoopRequestResult> result) {
        if (!this.polling) {
            return;
        }
        if (result.isSuccess()) {
            this.loopResult = result.getData();
            if (this.loopResult == null) {
                this.polling = false;
                result.getRet();
                onRemoveWatermarkError(2);
            } else if (this.loopResult.flag == 1) {
                this.polling = false;
                dismissProgressDialog();
                pauseVideo();
                this.mVideoView.release();
                this.mVideoView.setUrl(this.loopResult.url);
                if (!this.mVideoView.isPlaying()) {
                    this.mVideoView.start();
                }
                this.dragViews.clear();
                this.mWaterBoxsContent.removeAllViews();
                this.bottomFragment.showWatermarkDone();
            } else if (this.loopResult.flag == 3) {
                this.polling = false;
                result.getRet();
                onRemoveWatermarkError(2);
            } else {
                this.mVideoView.postDelayed(new UiUpdateRunnable(0, this), 1000L);
            }
        } else {
            this.polling = false;
            result.getRet();
            onRemoveWatermarkError(2);
        }
    }

    /**
     * Codes 3 and 4 only close the loading toast; the others, such as 1 for submit and 2 for
     * polling, also close the progress dialog and show the error dialog.
     */
    public final void onRemoveWatermarkError(int i) {
        dismissToastProgress();
        if (i == 3 || i == 4) {
            return;
        }
        dismissProgressDialog();
        showWatermarkErrorDialog();
    }

    /**
     * Missing data, a failed call or a flag other than 1 all end with error 1. On success the
     * result is queried once right away, then a ticker fakes progress while the server works.
     */
    public final void onSubmitResult(NetResultWrap<RemoveWatermarkSubmitResponse> responseData) {
        if (responseData.getData() == null) {
            responseData.getRet();
            onRemoveWatermarkError(1);
        } else if (responseData.isSuccess()) {
            this.submitResponse = responseData.getData();
            if (this.submitResponse.flag != 1) {
                responseData.getRet();
                onRemoveWatermarkError(1);
                return;
            }
            this.editService.queryTaskResult(responseData.getData().tid);
            long dealTime = this.submitResponse.deal_time;
            // expected processing time in seconds, at least five
            final long maxSeconds = (dealTime < 5000L ? 5000L : dealTime) / 1000L;
            this.polling = true;
            ObservableInterval interval = (ObservableInterval) io.reactivex.Observable.interval(0L, 1L, TimeUnit.SECONDS);
            io.reactivex.Observable n = new io.reactivex.internal.operators.observable.ObservableTakeWhile<>(interval, new ListenerAdapter(2, this)).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            // Ticks run once per second: progress = tick*50/maxSeconds + 50, capped at 99. With
            // deal_time 3000, maxSeconds is 5, tick 2 shows 70, tick 5 computes 100 and is held at
            // 99, and tick 6 times out with the error dialog.
            io.reactivex.functions.Consumer<Long> onNext = tick -> {
                if (tick > maxSeconds) {
                    this.polling = false;
                    dismissProgressDialog();
                    showWatermarkErrorDialog();
                    return;
                }
                this.progress = ((int) ((tick.longValue() * 50.0f) / maxSeconds)) + 50;
                if (this.progress >= 99) {
                    this.progress = 99;
                }
                this.loadingDialog.updateProgress(this.progress);
            };
            ErrorConsumer onError = new ErrorConsumer(0);
            LambdaObserver lambdaObserver = new LambdaObserver(onNext, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
            n.subscribe(lambdaObserver);
            this.submitObserver = lambdaObserver;
        } else {
            responseData.getRet();
            onRemoveWatermarkError(1);
        }
    }

    /**
     * Box timestamps act as ids: the matching box comes to the front and shows handles, and every
     * other box hides them.
     */
    public final void highlightWaterBox(long timestamp) {
        Iterator<RangeDragView> it = this.dragViews.iterator();
        while (it.hasNext()) {
            RangeDragView next = it.next();
            if (next.timestamp == timestamp) {
                next.bringToFront();
            }
            next.setPointsVisible(next.timestamp == timestamp);
        }
    }

    /**
     * The last box cannot be removed. The box is taken out of both the container and dragViews by
     * timestamp, then the top remaining child shows its handles.
     */
    public final void removeWaterBox(long timestamp) {
        if (this.dragViews.size() <= 1) {
            ToastUtils2.showShortToast("至少需要保留一个水印选择框哦~");
            return;
        }
        for (int i = 0; i < this.mWaterBoxsContent.getChildCount(); i++) {
            View childAt = this.mWaterBoxsContent.getChildAt(i);
            if ((childAt instanceof RangeDragView) && ((RangeDragView) childAt).timestamp == timestamp) {
                this.mWaterBoxsContent.removeViewAt(i);
            }
        }
        Iterator<RangeDragView> it = this.dragViews.iterator();
        while (it.hasNext()) {
            if (it.next().timestamp == timestamp) {
                it.remove();
            }
        }
        View childAt2 = this.mWaterBoxsContent.getChildAt(this.mWaterBoxsContent.getChildCount() - 1);
        if (childAt2 instanceof RangeDragView) {
            ((RangeDragView) childAt2).setPointsVisible(true);
        }
    }

    /**
     * Stores the scroll offset on the shared draft element.
     */
    public final void setScrollX(int scrollX) {
        this.currentMedia.setScroll_x(scrollX);
    }

    /**
     * Skipped while the activity is ending, so no dialog call runs against a closing window.
     */
    final void dismissToastProgress() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ToastProgressDialog.dismissInstance();
    }

}
