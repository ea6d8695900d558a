/*
 * Turns touches near the eight handles of a crop box into edge drags, then animates the result so
 * it fits the view. ACTION_DOWN copies the box from DrawBoxView and claims the gesture only when a
 * handle is hit. ACTION_MOVE locks onto that handle and moves its edges to the finger. It then
 * clamps them by minimum size, the DragScaleView's visible rect, the view padding and, in
 * fixed-ratio mode, the ratio. ACTION_UP stores the box as fractions of the bitmap, zooms the
 * DragScaleView and animates the box to a centred target. setScaleView must be called before any
 * move or release, since both read scaleView.
 */
package album;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.MotionEvent;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.widget.DragScaleView;
import cn.garbevel.lanvabex.album.widget.DrawBoxView;

import java.util.HashMap;

import app.abtest.CollectManager;

/**
 * 剪切框控制点的触摸控制器：手指点中八个控制点区域的时候截获事件，拖动调整剪切框
 */
public final class CropBoxController {
  /**
   * 当前剪切框
   */
  private RectF cropRect;
  /**
   * 记录手指触摸的点
   */
  private Point touchPoint = new Point();

  /**
   * Gives the visible rect used to clamp edges, and the bitmap, scale and translation used on
   * release; it must be set through setScaleView before a drag.
   */
  private DragScaleView scaleView;
  /**
   * Box animation started on release; isReadyForAnimation reports false while it runs.
   */
  private ValueAnimator animator;

  /**
   * The box view is both where the box is read on ACTION_DOWN and where every update is written.
   */
  public CropBoxController(DrawBoxView drawBoxView) {
    this.drawBoxView = drawBoxView;
  }

  private DrawBoxView drawBoxView;

  /**
   * 当前拖动的控制点，-1 表示没有
   */
  private int activeHandle = -1;
  /**
   * 剪切框的初始的左上右下
   */
  private float originRight, originBottom, originLeft, originTop;
  /**
   * 拖动控制点时的最小宽高，scale 为固定比例剪切时的宽高比
   */
  private float minWidth = 240.0F, minHeight = 240.0F, scale;
  /**
   * Only the value 1 turns on fixed-ratio dragging, as tested by isFixedRatio.
   */
  private int mode;
  /**
   * False from an ACTION_DOWN that hits a handle until the next ACTION_UP or ACTION_CANCEL.
   */
  private boolean enabled = true;

  /**
   * Pushes one animated value, which must be a RectF such as RectFEvaluator produces, into the box
   * view and redraws it.
   */
  public static void applyAnimatedRect(CropBoxController controller, ValueAnimator animation) {
    controller.drawBoxView.setBoxWithoutInvalidate((RectF) animation.getAnimatedValue());
    controller.drawBoxView.invalidate();
  }
  /**
   * Returns whether the event was used. DOWN and MOVE return false when no box is set, DOWN
   * returns true only on a handle hit, and every other action returns true. Coordinates are cut to
   * whole pixels.
   */
  public final boolean onTouchEvent(MotionEvent event) {
    touchPoint.x = (int) event.getX();
    touchPoint.y = (int) event.getY();
    final int action = event.getAction();
    final int actionMasked = action & MotionEvent.ACTION_MASK;
    switch (actionMasked) {
      case MotionEvent.ACTION_DOWN:
        // The origin edges copied here stay fixed for the whole drag, so each MOVE recomputes from
        // the press-time box and errors do not add up across moves.
        cropRect = drawBoxView.getBox();
        if (cropRect == null) {
          return false;
        } else {
          originLeft = cropRect.left;
          originTop   =  cropRect.top;
          originRight = cropRect.right;
          originBottom = cropRect.bottom;
          // activeHandle is -1 here after the previous UP or CANCEL, so this is a real hit test; a
          // hit clears enabled and claims the gesture.
          enabled = hitTestHandle(touchPoint.x, touchPoint.y) == -1;
          return !enabled;
        }
      case MotionEvent.ACTION_MOVE:
        if (cropRect == null) {
          return false;
        }
        // After the first hit, hitTestHandle keeps returning the same handle, so the finger may
        // leave the handle radius without the drag switching handles. With no hit, no case runs
        // and the box is redrawn unchanged.
        switch (hitTestHandle(touchPoint.x, touchPoint.y)) {
          // Top-left corner. Limits apply in order: minimum size measured from the fixed opposite
          // edges, then the visible image rect, then the padding. Example: originRight 800,
          // minWidth 240 and finger at x 700 give left 700; 800 - 700 = 100 < 240, so left becomes
          // 560.
          case 0:
            cropRect.left = touchPoint.x;
            cropRect.top = touchPoint.y;
            if (originRight - cropRect.left < minWidth) {   // 若增到小于最小尺寸，强制等于最小尺寸
              cropRect.left = originRight - minWidth;
            }
            if (originBottom - cropRect.top < minHeight) {   // 若增到小于最小尺寸，强制等于最小尺寸
              cropRect.top = originBottom - minHeight;
            }
            cropRect.left = Math.max(scaleView.getVisibleRect().left, cropRect.left);
            cropRect.top = Math.max(scaleView.getVisibleRect().top, cropRect.top);
            cropRect.left = Math.max(CropRecoverHelper.paddingPx, cropRect.left);
            cropRect.top = Math.max(CropRecoverHelper.paddingPx, cropRect.top);
            // 如果是固定比例剪切
            if (isFixedRatio()) {
              // One edge is derived from the other so that horizontal change is vertical change
              // times scale. With scale 2, originTop 100, top 150 and originLeft 50, left becomes
              // 50 + 50 * 2 = 150. The max with the origin then lets the corner move only inward.
              if (scale > 1) {
                cropRect.left = originLeft + (cropRect.top - originTop) * scale;
              } else {
                cropRect.top = originTop + (cropRect.left - originLeft) / scale;
              }
              cropRect.left = Math.max(originLeft, cropRect.left);
              cropRect.top = Math.max(originTop, cropRect.top);
            }
            activeHandle = 0;
            break;

          // Only the top edge follows the finger; in fixed-ratio mode the right edge is derived
          // from it, so the left edge stays put.
          case 1:  // 上中 控制点
            cropRect.top = touchPoint.y;
            if (originBottom - cropRect.top < minHeight) {   // 若增到小于最小尺寸，强制等于最小尺寸
              cropRect.top = originBottom - minHeight;
            }

            cropRect.top = Math.max(scaleView.getVisibleRect().top, cropRect.top);
            cropRect.top = Math.max(CropRecoverHelper.paddingPx, cropRect.top);
            // 如果是固定比例剪切
            if (isFixedRatio()) {
              if (scale > 1) {
                cropRect.right = originRight - (cropRect.top - originTop) * scale;
              } else {
                // Top may move down from originTop by at most originBottom - originTop - minWidth
                // / scale. With height 600, minWidth 240 and scale 0.5, that is 600 - 480 = 120
                // px.
                float minUpperStep = originBottom - originTop - minWidth / scale; // 允许向下滑动的距离
                cropRect.top = Math.min(originTop + minUpperStep, cropRect.top);

                cropRect.right = originRight - (cropRect.top - originTop) * scale;
              }
              cropRect.right = Math.min(originRight, cropRect.right);
              cropRect.top = Math.max(originTop, cropRect.top);
            }
            activeHandle = 1;
            break;

          // Top-right corner. Right is clamped by the visible rect and by the measured width minus
          // padding; top is clamped as for the top-left corner.
          case 2:
            cropRect.right = touchPoint.x;
            cropRect.top = touchPoint.y;
            if (cropRect.right - originLeft < minWidth) {   // 如果比最小距离小就增加到最小距离
              cropRect.right = originLeft + minWidth;
            }
            if (originBottom - cropRect.top < minHeight) {   // 如果比最小距离小就增加到最小距离
              cropRect.top = originBottom - minHeight;
            }

            cropRect.top = Math.max(scaleView.getVisibleRect().top, cropRect.top);
            cropRect.right = Math.min(scaleView.getVisibleRect().right, cropRect.right);
            cropRect.top = Math.max(CropRecoverHelper.paddingPx, cropRect.top);
            cropRect.right = Math.min(drawBoxView.getMeasuredWidth() - CropRecoverHelper.paddingPx, cropRect.right);
            // 如果是固定比例剪切
            if (isFixedRatio()) {
              // Scale above 1 derives right from top, otherwise top from right; the origin bounds
              // after it allow only shrinking.
              if (scale > 1) {
                cropRect.right = originRight - (cropRect.top - originTop) * scale;
              } else {
                cropRect.top = originTop + (originRight - cropRect.right) / scale;
              }
              cropRect.right = Math.min(originRight, cropRect.right);
              cropRect.top = Math.max(originTop, cropRect.top);
            }
            activeHandle = 2;
            break;

          // Left edge. In fixed-ratio mode top is derived from how far left moved in.
          case 3:
            // 左中 控制点
            cropRect.left = touchPoint.x;
            if (originRight - cropRect.left < minWidth) {   // 若增到小于最小尺寸，强制等于最小尺寸
              cropRect.left = originRight - minWidth;
            }
            cropRect.left = Math.max(scaleView.getVisibleRect().left, cropRect.left);
            cropRect.left = Math.max(CropRecoverHelper.paddingPx, cropRect.left);
            // 如果是固定比例剪切
            if (isFixedRatio()) {
              if (scale > 1) {
                // Caps the inward move of left at originRight - originLeft - minHeight * scale.
                // With width 900, minHeight 240 and scale 2, the cap is 900 - 480 = 420 px.
                float maxLeftStep = originRight - originLeft - minHeight * scale;
                cropRect.left = Math.min(originLeft + maxLeftStep, cropRect.left);
                cropRect.top = originTop + (cropRect.left - originLeft) / scale;
              } else {
                cropRect.top = originTop + (cropRect.left - originLeft) / scale;
              }
              cropRect.top    = Math.max(originTop, cropRect.top);
              cropRect.left   = Math.max(originLeft, cropRect.left);
            }
            activeHandle = 3;
            break;

          // Right edge, the mirror of the left-edge case: top is derived from how far right moved
          // in from originRight.
          case 4:
            cropRect.right = touchPoint.x;
            if (cropRect.right - originLeft < minWidth) {   // 如果比最小距离小就增加到最小距离
              cropRect.right = originLeft + minWidth;
            }
            cropRect.right = Math.min(scaleView.getVisibleRect().right, cropRect.right);
            cropRect.right = Math.min(drawBoxView.getMeasuredWidth() - CropRecoverHelper.paddingPx, cropRect.right);
            // 如果是固定比例剪切
            if (isFixedRatio()) {
              if (scale > 1) {
                float maxLeftStep = originRight - originLeft - minHeight * scale;
                cropRect.right = Math.max(originRight - maxLeftStep, cropRect.right);
                cropRect.top = originTop + (originRight - cropRect.right) / scale;
              } else {
                cropRect.top = originTop + (originRight - cropRect.right) / scale;
              }
              cropRect.right = Math.min(originRight, cropRect.right);
              cropRect.top = Math.max(originTop, cropRect.top);
            }
            activeHandle = 4;
            break;

          // Bottom-left corner. Bottom is clamped by the visible rect bottom and by the measured
          // height minus padding.
          case 5:
            cropRect.left = touchPoint.x;
            cropRect.bottom = touchPoint.y;
            if (originRight - cropRect.left < minWidth) {   // 若增到小于最小尺寸，强制等于最小尺寸
              cropRect.left = originRight - minWidth;
            }
            if (cropRect.bottom - originTop < minHeight) { // 如果比最小距离小就增加到最小距离
              cropRect.bottom = originTop + minHeight;
            }
            cropRect.left = Math.max(scaleView.getVisibleRect().left, cropRect.left);
            cropRect.bottom = Math.min(scaleView.getVisibleRect().bottom, cropRect.bottom);
            cropRect.left = Math.max(CropRecoverHelper.paddingPx, cropRect.left);
            cropRect.bottom = Math.min(drawBoxView.getMeasuredHeight() - CropRecoverHelper.paddingPx, cropRect.bottom);
            // 如果是固定比例剪切
            if (isFixedRatio()) {
              if (scale > 1) {
                cropRect.left = originLeft + (originBottom - cropRect.bottom) * scale;
              } else {
                cropRect.bottom = originBottom - (cropRect.left - originLeft) / scale;
              }
              cropRect.left = Math.max(originLeft, cropRect.left);
              cropRect.bottom = Math.min(originBottom, cropRect.bottom);
            }
            activeHandle = 5;
            break;

          // Bottom edge. In fixed-ratio mode the right edge is derived from how far bottom moved
          // up.
          case 6:
            // 下中 控制点
            cropRect.bottom = touchPoint.y;
            if (cropRect.bottom - originTop < minHeight) {   // 若增到小于最小尺寸，强制等于最小尺寸
              cropRect.bottom = originTop + minHeight;
            }
            cropRect.bottom = Math.min(scaleView.getVisibleRect().bottom, cropRect.bottom);
            cropRect.bottom = Math.min(drawBoxView.getMeasuredHeight() - CropRecoverHelper.paddingPx, cropRect.bottom);
            // 如果是固定比例剪切
            if (isFixedRatio()) {
              if (scale > 1) {
                cropRect.right = originRight - (originBottom - cropRect.bottom) * scale;
              } else {
                // originBottom - minDownStep equals originTop + minWidth / scale, which is the
                // highest point bottom may reach.
                float minDownStep = originBottom - originTop - minWidth / scale;   // 允许向上滑动的距离
                cropRect.bottom = Math.max(originBottom - minDownStep, cropRect.bottom);

                cropRect.right = originRight - (originBottom - cropRect.bottom) * scale;
              }
              cropRect.bottom = Math.min(originBottom, cropRect.bottom);
              cropRect.right = Math.min(originRight, cropRect.right);
            }
            activeHandle = 6;
            break;

          // Bottom-right corner. Both edges grow away from the fixed top-left, so only upper
          // limits clamp them.
          case 7:
            cropRect.right = touchPoint.x;
            cropRect.bottom = touchPoint.y;
            if (cropRect.right - originLeft < minWidth) { // 如果比最小距离小就增加到最小距离
              cropRect.right = originLeft + minWidth;
            }
            if (cropRect.bottom - originTop < minHeight) { // 如果比最小距离小就增加到最小距离
              cropRect.bottom = originTop + minHeight;
            }
            cropRect.right = Math.min(scaleView.getVisibleRect().right, cropRect.right);
            cropRect.bottom = Math.min(scaleView.getVisibleRect().bottom, cropRect.bottom);
            cropRect.right = Math.min(drawBoxView.getMeasuredWidth() - CropRecoverHelper.paddingPx, cropRect.right);
            cropRect.bottom = Math.min(drawBoxView.getMeasuredHeight() - CropRecoverHelper.paddingPx, cropRect.bottom);
            // 如果是固定比例剪切
            if (isFixedRatio()) {
              if (scale > 1) {
                cropRect.right = originRight - (originBottom - cropRect.bottom) * scale;
              } else {
                cropRect.bottom = originBottom - (originRight - cropRect.right) / scale;
              }
              cropRect.bottom = Math.min(originBottom, cropRect.bottom);
              cropRect.right = Math.min(originRight, cropRect.right);
            }
            activeHandle = 7;
            break;
        }
        // The box is pushed and redrawn on every move; the result reports whether a handle is
        // being dragged.
        drawBoxView.setBoxWithoutInvalidate(cropRect);
        drawBoxView.invalidate();
        return activeHandle != -1;

      case MotionEvent.ACTION_UP:               // 手指离开屏幕时，将其设置为enable，等待下次点击时再初始化一些数据
        enabled = true;
        // Only a release after a real drag is tracked and runs the fit animation; a tap on no
        // handle skips both.
        if (activeHandle != -1) {
          try {
            HashMap<String, String> proMap = new HashMap<>();
            proMap.put("page", "photoScreenShotsPage");
            proMap.put("type", "button");
            proMap.put("name", "adjust");
            CollectManager.trackEvent("click", proMap);

          } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("photoCutAdjust"), "AlbumStaticsUtil");
          }
          if (cropRect != null) {
            // 自适应：先计算出适应容器比例的目标Rect
            float maxWidth = drawBoxView.getMeasuredWidth() - CropRecoverHelper.paddingPx * 2;
            float maxHeight = drawBoxView.getMeasuredHeight() - CropRecoverHelper.paddingPx * 2;
            // to is the zoom that makes the box fill the view minus padding on both sides while
            // keeping its ratio, and the target is centred in that area. Example with paddingPx 40
            // on a 1080x1920 view: maxWidth is 1000 and maxHeight 1840. A 500x400 box gives to =
            // min(2, 4.6) = 2, so the target is 1000x800 at left 40 and top (1840 - 800) / 2 + 40
            // = 560.
            float to = Math.min(maxWidth / cropRect.width(), maxHeight / cropRect.height());

            float leftPadding2 = (maxWidth - cropRect.width() * to) / 2f + CropRecoverHelper.paddingPx;
            float rightPadding2 = leftPadding2 + cropRect.width() * to;

            float topPadding2 = (maxHeight - cropRect.height() * to) / 2f + CropRecoverHelper.paddingPx;
            float bottomPadding2 = topPadding2 + cropRect.height() * to;
            RectF targetRect = new RectF(leftPadding2, topPadding2, rightPadding2, bottomPadding2);
            final FetchDraftData.DraftData.CropShowRecover recover = new FetchDraftData.DraftData.CropShowRecover();
            RectF currentRect = cropRect;
            float bitmapWidth = scaleView.getBitmap().getWidth() * scaleView.getScale();
            float bitmapHeight = scaleView.getBitmap().getHeight() * scaleView.getScale();
            // Offset of the press-time box from the left and top of the displayed bitmap. It comes
            // from the bitmap size at the current scale, the box size and the current translation.
            float leftPadding = (bitmapWidth - (originRight - originLeft)) / 2f - scaleView.getTranslateX();
            float topPadding = (bitmapHeight - (originBottom - originTop)) / 2f - scaleView.getTranslateY();

            // x,y,w,h都是相对于bitmap的比例，保持和剪切后的bitmap大小一致
            float x = (leftPadding + (currentRect.left - originLeft)) / bitmapWidth;
            float y = (topPadding + (currentRect.top - originTop)) / bitmapHeight;
            float w = currentRect.width() / bitmapWidth;
            float h = currentRect.height() / bitmapHeight;

            // A box wider or taller than the bitmap is stored as the whole bitmap along that axis,
            // and negative offsets are raised to 0 below.
            if (w > 1) {
              w = 1;
              x = 0;
            }
            if (h > 1) {
              h = 1;
              y = 0;
            }
            recover.setX(Math.max(0, x));
            recover.setY(Math.max(0, y));
            recover.setW(w);
            recover.setH(h);
            // 先放大bitmap
            float scale = scaleView.getScale() * to;
            float bitmapWidth1 = scaleView.getBitmap().getWidth() * scale;
            float bitmapHeight1 = scaleView.getBitmap().getHeight() * scale;
            // 目标框相对于放大后bitmap的偏移
            float leftPadding1 = (bitmapWidth1 - targetRect.width()) / 2f;
            float topPadding1 = (bitmapHeight1 - targetRect.height()) / 2f;
            float x1 = recover.getX() * bitmapWidth1;
            float y1 = recover.getY() * bitmapHeight1;

            float transitionX = leftPadding1 - x1;
            float transitionY = topPadding1 - y1;

            // Bitmap zoom and the 500 ms box animation start together; the box moves from its
            // dragged edges to targetRect through RectFEvaluator.
            scaleView.animateFit(scale, transitionX, transitionY, targetRect);
            // targetRect   => 需要放大到的目标rect
            // 调整剪切框，剪切框四边变化
            animator = ValueAnimator.ofObject(new RectFEvaluator(), cropRect, targetRect);
            animator.addUpdateListener(new DragScaleAnimListener(0, this));
            animator.setDuration(500);
            animator.start();
          }
        }
        // Reset here so the next ACTION_DOWN hit-tests afresh.
        activeHandle = -1;
        break;

      // Cancel restores enabled and drops the handle, with no tracking or animation, leaving the
      // box as last dragged.
      case MotionEvent.ACTION_CANCEL:
        enabled = true;
        activeHandle = -1;
        break;
    }
    return true;
  }

  /**
   * 剪切框矩形的插值器
   */
  final class RectFEvaluator implements TypeEvaluator {
    /**
     * Interpolates each edge linearly into a new RectF. At fraction 0.5, a left going from 100 to
     * 40 gives 70.
     */
    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
      RectF start = (RectF) startValue;
      RectF end = (RectF) endValue;
      RectF result = new RectF();
      result.left    = start.left + (end.left - start.left) * fraction;
      result.right  = start.right + (end.right - start.right) * fraction;
      result.top = start.top + (end.top - start.top) * fraction;
      result.bottom= start.bottom + (end.bottom - start.bottom) * fraction;
      return result;
    }
  }

  /**
   * 判断手指触摸的位置对应的控制点，如果{@link #activeHandle}已经设置了就直接返回它，防止在{@link MotionEvent#ACTION_MOVE}阶段切换{@link #activeHandle}
   */
  private int hitTestHandle(float x, float y) {
    // A locked handle wins, which keeps one handle for the whole drag.
    if (activeHandle > -1 && activeHandle < 8) {
      return activeHandle;
    }

    float left = cropRect.left, top = cropRect.top, right = cropRect.right, bottom = cropRect.bottom;
    // 触点与控制点距离平方的阈值
    float square = 3000;
    // A handle counts as hit when the touch is closer than sqrt(3000), about 54.8 px. Handles are
    // tested in index order, so where radii overlap on a small box the lower index wins. Example:
    // 40 px right of and 30 px below the top-left gives 1600 + 900 = 2500 < 3000, so handle 0.
    if ((x - left) * (x - left) + (y - top) * (y - top) < square) {
      return 0;
    }
    if ((x - (left + right) / 2) * (x - (left + right) / 2) + (y - top) * (y - top) < square) {
      return 1;
    }
    if ((x - right) * (x - right) + (y - top) * (y - top) < square) {
      return 2;
    }
    if ((x - left) * (x - left) + (y - (top + bottom) / 2) * (y - (top + bottom) / 2) < square) {
      return 3;
    }
    if ((x - right) * (x - right) + (y - (top + bottom) / 2) * (y - (top + bottom) / 2) < square) {
      return 4;
    }
    if ((x - left) * (x - left) + (y - bottom) * (y - bottom) < square) {
      return 5;
    }
    if ((x - (left + right) / 2) * (x - (left + right) / 2) + (y - bottom) * (y - bottom) < square) {
      return 6;
    }
    if ((x - right) * (x - right) + (y - bottom) * (y - bottom) < square) {
      return 7;
    }
    // -1 means the touch is on no handle.
    return -1;
  }
  public final boolean isFixedRatio()                              { return mode == 1; }
  /**
   * 没有正在拖动的控制点，并且{@link #animator}不存在或者没有在运行时返回true
   */
  public final boolean isReadyForAnimation() {
    return enabled && (animator == null || animator != null && !animator.isRunning());
  }
  public final void setMode(int mode) { this.mode = mode; }
  /**
   * Ratio used only in fixed-ratio mode: edges move so that horizontal change equals vertical
   * change times scale.
   */
  public final void setScale(float scale) { this.scale = scale; }
  public final void setScaleView(DragScaleView scaleView) { this.scaleView = scaleView; }
}
