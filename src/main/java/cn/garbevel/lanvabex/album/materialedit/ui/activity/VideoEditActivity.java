/*
 * Edits one video from the shared draft: it plays the clip in a loop between its start and end
 * marks, and swaps a bottom, slice or audio panel in one fragment container. It also runs a
 * watermark-removal flow. A confirmed engine check sizes a box container to the video's aspect
 * ratio, and the user places up to ten drag boxes. The boxes are then scaled to video pixels and
 * submitted, after an upload poll when the media is still local. The result is polled each second
 * while a timer advances the progress dialog. The polling flag, progress, submitResponse,
 * loopResult and both disposables are shared across these callbacks, and initView must run before
 * initDate because it sets currentMedia.
 */
package cn.garbevel.lanvabex.album.materialedit.ui.activity;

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

import cn.garbevel.common.arouter.live.VideoSizeUtils;
import cn.garbevel.common.base.BaseFragmentActivity;
import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.base.NetResultWrap;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.task.ActionCallback;
import cn.garbevel.common.task.AsyncExecutor;
import cn.garbevel.common.utils.ScreenUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.widget.LoadingDialog;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.R2;
import cn.garbevel.lanvabex.album.bean.EngineStatusWrapper;
import cn.garbevel.lanvabex.album.bean.LoopRequestResult;
import cn.garbevel.lanvabex.album.bean.RemoveWatermarkSubmitResponse;
import cn.garbevel.lanvabex.album.common.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.common.utils.CollectionUtils;
import cn.garbevel.lanvabex.album.interfaces.IRemoveWatermark;
import cn.garbevel.lanvabex.album.manager.CoverManager;
import cn.garbevel.lanvabex.album.materialedit.ui.fragment.VideoEditAudioFragment;
import cn.garbevel.lanvabex.album.materialedit.ui.fragment.VideoEditBottomFragment;
import cn.garbevel.lanvabex.album.materialedit.ui.fragment.VideoEditSliceFragment;
import cn.garbevel.lanvabex.album.player.AlbumControlView;
import cn.garbevel.lanvabex.album.player.AlbumVideoController;
import cn.garbevel.lanvabex.album.statistics.AlbumStatistics;
import cn.garbevel.lanvabex.album.ui.widget.RangeDragView;
import cn.garbevel.lanvabex.album.watermark.presenter.WatermarkRemoveController;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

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
 * Acts as the callback target for the slice, audio and bottom panels, for the watermark controller
 * and for every drag box it creates.
 */
public class VideoEditActivity extends BaseFragmentActivity
    implements VideoEditSliceFragment.SliceCallback, VideoEditAudioFragment.VolumeListener,
    VideoEditBottomFragment.EditListener, IRemoveWatermark, RangeDragView.RangeDragListener {


  private static final String TAG = VideoEditActivity.class.getSimpleName();
  /**
   * 导航栏
   */
  @BindView(R2.id.nav_bar)
  NavigationBar             mNavigationBar;
  /**
   * 视频播放器
   */
  @BindView(R2.id.video_view)
  VideoView                 mVideoView;
  /**
   * 要处理的素材视频
   */
  FetchDraftData.DraftData.MediaBean currentMedia;

  /**
   * 草稿数据
   */

  FetchDraftData.DraftData draftData;


  /**
   * 当前视频的索引
   */
  int videoIndex;


  /* ------------------------------------- 播放器使用相关配置 -------------------------------------- */

  /**
   * 播放器 控制栏，用于需要定义自己需要的播放器控制栏时
   */
  private AlbumVideoController videoController;
  /**
   * Copy of the media's duration in milliseconds, used for the five-minute limit, the fallback
   * loop point, the total-time label and the removal request.
   */
  private long   duration;
  private FragmentManager fragmentManager;
  private VideoEditBottomFragment bottomFragment;
  private VideoEditAudioFragment  audioFragment;
  private VideoEditSliceFragment  sliceFragment;

  private LoadingDialog loadingDialog;
  private ConfirmDialog removeFailDialog;
  @BindView(R2.id.water_boxs_content) FrameLayout mWaterBoxsContent;
  private WatermarkRemoveController watermarkRemover;
  /**
   * Pixel size of the source video, loaded off the main thread; it stays null until loading
   * finishes, and box layout and box scaling both need it.
   */
  Point   videoSize;
  /**
   * Holds the tid that both loop requests and cancellation use.
   */
  private RemoveWatermarkSubmitResponse submitResponse;
  /**
   * Latest loop result; action 2 copies its url, qetag, qid and img_id into the current media.
   */
  private LoopRequestResult             loopResult;
  /**
   * Per-second progress timer that runs while the server processes the submitted task.
   */
  private Disposable loopDisposable;
  /**
   * Two-second poll that waits for a local media upload to finish before submitting.
   */
  private Disposable pollDisposable;
  /**
   * Shared stop flag, read by both timers' takeWhile, by onLoopRequest and by the delayed
   * re-request; clearing it ends every polling path.
   */
  private boolean polling = true;

  /**
   * Mirrors the RangeDragView children of mWaterBoxsContent in the order they were added; the last
   * entry is treated as the selected box.
   */
  private LinkedList<RangeDragView> dragViews = new LinkedList<>();

  /**
   * Removal progress from 0 to 99: the upload phase stays below 50 and the server phase fills 50
   * to 99.
   */
  private int progress = 0;

  public boolean isVideoPlaying() {
    if (mVideoView != null) {
      return mVideoView.isPlaying();
    }
    return false;
  }

  /**
   * The index must point into the draft's media list; initView reads it back under the same key.
   */
  public static void launch(Activity context, int index) {
    Intent intent = new Intent(context, VideoEditActivity.class);
    intent.putExtra("video_index_key", index);
    context.startActivity(intent);
  }


  @Override
  protected int getContentLayout() {
    return R.layout.activity_video_edit_layout;
  }

  @Override
  protected void initView(Bundle bundle) {
    SystemBarUtils.setStatusBarTransparent(this, true);
    mNavigationBar.setLeftClickListener(new NavigationBackListener(this));
    // The bottom panel is added first and always stays in the container; the slice and audio
    // panels are shown over it or swapped with it.
    fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    bottomFragment = new VideoEditBottomFragment(this);
    transaction.add(R.id.fragment_content, bottomFragment, VideoEditBottomFragment.class
        .getSimpleName());
    transaction.commit();
    if (getIntent() != null) {
      // Falls back to index 0 when the extra is missing.
      videoIndex = getIntent().getIntExtra("video_index_key", 0);
    }
    // currentMedia is the same object that sits in the shared draft list, so every setter called
    // on it edits the draft directly.
    draftData = DraftDataLiveData.getInstance().getValue();
    if (draftData != null && !CollectionUtils.isEmpty(draftData.getMedia())) {
      currentMedia = draftData.getMedia().get(videoIndex);
      if (currentMedia == null || TextUtils.isEmpty(currentMedia.getV_url())) {
        finish();
        return;
      }
      // Loads the video size on a lifecycle-bound background executor; until it completes,
      // videoSize is null.
      AsyncExecutor.execute(getLifecycle(), new ActionCallback() {
        @Override
        public void run() {
          videoSize = VideoSizeUtils.getVideoSize(currentMedia.getV_url());
        }
      });
      duration = currentMedia.getDu();
      // An end mark of 0 means no end is set. For example, a 240000 ms clip gets an end of 180000,
      // while a 60000 ms clip gets an end of 60000.
      if (currentMedia.getEmt() == 0 && duration > 180000) {
        currentMedia.setEmt(180000);
      } else if (currentMedia.getEmt() == 0) {
        currentMedia.setEmt(duration);
      }
    } else {
      finish();
    }
  }

  /**
   * 按视频宽高调整水印框容器的大小，并添加默认的选择框
   */
  final void updateWatermarkLayout() {
    if ((videoSize == null) && bottomFragment == null) {
      return;
    }
    // Switches the bottom panel into watermark mode before the container is resized.
    bottomFragment.showWatermarkRemoveMode();
    final ViewGroup.LayoutParams layoutParams = mWaterBoxsContent.getLayoutParams();
    // Posted so the VideoView already has its laid-out size. For example, a 1080x1920 view with a
    // 1920x1080 video gives a container of 1080 by 1080*1080/1920 = 607, and a square video gives
    // width by width.
    mVideoView.post(() -> {
      int width = mVideoView.getWidth();
      int height = mVideoView.getHeight();
      if (videoSize.x > videoSize.y) {
        layoutParams.width = width;
        layoutParams.height = width * videoSize.y / videoSize.x;
      } else if (videoSize.x < videoSize.y) {
        layoutParams.height = height;
        layoutParams.width = height * videoSize.x / videoSize.y;
      } else {
        layoutParams.width = width;
        layoutParams.height = width;
      }
      mWaterBoxsContent.setLayoutParams(layoutParams);
      // The auto-centred default box is added only after the container has its final size.
      addRangeView(true);
    });
    mNavigationBar.setTitle("去水印");
  }

  /**
   * 隐藏等待弹窗
   */
  final void dismissProgress() {
    // ToastProgressDialog is shown and dismissed statically; the guard skips dismissal while the
    // activity is finishing or destroyed.
    if (isFinishing() || isDestroyed()) {
      return;
    }
    ToastProgressDialog.dismiss();
  }

  private void dismissLoading() {
    if (isDestroyed() || isFinishing()) {
      return;
    }
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  private void resetTitle() {
    mNavigationBar.setTitle(getString(R.string.video_edit));
    mNavigationBar.setLeftVisible(true);
  }

  private void showRemoveFailDialog() {
    if (isFinishing() || isDestroyed()) return;
    // The dialog is created once and reused; if it is already showing, it is dismissed and shown
    // again.
    if (removeFailDialog != null && removeFailDialog.isShowing()) {
      removeFailDialog.dismiss();
    }
    if (removeFailDialog == null) {
      removeFailDialog = new ConfirmDialog(this, "提示", "水印去除失败，请稍后重试？");
      removeFailDialog.setSingleButton();
      removeFailDialog.setConfirmText("确定");
      removeFailDialog.setCancelable(true);
    }
    removeFailDialog.show();
  }

  @SuppressLint("AutoDispose")
  private void pollDraftStatus() {
    polling = true;
    // The upload phase starts the bar from zero.
    progress = 0;
    // Ticks immediately and then every two seconds, checking the upload state of the same media
    // entry in the shared draft.
    pollDisposable = Observable.interval(0, 2, TimeUnit.SECONDS)
        .takeWhile(aLong -> {
          if (!polling) {
            loadingDialog.dismiss();
          }
          return polling;
        })
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
      FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
      if (draftData != null && draftData.getMedia() != null) {
        FetchDraftData.DraftData.MediaBean mediaBean = draftData.getMedia()
            .get(videoIndex);
        if (mediaBean == null) {
          return;
        }
        // While the upload runs, the bar advances one step per tick and stops at 49, which leaves
        // 50 to 99 for the server phase.
        if (CoverManager.getInstance().isUploading(mediaBean.getQetag())) {
          if (progress < 49 && loadingDialog != null) {
            loadingDialog.setProgress(progress++);
          }
          return;
        }
        // The media is still local after the upload ended, so this is handled as a failure: the
        // dialog closes, the failure prompt shows and the poll stops.
        if (mediaBean.isNativePhoto()) {
          dismissLoading();
          showRemoveFailDialog();
          if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
          }
          return;
        }
        // Once uploaded, the player URL switches to the remote copy and the removal is submitted
        // with the new qid; the poll ends after one submission.
        currentMedia.setV_url(mediaBean.getV_url());
        requestRemoveWatermark(mediaBean.getQid());
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
          pollDisposable.dispose();
        }
      }
    }, Throwable::printStackTrace);
  }

  @Override
  public void onModeChanged(int mode) {
    // Any mode change throws away every box; mode 2 also restarts the player on the current URL.
    dragViews.clear();
    mWaterBoxsContent.removeAllViews();
    mNavigationBar.setTitle("编辑");
    if (mode == 2) {
      // Pauses playback before the player is released and given the URL again.
      onSliceScrolled();
      mVideoView.release();
      mVideoView.setUrl(currentMedia.getV_url());
      if (!mVideoView.isPlaying()) {
        mVideoView.start();
      }
    }
  }

  /**
   * rangeView回调
   */
  @Override
  public void onRangeChanged() {
    if (bottomFragment == null) {
      return;
    }
    bottomFragment.setModified(true);
  }

  public double getMusicVol() {
    return currentMedia.getMusic_vol();
  }

  public FetchDraftData.DraftData.MediaBean getCurrentMedia() {
    return currentMedia;
  }

  /**
   * 修剪视频回调
   */
  @Override
  public void onVideoEditClick() {
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.setCustomAnimations(R.anim.dialog_view_in_anim, R.anim.dialog_view_out_anim);
    // The slice panel is created lazily and reused: the first call adds it over the bottom panel,
    // and later calls hide the bottom panel and show it.
    if (sliceFragment == null) {
      sliceFragment = new VideoEditSliceFragment(this);
    }
    if (!sliceFragment.isAdded()) {
      transaction.add(R.id.fragment_content, sliceFragment, sliceFragment.getClass()
          .getSimpleName());
    } else {
      transaction.hide(bottomFragment).show(sliceFragment);
    }
    transaction.commit();
    mNavigationBar.setTitle(getString(R.string.video_slice_edit));
    mNavigationBar.setLeftVisible(false);
    AlbumStatistics.reportSliceClick();
  }

  @Override
  public void finishEditing() {
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // Requires sliceFragment to exist, which only onVideoEditClick ensures.
    transaction.show(bottomFragment).hide(sliceFragment);
    transaction.commit();
    resetTitle();
  }

  @Override
  protected void initDate(Bundle bundle) {
    // initView may already have called finish without setting currentMedia, so this guard stops
    // before the player is touched.
    if (currentMedia == null) {
      finish();
      return;
    }
    mVideoView.setLooping(true);
    mVideoView.setUrl(currentMedia.getV_url());
    videoController = new AlbumVideoController(this, null);
    videoController.setThumb(currentMedia.getUrl(), false);
    mVideoView.setVideoController(videoController);
    videoController.setProgressListener(controlListener);

    watermarkRemover = new WatermarkRemoveController(this);
    try {
      // Playback starts at the start mark; player exceptions here are only printed, so playback
      // still starts.
      mVideoView.skipPositionWhenPlay((int) currentMedia.getBmt());
    } catch (Exception e) {
      e.printStackTrace();
    }
    mVideoView.start();
    // Both channels take the media's music_vol value.
    mVideoView.setVolume((float) currentMedia.getMusic_vol(), (float) currentMedia.getMusic_vol());
  }

  /**
   * 音效回调
   */
  @Override
  public void onSoundEffectClick() {
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.setCustomAnimations(R.anim.dialog_view_in_anim, R.anim.dialog_view_out_anim);
    if (audioFragment == null) {
      audioFragment = new VideoEditAudioFragment(this);
    }
    if (!audioFragment.isAdded()) {
      transaction.add(R.id.fragment_content, audioFragment, audioFragment.getClass()
          .getSimpleName());
    } else {
      transaction.hide(bottomFragment).show(audioFragment);
    }
    transaction.commit();
    mNavigationBar.setTitle(getString(R.string.sound_effect));
    mNavigationBar.setLeftVisible(false);
    AlbumStatistics.reportClick("sound_effect_btn");
  }

  /**
   * Runs on each playback progress tick: it updates whichever panel is visible and enforces the
   * loop end.
   */
  private AlbumControlView.PlaybackProgressListener controlListener = new AlbumControlView
      .PlaybackProgressListener() {

    @Override
    public void onPlaybackProgress(int duration, int per) {
      if ((sliceFragment != null) && (sliceFragment.isResumed()) && (sliceFragment
          .isVisible())) {
        sliceFragment.scrollToPosition(per);
      }
      if ((bottomFragment != null) && (bottomFragment.isResumed()) && (bottomFragment
          .isVisible())) {
        bottomFragment.updateProgress(duration, per, mVideoView.getBufferedPercentage());
      }

      // Picks a factor that triggers the jump back to the start mark slightly before the end mark,
      // with a wider margin for shorter clips. For example, an end mark of 30000 gives r 0.96, so
      // the loop restarts once per reaches 28800; an end mark of 10000 gives 0.9, so it restarts
      // at 9000.
      long rri = currentMedia.getEmt();
      double r = 0.0;
      if (rri >= 80000) {
        r = 0.99;
      } else if (rri >= 50000) {
        r = 0.98;
      } else if (rri >= 34000) {
        r = 0.97;
      } else if (rri >= 25000) {
        r = 0.96;
      } else if (rri >= 20000) {
        r = 0.95;
      } else if (rri >= 19000) {
        r = 0.947;
      } else if (rri >= 18000) {
        r = 0.944;
      } else if (rri >= 17000) {
        r = 0.941;
      } else if (rri >= 16000) {
        r = 0.9375;
      } else if (rri >= 15000) {
        r = 0.9330;
      } else if (rri >= 14000) {
        r = 0.929;
      } else if (rri >= 13000) {
        r = 0.923;
      } else if (rri >= 12000) {
        r = 0.916;
      } else if (rri >= 11000) {
        r = 0.909;
      } else {
        r = 0.9;
      }

      if (currentMedia != null && currentMedia.getEmt() > 0
          && (per >= currentMedia.getEmt() * r)) {
        mVideoView.seekTo(currentMedia.getBmt());
      } else if (currentMedia != null && per >= VideoEditActivity.this.duration * r) {
        mVideoView.seekTo(currentMedia.getBmt());
      }

    }

  };


  @Override
  public void onBackPressed() {
    // The back-press work runs on a lifecycle-bound background executor rather than calling super
    // directly.
    AsyncExecutor.execute(getLifecycle(), new BackPressedTask(this));
  }


  @Override
  protected Map<String, String> setCollectData() {
    Map<String, String> map = new HashMap<>();
    map.put("page", "videoInterceptPage");
    map.put("from_page", "MaterialEditPage");
    return map;
  }

  @Override
  protected String getPageName() {
    return "videoInterceptPage";
  }

  @Override
  public void onCancel(long startTime) {
    resetTitle();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.show(bottomFragment).hide(audioFragment);
    transaction.commit();
    AlbumStatistics.reportStayTime(System.currentTimeMillis() - startTime);
  }

  @Override
  public void onWatermarkAction(int action) {
    // Action 1 starts removal, but only once videoSize is known; any exception, such as a missing
    // draft, is only logged.
    if (action == 1) {
      if (videoSize != null) {
        try {
          progress = 0;
          FetchDraftData.DraftData.MediaBean mediaBean = DraftDataLiveData.getInstance()
              .getValue().getMedia().get(videoIndex);
          // Local media must be uploaded first: the upload starts unless one is already running
          // for this qetag, the bar starts at 0 and the poll begins. Remote media skips straight
          // to 50 and is submitted.
          if (mediaBean.isNativePhoto()) {
            if (!CoverManager.getInstance().isUploading(mediaBean.getQetag())) {
              CoverManager.getInstance().upload(currentMedia);
            }
            showRemoveProgress(progress);
            pollDraftStatus();
          } else {
            progress = 50;
            showRemoveProgress(50);
            requestRemoveWatermark(mediaBean.getQid());
          }
        } catch (Exception e) {
          xLog.e(TAG, "去水印Exception：" + e.getMessage());
        }
      }
    } else if (action == 2) {
      // Action 2 adopts the finished result into the current media and clears the boxes; it needs
      // a loopResult from a completed loop.
      currentMedia.setV_url(loopResult.url);
      currentMedia.setQetag(loopResult.qetag);
      currentMedia.setQid(loopResult.qid);
      currentMedia.setId(loopResult.img_id);
      dragViews.clear();
      mWaterBoxsContent.removeAllViews();
      bottomFragment.onWatermarkApplied();
    }
  }

  @Override
  public void onVolumeChanged(double vol, boolean applyAll, long startTime) {
    // The volume goes to the current media and the player; with applyAll, the same value is
    // written to every media item in the draft.
    currentMedia.setMusic_vol(vol);
    if (mVideoView != null) {
      mVideoView.setVolume((float) vol, (float) vol);
    }
    if (applyAll) {
      if (draftData != null) {
        for (FetchDraftData.DraftData.MediaBean bean : draftData.getMedia()) {
          bean.setMusic_vol(vol);
        }
      }
    }
    resetTitle();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.show(bottomFragment).hide(audioFragment);
    transaction.commit();
    AlbumStatistics.reportStayTime(System.currentTimeMillis() - startTime);
  }

  @Override
  public void setVolume(float vol) {
    if (mVideoView != null) {
      mVideoView.setVolume(vol, vol);
    }
  }

  @Override
  public void seekTo(int scrollX) {
    // Only records the scroll offset on the media and does not seek.
    currentMedia.setScroll_x(scrollX);
  }

  @Override
  public void onSliceScrolled() {
    if (mVideoView.isPlaying()) {
      mVideoView.pause();
    }
  }

  @Override
  public void showNormalController() {
    if (videoController != null) {
      videoController.showNormal();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    mVideoView.resume();
    if (bottomFragment != null) {
      // Resets the bottom panel's play icon each time the activity resumes.
      bottomFragment.setPlayIcon(false);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    mVideoView.pause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The progress listener is detached and nulled before the player is released, and both timers
    // are disposed so their ticks no longer reach this activity.
    if (videoController != null) {
      videoController.setProgressListener(null);
    }
    controlListener = null;
    if (mVideoView != null) {
      mVideoView.release();
    }
    if (loopDisposable != null) {
      loopDisposable.dispose();
    }
    if (pollDisposable != null) {
      pollDisposable.dispose();
    }

  }

  @Override
  public void onLoopRequest(NetResultWrap<LoopRequestResult> response) {
    // Responses that arrive after polling stopped through cancel, timeout or failure are ignored.
    if (!polling) {
      return;
    }
    if (response.isSuccess()) {
      loopResult = response.getData();
      if (loopResult == null) {
        polling = false;
        onResponseError(response.getRet(), response.getMsg(), 2);
        return;
      }
      // Flag 1 stops polling, plays the result URL and clears the boxes; flag 3 or a null result
      // is reported as a loop failure with tag 2; any other flag re-queries one second later.
      int flag = loopResult.flag;
      if (flag == 1) {
        polling = false;
        dismissLoading();
        onSliceScrolled();
        mVideoView.release();
        mVideoView.setUrl(loopResult.url);
        if (!mVideoView.isPlaying()) {
          mVideoView.start();
        }
        dragViews.clear();
        mWaterBoxsContent.removeAllViews();
        bottomFragment.onWatermarkRemoved();
      } else if (flag == 3) {
        polling = false;
        onResponseError(response.getRet(), response.getMsg(), 2);
      } else {
        // 任务未完成，1秒后再次查询
        mVideoView.postDelayed(() -> {
          // Checked again when the delayed task fires, because polling may have been stopped
          // during the wait.
          if (polling) {
            watermarkRemover.loopRequest(submitResponse.tid);
          }
        }, 1000);
      }
    } else {
      polling = false;
      onResponseError(response.getRet(), response.getMsg(), 2);
    }
  }

  /**
   * 去水印
   */
  @Override
  public boolean onRemoveWatermarkClick() {
    // 重置改变
    bottomFragment.setModified(false);
    // 300000 ms is five minutes; longer clips are rejected and the method returns false. Otherwise
    // the engine check starts and its result arrives in onCheckEngineState.
    if (duration > 300000) {
      ToastUtil.show("仅支持5min以内的原素材视频");
      return false;
    }
    if (!isFinishing() && !isDestroyed()) {
      ToastProgressDialog.show(this);
    }
    watermarkRemover.checkEngineState();
    return true;
  }

  private void requestRemoveWatermark(long qid) {
    // Cleared so that a result from an earlier task cannot be applied to this one.
    loopResult = null;
    ArrayList<int[]> boxs = new ArrayList<>();
    for (RangeDragView dragView : dragViews) {
      RangeDragView.RectRange rect = dragView.getRectRange();
      int[] box = new int[4];
      // Each box is scaled from container coordinates to video pixels in left, top, right, bottom
      // order. For example, with a 1080-wide container and a 1920-wide video, a left edge of 540
      // maps to 960.
      box[0] = (int) (1f * rect.left / rect.containerWidth * videoSize.x);
      box[1] = (int) (1f * rect.top / rect.containerHeight * videoSize.y);
      box[2] = (int) (1f * rect.right / rect.containerWidth * videoSize.x);
      box[3] = (int) (1f * rect.bottom / rect.containerHeight * videoSize.y);
      boxs.add(box);
    }
    watermarkRemover.submitRemoveWatermark(6, qid, boxs, duration);
  }

  @Override
  public void onSubmitRemoveWatermark(NetResultWrap<RemoveWatermarkSubmitResponse> response) {
    // Missing data counts as a submit failure (tag 1) even when the response reports success.
    if (response.getData() == null) {
      onResponseError(response.getRet(), response.getMsg(), 1);
      return;
    }
    if (response.isSuccess()) {
      submitResponse = (response.getData());
      if (response.getData().flag == 1) {
        // The first loop request goes out immediately; the timer below only drives the progress
        // bar and the timeout.
        watermarkRemover.loopRequest(response.getData().tid);
        // The expected time has a floor of 5000 ms and is converted to whole seconds. For example,
        // a deal_time of 12000 gives 12, so tick 6 shows 50 + 25 = 75, and tick 13 stops polling
        // and shows the failure prompt. A deal_time of 3000 gives 5.
        long millis = submitResponse.deal_time < 5000 ? 5000 : submitResponse.deal_time;
        long seconds = millis / 1000;
        polling = true;
        loopDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .takeWhile(l -> {
              if (!polling) {
                dismissLoading();
              }
              return polling;
            })
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> {
              if (aLong > seconds) {
                polling = false;
                dismissLoading();
                showRemoveFailDialog();
                return;
              }
              progress = (int) (50.0f * aLong / seconds) + 50;
              if (progress >= 99) {
                progress = 99;
              }
              loadingDialog.setProgress(progress);
            }, Throwable::printStackTrace);
      } else {
        onResponseError(response.getRet(), response.getMsg(), 1);
      }
    } else {
      onResponseError(response.getRet(), response.getMsg(), 1);
    }
  }

  @Override
  public void onResponseError(int ret, String msg, int tag) {
    // Tags 3 and 4 only close the toast progress; every other tag also closes the loading dialog
    // and shows the failure prompt.
    dismissProgress();
    if (tag == 3) {
    } else if (tag == 4) {
    } else {
      dismissLoading();
      showRemoveFailDialog();
    }
  }

  @Override
  public void onAddWaterBoxClick() {
    addRangeView(false);
  }

  /**
   * 添加一个去除水印框
   *
   * @param autoCenter 该标志位仅用于标识当前添加的框是不是自动添加的默认选项，不是用户通过点击添加按钮主动添加的
   */
  private void addRangeView(boolean autoCenter) {
    // Boxes need the video size, and at most ten are allowed.
    if (videoSize == null) {
      return;
    }
    if (dragViews.size() == 10) {
      ToastUtil.show("最多支持10个选择区，请拖动已有选择框进行框选");
      return;
    }

    // The automatic default box is not added again when it is already the only box.
    if (autoCenter && dragViews.size() == 1 && dragViews.get(0) != null && dragViews.get(0).autoCenter) {
      return;
    }
    RangeDragView dragView = new RangeDragView(getApplicationContext(), null);
    dragView.setListener(this);
    dragView.autoCenter = autoCenter;
    // The previous last box hides its handles so that only the new box appears selected.
    if (dragViews.size() > 0) {
      setLastViewSelected(false);
    }
    dragViews.add(dragView);

    mWaterBoxsContent.addView(dragView);
    // The auto box keeps its own placement; manual boxes are positioned once they have been
    // measured.
    if (autoCenter) {
      return;
    }
    dragView.post(() -> {
      // The first two boxes sit at -4dp. From the third box on, each is shifted by one eighth of
      // the free space times (count - 2). For example, a 1080-wide container with a 300-wide box
      // gives a step of 97, so the third box sits at 97 and the fourth at 194.
      int x = -ScreenUtils.dip2px(this, 4);
      int y = -ScreenUtils.dip2px(this, 4);
      // 从第三个框起，按剩余空间的1/8依次错开摆放
      if (dragViews.size() > 2) {
        int xSpace = (mWaterBoxsContent.getMeasuredWidth() - dragView.initialWidth)
            / 8;
        int ySpace = (mWaterBoxsContent.getMeasuredHeight() - dragView.initialHeight)
            / 8;
          x = xSpace * (dragViews.size() - 2);
          y = ySpace * (dragViews.size() - 2);
      }

      dragView.setTargetOffset(x, y);
      dragView.setPointsVisible(true);
      dragView.setContainerVisible(true);
    });
    // Adding a second or later box marks the edit as modified.
    if (dragViews.size() > 1) {
      if (bottomFragment == null) {
        return;
      }
      bottomFragment.setModified(true);
    }
  }

  private void setLastViewSelected(boolean selected) {
    // The container's last child is taken as the newest box, and its handles are shown or hidden.
    View child = mWaterBoxsContent.getChildAt(mWaterBoxsContent.getChildCount()-1);
    if (child instanceof RangeDragView) {
      ((RangeDragView)child).setPointsVisible(selected);
    }
  }

  @Override
  public void onCheckEngineState(EngineStatusWrapper engine) {
    // The result is ignored while the audio or slice panel is visible.
    dismissProgress();
    boolean visible = false;
    if (audioFragment != null && audioFragment.isVisible()) {
      visible = true;
    }
    if (sliceFragment != null && sliceFragment.isVisible()) {
      visible = true;
    }
    if (visible) return;
    if (!engine.isSuccess()) {
      ToastUtil.show("当前使用人数较多，请稍后再试");
    } else {
      if (engine.data == null) {
        ToastUtil.show("当前使用人数较多，请稍后再试");
        return;
      }
      // Flag 1 allows removal: if the video size is not loaded yet, it is fetched through
      // LoadVideoSizeTask behind a progress toast; otherwise the box layout opens at once. Any
      // other flag shows the busy toast.
      if (engine.data.flag == 1) {
        String url = currentMedia.getV_url();
        if (videoSize == null) {
          if (!isFinishing() && !isDestroyed()) {
            ToastProgressDialog.show(this);
          }
          AsyncExecutor.execute(getLifecycle(), new LoadVideoSizeTask(this, url));
        } else {
          updateWatermarkLayout();
        }
      } else {
        ToastUtil.show("当前使用人数较多，请稍后再试");
      }
    }
  }

  @Override
  public void onSeek(long position) {
    xLog.e(TAG, "seek定位的position:" + position);
    if (videoController != null) {
      // Prepares the controller before jumping so the seek is applied before playback resumes.
      videoController.prepareSeek();
    }
    // 提前100ms
    mVideoView.seekTo(Math.max(0, position - 100));
    mVideoView.start();
  }

  @Override
  public void onCancelRemoveWatermark(NetResultBase response) {
  }

  private void showRemoveProgress(int initialProgress) {
    if (isFinishing() || isDestroyed()) return;
    dismissLoading();
    // A new dialog is built for each run after the old one is closed. Its cancel button stops
    // polling, cancels the server task if one was submitted, and disposes both timers.
    loadingDialog = new LoadingDialog(this);
    loadingDialog.setMax(100);
    loadingDialog.setProgress(initialProgress);
    loadingDialog.setTitle("水印去除中");
    loadingDialog.setCancelText("取消");
    loadingDialog.setOnCancelListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismissLoading();
        polling = false;
        if (submitResponse != null && watermarkRemover != null) {
          watermarkRemover.cancelRemoveWatermark(submitResponse.tid);
        }
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
          pollDisposable.dispose();
        }
        if (loopDisposable != null && !loopDisposable.isDisposed()) {
          loopDisposable.dispose();
        }
      }
    });
    loadingDialog.show();
  }

  @Override
  public void onPointClick(long startTime) {
    // At least one box must remain.
    if (dragViews.size() <= 1) {
      ToastUtil.show("至少需要保留一个水印选择框哦~");
      return;
    }
    // startTime serves as each box's identity, so the matching view and the matching list entry
    // are both removed, and the new last box is then selected.
    for (int i = 0; i < mWaterBoxsContent.getChildCount(); i++) {
      View view = mWaterBoxsContent.getChildAt(i);
      if (view instanceof RangeDragView && ((RangeDragView) view).startTime == startTime) {
        mWaterBoxsContent.removeViewAt(i);
      }
    }
    for (Iterator<RangeDragView> it = dragViews.iterator(); it.hasNext(); ) {
      if (it.next().startTime == startTime) {
        it.remove();
      }
    }
    setLastViewSelected(true);
  }

  @Override
  public void onPlayToggle() {
    if (mVideoView != null) {
      if (mVideoView != null &&
          mVideoView.isPlaying()) {
        mVideoView.pause();
      } else {
        mVideoView.resume();
      }
    }
  }

  @Override
  public void onDragStart(long startTime) {
    // The touched box comes to the front and alone shows its handles; all other boxes hide theirs.
    for (RangeDragView dragView : dragViews) {
      if (dragView.startTime == startTime) {
        dragView.bringToFront();
      }
      dragView.setPointsVisible(dragView.startTime == startTime);
    }
  }

  @Override
  public void updateRange(long startBmt, long endDmt) {
    Log.d(TAG, "startBmt==" + startBmt + "======endDmt=====" + endDmt);
    // A range of 0 to 0 shows the full duration; otherwise the span is shown. For example, 5000 to
    // 20000 shows 15000. Either way the marks are stored and playback restarts at the start mark.
    if (startBmt == 0 && endDmt == 0) {
      bottomFragment.setTotalTime(PlayerUtils.stringForTime(
          (int) duration));
    } else {
      long l = endDmt - startBmt;
      bottomFragment.setTotalTime(PlayerUtils.stringForTime((int) l));
    }
    currentMedia.setBmt(startBmt);
    currentMedia.setEmt(endDmt);
    mVideoView.seekTo(startBmt);
    mVideoView.start();
  }
}
