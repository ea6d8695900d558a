/*
 * Shows a banner with the progress of an album being made. showTip stores the album and its timing
 * in fields and starts a three-second timer on the main thread. Each tick calls updateProgress,
 * which turns elapsed time into a percentage for the bar and the text and calls hideTip at 100.
 * hideTip, the close button and a detach cancel the timer through the shared CompositeDisposable,
 * and an attach restarts it while an album is still set. Every album id shown is remembered, so
 * its tip is not shown again.
 */
package cn.garbevel.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.media.MediaLogger;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.collection.ArraySet;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.garbevel.common.R;
import cn.garbevel.common.bean.album.TopTipBean;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.Util;

import app.rx2.ErrorConsumer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import java.util.concurrent.TimeUnit;

public class TopTipWidget extends ConstraintLayout {
    public static final int CAPTURE_BOTTOM = 0;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Replaced by each startTimer call and null until the first tip is shown.
     */
    protected CompositeDisposable disposable;
    /**
     * 右侧关闭按钮控件
     **/
    private ImageView rightIcon;
    /**
     * 左侧默认图标
     **/
    private ImageView leftIcon;
    /**
     * 标题
     **/
    private TextView titleView;
    private ProgressBar progressBar;
    /**
     * The album whose tip is showing, or 0 when none is; showTip refuses any album while this is
     * above 0.
     */
    private long albumId;
    /**
     * Timestamp taken when the tip was shown; progress counts from it.
     */
    private long currentTime;
    /**
     * allTime minus currentTime, used as the full length of the progress bar.
     */
    private long leftTime;
    private String forMin;
    /**
     * 已显示过提示的影集id
     **/
    private ArraySet albumIds;
    /**
     * 是否显示左侧image
     **/
    private boolean leftVisible = false;
    /**
     * 是否显示进度条
     **/
    private boolean progressEnabled = false;
    /**
     * 是否显示删除按钮
     **/
    private boolean closeEnabled = true;
    /**
     * title
     **/
    private String title = "";

    public TopTipWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        albumId = 0L;
        albumIds = new ArraySet();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopTipStyle);
        leftVisible = ta.getBoolean(R.styleable.TopTipStyle_tip_left_visibility, false);
        progressEnabled = ta.getBoolean(R.styleable.TopTipStyle_tip_progress_enable, false);
        closeEnabled = ta.getBoolean(R.styleable.TopTipStyle_tip_close_enable, true);
        title = ta.getString(R.styleable.TopTipStyle_tip_title_text);
        ta.recycle();
        inflate(context, R.layout.top_tip_layout, this);
        rightIcon = findViewById(R.id.top_tip_right_iv);
        leftIcon = findViewById(R.id.top_tip_left_iv);
        titleView = findViewById(R.id.top_tip_title_tv);
        progressBar = findViewById(R.id.top_tip_progressbar);
        titleView.setText(title);
        if (leftVisible) {
            leftIcon.setVisibility(VISIBLE);
        } else {
            leftIcon.setVisibility(GONE);
        }
        if (progressEnabled) {
            progressBar.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(GONE);
        }
        rightIcon.setVisibility(closeEnabled ? VISIBLE : GONE);
        // The close button ends the tip the same way a finished timer does.
        rightIcon.setOnClickListener(v -> hideTip());
    }

    // 按已用时间占预计时长的比例刷新进度，满100%时隐藏
    public static void updateProgress(TopTipWidget widget, long startTime, long duration, String timeText) {
        try {
            // Example: shown at 4000 with a duration of 6000, the tick at 7000 gives 3000 / 6000 *
            // 100 = 50. Float division keeps the fraction before the multiply.
            int progress = (int) ((float) (Util.getCurrentTimeStamp() - startTime) / duration * 100);
            // A zero or negative duration forces 100, so a tip whose end time has already passed
            // closes on its first tick.
            if (progress >= 100 || duration <= 0) {
                progress = 100;
            }
            widget.progressBar.setProgress(progress);
            String str1 = String.format("您的影集正在制作中,预计用时%s %d%%", timeText, progress);
            widget.titleView.setText(str1);
            // hideTip clears albumId, so a later showTip for a new album can run.
            if (progress == 100) {
                widget.hideTip();
            }
        } catch (Exception e) {
            MediaLogger.error(e, new StringBuilder("top tip widget exception:"), "TopTipWidget");
        }
    }

    public final long getAlbumId() {
        return albumId;
    }

    public final void showTip(TopTipBean bean) {
        // Ignored when the bean has no end time, when another album's tip is showing, or when the
        // bean's id is not positive.
        if (bean.getAllTime() <= 0 || albumId > 0 || bean.getAlbumId() <= 0)
            return;
        if (albumIds.size() > 0 && albumIds.contains(bean.getAlbumId()))
            return;
        setVisibility(VISIBLE);
        albumId = bean.getAlbumId();
        albumIds.add(albumId);
        long allTime = bean.getAllTime();
        currentTime = Util.getCurrentTimeStamp();
        // getAllTime is treated as an end timestamp: subtracting now gives the remaining time,
        // which becomes the full bar.
        leftTime = allTime - currentTime;
        forMin = DataUtils.formatForMin(leftTime);
        // The first text shows 0%, and the first update comes only when the timer first fires,
        // three seconds later.
        String str = String.format("您的影集正在制作中,预计用时%s %d%%", forMin, 0);
        titleView.setText(str);
        startTimer();
    }

    private void startTimer() {
        disposable = new CompositeDisposable();
        // interval first emits after 3 seconds and then every 3; observeOn runs updateProgress on
        // the main thread, where the views may be changed.
        Observable<Long> timer = Observable.interval(3L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
        // The lambda reads currentTime, leftTime and forMin from the fields on every tick instead
        // of keeping copies.
        LambdaObserver<Long> observer = new LambdaObserver<>(
                aLong -> updateProgress(this, currentTime, leftTime, forMin),
                new ErrorConsumer(1),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer());
        timer.subscribe(observer);
        // Registered so that hideTip and a detach can cancel the updates.
        disposable.add(observer);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tip still showing when the view was detached gets its timer back.
        if (albumId > 0 && (disposable == null || disposable.isDisposed())) {
            startTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the timer stops here; the tip and its album stay for a later attach.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        super.onDetachedFromWindow();
    }

    public final void hideTip() {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        // Resetting to 0 lets showTip accept a different album, while albumIds still holds this
        // one.
        albumId = 0;
        setVisibility(GONE);
    }
}
