/*
 * Draws a square, as wide as the view's smaller side, in the color of its ColorDrawable
 * background, with a quarter disc cut out of it. The direction attribute picks the corner the disc
 * is centred on. onSizeChanged builds the disc's bounding box, and onDraw paints the square and
 * then the 90 degree wedge with SRC_OUT, which clears the square's pixels where the wedge covers
 * them.
 */
package cn.garbevel.lanvabex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.garbevel.lanvabex.R;

public class ArcView extends View {

    private int direction;//facing the lower left status=0，the lower right status=1，faced up and right status=2,the upper left status=3
    private Paint paint;
    private float startAngle;
    private int size;
    private RectF arcRect;

    public ArcView(Context context) {
        this(context,null);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }
     public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Drawn in a software layer so SRC_OUT combines with what this view drew itself.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcView);
        direction = typedArray.getInteger(0,0);
        typedArray.recycle();
        // Example: direction 1 gives -90, so the wedge sweeps from -90 to 0 degrees.
        startAngle = direction*90-180;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        //get the background color of the view
        Drawable background = getBackground();
        // Moves a plain color background onto the paint and removes it so the full box isn't
        // painted behind the cut; any other background stays and the paint keeps its default
        // color.
        if (background instanceof ColorDrawable) {
            paint.setColor(((ColorDrawable) background).getColor());
            setBackground(null);
        }
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, size, size, paint);
        canvas.drawArc(arcRect, startAngle, 90, true, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        size = Math.min(w,h);
        // Each box is twice the size, with the circle's centre on a corner of the square: bottom
        // right for 0, bottom left for 1, top left for 2, top right for 3. With the start angle,
        // the wedge always falls inside the square.
        if(direction==0){
            arcRect = new RectF(0, 0, 2 * size, 2 * size);//down left
        }else if(direction==1){
            arcRect = new RectF(-size, 0, size, 2 * size);//down right
        }else if(direction==2){
            arcRect = new RectF(-size, -size, size, size);//facing up right
        }else if(direction==3){
            arcRect = new RectF(0, -size, 2 * size, size);//up left
        }
    }
}
