/*
 * Banner that shows a progress estimate while an album is being made. showTip takes a TopTipBean
 * with a finish time, records its album and starts an RxJava timer. Every 3 seconds the timer
 * recomputes the elapsed percent on the main thread, updates the bar and text, and dismisses the
 * banner at 100. dismiss, also wired to the close button, stops the timer, clears albumId and
 * hides the view. albumIds keeps every album shown, so one instance never shows the same album
 * twice. Detaching stops the timer, and attaching restarts it while an album is still showing.
 */
package cn.garbevel.lanvabex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.collection.ArraySet;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.discover.bean.TopTipBean;
import cn.garbevel.common.utils.DataUtils;

import helper.log.error.util.ErrorLogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Set;
import java.util.concurrent.TimeUnit;

public class TopTipWidget extends ConstraintLayout {
    private ImageView closeView;
    private ImageView tipIcon;
    private TextView tipText;
    private ProgressBar progressBar;
    private boolean showIcon = false;
    private boolean showProgress = false;
    private boolean showClose = true;
    private String initialText = "";
    /**
     * Album being shown, 0 when none. showTip accepts a new bean only while this is 0 or less.
     */
    private long albumId;
    /**
     * Start and remaining span, in the units of Util.getCurrentTimeStamp, fixed when the tip is
     * shown.
     */
    private long startTime;
    private long deltaTime;
    /**
     * Formatted once in showTip, so the text keeps the first estimate rather than counting down.
     */
    private String remainTime;

    protected CompositeDisposable disposable;

    /**
     * Albums already shown. dismiss does not remove them, so later showTip calls refuse a
     * dismissed album.
     */
    private Set<Long> albumIds = new ArraySet<>();

    /**
     * Skips readAttributes, so the defaults apply: no icon, no progress bar, close button shown
     * and empty text.
     */
    public TopTipWidget(Context context) {
        super(context);
        initView(context);
    }

    private void readAttributes(Context context, AttributeSet attrs)
    {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopTipStyle);
        showIcon = ta.getBoolean(R.styleable.TopTipStyle_showIcon,false);
        showProgress = ta.getBoolean(R.styleable.TopTipStyle_showProgress,false);
        showClose = ta.getBoolean(R.styleable.TopTipStyle_showClose,true);
        // getString gives null when the attribute is missing, which TextView shows as empty text.
        initialText = ta.getString(R.styleable.TopTipStyle_text);
        ta.recycle();
    }


    public void dismiss(){
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
        // Zeroing albumId lets the next showTip accept a new album.
        albumId = 0;
        setVisibility(GONE);
    }

    private void initView(Context context) {
        inflate(context, R.layout.widget_top_tip_layout,this);

        closeView = findViewById(R.id.closeView);
        tipIcon = findViewById(R.id.tipIcon);
        tipText = findViewById(R.id.tipText);
        progressBar = findViewById(R.id.progressBar);

        tipText.setText(initialText);
        if(showIcon){
            tipIcon.setVisibility(VISIBLE);
        }else{
            tipIcon.setVisibility(GONE);
        }

        if(showProgress){
            progressBar.setVisibility(VISIBLE);
        }else{
            progressBar.setVisibility(GONE);
        }

        closeView.setVisibility(showClose? VISIBLE : GONE);
        closeView.setOnClickListener(view->{
            dismiss();
        });
    }

    public TopTipWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read first because initView applies them.
        readAttributes(context,attrs);
        initView(context);
    }

    public TopTipWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context,attrs);
        initView(context);
    }

    public void setTipText(String text)
    {
        tipText.setText(text);
    }

    public long getAlbumId() {
        return albumId;
    }

    public void showTip(TopTipBean bean)
    {
        if(bean.getAllTime() > 0 && albumId <= 0 && bean.getAlbumId() > 0){
            if(albumIds.size() > 0 && albumIds.contains(bean.getAlbumId())){
                return;
            }
            this.setVisibility(VISIBLE);

            this.albumId = bean.getAlbumId();

            albumIds.add(albumId);

            // allTime is compared with the current timestamp, so it is an absolute finish time and
            // deltaTime is the remaining span. If deltaTime is 0 or negative, the first tick
            // reaches 100 and dismisses.
            long allTime = bean.getAllTime();
            startTime = Util.getCurrentTimeStamp();
            deltaTime = allTime - startTime;

            remainTime = DataUtils.formatForMin(deltaTime);
            setTipText(String.format("您的影集正在制作中,预计用时%s %d%%",remainTime,0));

            startTimer();
        }
    }

    private void startTimer() {
        // A new container per run. dismiss() and a detach dispose it, which ends the timer.
        disposable = new CompositeDisposable();

        // interval emits its first tick after 3 seconds, so the text shows 0% until then.
        disposable.add(Observable
                .interval(3,TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((count)->{
                    try {
                        // Elapsed share of deltaTime as a truncated percent: 30000 elapsed of
                        // 60000 gives 50. A zero deltaTime gives an infinite or NaN float, which
                        // the check below turns into 100.
                        float currentPercent = (float)(Util.getCurrentTimeStamp() - startTime)/deltaTime * 100;
                        int iPercent = (int)currentPercent;
                        if(iPercent >= 100 || deltaTime <= 0){
                            iPercent = 100;
                        }
                        progressBar.setProgress(iPercent);
                        setTipText(String.format("您的影集正在制作中,预计用时%s %d%%",remainTime,iPercent));
                        if(iPercent == 100){
                            // dismiss disposes this subscription from inside its own tick, so no
                            // further ticks run.
                            dismiss();
                        }
                    }catch (Exception e){
                        // Catching here keeps a failing tick from ending the subscription through
                        // the error callback.
                        ErrorLogUtil.logError(e,ErrorLogUtil.newBuilder("top tip widget exception:"),"TopTipWidget");
                    }
        },(t) -> {
                    xLog.v("TopTipWidget","top tip widget error:" + t);
                }));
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
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    public void onReset() {
    }
}
