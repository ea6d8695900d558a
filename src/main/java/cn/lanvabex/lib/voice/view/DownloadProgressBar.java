/*
 * A ProgressBar that draws its progress as a centred white percentage. setProgress rebuilds the
 * text, and onDraw measures it and draws it over the bar, both synchronized on the view.
 */
package cn.lanvabex.lib.voice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class DownloadProgressBar extends ProgressBar {
    private Paint textPaint;
    private Context context;
    private String text;
    public DownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        text = "";
    }

    private void updateText(int progress){
        // Uses integer math: progress 37 with max 200 gives 3700/200 = 18, so "18%"; a max of 0
        // throws, and setProgress's catch swallows it.
        text = String.valueOf(progress * 100 / getMax()) + "%";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        synchronized (this) {
            try {
                super.onDraw(canvas);
                Rect rect = new Rect();
                textPaint.getTextBounds(text, 0, text.length(), rect);//文本实际宽度
                float scale = context.getResources().getDisplayMetrics().scaledDensity;
                // Converts 12 sp to pixels, rounded to the nearest pixel.
                int tSize = (int) (12*scale+0.5f);
                textPaint.setTextSize(tSize);
                int x = getWidth()/2 - rect.centerX();
                // Subtracting the bounds' centre centres the text; centerY is negative relative to
                // the baseline, so the baseline moves below the middle.
                int y = getHeight()/2 - rect.centerY();
                canvas.drawText(text, x, y, textPaint); // 居中绘制
            }catch (Exception e){}
        }
    }

    @Override
    public void setProgress(int progress) {
        synchronized (this) {
            try {
                super.setProgress(progress);
                updateText(progress);
            }catch (Exception e){}
        }
    }
}
