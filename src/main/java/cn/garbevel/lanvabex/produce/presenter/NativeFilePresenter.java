/*
 * Uploads the media items held by MediaSelectionManager and merges the results into the current
 * draft. startUpload first compresses image items concurrently into a cache directory. uploadMedia
 * then queues one OkUpload task per item, and each finished upload is parsed into a PhotosBean
 * stored in a map keyed by file path. When OkUpload reports that all tasks ended, onRealFinish
 * inserts new beans into the draft's photo list after insertIndex and sends the list through
 * DraftApi.update. One doneCount drives the progress view across both phases, and onDestroy
 * detaches the listeners registered under the "NativeFilePresenter" tag.
 */
package cn.garbevel.lanvabex.produce.presenter;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import cn.garbevel.common.imgcompress.luban.Luban;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.NetLibary;
import cn.garbevel.lanvabex.base.BaseActivity;
import cn.garbevel.lanvabex.net.api.ApiUrl;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.bean.FetchDraftBean;
import cn.garbevel.lanvabex.produce.bean.MediaItemBean;
import cn.garbevel.lanvabex.produce.bean.PhotoUploadBean;
import cn.garbevel.lanvabex.produce.bean.UploadProgressBean;
import cn.garbevel.lanvabex.produce.bean.VideoUploadBean;
import cn.garbevel.lanvabex.produce.manager.DraftApi;
import cn.garbevel.lanvabex.produce.manager.DraftPhotoHelper;
import cn.garbevel.lanvabex.produce.manager.MediaSelectionManager;
import cn.garbevel.lanvabex.produce.view.NativeFileView;
import cn.garbevel.common.widget.ToastUtil;

import com.google.gson.Gson;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.db.UploadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okserver.OkUpload;
import com.lzy.okserver.task.XExecutor;
import com.lzy.okserver.upload.UploadListener;
import com.lzy.okserver.upload.UploadTask;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.internal.operators.observable.ObservableTimeoutTimed;
import io.reactivex.schedulers.Schedulers;

import lib.common.android.task.LifecycleTasks;
import lib.common.android.util.CommonUtils;
import lib.common.android.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class NativeFilePresenter implements LifecycleObserver {
    private BaseActivity activity;
    /**
     * Listener registered with OkUpload for the current batch; it is kept so the next batch and
     * onDestroy can unregister it.
     */
    private XExecutor.OnAllTaskEndListener finishListener;
    /**
     * Steps finished so far. It is reset only at the start of startUpload and raised by both the
     * compress subscriber and the upload onFinish callback.
     */
    private int doneCount = 0;
    /**
     * Position in the draft's photo list after which new items are inserted; a negative value, or
     * one at or past the last position, makes onRealFinish append instead.
     */
    private int insertIndex = -1;
    NativeFileView progressView;

    /**
     * Unhooks this presenter from OkUpload so callbacks from tasks that outlive the screen no
     * longer reach it. The all-tasks-ended listener is removed, and each task loses the listener
     * stored under the tag used in uploadMedia; any exception is only logged.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        try {
            if (finishListener != null) {
                OkUpload.getInstance().removeOnAllTaskEndListener(finishListener);
            }
            for (UploadTask task : OkUpload.getInstance().getTaskMap().values()) {
                HttpUtils.checkNotNull("NativeFilePresenter", "tag == null");
                task.listeners.remove("NativeFilePresenter");
            }
        } catch (Exception e2) {
            xLog.e("NativeFilePresenter", "nativeFilePresenter desotry error:" + e2.toString());
        }
    }

    public NativeFilePresenter(BaseActivity activity, int index, NativeFileView nativeProgressView) {
        this.activity = activity;
        insertIndex = index;
        progressView = nativeProgressView;
    }

    /**
     * Converts a step count into a whole percentage by float division, truncated by the int cast:
     * 3 of 8 steps gives 37.5, shown as 37. With both values 0 the division is NaN, which the cast
     * turns into 0.
     */
    private void updateProgress(int current, int total) {
        if (progressView != null) {
            int progress = (int) ((((float) current) / ((float) total)) * 100.0f);
            try {
                progressView.setProgress(progress);
            } catch (Exception e2) {
                xLog.e("NativeFilePresenter", "showProgress error:" + e2.toString());
            }
        }
    }

    /**
     * Entry point for a batch. With a compression cache directory, upload is deferred until
     * compression ends; without one, items go straight to upload with the item count as the
     * progress denominator.
     */
    public void startUpload(long vid, long userId) {
        doneCount = 0;
        List<MediaItemBean> itemBeans = MediaSelectionManager.getInstance().getMediaList();
        // each item counts once for compressing and once for uploading
        int totalCount = itemBeans.size() * 2;
        final HashMap<String, FetchDraftBean.DataBean.PhotosBean> uploadSuccessMap = new HashMap<>();
        File cacheDir = FileUtils.getCacheDir(activity, "image_compress");
        if (cacheDir != null) {
            updateProgress(doneCount, totalCount);
            List<Observable<String>> compressTasks = new ArrayList<>();
            for (final MediaItemBean data : itemBeans) {
                // Only media type 1 is compressed; every other item is counted as compressed right
                // away, so it still adds its one step to this phase.
                if (data.getMediaType() != 1) {
                    doneCount++;
                    updateProgress(doneCount, totalCount);
                } else {
                    // The task reports success even when Luban throws, so a failed compression
                    // leaves the item's original path in place and the item is uploaded
                    // uncompressed.
                    Observable<String> compressTask = Observable.create((ObservableOnSubscribe<String>) emitter -> {
                        try {
                            // The filter leaves empty paths and GIF files uncompressed. When Luban
                            // produces a file, the item's path is switched to it, which changes
                            // the path later used as the upload tag and map key.
                            File outFile = Luban.with(activity).load(data.getPath()).ignoreBy(512).filter(path -> {
                                return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                            }).setTargetDir(cacheDir.getAbsolutePath()).get(data.getPath());
                            if (outFile != null && outFile.exists()) {
                                data.setPath(outFile.getAbsolutePath());
                            }
                        } catch (Exception e2) {
                            xLog.e("NativeFilePresenter", "compress exception:" + e2.toString());
                        }
                        emitter.onNext("success");
                        emitter.onComplete();
                    }).subscribeOn(Schedulers.io());
                    TimeUnit timeUnit = TimeUnit.MINUTES;
                    Scheduler scheduler = Schedulers.io();
                    ObjectHelper.requireNonNull(timeUnit, "timeUnit is null");
                    ObjectHelper.requireNonNull(scheduler, "scheduler is null");
                    // Wraps the task in a one-minute timeout with no fallback source, so a stuck
                    // compression ends with a TimeoutException instead of a value.
                    compressTasks.add(new ObservableTimeoutTimed(compressTask, 1L, timeUnit, scheduler, null));
                }
            }
            final AtomicBoolean decMerge = new AtomicBoolean(false);
            ObjectHelper.requireNonNull(compressTasks, "source is null");
            // All compress tasks run at once with unbounded concurrency, and delayErrors is true,
            // so a timeout surfaces only after every other task has finished. An empty list
            // completes at once and starts the upload directly. Results are observed on the main
            // thread, and the chain is disposed with the activity's lifecycle; after disposal
            // neither handler runs and no upload starts.
            new ObservableFromIterable<>(compressTasks).flatMap(Functions.identity(), true, Integer.MAX_VALUE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.activity.getLifecycle()))).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s2) {
                    NativeFilePresenter nativeFilePresenter = NativeFilePresenter.this;
                    // One compress step per emitted value, that is, per image whose task did not
                    // time out.
                    nativeFilePresenter.doneCount = nativeFilePresenter.doneCount + 1;
                    xLog.v("NativeFilePresenter", "subscribe:" + NativeFilePresenter.this.doneCount);
                    NativeFilePresenter.this.updateProgress(NativeFilePresenter.this.doneCount, totalCount);
                }
            }, throwable -> onCompressError(decMerge, vid, userId, itemBeans, totalCount, uploadSuccessMap, throwable),
                    () -> onCompressFinish(decMerge, vid, userId, itemBeans, totalCount, uploadSuccessMap));
            return;
        }
        // Without a cache directory no compression happens, and progress is measured against the
        // item count alone.
        updateProgress(doneCount, itemBeans.size());
        uploadMedia(vid, userId, itemBeans, itemBeans.size(), uploadSuccessMap);
    }

    /**
     * Completion path of the compress merge. mediaSize is the progress denominator that
     * uploadMedia passes on to the upload callbacks.
     */
    public void onCompressFinish(AtomicBoolean finish, long vid, long userId, List mediaList, int mediaSize, HashMap uploadSuccessMap) {
        xLog.v("NativeFilePresenter", "compress finish");
        // the upload is started only once, whether compressing completed or failed
        if (!finish.get()) {
            finish.set(true);
            uploadMedia(vid, userId, mediaList, mediaSize, uploadSuccessMap);
        }
    }

    /**
     * Reached when a compression timed out; uploads still go ahead for all items.
     */
    public void onCompressError(AtomicBoolean finish, long vid, long userId, List mediaList, int mediaSize, HashMap uploadSuccessMap, Throwable throwable) {
        xLog.e("NativeFilePresenter", "compress merge exception:" + throwable.toString());
        if (!finish.get()) {
            finish.set(true);
            uploadMedia(vid, userId, mediaList, mediaSize, uploadSuccessMap);
        }
    }

    /**
     * Builds one upload task per item, all sharing one listener, and starts them together.
     * faileCount serves only as the progress denominator.
     */
    private void uploadMedia(final long vid, final long userId, List<MediaItemBean> itemBeans, final int faileCount, final HashMap<String, FetchDraftBean.DataBean.PhotosBean> uploadSuccessMap) {
        // The tag is also the key under which the listener sits in each task's listener map, which
        // is how onDestroy finds and removes it.
        UploadListener listener = new UploadListener("NativeFilePresenter") {

            @Override
            public void onStart(Progress progress) {
                xLog.v("NativeFilePresenter", "upload onStart:" + progress.tag);
            }

            @Override
            public void onProgress(Progress progress) {
            }

            @Override
            public void onError(Progress progress) {
                xLog.e("NativeFilePresenter", "upload onError:" + progress.tag);
            }

            @Override
            public void onRemove(Progress progress) {
                xLog.e("NativeFilePresenter", "upload onRemove:" + progress.fileName);
            }

            @Override
            public void onFinish(Object obj, Progress progress) {
                // The cast holds because each request uses StringConvert, so the finished body
                // arrives as a String.
                String response = (String) obj;
                Exception e;
                StringBuilder sb;
                String string;
                NativeFilePresenter nativeFilePresenter = NativeFilePresenter.this;
                nativeFilePresenter.doneCount = nativeFilePresenter.doneCount + 1;
                NativeFilePresenter.this.updateProgress(NativeFilePresenter.this.doneCount, faileCount);
                // extra1 and extra2 carry the item's path and media type, set when the task was
                // built below. The path is the map key that onRealFinish looks up.
                String tag = (String) progress.extra1;
                Integer fileType = (Integer) progress.extra2;
                // Media type 3 is a video: its response nests the uploaded record under data.list,
                // and each listed field is copied. Other types get only id, qid and url, with ty
                // fixed to 1.
                if (fileType.intValue() == 3) {
                    try {
                        VideoUploadBean mVideoUploadBean = new Gson().fromJson(response, VideoUploadBean.class);
                        VideoUploadBean.VideoData mData = mVideoUploadBean.getData();
                        if (mData != null) {
                            FetchDraftBean.DataBean.PhotosBean mPhotosBean = new FetchDraftBean.DataBean.PhotosBean();
                            mPhotosBean.setId(mData.getList().getId());
                            mPhotosBean.setQid(mData.getList().getQid());
                            mPhotosBean.setDu(mData.getList().getDu());
                            mPhotosBean.setV_url(mData.getList().getV_url());
                            mPhotosBean.setUrl(mData.getList().getUrl());
                            mPhotosBean.setTy(mData.getList().getTy());
                            mPhotosBean.setQetag(mData.getList().getQetag());
                            mPhotosBean.setUpt(mData.getList().getUpt());
                            // containsValue compares by equals, so a bean equal to one already
                            // stored under another path is not added again. That path then has no
                            // entry, and onRealFinish counts the item as failed.
                            if (!uploadSuccessMap.containsValue(mPhotosBean)) {
                                uploadSuccessMap.put(tag, mPhotosBean);
                            }
                        }
                        // Returning here skips the error log after the branches. That log is
                        // reached only when parsing or copying threw, for example on a null nested
                        // record.
                        return;
                    } catch (Exception e2) {
                        e = e2;
                        sb = new StringBuilder();
                        string = "buildVideoData video error:";
                    }
                } else {
                    try {
                        PhotoUploadBean photoUploadBean = new Gson().fromJson(response, PhotoUploadBean.class);
                        if (photoUploadBean.getData() != null) {
                            FetchDraftBean.DataBean.PhotosBean mPhotosBean2 = new FetchDraftBean.DataBean.PhotosBean();
                            mPhotosBean2.setId(photoUploadBean.getData().getId());
                            mPhotosBean2.setQid(photoUploadBean.getData().getQid());
                            mPhotosBean2.setUrl(photoUploadBean.getData().getUrl());
                            mPhotosBean2.setTy(1);
                            if (!uploadSuccessMap.containsValue(mPhotosBean2)) {
                                uploadSuccessMap.put(tag, mPhotosBean2);
                            }
                        }
                        return;
                    } catch (Exception e4) {
                        e = e4;
                        sb = new StringBuilder();
                        string = "buildVideoData image error:";
                    }
                }
                xLog.e("NativeFilePresenter", sb.append(string).append(e.toString()).toString());
            }
        };
        ArrayList<UploadTask> taskItems = new ArrayList<>();
        if (!(itemBeans == null || itemBeans.size() <= 0)) {
            for (int i2 = 0; i2 < itemBeans.size(); i2++) {
                MediaItemBean data = itemBeans.get(i2);
                // Video items go to the video endpoint and all other types to the image endpoint.
                // Both requests carry the same multipart fields.
                String url = data.getMediaType() == 3 ? ApiUrl.UPLOAD_VIDEO_URL : ApiUrl.UPLOAD_IMAGE_URL;
                PostRequest request = new PostRequest(url);
                request.isMultipart(true);
                request.params("token", NetLibary.getUserToken(), new boolean[0]);
                request.params("qs", "imageMogr2/gravity/center/rotate/$/thumbnail/!750x1206r/interlace/1/format/jpg", new boolean[0]);
                request.params("proj", "app", new boolean[0]);
                request.params("file", new File(data.getPath()));
                request.converter(new StringConvert());
                UploadProgressBean uploadProgressBean = new UploadProgressBean();
                uploadProgressBean.setTag(data.getPath());
                uploadProgressBean.setFileType(data.getMediaType());
                // The task is tagged by the file path, so the path identifies the task in OkUpload
                // as well as its result in uploadSuccessMap.
                UploadTask taskItem = OkUpload.request(data.getPath(), request);
                String path = data.getPath();
                taskItem.progress.extra1 = path;
                Integer mediaType = data.getMediaType();
                taskItem.progress.extra2 = mediaType;
                // Putting the listener under the fixed tag replaces any listener this class left
                // on the task under the same key.
                taskItem.listeners.put(listener.tag, listener);
                UploadManager uploadManager = UploadManager.getInstance();
                // Stores the task's Progress record, including the extras set above, through
                // UploadManager.
                uploadManager.replace(taskItem.progress);
                taskItems.add(taskItem);
            }
        }
        if (!CommonUtils.isEmpty(taskItems)) {
            // Only one all-tasks-ended listener from this presenter stays registered; a new batch
            // drops the previous one.
            if (this.finishListener != null) {
                OkUpload.getInstance().removeOnAllTaskEndListener(this.finishListener);
            }
            // The flag makes sure that only the first all-tasks-ended report for this batch runs
            // onRealFinish.
            final AtomicBoolean batchEnded = new AtomicBoolean(false);
            this.finishListener = () -> {
                if (batchEnded.compareAndSet(false, true)) {
                    onRealFinish(uploadSuccessMap, vid, userId);
                }
            };
            OkUpload.getInstance().addOnAllTaskEndListener(this.finishListener);
            Iterator<UploadTask> it = taskItems.iterator();
            while (it.hasNext()) {
                // Tasks start only after the listener is registered, so the end signal of a fast
                // batch is not missed.
                it.next().start();
            }
            return;
        }
        // Reached when there are no items to upload: the selection is cleared and a failure toast
        // is shown.
        MediaSelectionManager.getInstance().clear();
        ToastUtil.showToast("上传素材失败,请重试");
        xLog.e("NativeFilePresenter", "上传素材失败,请重试");
    }

    /**
     * Runs after OkUpload reports that all tasks ended, whether each upload succeeded or failed.
     * Success is judged only from uploadSuccessMap.
     */
    private void onRealFinish(HashMap<String, FetchDraftBean.DataBean.PhotosBean> uploadSuccessMap, long vid, long userId) {
        xLog.v("NativeFilePresenter", "all task uploaded finishing");
        // The compression cache is deleted through LifecycleTasks, tied to the activity's
        // lifecycle.
        LifecycleTasks.execute(this.activity.getLifecycle(), () -> {
            File cacheDir = FileUtils.getCacheDir(activity, "image_compress");
            if (cacheDir != null) {
                CommonUtils.deleteFile(cacheDir);
            }
        });
        List<FetchDraftBean.DataBean.PhotosBean> shouldInsert = new ArrayList<>();
        int failedCount = 0;
        if (DraftDataLiveData.getInstance().getValue() != null) {
            List<FetchDraftBean.DataBean.PhotosBean> photos = DraftDataLiveData.getInstance().getValue().getPhotos();
            List<MediaItemBean> mediaItemBeans = MediaSelectionManager.getInstance().getMediaList();
            if (!(uploadSuccessMap == null || uploadSuccessMap.size() <= 0)) {
                // Counts items that have no uploaded bean, or whose bean already appears in the
                // draft (contains uses equals); only the rest are queued for insertion. Example:
                // four items, three in the map and one of those already in the draft, give
                // failedCount 2 and two beans to insert.
                int uploadSuccessCount = 0;
                int i2 = 0;
                while (i2 < mediaItemBeans.size()) {
                    FetchDraftBean.DataBean.PhotosBean dataBeans = uploadSuccessMap.get(mediaItemBeans.get(i2).getPath());
                    if (dataBeans == null || photos.contains(dataBeans)) {
                        uploadSuccessCount++;
                    } else {
                        shouldInsert.add(dataBeans);
                    }
                    i2++;
                }
                failedCount = uploadSuccessCount;
            } else {
                // A null or empty map means every item failed.
                failedCount = mediaItemBeans.size();
            }
            if (failedCount > 0) {
                // One message resource is shown when every item failed and another when only some
                // did.
                ToastUtil.showToast(failedCount == mediaItemBeans.size() ? 2131624029 : 2131624030);
            }
        }
        // Without draft data nothing can be merged, so the view is told that the upload failed and
        // the selection is cleared.
        if (DraftDataLiveData.getInstance().getValue() == null) {
            this.progressView.onUploadFailed();
            MediaSelectionManager.getInstance().clear();
            ToastUtil.showToast("上传素材失败,请重试");
            return;
        }
        List<FetchDraftBean.DataBean.PhotosBean> photo = DraftDataLiveData.getInstance().getValue().getPhotos();
        int index = this.insertIndex;
        // The last test already covers the index >= size test. New beans go right after
        // insertIndex only when that position lies before the last element; otherwise they are
        // appended. With five photos, insertIndex 1 inserts at position 2, while insertIndex 4
        // appends.
        if (index < 0 || index >= photo.size() || this.insertIndex + 1 >= photo.size()) {
            photo.addAll(shouldInsert);
        } else {
            photo.addAll(this.insertIndex + 1, shouldInsert);
        }
        // The draft's photo list is changed in place before it is sent. DraftPhotoHelper builds
        // the request payload from it, and UploadDraftCallback receives this presenter.
        DraftApi.update(vid, userId, DraftPhotoHelper.getInstance().build(photo), photo, new UploadDraftCallback(this));
    }
}
