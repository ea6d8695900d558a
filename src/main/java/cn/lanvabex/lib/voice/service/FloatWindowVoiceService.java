/*
 * Runs one voice publish in the background while a floating window shows its state through
 * VoiceServiceCallback. A bound client either calls startPublish with a new PublishVoiceBean or,
 * when bound with the resume extra, calls resumeUnfinishedWork, which ends in a main-thread
 * message carrying a saved draft. Either path leads to uploadVoice, then uploadCover, then
 * publishVoice, and ends in finishTask or stopSelf. The steps share flags (cancelled,
 * publishFailed, uploading, publishSuccess) that later callbacks check before acting. Title and
 * privacy come from publishBean when it is set, otherwise from the restored draft.
 */
package cn.lanvabex.lib.voice.service;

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
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.task.ActionCallback;
import cn.garbevel.common.task.AsyncExecutor;
import cn.garbevel.common.utils.FileUtil;
import cn.garbevel.common.utils.etag.EtagUtil;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.lanvabex.lib.voice.bean.PublishVoiceBean;
import cn.lanvabex.lib.voice.db.VoiceDraftUtils;
import cn.lanvabex.lib.voice.db.bean.VoiceDraftInfo;
import cn.lanvabex.lib.voice.publish.PublishServiceHolder;
import cn.lanvabex.lib.voice.helper.VideoRecordManager;
import cn.lanvabex.lib.voice.request.PublishVoiceRequest;
import cn.lanvabex.lib.voice.upload.MediaUploader;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class FloatWindowVoiceService extends Service {

    /**
     * Read from the "doUnFinishedWork" bind extra; true means a saved draft is being resumed, and
     * several branches then read coverPath and draft instead of publishBean.
     */
    private boolean unfinishedWork;

    /**
     * Id for drafts saved during a new publish; a restored draft replaces it with its own id so
     * later saves reuse that record's id.
     */
    private long startTime;
    public VoiceServiceCallback callback;
    PublishVoiceBean publishBean;
    long recordId;
    String coverPath;
    String filePath;
    int progress;
    /**
     * Reset to false in onCreate; startPublish starts an upload or a compose only when it is true,
     * and saveDraft stores it as video state 1 or 0.
     */
    boolean audioUploaded = false;
    private boolean publishFailed = false;
    private boolean cancelled = false;

    /**
     * Defaults passed to publishVoice unless a successful uploadVoice callback has overwritten
     * them.
     */
    private long duration = 1;
    private int uploadType = 1;
    /**
     * Keeps uploadCover from starting a second upload while one is in flight; both upload
     * callbacks clear it.
     */
    private boolean uploading = false;
    private boolean publishSuccess = false;
    /**
     * Ticks left before the window is told the countdown ended; startTimer sets it back to 3.
     */
    private int countdown = 3;
    private Timer timer;
    private TimerTask timerTask;
    private Random random = new SecureRandom();
    /**
     * Filled by the background load in onCreate; saveDraft copies its video and audio info only
     * once that load has set it.
     */
    private VoiceDraftInfo fetchedDraft;
    /**
     * Set when the cover upload returns a URL, then stored in every draft saved afterwards.
     */
    private String mediaUrl;
    private VoiceDraftInfo draft;
    /**
     * Static, so it is shared by every instance of the service; set when a publish or resume
     * starts and cleared on cancel and destroy.
     */
    public static  boolean isPublishing;


    /**
     * Each bind clears cancelled and returns a new ServiceBinder; only a fresh publish registers a
     * PublishListener on the shared holder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        cancelled = false;
        unfinishedWork = intent.getBooleanExtra("doUnFinishedWork", false);
        if (!unfinishedWork) {
            PublishServiceHolder.getInstance().setListener(new PublishListener(this));
        }
        return new ServiceBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        audioUploaded = false;
        uploading = false;
        publishSuccess = false;
        isPublishing = false;

        // The record id must be read here, before the async lookup below uses it to find the
        // matching unpublished draft.
        recordId = VideoRecordManager.getInstance().getRecordInfo().getRecordId();
        AsyncExecutor.execute(new ActionCallback() {
            @Override
            public void run() {
                VoiceDraftInfo info = VoiceDraftUtils.getInstance().getVoiceDraftWithUnPublish(recordId);
                fetchedDraft = info;
            }
        });
        startTime = System.currentTimeMillis();

    }

    /**
     * Tears down in this order: tell the window, release the holder, stop both timer objects,
     * delete the unpublished draft off the main thread, stop the video task, clear the static
     * flag.
     */
    @Override
    public void onDestroy() {
        if (callback != null) {
            callback.onStop();
        }
        PublishServiceHolder.getInstance().release();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        AsyncExecutor.execute(new ActionCallback() {
            @Override
            public void run() {
                VoiceDraftUtils.getInstance().deleteVoiceDraftWithUnPublish();
            }
        });
        VideoRouter.stopVideoTask();
        isPublishing = false;
        super.onDestroy();
    }

    /**
     * Checks run in order: no network (fails the task), cancelled, then an upload already running;
     * only after all three is uploading set.
     */
    final void uploadCover(String filePath) {
        if (handleOffline()) return;

        if (cancelled) return;
        if (uploading) return;
        uploading = true;

        if (!TextUtils.isEmpty(filePath)) {
            try {
                long fileSize = new File(filePath).length();

                FetchDraftData.DraftData.MediaBean data = new FetchDraftData.DraftData.MediaBean();
                data.setId(System.currentTimeMillis());
                String e = EtagUtil.file(filePath);
                // Drops the last character of the computed tag and appends a random 0 to 999, so
                // "abcX" could become "abc417"; repeat uploads of one file usually carry different
                // tags.
                String eTag = e.substring(0, e.length() - 1) + random.nextInt(1000);
                data.setQetag(eTag);
                // This upload is sent with type 6, while uploadVoice sends its file with type 0.
                data.setTy(6);
                data.setSize(fileSize);
                data.setUrl(filePath);
                data.setNativePhoto(true);

                MediaUploader.getInstance().upload(data, new MediaUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String url, long duration, int uploadType) {
                        uploading = false;
                        if (url == null) return;
                        mediaUrl = url;
                        if (handleOffline()) return;
                        if (cancelled) return;
                        if (publishBean != null) {
                            publishVoice(url, FloatWindowVoiceService.this.duration, publishBean.getTitle(), FloatWindowVoiceService.this.uploadType, publishBean.getStory(), publishBean.isPublic());
                        } else if (unfinishedWork) {
                            String title = draft.getName();
                            boolean isPublic = draft.getPrivacyState() == 1;
                            String story = draft.getStory();
                            publishVoice(url, FloatWindowVoiceService.this.duration, title, FloatWindowVoiceService.this.uploadType, story, isPublic);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        uploading = false;
                        // Since && binds tighter than ||, this returns when a failure was already
                        // reported or when neither publishBean nor draft exists, so failure is
                        // reported once.
                        if (publishFailed || publishBean == null && draft == null) return;
                        if (cancelled) return;
                        publishFailed = true;
                        if (publishBean != null) {
                            finishTask(true, publishBean.getTitle(), publishBean.isPublic() ? 1 : 0, publishBean.getCoverPath(), error);
                        } else {
                            finishTask(true, draft.getName(), draft.getPrivacyState(), coverPath, error);
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        FloatWindowVoiceService.this.progress = progress;
                        if (callback != null) {
                            callback.onProgressChanged(FloatWindowVoiceService.this.progress);
                        }
                    }
                });

            } catch (IOException e) {
                // An IOException while building the request is only printed, and no upload
                // callback follows.
                e.printStackTrace();
            }
        } else {
            // An empty path counts as a failure at once, reported with an empty reason.
            publishFailed = true;
            if (publishBean != null) {
                finishTask(true, publishBean.getTitle(), publishBean.isPublic() ? 1 : 0, coverPath, "");
            } else if (draft != null) {
                finishTask(true, draft.getName(), draft.getPrivacyState(), coverPath, "");
            }
        }
    }

    /**
     * Uploads the file at the given path, then always goes on to uploadCover(filePath), whether
     * the upload succeeds or fails or the path is empty.
     */
    final void uploadVoice(String parentDir) {
        if (handleOffline()) return;
        if (cancelled) return;
        if (!TextUtils.isEmpty(parentDir)) {
            if (!FileUtil.isFileExists(parentDir)) {
                // A missing file is only reported to the holder; the code still goes on, and
                // File.length returns 0 for a path that does not exist.
                PublishServiceHolder.getInstance().handleMissingFile(parentDir);
            }
        }

        if (!TextUtils.isEmpty(parentDir)) {
            try {
                long fileSize = new File(parentDir).length();

                FetchDraftData.DraftData.MediaBean data = new FetchDraftData.DraftData.MediaBean();
                data.setId(System.currentTimeMillis());
                String eTag = EtagUtil.file(parentDir);
                String etag = eTag.substring(0, eTag.length() - 1) + random.nextInt(1000);
                data.setQetag(etag);
                data.setTy(0);
                data.setSize(fileSize);
                data.setUrl(parentDir);
                data.setNativePhoto(true);
                MediaUploader.getInstance().upload(data, new MediaUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String url, long duration, int uploadType) {
                        // Keeps the duration and type from this upload for the later publish
                        // request.
                        FloatWindowVoiceService.this.duration = duration;
                        FloatWindowVoiceService.this.uploadType = uploadType;
                        uploadCover(filePath);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onError(String error) {
                        // An error here does not stop the chain, and duration and uploadType keep
                        // their earlier values.
                        uploadCover(filePath);
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            uploadCover(filePath);
        }
    }


    /**
     * Handed to the bound client, which drives the service through these methods.
     */
    public class ServiceBinder extends Binder {
        public void resumeUnfinishedWork() {
            // Does nothing unless the bind asked to resume; the draft is then loaded off the main
            // thread.
            if (unfinishedWork) {
                AsyncExecutor.execute(new LoadUnfinishedDraftTask(FloatWindowVoiceService.this));
            }
        }

        public void cancelPublish() {
            // Setting cancelled first makes later upload and request callbacks return early.
            cancelled = true;
            isPublishing=false;
            if (callback != null)
                callback.onStop();
            // If a failure was already reported, finishTask has already saved the draft, so it is
            // not saved again here.
            if(!publishFailed){
                saveDraftWithUrl(filePath);
            }

        }

        public void setCallback(VoiceServiceCallback callback) {
            FloatWindowVoiceService.this.callback = callback;
        }

        /**
         * Saves a draft before any upload so a record exists even if the process stops.
         */
        public void startPublish(PublishVoiceBean voiceBean) {
            publishBean = voiceBean;
            isPublishing=true;
            if (publishBean != null) {
                coverPath = publishBean.getCoverPath();
            }
            if (!TextUtils.isEmpty(coverPath)) {
                if (!FileUtil.isFileExists(coverPath)) {
                    PublishServiceHolder.getInstance().handleMissingFile(coverPath);
                }
            }
            saveDraftWithUrl(filePath);
            updateWindow();
            // With the upload flag set and the file at filePath present, the upload chain starts
            // from coverPath.
            if (publishBean != null && audioUploaded && FileUtil.isFileExists(filePath)) {
                uploadVoice(coverPath);
            }
            //如果audioUploaded为true 且 描述文件已失效
            else if (audioUploaded && !FileUtil.isFileExists(filePath) && publishBean != null) {
                // Recomposes from the current record's timeline, resetting progress to 0 first;
                // with no timeline data nothing starts.
                if (!TextUtils.isEmpty(VideoRecordManager.getInstance().getRecordInfo().getTimelineData())) {
                    progress = 0;
                    updateWindow();
                    Gson gson = new Gson();
                    String v = gson.toJson(VideoRecordManager.getInstance().getRecordInfo());
                    PublishServiceHolder.getInstance().compose(v,new ComposeCallback(FloatWindowVoiceService.this));
                }

            }

            // The countdown starts on every call, whichever branch ran above.
            startTimer();

        }
    }

    /**
     * The timer thread posts what 1 right away and then every 1000 ms, so 3 counts down to 0 on
     * the third tick, about 2000 ms after the start.
     */
    private void startTimer() {
        countdown = 3;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }
    /**
     * Bound to the main looper, so timer ticks and restored drafts reach the callback on the main
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    countdown--;
                    if (countdown == 0 ) {
                        if (callback != null) {
                            callback.onCountdownEnd();
                            callback.onFinish();
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (timerTask != null) {
                                timerTask.cancel();
                                timerTask = null;
                            }
                        }

                    }
                    break;
                case 2:
                    // what 2 carries the restored draft in obj; a null draft is ignored.
                    draft = (VoiceDraftInfo) msg.obj;
                    if(draft!=null){
                        startTime = draft.getId();
                        int finishedState = draft.getVideoState();
                        coverPath = draft.getImgCover();
                        filePath = draft.getParentDir();

                        // Video state 1 with an existing parent directory means the media is ready
                        // and only uploads remain; otherwise it is composed again from the stored
                        // video and audio info.
                        if (finishedState == 1 && !TextUtils.isEmpty(draft.getParentDir()) && FileUtil.isFileExists(draft.getParentDir())) {
                            if (!TextUtils.isEmpty(coverPath)) {
                                // A cover path starts the full chain; without one, only the
                                // filePath upload and the publish run.
                                uploadVoice(coverPath);
                            } else {
                                uploadCover(filePath);
                            }
                        } else {
                            String videoAndAudInfo = draft.getVideoAndAudioInfo();
                            PublishServiceHolder.getInstance().compose(videoAndAudInfo,new ComposeCallback(FloatWindowVoiceService.this));

                        }

                        if (callback != null) {
                            callback.onReset();
                            callback.onCoverChanged(coverPath);
                        }

                        startTimer();
                        isPublishing=true;
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A new publish saves under startTime, a resume under the draft's own id; with neither,
     * nothing is saved but the video task still stops.
     */
    final void saveDraftWithUrl(String url) {
        if (publishBean != null) {
            saveDraft(publishBean.getTitle(), url, coverPath, publishBean.isPublic() ? 1 : 0, null, startTime);
        } else if (draft != null) {
            saveDraft(draft.getName(), url, coverPath, draft.getPrivacyState(), null, draft.getId());
        }
        VideoRouter.stopVideoTask();

    }

    /**
     * show true posts a result bean to the event bus and leaves the service running; false stops
     * the service.
     */
    final void finishTask(boolean show, String title, int publicState, String coverPath, String error) {
        if (TextUtils.isEmpty(coverPath)) {
            // Falls back to the record manager's default cover when none is given.
            coverPath = VideoRecordManager.getInstance().getDefaultCoverPath();
        }
        // "" + error turns a null reason into the string "null".
        saveDraft(title, null, coverPath, publicState, "" + error, startTime);
        if (show) {
            PublishVoiceBean bean = new PublishVoiceBean();
            // The status string is the same one used on success; failure is marked by publicResult
            // false and the reason.
            bean.setStatus("publishSuccess");
            bean.setPublicResult(false);
            bean.setCoverPath(coverPath);
            bean.setFailedReason(error);
            LiveEventBus.get("START_OR_STOP_PUBLISHVOICE_SERVICE").post(bean);
        } else {
            stopSelf();
        }
    }

    /**
     * Builds a status-2 draft from the arguments and shared flags and saves it off the main
     * thread.
     */
    private void saveDraft(String title, String parentDir, String cover, int privacy, String reason, long startTimeTemp) {
        VoiceDraftInfo draft = new VoiceDraftInfo();
        draft.setStatus(2);
        draft.setId(startTimeTemp);
        // A null or empty title is stored as "".
        draft.setName(TextUtils.isEmpty(title) ? "" : title);
        draft.setImgCover(cover);
        draft.setPrivacyState(privacy);
        // A cancel before any success or failure replaces the given reason with a fixed message.
        if (cancelled && !publishSuccess && !publishFailed) {
            draft.setFailedReason("\u5236\u4f5c\u5931\u8d25\uff1a\u7528\u6237\u53d6\u6d88");
        } else {
            draft.setFailedReason(reason);
        }

        draft.setVideoState(audioUploaded ? 1 : 0);
        draft.setParentDir(parentDir);
        draft.setUpdateTime(System.currentTimeMillis());
        draft.setMediaUrl(mediaUrl);
        if (fetchedDraft != null) {
            draft.setVideoAndAudioInfo(fetchedDraft.getVideoAndAudioInfo());
        }
        AsyncExecutor.execute(new ActionCallback() {
            @Override
            public void run() {
                VoiceDraftUtils.getInstance().saveVoiceDraft(draft);
            }
        });

    }

    /**
     * Refreshes the window: reset, cover (the bean's cover if set, otherwise coverPath when
     * resuming), then the current progress.
     */
    private void updateWindow() {
        if (callback != null) {
            callback.onReset();
            if (publishBean != null && !TextUtils.isEmpty(publishBean.getCoverPath())) {
                callback.onCoverChanged(publishBean.getCoverPath());
            } else if (unfinishedWork) {
                callback.onCoverChanged(coverPath);
            }
            callback.onProgressChanged(progress);
        }
    }

    /**
     * @return 是否处于离线
     */
    private boolean handleOffline() {
        // When offline, marks the publish failed and reports it through finishTask; with neither
        // publishBean nor draft, only the flag is set. It still returns true, so callers stop.
        if (!NetworkUtil.isConnected()) {
            publishFailed = true;
            if (publishBean != null) {
                finishTask(true, publishBean.getTitle(), publishBean.isPublic() ? 1 : 0, coverPath, "");
            } else if (draft != null) {
                finishTask(true, draft.getName(), draft.getPrivacyState(), coverPath, "");
            }
            return true;
        }

        return false;
    }

    /**
     * 发布已上传的语音
     */
    private void publishVoice(String id, long duration, String title, int type, String key, boolean isPublic) {
        AsyncExecutor.execute(new ActionCallback() {
            @Override
            public void run() {
                //删除未发布草稿箱的数据
                VoiceDraftUtils.getInstance().deleteVoiceDraftWithUnPublish();
            }
        });
        PublishVoiceRequest ob = new PublishVoiceRequest(id, duration, title, type, key, isPublic, new NetCallback() {
            @Override
            public void onFailure(HttpTask httptask, ErrorMessage error) {
                // Same guard as the cover upload error, so one failure is reported at most once.
                if (publishFailed || publishBean == null && draft == null) return;
                if (cancelled) return;
                publishFailed = true;
                if (publishBean != null) {
                    finishTask(true, publishBean.getTitle(), publishBean.isPublic() ? 1 : 0, publishBean.getCoverPath(), "");
                } else {
                    finishTask(true, draft.getName(), draft.getPrivacyState(), coverPath, "");
                }
            }

            @Override
            public void onSuccess(Object obj) {
                // A null result skips the success event but the service still stops below.
                PublishVoiceBean bean = (PublishVoiceBean) obj;
                if (bean != null) {
                    publishSuccess = true;
                    bean.setStatus("publishSuccess");
                    bean.setPublicResult(publishSuccess);
                    bean.setPublic(isPublic);
                    bean.setTitle(title);
                    bean.setStory(key);
                    if (unfinishedWork) {
                        bean.setCoverPath(coverPath);
                    } else {
                        // A fresh publish takes the cover from publishBean; a resume uses the
                        // restored draft's coverPath.
                        bean.setCoverPath(publishBean.getCoverPath());
                    }
                    // The id is the uploaded cover URL; Long.parseLong throws
                    // NumberFormatException if it is not a decimal number.
                    bean.setId(Long.parseLong(id));
                    AsyncExecutor.execute(new PublishSuccessTask(this));
                    // Draft lists are told to refresh, then listeners get the success bean.
                    LiveEventBus.get("refresh_draft").post(true);
                    LiveEventBus.get("START_OR_STOP_PUBLISHVOICE_SERVICE").post(bean);
                }

                stopSelf();
            }
        });

        ob.runPost();
    }

    /**
     * START_STICKY asks the system to recreate the service if it is killed after being started.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    /**
     * Implemented by the window that shows publish state; every call reaches it from this service.
     */
    public interface VoiceServiceCallback {
        void onCountdownEnd();


        void onCoverChanged(String cover);

        void onFinish();

        void onProgressChanged(int progress);

        void onReset();

        void onStop();
    }
}
