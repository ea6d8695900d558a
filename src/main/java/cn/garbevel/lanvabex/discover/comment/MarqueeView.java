/*
 * Draws one line of text that scrolls left across the view. start() subscribes an RxJava interval
 * that ticks every 10 ms on the computation scheduler and calls advance, which lowers offsetX by
 * textSpeed and posts a redraw; onDraw then loops, stops or extends the text according to
 * repeatType and draws it at offsetX. The first onDraw, once the view has a width, builds the
 * separator from textDistance, reapplies setText and sets the start position, so text set before
 * layout is laid out again there. offsetX, running and displayText are shared between the ticker
 * thread and the UI thread.
 */
package cn.garbevel.lanvabex.discover.comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;


import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.lanvabex.basicbussiness.R;



import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MarqueeView extends View implements Runnable {
    /**
     * Pixels moved per 10 ms tick; 1.4 gives about 140 px per second.
     */
    private float textSpeed = 1.4F;

    private int textColor = -1;
    private float textSize = 16.0F;
    private int textDistance = 10;
    private String separator = "";
    /**
     * 0 scrolls once and stops, 1 restarts from the right edge and counts passes against maxLoops,
     * 2 scrolls endlessly by appending copies; any other value behaves like 0.
     */
    private int repeatType;
    private boolean stopOnClick;
    private boolean resetLocation;
    /**
     * x position of the text's left edge; it goes negative as the text moves off the left side.
     */
    private float offsetX = 0.0F;
    private boolean running = false;

    /**
     * In mode 2 this is one copy's width plus gapWidth; in the other modes it is the plain text
     * width.
     */
    private int textWidth;

    /**
     * In mode 2, counts the copies appended during scrolling so each new copy is added only once.
     */
    private int repeatCount = 0;

    /**
     * Whole multiples of one space width that fit the textDistance gap, in pixels.
     */
    private int gapWidth;

    private boolean needsLayout;

    private String displayText;

    private float spaceWidth;

    private float textBaseline;
    private Rect textBounds;
    private TextPaint textPaint;
    private String text = "";

    /** Hears the text finish scrolling. */
    public interface OnFinishListener {
        void onFinish();
    }

    /**
     * Fraction of the view width where the text starts; onDraw clamps it to 0..1.
     */
    private float startLocationRatio = 1.0F;
    private int loopCount;
    /**
     * Defaults to 0, so in mode 1 the first finished pass already meets loopCount >= maxLoops and
     * stops unless a larger value is set.
     */
    private int maxLoops;
    private OnFinishListener finishListener;
    private Disposable disposable;

    static {
        INITIAL_STATE = 0;
    }

    public static final int INITIAL_STATE;

    /**
     * Defaults are assigned before the attributes are read so each attribute falls back to them.
     * The text size is multiplied by density, so 16 at density 2 gives (int)(32 + 0.5) = 32 px.
     */
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.repeatType = 1;
        this.stopOnClick = false;
        this.resetLocation = true;
        this.needsLayout = true;

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeView);
        this.textColor = array.getColor(R.styleable.MarqueeView_marqueeview_text_color, this.textColor);
        this.stopOnClick = array.getBoolean(R.styleable.MarqueeView_marqueeview_isclickalbe_stop, this.stopOnClick);
        this.resetLocation = array.getBoolean(R.styleable.MarqueeView_marqueeview_is_resetLocation, this.resetLocation);
        this.textSpeed = array.getFloat(R.styleable.MarqueeView_marqueeview_text_speed, this.textSpeed);
        this.textSize = array.getFloat(R.styleable.MarqueeView_marqueeview_text_size, this.textSize);
        this.textDistance = array.getInteger(R.styleable.MarqueeView_marqueeview_text_distance, this.textDistance);
        this.startLocationRatio = array.getFloat(R.styleable.MarqueeView_marqueeview_text_startlocationdistance, this.startLocationRatio);
        this.repeatType = array.getInt(R.styleable.MarqueeView_marqueeview_repet_type, this.repeatType);
        array.recycle();
        this.textBounds = new Rect();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.textPaint = new TextPaint(1);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(BaseApplication.getInstance().getResources().getColor(R.color.color_E6EAF2));
        this.textPaint.setTextSize((int)(this.textSize * getResources().getDisplayMetrics().density + 0.5F));
        this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Called from the computation thread, hence postInvalidate rather than invalidate. Nothing
     * moves while stopped or with empty text, and the catch keeps one failing tick from ending the
     * interval.
     */
    public static void advance(MarqueeView view) {
        try {
            if (view.running) {
                if (!TextUtils.isEmpty(view.text)) {
                    view.offsetX -= view.textSpeed;
                    view.postInvalidate();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private float measureText(String value) {
        if ((value == null) || (value == "")) {
            return 0.0F;
        }
        if (this.textBounds == null) {
            this.textBounds = new Rect();
        }
        // Also refreshes textBaseline as a side effect, which onDraw relies on for the vertical
        // position.
        this.textPaint.getTextBounds(value, 0, value.length(), this.textBounds);
        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        this.textBaseline = (Math.abs(fontMetrics.bottom - fontMetrics.top) / 2.0F);
        return this.textBounds.width();
    }

    /**
     * The running guard stops a second start from doubling the speed; a leftover subscription is
     * disposed before a new one is made.
     */
    public final void start() {
        if (!this.running) {
            this.running = true;
            if ((this.disposable != null) && (!this.disposable.isDisposed())) {
                this.disposable.dispose();
            }
            // ticks every 10 ms to scroll the text
            this.disposable = Observable.interval(10L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .subscribe(tick -> advance(this), error -> { });
        }
    }

    /**
     * Empty input is ignored and the old text stays. Before the first onDraw the width is 0 and
     * the separator is empty, so nothing is appended; onDraw calls this again after both are
     * known.
     */
    public final void setText(String newText) {
        if (TextUtils.isEmpty(newText)) {
            return;
        }
        if (this.resetLocation) {
            this.offsetX = (getWidth() * this.startLocationRatio);
        }
        if (!newText.endsWith(this.separator)) {
            newText = new StringBuilder(newText).append(this.separator).toString();
        }
        this.text = newText;
        if (this.repeatType == 2) {
            this.textWidth = ((int)(measureText(newText) + this.gapWidth));
            this.repeatCount = 0;
            // Enough copies to cover the width twice over: width 1080 and textWidth 300 give
            // 1080/300 + 2 = 5, and the loop runs j = 0..5, so 6 copies.
            int i = getWidth() / this.textWidth + 2;
            this.displayText = "";
            for (int j = 0; j <= i; j++) {
                this.displayText += this.text;
            }
        } else {
            // Uses the previous textWidth: if old text already left the screen in mode 0, the new
            // text restarts at the start position.
            if ((this.offsetX < 0.0F) && (this.repeatType == 0) && (-this.offsetX > this.textWidth)) {
                this.offsetX = (getWidth() * this.startLocationRatio);
            }
            this.textWidth = ((int)measureText(this.text));
            this.displayText = newText;
        }
    }

    public final void resetLoopCount() {
        this.loopCount = 0;
    }

    public final void setOnFinishListener(OnFinishListener callback) {
        this.finishListener = callback;
    }

    public final void setMaxLoops(int maxLoops) {
        this.maxLoops = maxLoops;
    }

    /**
     * Clearing running first makes any tick still in flight skip its move.
     */
    public final void stop() {
        this.running = false;
        if ((this.disposable != null) && (!this.disposable.isDisposed())) {
            this.disposable.dispose();
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.needsLayout) {
            // Example: textDistance 10 at density 3 gives 30 px; with a 10 px space, i = 3 and
            // gapWidth = 30, and the loop adds i + 1 = 4 spaces.
            int i = this.textDistance;
            // width of a single space character
            this.spaceWidth = (measureText("en en") - measureText("enen"));
            int j = (int)(i * getResources().getDisplayMetrics().density + 0.5F);
            float f = this.spaceWidth;
            i = (int)(j / f);
            if (i == 0) {
                i = 1;
            }
            this.gapWidth = ((int)(i * f));
            this.separator = "";
            for (j = 0; j <= i; j++) {
                this.separator += " ";
            }
            // Reapplied now so the text gains its separator and, in mode 2, its copies.
            setText(this.text);
            f = this.startLocationRatio;
            if (f < 0.0F) {
                this.startLocationRatio = 0.0F;
            } else if (f > 1.0F) {
                this.startLocationRatio = 1.0F;
            }
            // Ratio 1 on a 1080 px view starts the text at x = 1080, just past the right edge;
            // ratio 0 starts it at the left edge.
            this.offsetX = (getWidth() * this.startLocationRatio);
            this.needsLayout = false;
        }
        switch (this.repeatType) {
            case 1:
                // The text is fully off the left once offsetX <= -textWidth; it restarts at the
                // full width, not at startLocationRatio.
                if (this.textWidth <= -this.offsetX) {
                    this.loopCount += 1;
                    this.offsetX = (getWidth());
                    if (this.loopCount >= this.maxLoops) {
                        stop();
                        if (this.finishListener != null) {
                            this.finishListener.onFinish();
                        }
                    }
                }
                break;
            case 0:
                if (this.textWidth < -this.offsetX) {
                    stop();
                    if (this.finishListener != null) {
                        this.finishListener.onFinish();
                    }
                }
                break;
            case 2:
                // i counts whole copies scrolled past: textWidth 300 and offsetX -650 give i = 2,
                // so with repeatCount 2 one copy is appended and repeatCount becomes 3.
                if (this.offsetX < 0.0F) {
                    int i = (int)(-this.offsetX / this.textWidth);
                    if (i >= this.repeatCount) {
                        this.repeatCount += 1;
                        this.displayText += this.text;
                    }
                }
                break;
            default:
                if (this.textWidth < -this.offsetX) {
                    stop();
                    if (this.finishListener != null) {
                        this.finishListener.onFinish();
                    }
                }
                break;
        }
        if (this.displayText != null) {
            // y is half the height plus half of textBaseline, which is itself half the font
            // height.
            canvas.drawText(this.displayText, this.offsetX, getHeight() / 2 + this.textBaseline / 2.0F, this.textPaint);
        }
    }

    @Override
    public final void run() {

    }
}
