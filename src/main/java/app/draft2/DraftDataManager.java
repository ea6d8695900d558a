/*
 * Coordinates a draft's media uploads and, after an album is committed, the tracking of its
 * production, as a process-wide singleton. checkUploadTask picks either one media item or every
 * pending item of the current draft from the DAO and feeds them through buildUploadChain. It then
 * updates the uploading and failed qetag lists, the live draft, and registered ProgressListeners
 * (on the UI thread) with each result. Chunked uploads go through sliceUpload, which asks the
 * server for the chunk layout, sends each missing chunk with its own voucher and finishes with a
 * callback request. After commitAlbum succeeds, startAlbumProduce polls album status on a timer
 * through fetchAlbumStatus until the album id queue is empty, which drives the top-tip and
 * floating-window events.
 */
package app.draft2;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import app.album.api.AlbumCommitRequest;
import app.album.api.ComputerDuRequest;
import app.album.api.FetchDraftListTask;
import app.album.api.UserTrendsRequest;
import app.draft.VideoViewPool;
import app.draft.dao.DataSourceChecker;
import app.maindata.DraftListHandler;
import app.user.UserRouter;
import analytics.AnalyticsReporter;
import analytics.Analytics;
import cache.PrefCache;
import upload.ChunkInfoTask;
import upload.ChunkVoucherTask;
import upload.EtagQueryTask;
import upload.MaterialPartUploadTask;
import upload.MultiCallbackTask;
import app.rx2.LogConsumer;
import app.rx2.RequestHelper;
import app.rx2.Task;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.UserTrendsBean;
import cn.garbevel.common.bean.album.FloatWindowBean;
import cn.garbevel.common.bean.album.TopTipBean;
import cn.garbevel.common.bean.upload.ChunkInfoBean;
import cn.garbevel.lib.logupload.bean.ChunkVoucherBean;
import cn.garbevel.common.bean.upload.EtagQueryBean;
import cn.garbevel.common.bean.upload.MultiCallbackBean;
import cn.garbevel.common.bean.upload.UploadException;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.xlog.PathUtil;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.XngLogger;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.library.net.utils.StringEncrypt;
import cn.garbevel.lanvabex.album.AlbumLiveDataObserverC;
import cn.garbevel.lanvabex.album.AlbumStatisticsUtil;
import cn.garbevel.lanvabex.album.ClipMediaConsumer;
import cn.garbevel.lanvabex.album.bean.CommitAlbumBean;
import cn.garbevel.lanvabex.album.bean.ComputerDuBean;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.manager.DraftAlbumCorrentLinkerQueue;
import cn.garbevel.lanvabex.album.manager.UploadAlbumDataCache;
import cn.lanvabex.lib.collect.utils.MmkvUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.utils.HttpUtils;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableDoFinally;
import io.reactivex.internal.operators.observable.ObservableTimeoutTimed;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

/**
 * State here is touched from io and computation scheduler threads and from the UI thread, which is
 * why the fields below use synchronized lists, atomics and volatile.
 */
public final class DraftDataManager {
    /**
     * Album ids whose production is being polled: startAlbumProduce adds them, cancelAlbumProduce
     * removes them, and fetchAlbumStatus stops polling once the queue is empty.
     */
    private final DraftAlbumCorrentLinkerQueue<Long> albumIdQueue;
    /**
     * Subscription of the album-status polling interval; replaced on each startAlbumProduce and
     * disposed by fetchAlbumStatus when the queue runs empty.
     */
    private Disposable disposable;
    /**
     * Album whose top tip is showing; 0 means none, which lets showTopTip fire again after
     * hideTopTip.
     */
    private long currentAlbumId;
    /**
     * Three-second timer behind the top-tip countdown; the previous one is disposed before a new
     * one is attached, and hideTopTip disposes it too.
     */
    private LambdaObserver observer;
    /**
     * Qetags of media currently in the upload pipeline; used to skip duplicates in checkUploadTask
     * and cleared item by item as each result arrives.
     */
    private List<String> uploadingQetags = Collections.synchronizedList(new ArrayList<>());
    /**
     * Qetags whose last upload attempt came back with the media still native; a later success or
     * clearFailedQetags removes them.
     */
    List<String> failedQetags = Collections.synchronizedList(new ArrayList<>());
    /**
     * True while album-status polling is active; startAlbumProduce returns early when this is set
     * and a polling subscription exists.
     */
    private AtomicBoolean uploadRunning = new AtomicBoolean(false);
    /**
     * Changed only in the synchronized add and remove methods, and iterated on the UI thread when
     * listeners are notified.
     */
    private ArrayList<ProgressListener> progressListeners = new ArrayList<>();
    /**
     * Holds every upload subscription made by checkUploadTask, so cancelRxTasks can dispose them
     * together.
     */
    CompositeDisposable rxTaskManager = new CompositeDisposable();
    /**
     * Last measured chunk throughput in bytes per millisecond, written by sliceUpload and read by
     * computeUploadTime.
     */
    private volatile float uploadSpeed = 0.0F;
    /**
     * Total size of the files currently inside sliceUpload. Each call adds its file length on
     * entry and subtracts it in a finally block, so the value drops back once a file finishes or
     * fails.
     */
    private AtomicLong uploadedBytes = new AtomicLong(0);
    /**
     * Set by clearUploadState to silence postUploadProgress until checkUploadTask clears it again.
     */
    private AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Latest progress per local media id; an entry is removed when its item finishes or fails.
     */
    private ConcurrentHashMap progressMap = new ConcurrentHashMap();
    /**
     * computeUploadTime adds these values to its estimate, so each one must be a Long holding
     * milliseconds.
     */
    ConcurrentHashMap pendingTimeMap = new ConcurrentHashMap();
    /**
     * Time of the last listener broadcast, stamped on the UI thread after the listeners have run.
     */
    private volatile long lastProgressNotifyTime = 0;

    /**
     * Registers a network-change observer with observeForever, so it stays subscribed for the life
     * of this singleton; AlbumLiveDataObserverC is handed this manager.
     */
    DraftDataManager() {
        this.albumIdQueue = new DraftAlbumCorrentLinkerQueue<Long>();
        this.currentAlbumId = 0L;
        LiveEventBus.get("network_change_status", Boolean.class).observeForever(new AlbumLiveDataObserverC(4, this));
    }

    /**
     * Asks the server, synchronously on the calling thread, for the draft's total duration.
     * Returns 0 when offline, when the draft has no media, when the request fails, or when the
     * response is not a success.
     */
    public static long computeDraftDuration(FetchDraftData.DraftData draftData) {
        long du;
        // Each failed precondition breaks out of the block with du still 0.
        compute: {
            du = 0L;
            if(!NetworkUtil.isConnected())
                break compute;

            List list = draftData.getMedia();
            int poolSize = VideoViewPool.poolSize;
            if (Util.isEmpty(list)) {
                break compute;
            }

            ComputerDuRequest request = new ComputerDuRequest(draftData);
            // A null ErrorMessage means the request went through; only then is the parsed body
            // read.
            if (request.runPostSync() == null) {
                ComputerDuBean mComputerDuBean = request.getProcessModelJM();
                if (mComputerDuBean != null && mComputerDuBean.isSuccess()) {
                    du = mComputerDuBean.getData();
                }

            }
        }

        return du;
    }

    /**
     * Turns each media item into its own inner pipeline, subscribed with unbounded concurrency
     * (Integer.MAX_VALUE), so all items of a batch upload at once on the computation scheduler.
     * For each item, progress 11 is posted and the item is mapped through MediaUploadStep,
     * ResourceLookupStep and UploadResultMapper, which share one UploadPipeline. The whole chain
     * has a 30-minute limit. Any error, the timeout included, is shown to UploadErrorConsumer and
     * then replaced by the original mediaBean, so one item's failure does not end the shared
     * stream.
     */
    private Observable<FetchDraftData.DraftData.MediaBean> buildUploadChain(Observable<FetchDraftData.DraftData.MediaBean> source) {
        String msg = String.format("开始正式上传---> 开始上传");
        xLog.e("upload_tag", msg);
        // Cache location obtained once per chain and passed to every item's UploadPipeline.
        File compressCacheFile = PathUtil.mkCacheFile(BaseApplication.getInstance(), "image_compress");
        return source.flatMap(new Function() {
            @Override
            public Object apply(Object obj) throws Exception {
                FetchDraftData.DraftData.MediaBean mediaBean = (FetchDraftData.DraftData.MediaBean) obj;
                int local_id = mediaBean.getLocal_id();
                // Progress 11 marks the item entering the pipeline, after the 1 and 10 that
                // checkUploadTask posts for a single retry.
                DraftDataManager.this.postUploadProgress(local_id, 11);
                Observable single = Observable.just(mediaBean);
                UploadPipeline pipeline = new UploadPipeline(DraftDataManager.this, msg, compressCacheFile, mediaBean);
                MediaUploadStep uploadStep = new MediaUploadStep(pipeline);
                ObservableMap uploaded = new ObservableMap<>(single,
                        uploadStep);
                ResourceLookupStep lookupStep = new ResourceLookupStep(pipeline);
                ObservableMap lookedUp = new ObservableMap<>(uploaded,
                        lookupStep);
                UploadResultMapper resultMapper = new UploadResultMapper(pipeline);
                // Moves this item's mapping steps onto the computation scheduler instead of the io
                // thread that delivered the item.
                Observable mapped = new ObservableMap<>(lookedUp, resultMapper).subscribeOn(Schedulers.computation());
                TimeUnit unit = TimeUnit.MINUTES;
                Scheduler scheduler = Schedulers.computation();
                if (unit == null) {
                    throw new NullPointerException("timeUnit is null");
                }
                if (scheduler == null) {
                    throw new NullPointerException("scheduler is null");
                }
                // No fallback source is given, so after 30 minutes without an emission the chain
                // fails with a timeout error, which the onErrorReturn below turns into the
                // untouched mediaBean.
                ObservableTimeoutTimed timed = new ObservableTimeoutTimed<>(mapped, 30L, unit, scheduler, null);
                PlayerDetailPresenter finallyAction = new PlayerDetailPresenter();
                // PlayerDetailPresenter is the Action run when this item's chain terminates or is
                // disposed.
                ObservableDoFinally withFinally = new ObservableDoFinally<>(timed, finallyAction);
                UploadErrorConsumer errorConsumer = new UploadErrorConsumer(pipeline, mediaBean);
                Consumer emptyConsumer = Functions.emptyConsumer();
                // Only the error callback is active; it sees the error before onErrorReturn
                // replaces it.
                ObservableDoOnEach withError = new ObservableDoOnEach<>(withFinally,
                        emptyConsumer, errorConsumer, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);
                // The fallback is the same mediaBean object, so a failed item reaches the
                // subscriber in checkUploadTask unchanged, where isNativePhoto tells success from
                // failure.
                Function fallback = Functions.justFunction(mediaBean);
                return new ObservableOnErrorReturn<>(withError, fallback);
            }
        }, Integer.MAX_VALUE);
    }

    /**
     * Starts an asynchronous draft-list fetch; results reach the handler through
     * DraftListCallback.
     */
    public static void runDraftRequest(DraftListHandler callback) {
        new FetchDraftListTask(new DraftListCallback(callback)).runPost();
    }

    /**
     * Returns the current draft's template id, or 100000 when no draft is loaded or it has no
     * template.
     */
    public static long getTemplateId() {
        long tplId = 100000L;
        FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
        if (draftData != null && draftData.getTpl() != null) {
            tplId = draftData.getTpl().getId();
        }
        return tplId;
    }

    /**
     * Delegates to postUploadProgress, so the same throttling and cancelled rules apply.
     */
    final void setUploadProgress(int localId, int progress) {
        postUploadProgress(localId, progress);
    }

    /**
     * Delegates to sliceUpload; a null result means the chunked upload did not complete.
     */
    static FetchDraftData.DraftData.MediaBean uploadChunkedFile(DraftDataManager mgr, String qetag, int type, long fileLength, String filePath, String id) {
        return sliceUpload(mgr, qetag, type, fileLength, filePath, id);
    }

    static void applyUploadResult(DraftDataManager mgr, FetchDraftData.DraftData.MediaBean targetData, FetchDraftData.DraftData.MediaBean mediaBean) {
        copyUploadedMedia(mgr, targetData, mediaBean);
    }

    /**
     * The holder class is initialized once, on the first call, so concurrent first callers get the
     * same instance.
     */
    public static DraftDataManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Reads metadata with Android's MediaMetadataRetriever key constants: 19 is video height, 18
     * video width, 9 duration in milliseconds and 20 bitrate. Returns them in the order height,
     * width, duration, bitrate; an entry is null when the file lacks that field. A bad path makes
     * setDataSource throw, and the retriever is released in either case, with release errors
     * ignored.
     */
    public static String[] extractVideoMetadata(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String heightStr = retriever.extractMetadata(19);
            String widthStr = retriever.extractMetadata(18);
            String durationStr = retriever.extractMetadata(9);
            String bitrateStr = retriever.extractMetadata(20);
            return new String[]{heightStr, widthStr, durationStr, bitrateStr};
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * True only when a draft is loaded, has a cover, and the cover's local_id equals the media's;
     * null media gives false.
     */
    public static boolean isCoverMedia(FetchDraftData.DraftData.MediaBean media) {
        boolean isSame = false;
        FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
        if (media != null
                && draftData != null
                && draftData.getCover() != null
                && draftData.getCover().getLocal_id() == media.getLocal_id()) {
            isSame = true;
        }
        return isSame;
    }

    /**
     * Scans the current draft's media and returns true at the first item with non-empty text; no
     * draft or no media gives false.
     */
    public static boolean hasTextMedia() {
        boolean hasText = false;

        FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
        if (draftData != null) {
            List mediaList = draftData.getMedia();
            int poolSize = VideoViewPool.poolSize;
            if (!Util.isEmpty(mediaList)) {
                for (int index = 0; index < draftData.getMedia().size(); ++index) {
                    FetchDraftData.DraftData.MediaBean media = (FetchDraftData.DraftData.MediaBean) draftData.getMedia().get(index);
                    if (!TextUtils.isEmpty(media.getTxt())) {
                        hasText = true;
                        break;
                    }
                }
            }
        }
        return hasText;
    }

    /**
     * Records the progress for localId, then throttles the listener broadcast on the UI thread to
     * roughly once a second; nothing happens while cancelled is set. The map always gets the
     * newest value, even when the broadcast is skipped. Because the timestamp is set inside the
     * posted runnable, calls made before that runnable runs still pass the check. For example,
     * calls at 0 ms and 400 ms, with the last broadcast 1500 ms earlier, can each post a
     * broadcast.
     */
    final void postUploadProgress(final int localId, final int progress) {
        XngLogger.e("DraftDataManager", String.format("postUploadProgress...%d progress=%d", localId, progress));
        if (cancelled.get()) {
            return;
        }
        progressMap.put(localId, progress);
        // listeners are notified at most once per second
        if (System.currentTimeMillis() - lastProgressNotifyTime >= 1000L) {
            HttpUtils.runOnUiThread(new Runnable() {
                public void run() {
                    Iterator<ProgressListener> iterator = progressListeners.iterator();

                    while (iterator.hasNext()) {
                        ProgressListener progressListener = iterator.next();
                        progressListener.onProgress(localId, progress);
                    }
                    lastProgressNotifyTime = System.currentTimeMillis();
                }
            });
        }

    }

    /**
     * Builds a cover from the media with DraftRepository.buildCover and stores it through the
     * draft DAO inside a RequestHelper task. Nothing happens when either argument or the DAO is
     * null.
     */
    public static void updateDraftCover(final FetchDraftData.DraftData draftData, final FetchDraftData.DraftData.MediaBean mediaBean) {
        if (draftData != null && mediaBean != null) {
            final FetchDraftData.DraftData.CoverBean coverBean = DraftRepository.buildCover(draftData, mediaBean);
            if (DataSourceChecker.getDraftDao() != null) {
                RequestHelper.subscribe(new Task() {
                    @Override
                    public void run() {
                        DataSourceChecker.getDraftDao().updateCover(coverBean);
                    }
                });
            }

        }
    }

    /**
     * Logs the failed status fetch and clears uploadRunning, so the next startAlbumProduce is not
     * stopped by its early return while the old subscription still exists.
     */
    public static void onFetchAlbumError(DraftDataManager mgr, Throwable err) {
        xLog.e("DraftDataManager", "fetcha album error:" + err.toString());
        mgr.uploadRunning.set(false);
    }

    /**
     * On a reconnect (true) with no upload in flight, rescans the whole current draft by calling
     * checkUploadTask with null. result is unboxed, so it must not be null.
     */
    public static void onNetworkStatusChanged(DraftDataManager mgr, Boolean result) {
        if (result && mgr.uploadingQetags.size() <= 0) {
            mgr.checkUploadTask(null);
        }
    }

    /**
     * One polling tick. When no album is queued, it stops the polling subscription and posts
     * floating-window status 1, but only if polling was still live. Otherwise it requests user
     * trends and lets AlbumFetchCallback handle the answer with the same segRender flag.
     * Exceptions are logged instead of thrown.
     */
    public static void fetchAlbumStatus(final DraftDataManager mgr, final boolean segRender) {
        try {
            if (mgr.albumIdQueue.size() <= 0) {
                if (mgr.disposable != null && !mgr.disposable.isDisposed()) {
                    mgr.disposable.dispose();
                    LiveEventBus.get("floating_window_status").post(new FloatWindowBean(1, "", "", segRender));
                }
            } else {
                (new UserTrendsRequest(segRender, new AlbumFetchCallback(mgr, segRender))).runPost();
            }

        } catch (Exception exc) {
            android.support.v4.media.MediaLogger.error(exc, new StringBuilder("fetcha album Exception:"), "DraftDataManager");
        }
    }

    /**
     * Uploads one file in server-defined chunks and returns the server's media record, or null on
     * any failure. First, chunk_info gives the upload id, key, chunk list and already-uploaded
     * parts. Each chunk not yet uploaded is then read from disk, hashed with MD5, given a voucher
     * (URL, method, headers) and sent with MaterialPartUploadTask. Once the part count equals
     * chunk_cnt, MultiCallbackTask completes the upload. All requests are synchronous and hold the
     * caller's thread for the whole file.
     */
    static FetchDraftData.DraftData.MediaBean sliceUpload(DraftDataManager mgr, String qetag, int type, long fileLength, String filePath, String id) {
        ChunkInfoTask chunkInfoTask = new ChunkInfoTask(qetag, type, fileLength);
        // A null ErrorMessage means the request itself went through; the parsed body and server
        // result are checked next.
        if (chunkInfoTask.runPostSync() == null) {
            ChunkInfoBean mChunkInfoBean = chunkInfoTask.getProcessModelJM();
            if (mChunkInfoBean != null) {
                if (mChunkInfoBean.isSuccess() && mChunkInfoBean.getData() != null) {
                    ChunkInfoBean.DataBean dataBean = mChunkInfoBean.getData();
                    if (dataBean == null) {
                        String str9 = String.format("开始正式上传---> sliceUpload  chunkinfo data is null ->%s", mChunkInfoBean.toString());
                        XngLogger.e("upload_tag", str9);
                        UploadLogger.uploadLog(0, "", "", "", "info", str9, "", qetag);
                    } else {
                        List partList = dataBean.getParts();
                        // A fresh upload has no parts yet; an empty list is attached to dataBean
                        // so the parts added below travel with it to MultiCallbackTask.
                        if (partList == null) {
                            partList = new ArrayList();
                            dataBean.setParts((List) partList);
                        }

                        int chunks = dataBean.getChunks().size();
                        File mediaFile = new File(filePath);
                        // Counts this file as in flight for computeUploadTime; the matching
                        // subtraction is in the finally block, which runs on every return path
                        // below.
                        mgr.uploadedBytes.addAndGet(mediaFile.length());

                        try {
                            for (int i = 0; i < chunks; ++i) {
                                try {
                                    ChunkInfoBean.DataBean.ChunksBean mChunksBean = (ChunkInfoBean.DataBean.ChunksBean) dataBean.getChunks().get(i);
                                    long chunkSize = mChunksBean.getChunk_size();
                                    String log;
                                    ChunkVoucherTask task3;
                                    // A non-final chunk smaller than 10 is only logged; the upload
                                    // goes on with it.
                                    if (chunkSize < 10L && i != chunks - 1) {
                                        log = String.format("开始正式上传---> 分片小于10kb error: index:%d size = %d", i, chunkSize);
                                        XngLogger.e("upload_tag", log);
                                        UploadLogger.uploadLog(0, "", "", "", "error", log, dataBean.getUpload_id(), qetag);
                                    }

                                    // Resume case: a chunk the server marks ready whose part slot
                                    // i is filled is skipped. Example: with 4 chunks and 2 parts
                                    // already present, chunks 0 and 1 are skipped if ready, and
                                    // chunks 2 and 3 are uploaded.
                                    if (mChunksBean.isReady() && i < ((List) partList).size() && ((List) partList).get(i) != null) {
                                        log = String.format("开始正式上传---> 分片上传: 当前分片已经上传 ->%s", mChunksBean.toString());
                                        XngLogger.e("upload_tag", log);
                                    } else {
                                        long startTime = System.currentTimeMillis();
                                        long offset = mChunksBean.getOffset();
                                        // Reads exactly this chunk by seeking to its offset and
                                        // filling a buffer of chunk_size bytes; the file is closed
                                        // before any network call. chunk_size is cast to int, so
                                        // one chunk has to fit in an int.
                                        RandomAccessFile raf = new RandomAccessFile(mediaFile, "r");
                                        byte[] bytes = new byte[(int) chunkSize];
                                        try {
                                            raf.seek(offset);
                                            raf.read(bytes);
                                        } finally {
                                            raf.close();
                                        }
                                        // The MD5 of the chunk bytes is sent to the voucher
                                        // request as this part's eTag.
                                        String eTag = StringEncrypt.byteMd5(bytes);
                                        task3 = new ChunkVoucherTask(dataBean.getKey(), dataBean.getUpload_id(), eTag,
                                                mChunksBean.getChunk_num(), mChunksBean.getChunk_size());
                                        ErrorMessage sliceVoucherError = task3.runPostSync();
                                        ChunkVoucherBean chunkVoucherBean;
                                        // A failed voucher request leaves chunkVoucherBean null,
                                        // which leads to the abort branch below after logging.
                                        if (sliceVoucherError == null) {
                                            chunkVoucherBean = task3.getProcessModelJM();
                                        } else {
                                            String errorMessage = String.format("getChunkVoucherError is not null----> %s", sliceVoucherError.toString());
                                            XngLogger.e("upload_tag", errorMessage);
                                            String url = task3.getUrl();
                                            String content = task3.getArgument();
                                            String response = task3.getResultStr();
                                            UploadLogger.uploadLog(task3.getHttpCode(), url, content, response, "error", task3.getOkError(), dataBean.getUpload_id(), qetag);
                                            chunkVoucherBean = null;
                                        }

                                        // Only a voucher with data and headers lets the chunk be
                                        // sent; otherwise the whole file is abandoned with null.
                                        if (chunkVoucherBean != null && chunkVoucherBean.getData() != null && chunkVoucherBean.getData().getHeaders() != null) {
                                            MaterialPartUploadTask sliceUploadTask = new MaterialPartUploadTask(chunkVoucherBean.getData().getUrl());
                                            ErrorMessage errorMessageMaterial = sliceUploadTask.runByteSyncUpload(chunkVoucherBean.getData().getMethod(), bytes, chunkVoucherBean.getData().getHeaders());
                                            XngLogger.e("upload_tag", String.format("sliceUploadTask Info---> %s", sliceUploadTask.getArgument()));
                                            // A failed or unparsed part upload is logged but does
                                            // not stop the loop; the part count check after the
                                            // loop then returns null, because that part is
                                            // missing.
                                            if (errorMessageMaterial == null) {
                                                ChunkInfoBean.DataBean.PartBean mMaterialSliceUploadBean = sliceUploadTask.getProcessModelJM();
                                                if (mMaterialSliceUploadBean != null) {
                                                    // Stamps the chunk number on the returned part. If
                                                    // an equal part is already listed, it replaces slot
                                                    // i; otherwise it is appended.
                                                    mMaterialSliceUploadBean.setNum(mChunksBean.getChunk_num());
                                                    if (((List) partList).contains(mMaterialSliceUploadBean)) {
                                                        ((List) partList).set(i, mMaterialSliceUploadBean);
                                                    } else {
                                                        ((List) partList).add(mMaterialSliceUploadBean);
                                                    }
                                                } else {
                                                    XngLogger.e("upload_tag", String.format("MaterialSliceUploadTask return is null---> %s", dataBean.toString()));
                                                    String url = sliceUploadTask.getUrl();
                                                    String content = sliceUploadTask.getArgument();
                                                    UploadLogger.uploadLog(sliceUploadTask.getHttpCode(), url, content, "", "error", "MaterialSliceUploadTask return is null", dataBean.getUpload_id(), qetag);
                                                }
                                            } else {
                                                XngLogger.e("upload_tag", String.format("errorMessageMaterial is not null----> %s", errorMessageMaterial.toString()));
                                                String url = sliceUploadTask.getUrl();
                                                String content = sliceUploadTask.getArgument();
                                                UploadLogger.uploadLog(sliceUploadTask.getHttpCode(), url, content, "", "error", sliceUploadTask.getOkError(), dataBean.getUpload_id(), qetag);
                                            }

                                            // Speed comes from this chunk alone, timed from the
                                            // disk read through the part upload. A 5,000,000-byte
                                            // chunk taking 2,000 ms gives 2,500 bytes/ms; a 0 ms
                                            // duration keeps the old speed.
                                            long timeDiff = System.currentTimeMillis() - startTime;
                                            if (timeDiff > 0L) {
                                                mgr.uploadSpeed = (float) chunkSize / timeDiff;
                                            }

                                            log = String.format("开始正式上传---> 分片上传完成: index:%d speed = %f", i, mgr.uploadSpeed);
                                            XngLogger.e("upload_tag", log);
                                        } else {
                                            log = String.format("开始正式上传---> 分片上传: index:%d chunk_voucher net error ->%s", i, task3.getOkError());
                                            XngLogger.e("upload_tag", log);
                                            String url = task3.getUrl();
                                            String content = task3.getArgument();
                                            String response = task3.getResultStr();
                                            UploadLogger.uploadLog(task3.getHttpCode(), url, content, response, "error", log, dataBean.getUpload_id(), qetag);
                                            // A missing voucher ends the whole file; the finally
                                            // block still subtracts its size.
                                            return null;
                                        }
                                    }
                                } catch (Exception sliceException) {
                                    String log = String.format("开始正式上传---> 分片上传异常 error:%s", sliceException.toString());
                                    XngLogger.e("upload_tag", log);
                                    UploadLogger.uploadLog(0, "", "", "", "error", log, dataBean.getUpload_id(), qetag);
                                    return null;
                                }
                            }

                            try {
                                // Every chunk must have a part. When the count differs from
                                // chunk_cnt, for example 3 parts for 4 chunks after one part
                                // upload failed, no callback is sent.
                                if (((List) partList).size() != dataBean.getChunk_cnt()) {
                                    XngLogger.e("upload_tag", "开始正式上传---> 部分切片未上传成功");
                                    UploadLogger.uploadLog(0, "", "", "", "error", String.format("开始正式上传---> 部分切片未上传成功 原视频大小:%s", mediaFile.length()), dataBean.getUpload_id(), qetag);
                                    return null;
                                }

                                XngLogger.e("upload_tag", "开始正式上传---> 全部分片信息上传成功 执行callback方法");
                                // Final request tying the uploaded parts together; its photo is
                                // the media record returned to the caller.
                                MultiCallbackTask task = new MultiCallbackTask(dataBean, qetag, type, mediaFile, true, id);
                                if (task.runPostSync() == null) {
                                    MultiCallbackBean callbackBean = task.getProcessModelJM();
                                    FetchDraftData.DraftData.MediaBean data2;
                                    String errorLog;
                                    String url;
                                    String content;
                                    String response;
                                    // A null parsed body and a non-success ret are logged
                                    // differently, but both give null.
                                    if (callbackBean != null) {
                                        if (callbackBean.isSuccess() && callbackBean.getData() != null && callbackBean.getData().getPhoto() != null) {
                                            data2 = callbackBean.getData().getPhoto();
                                            return data2;
                                        } else {
                                            errorLog = String.format("开始正式上传---> callback  reqetag=%s callback ret is not success -> %s", qetag, callbackBean.toString());
                                            XngLogger.e("upload_tag", errorLog);
                                            url = task.getUrl();
                                            content = task.getArgument();
                                            response = task.getResultStr();
                                            UploadLogger.uploadLog(task.getHttpCode(), url, content, response, "error", errorLog, dataBean.getUpload_id(), qetag);
                                            return null;
                                        }
                                    } else {
                                        errorLog = String.format("开始正式上传---> callback  reqetag=%s callback 数据gson格式化错误", qetag);
                                        XngLogger.e("upload_tag", errorLog);
                                        url = task.getUrl();
                                        content = task.getArgument();
                                        response = task.getResultStr();
                                        UploadLogger.uploadLog(task.getHttpCode(), url, content, response, "error", errorLog, dataBean.getUpload_id(), qetag);
                                        return null;
                                    }
                                } else {
                                    String errorLog = String.format("开始正式上传---> callback  reqetag=%s net error ->%s", qetag, task.getOkError());
                                    XngLogger.e("upload_tag", errorLog);
                                    String url = task.getUrl();
                                    String content = task.getArgument();
                                    String response = task.getResultStr();
                                    UploadLogger.uploadLog(task.getHttpCode(), url, content, response, "error", task.getOkError(), dataBean.getUpload_id(), qetag);
                                    return null;
                                }
                            } catch (Exception callbackException) {
                                String log = String.format("开始正式上传---> 分片上传异常 error:%s", callbackException.toString());
                                XngLogger.e("upload_tag", log);
                                UploadLogger.uploadLog(0, "", "", "", "error", log, dataBean.getUpload_id(), qetag);
                                return null;
                            }
                        } finally {
                            mgr.uploadedBytes.addAndGet(-mediaFile.length());
                        }
                    }
                } else {
                    // ret 8 with a photo in the response returns that photo directly, skipping
                    // every chunk upload.
                    if (mChunkInfoBean.getRet() == 8 && mChunkInfoBean.getData() != null && mChunkInfoBean.getData().getPhoto() != null) {
                        XngLogger.e("upload_tag", String.format("开始正式上传---> chunk_info  reqetag=%s voucher is exist -> %s", qetag, mChunkInfoBean.toString()));
                        return mChunkInfoBean.getData().getPhoto();
                    }

                    String errorLog = String.format("开始正式上传---> chunk_info  reqetag=%s voucher ret is not success -> %s", qetag, mChunkInfoBean.toString());
                    XngLogger.e("upload_tag", errorLog);
                    String url = chunkInfoTask.getUrl();
                    String content = chunkInfoTask.getArgument();
                    String response = chunkInfoTask.getResultStr();
                    UploadLogger.uploadLog(chunkInfoTask.getHttpCode(), url, content, response, "error", errorLog, "", qetag);
                }
            } else {
                String errorLog = String.format("开始正式上传---> chunk_info  reqetag=%s voucher 数据gson格式化错误", qetag);
                XngLogger.e("upload_tag", errorLog);
                String url = chunkInfoTask.getUrl();
                String content = chunkInfoTask.getArgument();
                String response = chunkInfoTask.getResultStr();
                UploadLogger.uploadLog(chunkInfoTask.getHttpCode(), url, content, response, "error", errorLog, "", qetag);
            }
        } else {
            String errorLog = String.format("开始正式上传---> chunk_info  reqetag=%s net error ->%s", qetag, chunkInfoTask.getOkError());
            XngLogger.e("upload_tag", errorLog);
            String url = chunkInfoTask.getUrl();
            String content = chunkInfoTask.getArgument();
            String response = chunkInfoTask.getResultStr();
            UploadLogger.uploadLog(chunkInfoTask.getHttpCode(), url, content, response, "error", chunkInfoTask.getOkError(), "", qetag);
        }

        return null;
    }

    /**
     * Copies the server-side fields onto targetData and clears its native flag, which is what
     * checkUploadTask's subscriber uses to count the item as uploaded. The server qetag goes into
     * changeEtag, leaving targetData's own qetag intact, so removal from the uploading and failed
     * lists still matches.
     */
    static void copyUploadedMedia(DraftDataManager mgr, FetchDraftData.DraftData.MediaBean targetData, FetchDraftData.DraftData.MediaBean mediaBean) {
        targetData.setNativePhoto(false);
        targetData.setId(mediaBean.getId());
        targetData.setQid(mediaBean.getQid());
        targetData.setUrl(mediaBean.getUrl());
        targetData.setThumb_url(mediaBean.getThumb_url());
        targetData.setUpt(mediaBean.getUpt());
        targetData.setSize(mediaBean.getSize());
        targetData.setChangeEtag(mediaBean.getQetag());
        targetData.setV_url(mediaBean.getV_url());
    }

    /**
     * Builds the ext-info JSON for a video: w, h and du always, size only when positive, and code
     * and fmt only when non-empty. Example: (15000, 1280, 720, 0, "", "mp4") gives an object with
     * w 1280, h 720, du 15000 and fmt mp4, and no size or code. Returns an empty string if
     * building the JSON throws.
     */
    static String packVideoMediaExtInfo(DraftDataManager mgr, long duration, int width, int height, long size, String code, String fmt) {
        String extInfo = "";

        try {
            JSONObject json = new JSONObject();
            json.put("w", width);
            json.put("h", height);
            json.put("du", duration);
            if (size > 0L) {
                json.put("size", size);
            }
            if (!TextUtils.isEmpty(code)) {
                json.put("code", code);
            }
            if (!TextUtils.isEmpty(fmt)) {
                json.put("fmt", fmt);
            }
            extInfo = json.toString();
        } catch (Exception jsonException) {
            XngLogger.e("DraftDataManager", "packVideoMediaExtInfo error:" + jsonException.toString());
        }
        return extInfo;
    }

    /**
     * Synchronously looks up an existing server resource by qetag and returns its photo. Returns
     * null on a network error, an unparsable body, a non-success ret or missing data; only the
     * missing-data case is logged locally without UploadLogger.
     */
    static FetchDraftData.DraftData.MediaBean fetchMediaByEtag(DraftDataManager mgr, String qetag) {
        EtagQueryTask task = new EtagQueryTask(qetag);
        ErrorMessage errorMessage = task.runPostSync();
        FetchDraftData.DraftData.MediaBean result = null;
        EtagQueryBean queryBean;
        String url;
        String content;
        String response;
        if (errorMessage == null) {
            queryBean = task.getProcessModelJM();
        } else {
            XngLogger.e("upload_tag", String.format("开始正式上传---> resource_by_qetag %s --> net error : %s", qetag, task.getOkError()));
            url = task.getUrl();
            content = task.getArgument();
            response = task.getResultStr();
            UploadLogger.uploadLog(task.getHttpCode(), url, content, response, "error", task.getOkError(), "", qetag);
            queryBean = null;
        }

        if (queryBean != null) {
            if (queryBean.isSuccess()) {
                if (queryBean.getData() != null && queryBean.getData().getPhoto() != null) {
                    result = queryBean.getData().getPhoto();
                } else {
                    XngLogger.e("upload_tag", String.format("开始正式上传---> resource_by_qetag %s --> data is empty ->%s", qetag, queryBean.toString()));
                }
            } else {
                String log = String.format("开始正式上传---> resource_by_qetag %s --> ret is not success ->%s", qetag, queryBean.toString());
                XngLogger.e("upload_tag", log);
                url = task.getUrl();
                content = task.getArgument();
                response = task.getResultStr();
                UploadLogger.uploadLog(task.getHttpCode(), url, content, response, "error", log, "", qetag);
            }
        } else {
            String log = String.format("开始正式上传---> resource_by_qetag %s --> 数据gson格式化错误", qetag);
            XngLogger.e("upload_tag", log);
            url = task.getUrl();
            content = task.getArgument();
            response = task.getResultStr();
            UploadLogger.uploadLog(task.getHttpCode(), url, content, response, "error", log, "", qetag);
        }

        return result;
    }

    /**
     * Shows the top tip once per album, so repeated status ticks for the same album id do nothing.
     * A new album posts the tip and restarts the 3-second countdown on the main thread, disposing
     * the previous timer first.
     */
    static void showTopTip(DraftDataManager mgr, UserTrendsBean.DataBean.VideoInfo videoInfo) {
        if (mgr.currentAlbumId != videoInfo.getAlbum_id()) {
            mgr.currentAlbumId = videoInfo.getAlbum_id();
            TopTipBean mTopTipBean = new TopTipBean(true, mgr.currentAlbumId, videoInfo.getLnt());
            LiveEventBus.get("update_top_tip").post(mTopTipBean);
            long lnt = videoInfo.getLnt();
            long start = Util.getCurrentTimeStamp();
            Observable timer = Observable.interval(3L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
            if (mgr.observer != null && !mgr.observer.isDisposed()) {
                DisposableHelper.dispose(mgr.observer);
            }
            // AutoCountDownConsumer gets the start timestamp and the gap from it to lnt; timer
            // errors go to LogConsumer.
            LambdaObserver tipObserver = new LambdaObserver(new AutoCountDownConsumer(start, lnt - start), new LogConsumer(1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            timer.subscribe(tipObserver);
            mgr.observer = tipObserver;
        }

    }

    /**
     * Hides the tip, posts floating-window status 1 and stops the countdown. Resetting
     * currentAlbumId to 0 lets showTopTip show the same album again later.
     */
    static void hideTopTip(DraftDataManager mgr, UserTrendsBean.DataBean.VideoInfo videoInfo, boolean segRender) {
        TopTipBean mTopTipBean = new TopTipBean(false, videoInfo.getAlbum_id(), videoInfo.getLnt());
        LiveEventBus.get("update_top_tip").post(mTopTipBean);
        mgr.currentAlbumId = 0L;
        LiveEventBus.get("floating_window_status").post(new FloatWindowBean(1, "", "", segRender));
        if (mgr.observer != null && !mgr.observer.isDisposed()) {
            DisposableHelper.dispose(mgr.observer);
        }

    }

    /**
     * Drops the item's progress entry and tells every listener it finished, on the UI thread.
     * Unlike postUploadProgress, this is neither throttled nor blocked by the cancelled flag.
     */
    static void notifyUploadFinished(final DraftDataManager mgr, final int localId) {
        XngLogger.e("DraftDataManager", String.format("postUploadProgress finish %d", localId));
        mgr.progressMap.remove(localId);
        HttpUtils.runOnUiThread(new Runnable() {
            public void run() {
                Iterator<ProgressListener> iterator = mgr.progressListeners.iterator();

                while (iterator.hasNext()) {
                    ProgressListener progressListener = iterator.next();
                    progressListener.onFinished(localId);
                }

            }
        });
    }

    /**
     * Pushes draftData into the live draft only when the live draft has the same id, so a result
     * for another draft does not replace the one now loaded.
     */
    static void updateDraftData(DraftDataManager mgr, FetchDraftData.DraftData draftData) {
        FetchDraftData.DraftData tempDraftData = DraftDataLiveData.getInstance().getValue();
        if (tempDraftData != null && tempDraftData.getId().equals(draftData.getId())) {
            DraftDataLiveData.getInstance().setDraftDataValue(draftData);
        }

    }

    /**
     * Same as notifyUploadFinished but calls onError; also unthrottled and not blocked by
     * cancelled.
     */
    static void notifyUploadError(final DraftDataManager mgr, final int localId) {
        XngLogger.e("DraftDataManager", String.format("postUploadProgress error %d", localId));
        mgr.progressMap.remove(localId);
        HttpUtils.runOnUiThread(new Runnable() {
            public void run() {
                Iterator<ProgressListener> iterator = mgr.progressListeners.iterator();

                while (iterator.hasNext()) {
                    ProgressListener progressListener = iterator.next();
                    progressListener.onError(localId);
                }

            }
        });
    }

    /**
     * Submits the draft as an album. albumId <= 0 means a new album and a positive id an edit,
     * which changes the toast, adds an edit report and picks the analytics event. On success with
     * a status other than 2, production tracking starts, an UploadAlbumDataCache is saved and a
     * floating-window bean is posted after one second. Status 2 only posts the album data to
     * refresh_me_album. Failures reach listener.onError.
     */
    public final void commitAlbum(final long albumId, final String topicId, final String topicName, final int from, final FetchDraftData.DraftData draftData, final RequestListener2 listener) {
        (new AlbumCommitRequest(albumId, from, topicId, draftData, new NetCallback() {
            @Override
            public void onSuccess(Object result) {
                CommitAlbumBean bean = (CommitAlbumBean) result;
                xLog.v("DraftDataManager", bean.toString());
                if (bean.isSuccess()) {
                    if (albumId <= 0L) {
                        ToastUtils2.showShortToast("提交成功");
                    } else {
                        ToastUtils2.showShortToast("修改成功");
                        if (draftData != null && draftData.getMedia() != null) {
                            String log = String.format("修改影集---> 提交成功,素材数目: %d", draftData.getMedia().size());
                            XngLogger.e("MediaSize", log);
                            AlbumReporter.report(String.valueOf(albumId), "info", log);
                        }
                    }

                    if (listener != null) {
                        listener.onSuccess(bean);
                    }

                    if (bean.getData() != null) {
                        boolean seg;
                        if (!TextUtils.isEmpty(bean.getData().getFeatured_tip())) {
                            ToastUtils2.showShortToast(bean.getData().getFeatured_tip());
                        }

                        if (bean.getData().getStatus() != 2L) {
                            if (bean.getData().getM3u8_info() != null) {
                                seg = bean.getData().getM3u8_info().isSeg_render();
                            } else {
                                seg = false;
                            }

                            // uploadRunning is cleared first, so the early return in
                            // startAlbumProduce cannot skip this new album while older polling
                            // exists.
                            uploadRunning.set(false);
                            // The seg flag is stored under albumSeg and also picks the 2-second or
                            // 8-second polling interval.
                            MmkvUtils.encode("albumSeg", Boolean.valueOf(seg));
                            startAlbumProduce(bean.getData().getAlbum_id(), seg);
                            long du = bean.getData().getDu();
                            long currentTime = bean.getData().getT();
                            // For an edit that has an update time, that time replaces the creation
                            // time in the cache and in the floating window.
                            if (albumId > 0L && bean.getData().getUt() > 0L) {
                                currentTime = bean.getData().getUt();
                            }

                            UploadAlbumDataCache cache = new UploadAlbumDataCache();
                            cache.albumSize = bean.getData().getS();
                            cache.dataId = bean.getData().getId();
                            cache.coverUrl = bean.getData().cover_url;
                            cache.tplTitle = bean.getData().tpl_title;
                            // The album duration is stored in the cache's uploadId field.
                            cache.uploadId = du;
                            cache.subjectName = topicName;
                            cache.subjectId = topicId;
                            cache.createTime = currentTime;
                            PrefCache.put("UploadAlbumDataCache", "upload_album_data_cache", cache);
                            FloatWindowBean floatWindowBean = new FloatWindowBean(0, bean.getData().tpl_title, bean.getData().cover_url, seg);
                            floatWindowBean.setId(bean.getData().getId());
                            floatWindowBean.setAlbumId(bean.getData().getAlbum_id());
                            floatWindowBean.setPublicState((int) bean.getData().getS());
                            floatWindowBean.setSubjectId(topicId);
                            floatWindowBean.setSubjectName(topicName);
                            floatWindowBean.setDu(du);
                            floatWindowBean.setCreatTime(currentTime);
                            // Posted with a 1000 ms delay; refresh_me_album gets null here, while
                            // the status-2 branch sends the album data.
                            LiveEventBus.get("floating_window_status").postDelay(floatWindowBean, 1000L);
                            LiveEventBus.get("refresh_me_album").post(null);
                        } else {
                            LiveEventBus.get("refresh_me_album").post(bean.getData());
                        }

                        long committedAlbumId = bean.getData().getAlbum_id();
                        String eventCode;
                        // Analytics failures are swallowed so they cannot affect the commit result
                        // already delivered to the listener.
                        try {
                            Map params = new HashMap();
                            params.put("album_id", String.valueOf(committedAlbumId));
                            params.put("album_user_id", String.valueOf(UserRouter.getUserId()));
                            eventCode = "um_commit_count";
                            if (albumId > 0L) {
                                eventCode = "um_modify_count";
                            }

                            AnalyticsReporter.reportEvent(BaseApplication.getInstance(), eventCode, params);
                        } catch (Exception ignored) {
                        }
                    }
                } else {
                    // ret 6010 passes only the code to the listener, without a toast. Other
                    // failures toast the server message and pass it on, and 101001 is also
                    // tracked.
                    if (bean.getRet() == 6010) {
                        if (listener != null) {
                            listener.onError(String.valueOf(bean.getRet()));
                        }
                    } else {
                        if (bean.getRet() == 101001) {
                            AlbumStatisticsUtil.trackMaterialSpend30("submitAlbumMake");
                        }

                        ToastUtils2.showShortToast(bean.getMsg());
                        if (listener != null) {
                            listener.onError(bean.getMsg());
                        }
                    }
                }

            }

            @Override
            public void onFailure(HttpTask http, ErrorMessage error) {
                xLog.v("DraftDataManager", error.toString());
                ToastUtils2.showShortToast("网络请求错误");
                if (listener != null) {
                    listener.onError(error.toString());
                }

            }
        })).runPost();
    }

    /**
     * Estimates the remaining upload time in milliseconds as in-flight bytes divided by the last
     * chunk speed, plus every value in pendingTimeMap, and formats it only above two minutes.
     * Example: 6,000,000 bytes at 40 bytes/ms gives 150,000 ms, which is formatted; 4,000,000
     * bytes gives 100,000 ms and an empty string. Returns null if the estimate throws, for
     * instance on a non-Long map value.
     */
    public final String computeUploadTime() {
        String uploadTime = null;
        try {
            long uploaded = uploadedBytes.get();
            long remaining = 0L;
            // Both must be positive; no bytes or no measured speed leaves the transfer part at 0
            // instead of dividing by zero.
            if (uploaded > 0L && uploadSpeed > 0.0F) {
                remaining = (long) (uploadedBytes.get() / uploadSpeed);
            }
            if (pendingTimeMap.size() > 0) {
                for (Map.Entry entry : (Set<Map.Entry>) pendingTimeMap.entrySet()) {
                    remaining += (Long) entry.getValue();
                }
            }
            uploadTime = "";
            // only shown when more than two minutes remain
            if (remaining > 120000L) {
                uploadTime = DataUtils.formatForMin(remaining);
            }
        } catch (Exception timeException) {
            android.support.v4.media.MediaLogger.error(timeException, new StringBuilder("computerUploadTime error:"), "upload_tag");
        }
        return uploadTime;
    }

    /**
     * Queues albumId and restarts status polling every 2 seconds for segmented render, or every 8
     * seconds otherwise, with each tick handled on the io scheduler by AlbumProduceConsumer. When
     * polling exists and uploadRunning is set, it returns at once without queueing the id.
     * Synchronized, so concurrent calls replace the subscription one at a time.
     */
    public final synchronized void startAlbumProduce(long albumId, final boolean segRender) {
        if (disposable != null && uploadRunning.get()) {
            return;
        }

        // The queue keeps each album id only once.
        if (!albumIdQueue.contains(albumId)) {
            albumIdQueue.offer(albumId);
        }

        Observable ob = Observable.interval(segRender ? 2L : 8L, TimeUnit.SECONDS).observeOn(Schedulers.io());
        AlbumProduceConsumer consumer = new AlbumProduceConsumer(this, segRender);
        ClipMediaConsumer error = new ClipMediaConsumer(1, this);
        // Completion clears uploadRunning; errors go to ClipMediaConsumer.
        Action complete = new Action() {
            @Override
            public void run() throws Exception {
                uploadRunning.set(false);
            }
        };
        LambdaObserver observer2 = new LambdaObserver(consumer, error, complete, Functions.emptyConsumer());
        // The previous polling is disposed before subscribing, so only the newest interval ticks.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        ob.subscribe(observer2);
        disposable = observer2;
        uploadRunning.set(true);
        // Also added to RequestHelper's shared subscription container.
        RequestHelper.getSubscriptions().add(disposable);
    }

    /**
     * Returns the live map, not a copy; keys are local ids and values the latest progress.
     */
    public final ConcurrentHashMap getProgressMap() {
        return progressMap;
    }

    public final DraftAlbumCorrentLinkerQueue getAlbumIdQueue() {
        return albumIdQueue;
    }

    /**
     * Returns the shared list itself, so changes made by a caller change the manager's failure
     * state.
     */
    public final List<String> getFailedQetags() {
        return failedQetags;
    }

    public final boolean hasFailedUploads() {
        return failedQetags.size() > 0;
    }

    public final boolean hasUploadingTasks() {
        return uploadingQetags.size() > 0;
    }

    /**
     * A null or empty qetag gives false without touching the list.
     */
    public final boolean isFailedQetag(String qetag) {
        return !TextUtils.isEmpty(qetag) && failedQetags.contains(qetag);
    }

    public final boolean isUploadingQetag(String qetag) {
        return !TextUtils.isEmpty(qetag) && uploadingQetags.contains(qetag);
    }

    /**
     * Ignores null and listeners already registered, so each listener gets one callback per event.
     */
    public final synchronized void addProgressListener(ProgressListener listener) {
        if (listener != null && !progressListeners.contains(listener)) {
            progressListeners.add(listener);
        }

    }

    /**
     * When the album was queued, removes it and announces completion plus floating-window status
     * 1; for an unknown id nothing is posted.
     */
    public final void cancelAlbumProduce(long albumId) {
        if (albumIdQueue.contains(Long.valueOf(albumId))) {
            albumIdQueue.remove(Long.valueOf(albumId));
            LiveEventBus.get("album_produce_complete").post(Boolean.TRUE);
            LiveEventBus.get("floating_window_status").post(new FloatWindowBean(1, "", "", false));
        }

    }

    /**
     * Removes one occurrence of the media's qetag; null media or an unknown qetag is ignored.
     */
    public final void removeFailedMedia(FetchDraftData.DraftData.MediaBean media) {
        if (media != null && failedQetags.contains(media.getQetag())) {
            failedQetags.remove(media.getQetag());
        }

    }

    public final void removeUploadingMedia(FetchDraftData.DraftData.MediaBean media) {
        if (media != null && uploadingQetags.contains(media.getQetag())) {
            uploadingQetags.remove(media.getQetag());
        }

    }

    /**
     * Passes index through as the batch id of buildBatchUploadChain.
     */
    public final Observable addMediaToDraft(List mediaList, int index) {
        return buildBatchUploadChain(mediaList, index);
    }

    /**
     * Builds, without subscribing, a chain over mediaList for the draft loaded at build time.
     * MyPhotoClickListener is the source, RowClickListener sees each item on an io thread, and
     * CommentCallback then sees it on the main thread. UploadErrorClickListener sees errors, and
     * UploadStartAction(this) runs when the chain ends or is disposed. The source itself is
     * subscribed on io.
     */
    public final Observable buildBatchUploadChain(List mediaList, int batchId) {
        FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
        MyPhotoClickListener onSubscribe = new MyPhotoClickListener(draftData, batchId, mediaList);
        Observable created = new ObservableCreate<>(onSubscribe).observeOn(Schedulers.io());
        RowClickListener rowConsumer = new RowClickListener(draftData);
        Consumer emptyConsumer = Functions.emptyConsumer();
        Observable onMain = new ObservableDoOnEach<>(created, rowConsumer, emptyConsumer, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        CommentCallback commentConsumer = new CommentCallback(draftData);
        Consumer emptyConsumer2 = Functions.emptyConsumer();
        ObservableDoOnEach withComment = new ObservableDoOnEach<>(onMain,
                commentConsumer, emptyConsumer2, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);
        UploadErrorClickListener errorConsumer = new UploadErrorClickListener();
        Consumer emptyConsumer3 = Functions.emptyConsumer();
        ObservableDoOnEach withError = new ObservableDoOnEach<>(withComment,
                emptyConsumer3, errorConsumer, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);
        UploadStartAction finallyAction = new UploadStartAction(this);
        return new ObservableDoFinally<>(withError, finallyAction);
    }

    public final synchronized void removeProgressListener(ProgressListener listener) {
        if (listener != null) {
            progressListeners.remove(listener);
        }
    }

    /**
     * Starts uploads for the current draft. With singleMedia it uploads just that item, unless its
     * qetag is already uploading; with null it uploads every media the DAO reports as pending,
     * minus those already in flight. Results are handled on an io thread: success updates the
     * draft's media list and the listeners, while an item that is still native goes to
     * failedQetags and is reported as an error. Needs a loaded draft and an available DAO;
     * otherwise it only logs.
     */
    public final void checkUploadTask(final FetchDraftData.DraftData.MediaBean singleMedia) {
        final FetchDraftData.DraftData mDraftData = DraftDataLiveData.getInstance().getValue();
        if (mDraftData != null && DataSourceChecker.getDraftDao() != null) {
            // Re-enables the progress reporting that clearUploadState may have switched off.
            cancelled.set(false);
            Observable dataObservable;
            if (singleMedia != null) {
                xLog.e("upload_tag", String.format("单次或重试上传开始--->%s", singleMedia.toString()));
                if (uploadingQetags.contains(singleMedia.getQetag())) {
                    xLog.e("upload_tag", String.format("单次或重试已包含上传任务--->%s", singleMedia.toString()));
                    return;
                }

                // Progress 1 and 10 are sent around registering the qetag, before the chain adds
                // 11.
                postUploadProgress(singleMedia.getLocal_id(), 1);
                uploadingQetags.add(singleMedia.getQetag());
                postUploadProgress(singleMedia.getLocal_id(), 10);
                dataObservable = buildUploadChain(Observable.just(singleMedia));
            } else {
                // The draft id is only logged by the query step; the DAO query reads
                // mDraftData.getId() directly.
                Observable draftIdSource = Observable.just(mDraftData.getId());
                Function queryMedia = new Function() {
                    @Override
                    public Object apply(Object obj) throws Exception {
                        xLog.v("upload_tag", String.format("查询草稿id为%s的数据", (String) obj));
                        List dataList = DataSourceChecker.getDraftDao().queryUploadMedia(mDraftData.getId());
                        int poolSize = VideoViewPool.poolSize;
                        // With nothing left to upload, both the failed and uploading state are
                        // reset, which also sets cancelled. The thrown UploadException then ends
                        // the stream at UploadErrorHandler.
                        if (Util.isEmpty(dataList)) {
                            clearFailedQetags();
                            clearUploadState();
                            xLog.v("upload_tag", "本次操作没有需要上传的");
                            throw new UploadException("本次操作没有需要上传的");
                        } else {
                            ArrayList mediaToRemove = new ArrayList();

                            for (int index = 0; index < dataList.size(); ++index) {
                                FetchDraftData.DraftData.MediaBean media = (FetchDraftData.DraftData.MediaBean) dataList.get(index);
                                if (media != null) {
                                    // Items already in flight are dropped from this batch instead
                                    // of being uploaded twice; new ones are registered before
                                    // their chain starts.
                                    if (!uploadingQetags.contains(media.getQetag())) {
                                        uploadingQetags.add(media.getQetag());
                                        xLog.v("upload_tag", String.format("批量上传---> 当前%s加入上传队列", media.toString()));
                                    } else {
                                        mediaToRemove.add(media);
                                        xLog.v("upload_tag", String.format("批量上传---> 当前%s已在队列,无需重复上传", media.toString()));
                                    }
                                }
                            }

                            dataList.removeAll(mediaToRemove);
                            return dataList;
                        }
                    }
                };
                // All remaining items go into one buildUploadChain, so they upload concurrently.
                dataObservable = new ObservableMap<>(draftIdSource, queryMedia).flatMap(new Function() {
                    @Override
                    public Object apply(Object obj) throws Exception {
                        List list = (List) obj;
                        return buildUploadChain(Observable.fromIterable(list));
                    }
                }, Integer.MAX_VALUE);
            }

            // Subscription and result handling both run on io threads; listeners are reached only
            // through the UI-thread posts inside the notify methods.
            Observable scheduled = dataObservable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
            Consumer onUploaded = new Consumer() {
                @Override
                public void accept(Object obj) throws Exception {
                    FetchDraftData.DraftData.MediaBean media = (FetchDraftData.DraftData.MediaBean) obj;
                    XngLogger.d("upload_tag", String.format("上传回调为观察者方法---> %s", media.toString()));
                    // The qetag leaves the uploading list on both outcomes, so a later
                    // checkUploadTask can retry it.
                    removeUploadingMedia(media);
                    // copyUploadedMedia clears the native flag, so a still-native item means the
                    // upload failed or timed out and came back through onErrorReturn.
                    if (!media.isNativePhoto()) {
                        notifyUploadFinished(DraftDataManager.this, media.getLocal_id());
                        String log = String.format("上传回调 ---> 上传完成,Qetag---> %s ", media.getQetag());
                        UploadLogger.uploadLog(0, "", "", "", "info", log, "", media.getQetag());
                        XngLogger.d("upload_tag", log);
                        removeFailedMedia(media);
                        List dataList = mDraftData.getMedia();
                        int poolSize = VideoViewPool.poolSize;
                        if (Util.isEmpty(dataList)) {
                            dataList = new ArrayList();
                            dataList.add(media);
                            mDraftData.setMedia((List) dataList);
                        } else {
                            // Replaces the item at the index found by indexOf, which relies on
                            // MediaBean equality; an item that is not found is left out. An empty
                            // list gets the item as its only entry.
                            int position = dataList.indexOf(media);
                            if (-1 != position) {
                                dataList.set(position, media);
                            }
                        }

                        updateDraftData(DraftDataManager.this, mDraftData);
                    } else {
                        notifyUploadError(DraftDataManager.this, media.getLocal_id());
                        if (!failedQetags.contains(media.getQetag())) {
                            failedQetags.add(media.getQetag());
                        }

                        updateDraftData(DraftDataManager.this, mDraftData);
                        String log = String.format("上传回调 ---> 上传失败，Qetag---> %s ", media.getQetag());
                        XngLogger.e("upload_tag", log);
                        UploadLogger.uploadLog(0, "", "", "", "error", log, "", media.getQetag());
                    }
                }
            };
            // Errors of the outer stream, such as the nothing-to-upload exception, reach
            // UploadErrorHandler; completion is only logged by UploadCompleteAction.
            LambdaObserver consumer = new LambdaObserver<>(onUploaded, new UploadErrorHandler(), new UploadCompleteAction(), Functions.emptyConsumer());
            scheduled.subscribe(consumer);
            // Kept in rxTaskManager so cancelRxTasks can stop it.
            rxTaskManager.add(consumer);
        } else {
            xLog.e("upload_tag", "checkUploadTask data or draftdao is null");
        }
    }

    /**
     * clear disposes every tracked upload but, unlike dispose, leaves the container usable for
     * later checkUploadTask calls.
     */
    public final void cancelRxTasks() {
        try {
            rxTaskManager.clear();
        } catch (Exception rxException) {
            android.support.v4.media.MediaLogger.error(rxException, new StringBuilder("clearRxTask error:"), "upload_tag");
        }

    }

    /**
     * Also zeroes uploadedBytes, so computeUploadTime reports no remaining transfer until
     * sliceUpload adds sizes again.
     */
    public final void clearFailedQetags() {
        uploadedBytes.set(0L);
        if (failedQetags != null) {
            failedQetags.clear();
        }

    }

    /**
     * Forgets every in-flight qetag and progress entry, zeroes uploadedBytes and sets cancelled,
     * so later postUploadProgress calls are dropped until checkUploadTask runs again. Running
     * subscriptions are not disposed here; cancelRxTasks does that.
     */
    public final void clearUploadState() {
        uploadedBytes.set(0L);
        if (uploadingQetags != null) {
            uploadingQetags.clear();
        }

        if (progressMap != null) {
            cancelled.set(true);
            progressMap.clear();
        }

    }

    /**
     * Callbacks arrive on the UI thread. onProgress is throttled and carries values such as 1, 10
     * and 11 posted by this class; each item result triggers either onFinished or onError.
     */
    public interface ProgressListener {
        void onProgress(int localId, int progress);

        void onFinished(int localId);

        void onError(int localId);
    }

    /**
     * Initialized on the first getInstance call, which creates the manager and registers its
     * network observer at that moment.
     */
    private static final class InstanceHolder {
        static DraftDataManager instance = new DraftDataManager();
    }
}
