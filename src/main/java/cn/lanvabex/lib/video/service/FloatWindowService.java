/*
 * Publishes an edited video from a background bound service and drives a float-window UI through a
 * StateListener. onBind picks the path. A fresh publish starts compiling with
 * PublishCompileListener. A resumed publish reloads the unfinished draft record and either uploads
 * its finished video or compiles its stored timeline again. Uploads chain cover first, then video,
 * and a successful video upload sends a PublishRequest. Failures and cancellations are saved as
 * draft records and announced on LiveEventBus, while the publishFailed, cancelled and
 * coverUploading flags stop repeated uploads and repeated failure reports.
 */
package cn.lanvabex.lib.video.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.garbevel.common.arouter.video.VideoRouter;
import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.video.PublishBean;
import cn.garbevel.common.utils.FileUtil;
import cn.garbevel.common.utils.etag.EtagUtil;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.lanvabex.binding.AvatarBindingAdapter;
import cn.lanvabex.lib.video.database.DraftDatabase;
import cn.lanvabex.lib.video.database.DraftRecord;
import cn.lanvabex.lib.video.util.EditDataManager;
import video.editor.core.common.ConfigManager;
import app.video.edit.core.record.RecordService;
import video.editor.app.core.report.ReportTracker;
import video.editor.app.core.request.PublishRequest;
import video.editor.app.core.upload.ResourceUploader;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class FloatWindowService extends Service {

    static final String TAG = FloatWindowService.class.getSimpleName();
    /**
     * Static, so it outlives each instance; set true once publishing starts, reset in onCreate,
     * cancelPublish and onDestroy, and read through isRunning.
     */
    static boolean running = false;
    /**
     * Ticks left before the float window appears; startCountdown sets it to 3 and the handler
     * decrements it.
     */
    private int countdown = 3;
    /**
     * Taken from the "doUnFinishedWork" extra in onBind; later callbacks use it to choose
     * draftRecord fields over publishBean.
     */
    boolean fromDraft;
    /**
     * When true, onPublishBeanReady starts the upload or recompile itself; it is also stored on
     * saved drafts as the offline flag.
     */
    boolean isOffline = false;
    /**
     * Latched on the first failure so later errors don't save or announce a second failure, and so
     * cancelPublish doesn't overwrite the failure record.
     */
    private boolean publishFailed = false;
    private boolean cancelled = false;
    int uploadProgress;
    /**
     * Default cover id and type; a successful cover upload replaces both, and a failed one leaves
     * these defaults for publishVideo.
     */
    private long coverId = 1;
    private int coverType = 1;
    String coverPath, videoPath;
    long startTime, publishStartTime, publishEndTime, coverStartTime;
    private long coverEndTime;
    PublishBean publishBean;
    /**
     * uuid is resolved in publishVideo; resourceId is the id returned by the video upload and is
     * written into every later saved draft.
     */
    private String uuid, resourceId;
    /**
     * Set by uploadVideo and cleared by its callbacks, so a second uploadVideo call returns while
     * a video upload is in flight.
     */
    private boolean coverUploading = false;
    /**
     * Set on publish success so that saveDraft no longer writes the cancellation reason.
     */
    private boolean published = false;
    /**
     * recordId and currentDraft are loaded in onCreate; currentDraft supplies timeline data,
     * duration and uuid.
     */
    private long recordId;
    private DraftRecord currentDraft;
    /**
     * The unfinished record loaded on resume; it is the metadata source whenever publishBean is
     * null.
     */
    DraftRecord draftRecord;

    /**
     * Supplies the number from 0 to 999 that replaces the last character of each upload's etag.
     */
    private Random random = new SecureRandom();
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Every use is null-checked, so the service keeps working without an attached UI.
     */
    StateListener listener;

    private long videoDuration = 0L;

    // Ticks once per second; after three ticks the countdown view gives way to the float window.
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The timer sends its first message at delay 0, so 3 becomes 2, 1 and then 0 about two
            // seconds after startCountdown.
            countdown--;
            if (countdown == 0) {
                // If no listener is attached when the count reaches zero, the timers are left
                // running until onDestroy cancels them.
                if (listener != null) {
                    listener.removeCountdownView();
                    listener.startFloatWindow();
                    if (timer != null) {
                        timer.cancel();
                        // Nulling the fields lets onDestroy skip timers that are already
                        // cancelled.
                        timer = null;
                    }
                    if (timerTask != null) {
                        timerTask.cancel();
                        timerTask = null;
                    }
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Cleared on every bind so that a new bind starts out not cancelled.
        cancelled = false;
        fromDraft = intent.getBooleanExtra("doUnFinishedWork", false);
        if (!fromDraft) {
            // Marks the start of compiling; publishVideo reports the span from here.
            publishStartTime = System.currentTimeMillis();
            RecordService.getInstance().startCompile(new PublishCompileListener(this));
        } else {
            resumeUnfinishedWork();
        }

        // The returned binder gives the bound client access to cancelPublish.
        return new FloatWindowBinder();
    }

    public class FloatWindowBinder extends Binder {

        /**
         * Runs on the client's call and does not stop the service; it only flags the cancel, hides
         * the window and records the draft.
         */
        public void cancelPublish() {
            cancelled = true;
            running = false;
            if (listener != null) {
                listener.removeFloatWindow();
            }

            // Skipped after a failure because onPublishFailed has already saved a record;
            // otherwise saveDraft adds the cancellation reason unless the publish has succeeded.
            if(!publishFailed)
                saveRecord(videoPath);
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Flags are reset here because running is static and may hold a previous instance's value.
        isOffline = false;
        coverUploading = false;
        published = false;
        running = false;
        // Loaded before onBind runs, so currentDraft is available to both publish paths.
        recordId = EditDataManager.getInstance().getEditData().getRecordId();
        currentDraft = DraftDatabase.getInstance(BaseApplication.getInstance()).getRecord(recordId);
        // Serves as the draft creation time for a fresh publish; a resume overwrites it with the
        // record's own createTime.
        startTime = System.currentTimeMillis();
    }


    @Override
    public void onDestroy() {
        if (listener != null) {
            listener.removeFloatWindow();
        }

        // Runs on every teardown, including the stopSelf after a successful publish.
        RecordService.getInstance().release();

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        // Clearing the unfinished record means a later bind with the resume extra finds nothing to
        // resume.
        DraftDatabase.getInstance(BaseApplication.getInstance()).clearUnfinishedRecord();

        VideoRouter.onPublishFinished();

        running = false;
        super.onDestroy();
    }

    // Picks up the unfinished record: uploads it when the video is ready, otherwise compiles it again.
    private void resumeUnfinishedWork() {
        if (fromDraft) {
            DraftRecord record = DraftDatabase.getInstance(BaseApplication.getInstance()).getUnfinishedRecord();
            draftRecord = record;
            // With no unfinished record nothing starts: no upload, no countdown, and running stays
            // false.
            if (record != null) {
                // Keeping the record's original creation time means drafts saved later don't look
                // newer.
                startTime = record.getCreateTime();
                int compileStatus = draftRecord.getCompileStatus();
                coverPath = draftRecord.getCoverPath();
                videoPath = draftRecord.getVideoPath();
                // A compileStatus of 1 with an existing file means the video can be uploaded as
                // is, so the cover upload runs first when a cover path exists and chains on to the
                // video.
                if (compileStatus == 1 && !TextUtils.isEmpty(draftRecord.getVideoPath())
                        && FileUtil.isFileExists(draftRecord.getVideoPath())) {
                    if (!TextUtils.isEmpty(coverPath))
                        uploadCover(coverPath);
                    else
                        uploadVideo(videoPath);
                } else {
                    // Otherwise the stored timeline is compiled again, and the draft id and uuid
                    // travel with the listener so the result can be tied back to this draft.
                    String timelineData = draftRecord.getTimelineData();
                    String draftId = draftRecord.getDraftId();
                    String draftUuid = draftRecord.getUuid();
                    publishStartTime = System.currentTimeMillis();
                    RecordService.getInstance().compileTimeline(timelineData,
                            new DraftCompileListener(this, draftId, draftUuid));
                }
                if (listener != null) {
                    listener.showPublishInfo();
                    listener.setCoverImage(coverPath);
                }
                // The countdown starts on both branches, while the compile or upload runs
                // asynchronously.
                startCountdown();
                running = true;
            }
        }
    }

    void onPublishBeanReady(PublishBean publishBean) {
        // Receives the publish metadata once it is ready; a null bean leaves coverPath as it was
        // and falls back to draftRecord elsewhere.
        this.publishBean = publishBean;
        running = true;
        if (publishBean != null)
            coverPath = publishBean.getCoverPath();

        // Regenerates the cover image when its path is set but the file is gone.
        if (!TextUtils.isEmpty(coverPath) && !FileUtil.isFileExists(coverPath))
            RecordService.getInstance().createCover(coverPath);

        // Saves the current state first, so a status-2 draft exists even if the upload never
        // finishes.
        saveRecord(videoPath);
        refreshWindow();
        // Uploading or recompiling starts here only when isOffline is set; in that case the video
        // file decides which one runs.
        if (this.publishBean != null && isOffline && FileUtil.isFileExists(videoPath)) {
            uploadCover(coverPath);
        } else if (isOffline && !FileUtil.isFileExists(videoPath) && this.publishBean != null
                && !TextUtils.isEmpty(EditDataManager.getInstance().getEditData().getTimelineData())) {
            // Progress is reset to 0 and redrawn before the recompile so the window doesn't show a
            // stale percentage.
            uploadProgress = 0;
            refreshWindow();
            // Serializes the whole edit data with Gson, not just its timeline string, and passes
            // it as the timeline to compile.
            String timelineJson = new Gson().toJson(EditDataManager.getInstance().getEditData());
            String draftId = this.publishBean.getDraftId();
            String draftUuid = this.publishBean.getUuid();
            publishStartTime = System.currentTimeMillis();
            RecordService.getInstance().compileTimeline(timelineJson,
                    new DraftCompileListener(this, draftId, draftUuid));
        }
        startCountdown();
    }

    final void startCountdown() {
        // The timer fires right away and then every 1000 ms; the handler runs on the main looper,
        // so listener callbacks happen on the main thread.
        countdown = 3;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    final void uploadVideo(String videoPath) {

        // The guards run in order: the network check first (which itself records the failure),
        // then cancellation, then an upload already in flight.
        if (isNetworkUnavailable()) return;

        if (cancelled)
            return;

        if (coverUploading)
            return;

        // The flag is set before the asynchronous upload and cleared by onSuccess, onError and the
        // IOException path.
        coverUploading = true;

        if (!TextUtils.isEmpty(videoPath)) {

            try {
                // File.length returns 0 when the file does not exist.
                long videoSize = new File(videoPath).length();
                FetchDraftData.DraftData.MediaBean videoBean = new FetchDraftData.DraftData.MediaBean();
                videoBean.setId(System.currentTimeMillis());
                String qetag = EtagUtil.file(videoPath);
                // The etag loses its last character and gains one to three random digits;
                // EtagUtil.file may throw the IOException caught below.
                videoBean.setQetag(qetag.substring(0, qetag.length() - 1) + random.nextInt(1000));
                // The video upload uses type 6, and the cover upload in uploadCover uses 0.
                videoBean.setTy(6);
                videoBean.setSize(videoSize);
                videoBean.setUrl(videoPath);
                videoBean.setNativePhoto(true);
                ResourceUploader.getInstance().upload(videoBean, new ResourceUploader.UploadCallback() {
                    @Override
                    public void onProgress(int progress) {
                        uploadProgress = progress;
                        if (listener != null)
                            listener.setProgressContent(uploadProgress);
                    }

                    @Override
                    public void onSuccess(String resourceId, long oldResId, int newResId) {
                        coverUploading = false;
                        coverEndTime = System.currentTimeMillis();
                        // A null resource id ends the flow silently, with no publish and no
                        // failure report.
                        if (resourceId == null) return;
                        AvatarBindingAdapter.logInfo(TAG, " video upload success: resourceId = " + resourceId);
                        FloatWindowService.this.resourceId = resourceId;

                        // Network and cancellation are checked again because either may have
                        // changed during the upload.
                        if (isNetworkUnavailable() || cancelled) return;

                        if (publishBean != null) {
                            String story = publishBean.getStory();
                            String title = publishBean.getTitle();
                            boolean b = publishBean.isPublic();
                            String topicId = publishBean.getTopicId();
                            publishVideo(resourceId, coverId, title, coverType, story, b, topicId);
                        } else {
                            // With no publishBean and no resume there is no metadata, so nothing
                            // is published.
                            if (fromDraft) {
                                String title = draftRecord.getTitle();
                                boolean aPublic = draftRecord.getIsPublic() == 1;
                                String story = draftRecord.getStory();
                                String topicId = draftRecord.getTopicId();
                                publishVideo(resourceId, coverId, title, coverType, story, aPublic, topicId);
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        coverUploading = false;
                        AvatarBindingAdapter.logError(TAG, " upload video error: " + message);
                        // Reports at most once, for a fresh publish or a resumed draft that was not
                        // cancelled.
                        if (!publishFailed && (publishBean != null || draftRecord != null) && !cancelled) {
                            publishFailed = true;
                            if (publishBean != null)
                                onPublishFailed(true, publishBean.getTitle(), publishBean.isPublic() ? 1 : 0,
                                        publishBean.getCoverPath(), message, publishBean.getDraftId(), publishBean.getUuid());
                            else
                                onPublishFailed(true, draftRecord.getTitle(), draftRecord.getIsPublic(), coverPath, message,
                                        draftRecord.getDraftId(), draftRecord.getUuid());
                        }
                    }
                });
            } catch (IOException e) {
                // A failed etag read is treated as a missing work and reported once unless the
                // upload was cancelled.
                xLog.e(TAG, "startVideoUpload error: " + e.getLocalizedMessage());
                coverUploading = false;
                if (!publishFailed && !cancelled) {
                    publishFailed = true;
                    if (publishBean != null)
                        onPublishFailed(true, publishBean.getTitle(), publishBean.isPublic() ? 1 : 0, coverPath, "作品不存在",
                                publishBean.getDraftId(), publishBean.getUuid());
                    else if (draftRecord != null)
                        onPublishFailed(true, draftRecord.getTitle(), draftRecord.getIsPublic(), coverPath, "作品不存在",
                                draftRecord.getDraftId(), draftRecord.getUuid());
                }
            }
        } else {
            // An empty path is reported without checking publishFailed or cancelled.
            publishFailed = true;
            if (publishBean != null)
                onPublishFailed(true, publishBean.getTitle(), publishBean.isPublic() ? 1 : 0, coverPath, "作品不存在",
                        publishBean.getDraftId(), publishBean.getUuid());
            else if (draftRecord != null)
                onPublishFailed(true, draftRecord.getTitle(), draftRecord.getIsPublic(), coverPath, "作品不存在",
                        draftRecord.getDraftId(), draftRecord.getUuid());
        }
    }

    final void uploadCover(String coverPath) {

        // Recorded before the guards, so the start time is set even when the network check fails.
        coverStartTime = System.currentTimeMillis();

        if (isNetworkUnavailable()) return;

        if (cancelled)
            return;

        // The cover is regenerated if its file is missing before it is hashed and uploaded.
        if (!TextUtils.isEmpty(coverPath) && !FileUtil.isFileExists(coverPath))
            RecordService.getInstance().createCover(coverPath);

        if (!TextUtils.isEmpty(coverPath)) {
            try {
                long videoSize = new File(coverPath).length();
                FetchDraftData.DraftData.MediaBean videoBean = new FetchDraftData.DraftData.MediaBean();
                videoBean.setId(System.currentTimeMillis());
                String qetag = EtagUtil.file(coverPath);
                videoBean.setQetag(qetag.substring(0, qetag.length() - 1) + random.nextInt(1000));
                videoBean.setTy(0);
                videoBean.setSize(videoSize);
                videoBean.setUrl(coverPath);
                videoBean.setNativePhoto(true);
                // Every outcome here (success, error, IOException, empty path) goes on to
                // uploadVideo, so a cover failure only leaves the default coverId and coverType.
                ResourceUploader.getInstance().upload(videoBean, new ResourceUploader.UploadCallback() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onSuccess(String resourceId, long oldResId, int newResId) {
                        // The callback's oldResId and newResId are stored as the cover id and type
                        // that publishVideo sends.
                        coverId = oldResId;
                        coverType = newResId;
                        AvatarBindingAdapter.logInfo(TAG, " upload cover success coverId=" + oldResId + " resourceId=" + resourceId);
                        uploadVideo(FloatWindowService.this.videoPath);
                    }

                    @Override
                    public void onError(String message) {
                        uploadVideo(videoPath);
                    }
                });
            } catch (IOException e) {
                xLog.e(TAG, "startUploadCoverImg error: " + e.getLocalizedMessage());
                uploadVideo(videoPath);
            }
        } else {
            uploadVideo(videoPath);
        }
    }

    public static boolean isRunning() {
        return running;
    }

    /**
     * publishBean is preferred over draftRecord; with neither, nothing is saved, though the router
     * is still notified.
     */
    final void saveRecord(String videoPath) {
        if (publishBean != null)
            saveDraft(publishBean.getTitle(), videoPath, coverPath, publishBean.isPublic() ? 1 : 0, null, startTime,
                    publishBean.getDraftId(), publishBean.getUuid());
        else if (draftRecord != null)
            saveDraft(draftRecord.getTitle(), videoPath, coverPath, draftRecord.getIsPublic(), null,
                    draftRecord.getCreateTime(), draftRecord.getDraftId(), draftRecord.getUuid());

        VideoRouter.onPublishFinished();
    }

    /**
     * The cover comes from publishBean when it has one; otherwise only a resumed draft shows the
     * coverPath field.
     */
    final void refreshWindow() {
        if (listener != null) {

            listener.showPublishInfo();

            if (publishBean != null && !TextUtils.isEmpty(publishBean.getCoverPath()))
                listener.setCoverImage(publishBean.getCoverPath());
            else if (fromDraft)
                listener.setCoverImage(coverPath);

            listener.setProgressContent(uploadProgress);
        }
    }

    /**
     * Builds a fresh record each time; insertRecord stores it and updateDraftState then updates
     * the draft with the same draftId and uuid.
     */
    private void saveDraft(String title, String videoPath, String coverPath, int isPublic,
                           String errMsg, long createTime, String draftId, String uuid) {
        // This local shadows the draftRecord field, which is why the topic lookup below uses
        // this.draftRecord.
        DraftRecord draftRecord = new DraftRecord();
        draftRecord.setStatus(2);
        draftRecord.setCreateTime(createTime);
        // An empty title is replaced by a fixed default title.
        draftRecord.setTitle(TextUtils.isEmpty(title) ? "星河视频" : title);
        draftRecord.setCoverPath(coverPath);
        draftRecord.setIsPublic(isPublic);

        // The cancellation reason replaces errMsg only when the publish was cancelled and has
        // neither succeeded nor failed.
        if (cancelled && !published && !publishFailed)
            errMsg = "制作失败：用户取消";

        draftRecord.setFailedReason(errMsg);
        draftRecord.setOffline(isOffline ? 1 : 0);
        draftRecord.setVideoPath(videoPath);
        draftRecord.setUpdateTime(System.currentTimeMillis());
        draftRecord.setResourceId(resourceId);
        draftRecord.setDraftId(draftId);
        draftRecord.setUuid(uuid);
        // Timeline data always comes from the record loaded in onCreate, not from the caller.
        if (currentDraft != null)
            draftRecord.setTimelineData(currentDraft.getTimelineData());

        if (publishBean != null) {
            draftRecord.setTopicId(publishBean.getTopicId());
            draftRecord.setTopicName(publishBean.getTopicName());
        } else if (this.draftRecord != null) {
            draftRecord.setTopicId(this.draftRecord.getTopicId());
            draftRecord.setTopicName(this.draftRecord.getTopicName());
        }

        DraftDatabase.getInstance(BaseApplication.getInstance()).insertRecord(draftRecord);
        DraftDatabase.getInstance(BaseApplication.getInstance()).updateDraftState(draftId, errMsg, uuid);
    }

    private void publishVideo(String resourceId, long coverId, String title, int coverType, String story, boolean isPublic, String topicId) {

        // args[0] is the cover-to-video upload span and args[1] the publish span, both in
        // milliseconds; the reports divide them by 1000 to give seconds.
        long[] args = new long[2];
        args[1] = publishEndTime - publishStartTime;
        args[0] = coverEndTime - coverStartTime;

        if (currentDraft != null) {
            videoDuration = currentDraft.getDuration();
            uuid = currentDraft.getUuid();
        } else if (draftRecord != null) {
            uuid = draftRecord.getUuid();
            videoDuration = draftRecord.getDuration();
        }


        // When neither draft has a uuid, a random one is used so the report and logs still carry
        // an id.
        if (TextUtils.isEmpty(uuid))
            uuid = UUID.randomUUID().toString();

        long videoSize = 0L;
        // The size stays 0 when the path is empty or the file is missing.
        if (!TextUtils.isEmpty(videoPath)) {
            File videoFile = new File(videoPath);
            if (videoFile.exists()) {
                videoSize = videoFile.length();
            }
        }

        // Cleared before the request is sent, so the resume path no longer sees this record
        // whether the request succeeds or fails.
        DraftDatabase.getInstance(BaseApplication.getInstance()).clearUnfinishedRecord();
        // An effectively final copy so the anonymous callback can capture it.
        long finalVideoSize = videoSize;
        new PublishRequest(topicId, resourceId, coverId, title, coverType, story, isPublic, new NetCallback() {

            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                ReportTracker.reportPublish(String.valueOf(args[0] / 1000), String.valueOf(finalVideoSize), "fail",
                        String.valueOf(videoDuration / 1000000), String.valueOf(args[1] / 1000),
                        uuid, "");

                // Uses the same once-only guard as the upload error path.
                if (!publishFailed && (publishBean != null || draftRecord != null) && !cancelled) {
                    publishFailed = true;
                    if (publishBean != null)
                        onPublishFailed(true, publishBean.getTitle(), publishBean.isPublic() ? 1 : 0,
                                publishBean.getCoverPath(), "网络异常", publishBean.getDraftId(),
                                publishBean.getUuid());
                    else
                        onPublishFailed(true, draftRecord.getTitle(), draftRecord.getIsPublic(), coverPath, "网络异常",
                                draftRecord.getDraftId(), draftRecord.getUuid());
                }
            }

            @Override
            public void onSuccess(Object o) {
                // This local shadows the service's publishBean; a null response skips all the
                // bookkeeping but still reaches stopSelf.
                PublishBean publishBean = (PublishBean) o;
                AvatarBindingAdapter.logInfo(TAG, "publish success!" + " + uuid=" + uuid);

                if (publishBean != null) {
                    long workId = 0;
                    // The work id stays 0 when the response carries no data.
                    if (publishBean.getData() != null)
                        workId = publishBean.getData().getId();

                    ReportTracker.reportPublish(String.valueOf(args[0] / 1000), String.valueOf(finalVideoSize), "success",
                            String.valueOf(videoDuration / 1000), String.valueOf(args[1] / 1000),
                            uuid, String.valueOf(workId));

                    published = true;
                    publishBean.setStatus("publishSuccess");
                    publishBean.setPublicResult(published);
                    publishBean.setPublic(isPublic);
                    publishBean.setTitle(title);
                    publishBean.setStory(story);

                    // A resumed draft uses the coverPath field; a fresh publish takes the cover
                    // from the service's own publishBean.
                    if (fromDraft)
                        publishBean.setCoverPath(coverPath);
                    else
                        publishBean.setCoverPath(FloatWindowService.this.publishBean.getCoverPath());

                    publishBean.setId(Long.parseLong(resourceId));

                    // Deletes the draft and the local video file only after the server accepts the
                    // publish.
                    ConfigManager.getDraftManager().deleteDraft(recordId);

                    if (!TextUtils.isEmpty(videoPath)) {
                        boolean delete = FileUtil.deleteFile(videoPath);
                        AvatarBindingAdapter.logInfo(TAG, "delete file result =" + delete);
                    }
                    LiveEventBus.get("refresh_draft").post(true);
                    LiveEventBus.get("START_OR_STOP_PUBLISHVIDEO_SERVICE").post(publishBean);
                }
                // Stops the service after success; onDestroy then releases the recorder, cancels
                // timers, clears the unfinished record and resets running.
                stopSelf();
            }
        }).runPost();
    }

    private void onPublishFailed(boolean showNoti, String title, int isPublic, String coverPath,
                                 String errMsg, String draftId, String uuid) {
        String localCoverPath;
        // An empty cover path falls back to the cover held by EditDataManager.
        if (TextUtils.isEmpty(coverPath))
            localCoverPath = EditDataManager.getInstance().getCoverPath();
        else
            localCoverPath = coverPath;
        // Saved with a null video path and the failure prefix in front of the message.
        saveDraft(title, null, localCoverPath, isPublic, "制作失败：" + errMsg, startTime, draftId, uuid);
        if (showNoti) {
            // The status string is the same one the success path uses; publicResult false and
            // failedReason carry the failure.
            PublishBean publishBean = new PublishBean();
            publishBean.setStatus("publishSuccess");
            publishBean.setDraftId(draftId);
            publishBean.setUuid(uuid);
            publishBean.setPublicResult(false);
            publishBean.setCoverPath(localCoverPath);
            publishBean.setFailedReason(errMsg);
            LiveEventBus.get("START_OR_STOP_PUBLISHVIDEO_SERVICE").post(publishBean);
        } else {
            // Every caller in this class passes true, so this branch is not reached from here.
            stopSelf();
        }
    }

    private boolean isNetworkUnavailable() {
        boolean networkUnavailable = false;
        // Besides returning the answer, this records and announces a failure on each disconnected
        // call; callers return at once, so each attempt reports it once.
        if (!NetworkUtil.isConnected()) {
            networkUnavailable = true;

            publishFailed = true;
            if (publishBean != null)
                onPublishFailed(true, publishBean.getTitle(), publishBean.isPublic() ? 1 : 0, coverPath, "网络异常",
                        publishBean.getDraftId(), publishBean.getUuid());
            else if (draftRecord != null)
                onPublishFailed(true, draftRecord.getTitle(), draftRecord.getIsPublic(), coverPath, "网络异常",
                        draftRecord.getDraftId(), draftRecord.getUuid());
        }
        return networkUnavailable;
    }

    /**
     * UI callbacks for the countdown view, the float window, the cover image and upload progress.
     */
    public interface StateListener {

        void removeCountdownView();

        void startFloatWindow();

        void showPublishInfo();

        void removeFloatWindow();

        void setCoverImage(String coverPath);

        void setProgressContent(int progress);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to restart the service after it is killed; the work only
        // starts in onBind, so a restarted instance stays idle until it is bound.
        return START_STICKY;
    }
}
