/*
 * A crop screen. An ImageView sits under a ClipView overlay, and the user drags and pinch-zooms
 * the image behind a fixed centered window. addLayoutListener starts the image load after the
 * first layout. On success glideListener posts a LayoutImageTask, which runs fitImage to size the
 * window, set minScale and place the image covering it. Touch handling rebuilds imageMatrix from
 * savedMatrix on every move. checkBorder then pulls the image back so it keeps covering the
 * window. Shared state is imageMatrix, savedMatrix, mode and minScale.
 */
package cn.garbevel.lanvabex.album.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.garbevel.common.utils.DisplayUtils;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.AlbumStatisticsUtil;
import cn.garbevel.lanvabex.album.R;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 图片裁剪布局
 */
public class ClipViewLayout extends RelativeLayout {


    /**
     * 0 means no gesture: moves are ignored until the next ACTION_DOWN or a two-finger start.
     */
    private int mode = 0;
    private static final int MODE_DRAG = 1;//拖动模式
    private static final int MODE_ZOOM = 2;//缩放模式

    private Matrix imageMatrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    private float oldDistance = 1f;
    /**
     * Reused buffer for reading the matrix's scale, so no array is allocated per move event.
     */
    private final float[] matrixValues = new float[9];
    private ClipView clipView;
    private float maxScale = 5.0f;
    /**
     * Set by fitImage to the smallest scale at which the image still covers the window. It stays 0
     * until then, which disables the shrink limit.
     */
    private float minScale;
    private int borderWidth;
    private int aspectMode = 1;// 2: 横向裁剪框，其他: 竖向裁剪框

    private int borderMargin = DisplayUtils.dp2px(getContext(), 10);
    private ClipListener listener;
    ImageView imageView;

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ClipViewLayout);
        // Defaults to 1dp converted to pixels when the attribute is absent.
        borderWidth = typedArray.getDimensionPixelSize(
                R.styleable.ClipViewLayout_clipBorderWidth, (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources()
                                .getDisplayMetrics()));
        typedArray.recycle();
        clipView = new ClipView(getContext(), null);
        clipView.setBorderWidth(borderWidth);
        // Kept invisible until fitImage has set a real window size, so no overlay is drawn with a
        // zero-sized window.
        clipView.setVisibility(INVISIBLE);
        imageView = new ImageView(getContext());

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(imageView, layoutParams);
        addView(clipView, layoutParams);
    }


    /**
     * Straight-line distance between the first two pointers. It is used as the pinch size for
     * zoom.
     */
    private static float getFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * Maps the drawable's bounds through imageMatrix and translates the image so that no gap shows
     * inside the window on an axis where it is large enough to cover. For example, with a window
     * left edge of 180 and an image left edge of 200, deltaX becomes −20. With no drawable the
     * mapped rect is empty and no correction is made.
     */
    private void checkBorder() {
        Matrix matrix = imageMatrix;
        RectF rect = new RectF();
        float deltaX = 0;
        float deltaY = 0;
        Drawable d = imageView.getDrawable();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
        }


        // The 0.01 slack absorbs float rounding when the image is exactly as wide as the window.
        // An image narrower than the window is not moved on that axis.
        if (rect.width() + 0.01 >= clipView.getClipRect().width()) {
            if (rect.left > clipView.getClipRect().left) {
                deltaX = clipView.getClipRect().left - rect.left;
            }
            if (rect.right < clipView.getClipRect().right) {
                deltaX = clipView.getClipRect().right - rect.right;
            }
        }
        if (rect.height() + 0.01 >= clipView.getClipRect().height()) {
            if (rect.top > clipView.getClipRect().top) {
                deltaY = clipView.getClipRect().top - rect.top;
            }
            if (rect.bottom < clipView.getClipRect().bottom) {
                deltaY = clipView.getClipRect().bottom - rect.bottom;
            }
        }
        xLog.i("ClipViewLayout", "checkBorder: deltaX=" + deltaX + " deltaY = " + deltaY);
        imageMatrix.postTranslate(deltaX, deltaY);
    }

    public void setListener(ClipListener listener) {
        this.listener = listener;
    }

    public interface ClipListener {
    }

    public void addLayoutListener() {
        // Must be called before the view is laid out, because the loader only acts on a global
        // layout pass.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ClipImageLoader(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 触屏事件
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN://第一个触屏点按下
                xLog.i("ClipViewLayout", "onTouchEvent: ACTION_DOWN");
                // The matrix and finger position at the start of the gesture are kept, so each
                // move is applied as one total offset from them rather than accumulated per event.
                savedMatrix.set(imageMatrix);
                startPoint.set(event.getX(), event.getY());
                mode = MODE_DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN://第二个触屏点按下
                oldDistance = getFingerSpacing(event); //距离
                // Fingers closer than 10px do not start a zoom, and the gesture stays a drag of
                // the first finger.
                if (oldDistance > 10f) { //两指距离大于一定距离，才算缩放
                    savedMatrix.set(imageMatrix);
                    midPoint.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);  //求两指中点
                    mode = MODE_ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                xLog.i("ClipViewLayout", "onTouchEvent: mode =" + mode);
                if (mode == MODE_DRAG) {//拖动
                    // Restoring from savedMatrix before translating by the total offset keeps
                    // drift from compounding across move events.
                    imageMatrix.set(savedMatrix);//此外的savedMatrix是ACTION_DOWN动作后保存起来的
                    float dx = event.getX() - startPoint.x; //移动的距离
                    float dy = event.getY() - startPoint.y;
                    imageMatrix.postTranslate(dx, dy);
                    checkBorder();
                } else if (mode == MODE_ZOOM) {//缩放
                    float newDistance = getFingerSpacing(event);
                    if (newDistance > 10f) {
                        // The scale is relative to the spacing at the second finger's down,
                        // applied to the matrix saved then.
                        float scale = newDistance / oldDistance; //放大或者缩小的倍数
                        float[] values = matrixValues;
                        if (scale < 1) { //缩小
                            imageMatrix.getValues(values);
                            // Shrinking only starts while the current scale is above minScale.
                            // Otherwise the matrix is left as is and only the border check runs.
                            if (values[Matrix.MSCALE_X] > minScale) {
                                imageMatrix.set(savedMatrix);
                                imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);

                                // The matrix is grown in 1% steps until it is back at or above
                                // minScale. For example, with minScale 0.5 and a result of 0.45,
                                // it takes 11 steps to reach about 0.502. With minScale 0 the loop
                                // never runs.
                                while (true) {
                                    imageMatrix.getValues(values);
                                    if (values[Matrix.MSCALE_X] < minScale) {
                                        imageMatrix.postScale(1.01f, 1.01f, midPoint.x, midPoint.y);
                                    } else {
                                        break;
                                    }
                                }
                            }
                            checkBorder();
                        } else {//放大
                            // The new scale is applied, then pulled back to maxScale (or to
                            // minScale, where a small image needs more to cover the window) if it
                            // goes beyond it, and no border check follows.
                            imageMatrix.set(savedMatrix);
                            imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            imageMatrix.getValues(values);
                            float limit = Math.max(maxScale, minScale);
                            if (values[Matrix.MSCALE_X] > limit) {
                                // For example, limit 5 and a result of 6 give back = 5/6, which
                                // brings the scale to exactly 5.
                                float back = limit / values[Matrix.MSCALE_X];
                                imageMatrix.postScale(back, back, midPoint.x, midPoint.y);
                            }
                        }
                    }
                }
                // Applied for every move, including a zoom under 10px that leaves the matrix
                // unchanged.
                imageView.setImageMatrix(imageMatrix);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // A drag or scale event is tracked only when a listener has been set. The listener
                // itself is never called.
                if (listener != null) {
                    if (mode == MODE_ZOOM) {
                        AlbumStatisticsUtil.trackCoverPhotoItemClick("scale");
                    } else if (mode == MODE_DRAG) {
                        AlbumStatisticsUtil.trackCoverPhotoItemClick("drag");
                    }
                }
                // Lifting one finger of a pinch also clears the mode, so the remaining finger
                // cannot drag until a new down.
                mode = 0;
                break;
        }
        // Consuming every event keeps the whole gesture, including later pointers, coming to this
        // layout.
        return true;
    }

    RequestListener<Bitmap> glideListener = new RequestListener<Bitmap>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            // Failure is broadcast on the "image_load_failed" LiveEventBus channel. Returning true
            // stops Glide from putting the error drawable into the target.
            LiveEventBus.get("image_load_failed").post(true);
            return true;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            if (resource != null) {
                if (aspectMode == 1) {
                    // The cast requires the parent to be a LinearLayout. In this mode the layout
                    // is inset by 10dp on the left and right.
                    ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
                    layoutParams.setMargins(borderMargin, 0, borderMargin, 0);
                    setLayoutParams(layoutParams);
                    requestLayout();
                }
                // Posting defers fitImage to a later UI-thread message instead of running it
                // inside Glide's callback. Returning true keeps Glide from setting the bitmap
                // itself.
                post(new LayoutImageTask(ClipViewLayout.this, resource));
                return true;
            }
            return false;
        }
    };

    /**
     * postScale and postTranslate add to whatever imageMatrix already holds, so this expects the
     * matrix to still be the identity.
     */
    static void fitImage(ClipViewLayout cvlayout, Bitmap bitmap) {
        //矩阵缩放大小
        float s;
        if (cvlayout.aspectMode == 2) {
            int clipWidth = cvlayout.getWidth();
            // The horizontal window spans the full width at a 1280:720 ratio. For example, a width
            // of 1080 gives a height of 1080 × 720 / 1280 = 607.
            int clipHeight = clipWidth * 720 / 1280;

            cvlayout.clipView.setClipSize(clipWidth, clipHeight);

            //防止缩放后的图片小于裁剪区域造成裁剪时的bug,所以让缩放后的图片宽高都不能小于裁剪框
            s = (float) clipHeight / bitmap.getHeight();
            // The image must cover both dimensions. For example, a 1000×1000 bitmap in a 1080×607
            // window starts at s = 0.607, but its width would be 607 < 1080, so s becomes 1.08.
            if (bitmap.getWidth() * s < clipWidth) {
                s = (float) clipWidth / bitmap.getWidth();
            }
            cvlayout.minScale = s;
        } else {
            int clipHeight = cvlayout.getHeight();
            // The vertical window is 720:1080 (2:3) fitted to the height, then fitted to the width
            // if too wide. For example, a 900×1600 layout gives 1066 > 900, so the window becomes
            // 900×1350.
            int clipWidth = clipHeight * 720 / 1080;
            if (clipWidth > cvlayout.getWidth()) {
                clipWidth = cvlayout.getWidth();
                clipHeight = clipWidth * 1080 / 720;
            }
            cvlayout.clipView.setClipSize(clipWidth, clipHeight);

            //防止缩放后的图片小于裁剪区域造成裁剪时的bug,所以让缩放后的图片宽高都不能小于裁剪框
            s = (float) clipWidth / bitmap.getWidth();
            if (bitmap.getHeight() * s < clipHeight) {
                s = (float) clipHeight / bitmap.getHeight();
            }
            cvlayout.minScale = s;

        }
        cvlayout.imageMatrix.postScale(s, s);
        // Centers the scaled bitmap in the layout, which is also where the window sits.
        int dx = cvlayout.getWidth() / 2 - (int) (bitmap.getWidth() * s / 2);
        int dy = cvlayout.getHeight() / 2 - (int) (bitmap.getHeight() * s / 2);
        cvlayout.imageMatrix.postTranslate(dx, dy);
        // MATRIX scale type is required for setImageMatrix to position the image.
        cvlayout.imageView.setScaleType(ImageView.ScaleType.MATRIX);
        cvlayout.imageView.setImageMatrix(cvlayout.imageMatrix);
        //设置图片
        cvlayout.imageView.setImageBitmap(bitmap);

        // The overlay appears only now that the window size is set, and invalidate redraws it
        // because setClipSize does not.
        cvlayout.clipView.setVisibility(View.VISIBLE);

        cvlayout.clipView.invalidate();
    }
}
