/*
 * Builds the thumbnail strip for a video being sliced. loadThumbs picks the source by URL: an http
 * URL goes to MediaRetryAction with a frame count, and any other path goes to VideoMetadataTask
 * bound to the activity lifecycle. extractThumbs grabs frames from retriever on the io scheduler,
 * saves each in the video_slip_thumb cache folder and delivers each path on the main thread.
 * release stops that loop, frees retriever and deletes the folder. The extraction thread and
 * release share retriever and cancelled, and the presenter's monitor guards retriever.
 */
package album.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import cn.garbevel.common.bean.FetchDraftData.DraftData;
import cn.garbevel.common.xlog.PathUtil;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.EventDispatcher;
import cn.garbevel.lanvabex.album.fragments.VideoEditSliceFragment;

import app.rx2.ErrorConsumer;
import app.rx2.RequestHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import lombok.SneakyThrows;

import io.reactivex.annotations.NonNull;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn;

public final class VideoEditSlicePresenter {
    private Activity activity;
    SliceView view;
    private CompositeDisposable disposables;
    /**
     * Set by setDuration or getVideoDuration; extractThumbs splits it into equal intervals in
     * milliseconds, so it must be set before extraction.
     */
    private long duration = 0L;
    MediaMetadataRetriever retriever;
    /**
     * Volatile so the extraction loop on the io thread sees release set it without taking the
     * lock.
     */
    private volatile boolean cancelled = false;

    public VideoEditSlicePresenter(FragmentActivity activity, SliceView view, CompositeDisposable disposables) {
        this.activity = activity;
        this.view = view;
        this.disposables = disposables;
    }

    /**
     * Forwards one saved thumbnail path to the view, which must be a VideoEditSliceFragment; a
     * null view drops it.
     */
    public static void showThumb(VideoEditSlicePresenter presenter, String thumbPath) {
        if (presenter.view != null) {
            SliceView sliceView = presenter.view;
            VideoEditSliceFragment fragment = (VideoEditSliceFragment) sliceView;
            fragment.appendThumb(thumbPath);
        }
    }

    /**
     * Runs VideoMetadataTask for the given path under the activity lifecycle, so the activity must
     * be a ComponentActivity.
     */
    static void loadLocalVideo(VideoEditSlicePresenter presenter, String localVideoPath) {
        RequestHelper.subscribeEmitter(((ComponentActivity) presenter.activity).getLifecycle(),
                new VideoMetadataTask(presenter, localVideoPath));
    }

    @SneakyThrows
    public final void release() {
        // cancelled is set before taking the lock so the loop exits at its next check, and the
        // lock keeps retriever from being released while a frame is read from it.
        this.cancelled = true;
        synchronized (this) {
            if (this.retriever != null) {
                this.retriever.release();
                this.retriever = null;
            }
        }

        Util.deleteAllFiles(PathUtil.mkCacheFile(this.activity, "video_slip_thumb"));
    }

    public final long getVideoDuration() {
        try {
            // The metadata value for key 9 is parsed as a long. A null retriever, a null value or
            // unparsable text all land in the catch and return 0 without changing duration.
            this.duration = Long.parseLong(this.retriever.extractMetadata(9));
            return this.duration;
        } catch (Exception e) {
            xLog.e("VideoEditSlicePresenter", "getVideoDuration error:" + e.getMessage());
            return 0L;
        }
    }


    public final void loadThumbs(DraftData.MediaBean media) {
        String vUrl = media.getV_url();
        if (!TextUtils.isEmpty(vUrl)) {
            if (vUrl.startsWith("http")) {
                long du = media.getDu();
                int frameCount = 10;
                // longer than three minutes: one thumbnail per 18 seconds, rounded up
                if (du > 180000L) {
                    // Example: a du of 200000 gives 200000 / 18 = 11111, then / 1000 = 11, and
                    // 200000 % 18000 = 2000 adds one, so 12 frames; 180000 or less keeps 10.
                    frameCount = (int) (du / 18L / 1000L + (du % 18000L > 0L ? 1 : 0));
                }

                RequestHelper.subscribe(new MediaRetryAction(this, media, frameCount));
            } else {
                RequestHelper.subscribeEmitter(((ComponentActivity) this.activity).getLifecycle(),
                        new VideoMetadataTask(this, vUrl));
            }
        }

    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void extractThumbs(final int count) {
        CompositeDisposable disposables = this.disposables;
        ObservableOnSubscribe<String> onSubscribe = new ObservableOnSubscribe<String>() {
            @Override
            public final void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                int frameCount = count;

                String message;
                try {
                    // Example: a duration of 60000 and a count of 10 give an interval of 6000, so
                    // frames are taken at 0, 6000 and so on up to 54000. A count of 0 throws on
                    // this division and goes to the catch.
                    long interval = VideoEditSlicePresenter.this.duration / (long) frameCount;
                    Object[] args = new Object[2];
                    args[0] = VideoEditSlicePresenter.this.duration;
                    args[1] = interval;
                    String durationInfo = String.format("duration:%d interval:%d", args);
                    xLog.v("VideoEditSlicePresenter", durationInfo);

                    for (int index = 0; index < frameCount && !VideoEditSlicePresenter.this.cancelled; index++) {
                        long frameTime = (long) index * interval;
                        if (index == frameCount) {
                            frameTime -= 800L;
                        }

                        message = "slice frame time:" + frameTime;
                        xLog.v("VideoEditSlicePresenter", message);
                        // Frames are read under the lock and skipped once release has cleared
                        // retriever; getFrameAtTime takes microseconds, hence the factor of 1000,
                        // and each bitmap is recycled after it is saved.
                        synchronized (VideoEditSlicePresenter.this) {
                            if (VideoEditSlicePresenter.this.retriever != null) {
                                Bitmap frame = VideoEditSlicePresenter.this.retriever.getFrameAtTime(frameTime * 1000L, 2);
                                Activity context = VideoEditSlicePresenter.this.activity;
                                String thumbPath = Util.saveBitmapToCache(context, frame, "video_slip_thumb", frameTime + ".jpg");
                                if (frame != null && !frame.isRecycled()) {
                                    frame.recycle();
                                }

                                emitter.onNext(thumbPath);
                            }
                        }
                    }
                } catch (Exception e) {
                    message = "startVideoThumb error:" + e.toString();
                    xLog.e("VideoEditSlicePresenter", message);
                    // Errors go to the emitter, and the onErrorReturn stage built below turns an
                    // error into one empty-string item.
                    emitter.onError(e);
                }

                emitter.onComplete();
            }
        };
        ObservableCreate<String> create = new ObservableCreate<>(onSubscribe);
        Function errorValue = Functions.justFunction("");
        Observable withFallback = new ObservableOnErrorReturn<>(create, errorValue);
        Scheduler ioScheduler = Schedulers.io();
        Observable subscribed = withFallback.subscribeOn(ioScheduler);
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        Observable observed = subscribed.observeOn(mainScheduler);
        // Items reach EventDispatcher built with this presenter and errors reach ErrorConsumer.
        // The observer joins the CompositeDisposable passed in, so its owner can dispose it.
        EventDispatcher onNext = new EventDispatcher(0, this);
        ErrorConsumer onError = new ErrorConsumer(1);
        Action onComplete = Functions.EMPTY_ACTION;
        io.reactivex.functions.Consumer onStart = Functions.emptyConsumer();
        LambdaObserver observer = new LambdaObserver(onNext, onError, onComplete, onStart);
        observed.subscribe(observer);
        disposables.add(observer);
    }

    public interface SliceView {}
}
