/*
 * A SeekBar with a wedge-shaped track that rises from leftHeight on the left to rightHeight on the
 * right, with a filled wedge drawn over it up to the current progress. onSizeChanged reads both
 * heights and builds the track path. drawIndicator rebuilds the progress wedge on each draw, so it
 * relies on onSizeChanged having run. The normal SeekBar drawing is painted on top, and the
 * constructor fixes max at 100.
 */
package cn.lanvabex.lib.voice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import cn.lanvabex.lib.voice.R;

public class MySeekBar extends AppCompatSeekBar {
    private Context context;
    private Paint thumbPaint,trackPaint;
    private float rightHeight,leftHeight,halfStroke;
    private int viewHeight,viewWidth,cornerRadius=20;
    private Path thumbPath=new Path(),trackPath=new Path();
    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        setMax(100);
        // Both paths are inset by this half width from the left and right edges.
        halfStroke = (float) (context.getResources().getDimension(R.dimen.sliderWidth)/2f);
        trackPaint =new Paint();//轨道画笔，使用填充样式
        trackPaint.setAntiAlias(true);//抗锯齿
        trackPaint.setColor(ContextCompat.getColor(context, R.color.draft_delete_bg));//默认颜色
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        // CornerPathEffect rounds the polygon's corners with a 20 px radius.
        trackPaint.setPathEffect(new CornerPathEffect(cornerRadius));

        thumbPaint =new Paint();//滑块画笔，使用实心填充的样式，方便区分
        thumbPaint.setAntiAlias(true);//抗锯齿
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.color_ff2064));//默认颜色
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setPathEffect(new CornerPathEffect(cornerRadius));
    }

    private void drawIndicator(Canvas canvas) {
        float h= viewHeight/2f+ rightHeight /2;
        // Top edge at the progress point, moving linearly from h-leftHeight to h-rightHeight: with
        // viewHeight 40, leftHeight 4, rightHeight 20 and progress 50 of 100, h is 30 and h1 is
        // 30-8-4 = 18.
        float h1= h- (rightHeight - leftHeight)*getProgress()/getMax()- leftHeight;
        // Bottom edge at the progress point, moving from viewHeight/2 to h: in the same example,
        // 20+10*0.5 = 25.
        float h2= viewHeight/2f+ rightHeight /2*getProgress()/getMax();
        double x= halfStroke;
        float x2=(float) (x/(getMax()/2d));
        // x runs from halfStroke at progress 0 to viewWidth-halfStroke at max; the last term uses
        // integer division. With width 1000, halfStroke 10 and progress 50 of 100, x3 is 10-10+500
        // = 500, and at 100 it is 990.
        float x3=halfStroke-(float) getProgress()*x2 + viewWidth*getProgress()/getMax();
        thumbPath.reset();
        //顺时针移动
        //move到最左边高的地方
        thumbPath.moveTo(halfStroke,h- leftHeight);
        thumbPath.lineTo(x3,h2);//滑动到右下角
        thumbPath.lineTo(x3,h1);//向上滑动到右上角
        thumbPath.lineTo(halfStroke,h- leftHeight);//向左滑动到左上角，即开始的地方
        thumbPath.close();
        //画轨道
        canvas.drawPath(trackPath, trackPaint);
        // 画滑块，根据progress动态移动
        canvas.drawPath(thumbPath, thumbPaint);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The wedges are drawn first, so the SeekBar's own drawing lands on top.
        drawIndicator(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        leftHeight= context.getResources().getDimension(R.dimen.leftHeight);
        rightHeight= context.getResources().getDimension(R.dimen.rightHeight);
        //顺时针移动
        float v = viewHeight/2f + rightHeight /2;
        //move到左边低的地方
        trackPath.reset();
        // Heights are resource dimensions in pixels; v is the bottom line of the right edge, and
        // the left end is a single point at v-leftHeight.
        trackPath.moveTo(halfStroke,v- leftHeight);
        trackPath.lineTo(viewWidth-halfStroke, v);//滑动到右侧低的地方
        trackPath.lineTo(viewWidth-halfStroke,v- rightHeight);//向上滑动到右侧高的地方
        trackPath.lineTo(halfStroke,v- leftHeight);//向左滑动到左侧低的地方
        trackPath.close();
    }
}
