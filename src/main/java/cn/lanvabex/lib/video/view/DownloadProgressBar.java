/*
 * A progress bar that draws its percentage as white text centered over the bar. setProgress
 * computes the text from the new progress, and onDraw measures it and draws it after the bar.
 */
package cn.lanvabex.lib.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import cn.lanvabex.lib.video.edit.util.DisplayUtil;

public class DownloadProgressBar extends ProgressBar {
    private String text;
    private Paint textPaint;
    public DownloadProgressBar(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public DownloadProgressBar(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        text = "";
    }

    private Context context;

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Any exception while drawing is caught and ignored, so the text may be skipped for that
        // frame.
        try {
            super.onDraw(canvas);
            Rect bounds = new Rect();
            // The text is measured with the paint's current size, which on the first draw is the
            // default size rather than 12sp.
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            float textSize = DisplayUtil.sp2px(context, 12.0f);

            textPaint.setTextSize(textSize);
            // Subtracting the center of the text bounds centers the glyphs themselves, with the
            // baseline adjusted to match.
            int x = getWidth() / 2 - bounds.centerX();
            int y = getHeight() / 2 - bounds.centerY();
            canvas.drawText(text, x, y, textPaint);
        } catch (Exception e) {
        }
    }

    @Override
    public synchronized void setProgress(int progress) {
        try {
            super.setProgress(progress);
            updateText(progress);
        } catch (Exception e) {
        }
    }

    private void updateText(int progress) {
        // Integer percent, truncated: progress 37 with max 200 gives 3700 / 200 = 18, so "18%". A
        // max of 0 throws, which setProgress catches, leaving the old text.
        text = String.valueOf(progress * 100 / getMax()) + "%";
    }
}
