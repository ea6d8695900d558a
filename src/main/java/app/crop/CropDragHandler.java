/*
 * Lets the user resize a crop box by dragging one of eight handles, then animates the result to
 * fill the view. A touch-down snapshots the crop rect's edges into the bound fields. Each move
 * re-resolves the handle, edits the shared cropRect in place, clamps it, and pushes it back to the
 * DrawBoxView. On release, it fits the rect into the padded view, sends the DragScaleView a
 * matching scale and offset, and animates the box to its new place. setScaleView must be called
 * before any move or release on a non-null rect, and setMode/setRatio decide whether the box keeps
 * its proportions.
 */
package app.crop;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.RectF;
import android.taobao.windvane.cache.Shorthands;
import android.view.MotionEvent;

import cn.garbevel.common.bean.FetchDraftData;
import cn.lanvabex.lib.cover.ui.widget.DragScaleView;
import cn.lanvabex.lib.cover.ui.widget.DrawBoxView;

public final class CropDragHandler {
    private ValueAnimator animator;
    /**
     * The crop view's rect, taken at touch-down and edited in place during moves, so its fields
     * change while the release animation reads it as the start value.
     */
    private RectF cropRect;
    private DragScaleView scaleView;
    /**
     * Only the value 1 turns on ratio locking; any other value lets width and height change on
     * their own.
     */
    private int mode;
    /**
     * Divided by in several locked-mode branches, so it must be non-zero whenever mode is 1; the
     * branches split on whether it is above 1.
     */
    private float ratio;
    /**
     * The four bound fields hold the crop rect's edges as they were at touch-down. They act as
     * fixed opposite edges and as the limit a locked-ratio drag cannot grow past.
     */
    private float boundLeft;
    private float boundTop;
    private float boundRight;
    private float boundBottom;
    private DrawBoxView cropView;
    /**
     * Stores coordinates as ints, so fractional touch positions are truncated before hit testing
     * and before they become edges.
     */
    private Point touchPoint = new Point();
    /**
     * -1 means no drag in progress; 0 to 7 is the handle picked by the first move of the current
     * gesture.
     */
    private int activeHandle = -1;
    /**
     * Smallest width and height a drag may leave, measured from the gesture-start opposite edge.
     */
    private float minWidth = 240.0f;
    private float minHeight = 240.0f;
    /**
     * Set to false by a touch-down that lands on a handle and back to true on up or cancel; isIdle
     * reads it.
     */
    private boolean touchIdle = true;

    // Interpolates each edge of a RectF between the start and end values.
    final class RectEvaluator implements TypeEvaluator {
        RectEvaluator() {
        }

        /**
         * Only reads the two input rects and builds a new RectF for each frame, so neither the
         * start nor the end rect is changed by the animation.
         */
        @Override
        public final Object evaluate(float fraction, Object startValue, Object endValue) {
            RectF start = (RectF) startValue;
            RectF end = (RectF) endValue;
            RectF result = new RectF();
            float left = start.left;
            result.left = Shorthands.diffTimesPlus(end.left, left, fraction, left);
            float right = start.right;
            result.right = Shorthands.diffTimesPlus(end.right, right, fraction, right);
            float top = start.top;
            result.top = Shorthands.diffTimesPlus(end.top, top, fraction, top);
            float bottom = start.bottom;
            result.bottom = Shorthands.diffTimesPlus(end.bottom, bottom, fraction, bottom);
            return result;
        }
    }

    public CropDragHandler(DrawBoxView dragView) {
        this.cropView = dragView;
    }

    // Returns the handle under the point: 0-2 top row, 3-4 middle edges, 5-7 bottom row, -1 for none.
    private int findHandleAt(float x, float y) {
        // Once a drag has picked a handle, that handle is kept for every later move, even if the
        // finger leaves its hit zone. It is only released when ACTION_UP or ACTION_CANCEL sets
        // activeHandle back to -1.
        if (this.activeHandle > -1 && this.activeHandle < 8) {
            return this.activeHandle;
        }
        // Handle positions are the four corners, the middle of the top and bottom edges, and the
        // middle of the left and right edges.
        float left = this.cropRect.left;
        float right = this.cropRect.right;
        float top = this.cropRect.top;
        float bottom = this.cropRect.bottom;
        // The first zone that matches wins, so the test order matters if zones overlap. With a
        // 3000 squared-distance limit the radius is about 54.8, so corner and mid-edge centers
        // stay clear at the 240 minimum size, where they are 120 apart.
        float distance1 = Shorthands.diffTimesPlus(y, top, y - top, (x - left) * (x - left));
        if (distance1 < 3000.0f) {
            return 0;
        }
        float distance2 = Shorthands.diffTimesPlus(y, top, y - top, (x - (left + right) / 2.0f) * (x - (left + right) / 2.0f));
        if (distance2 < 3000.0f) {
            return 1;
        }
        float distance3 = Shorthands.diffTimesPlus(y, top, y - top, (x - right) * (x - right));
        if (distance3 < 3000.0f) {
            return 2;
        }
        // An explicit squared distance from the middle of the left edge; no square root is taken,
        // so it is compared straight against 3000.
        float distance4 = (y - (top + bottom) / 2.0f) * (y - (top + bottom) / 2.0f) + (x - left) * (x - left);
        if (distance4 < 3000.0f) {
            return 3;
        }
        float distance5 = (y - (top + bottom) / 2.0f) * (y - (top + bottom) / 2.0f) + (x - right) * (x - right);
        if (distance5 < 3000.0f) {
            return 4;
        }
        float distance6 = Shorthands.diffTimesPlus(y, bottom, y - bottom, (x - left) * (x - left));
        if (distance6 < 3000.0f) {
            return 5;
        }
        float distance7 = Shorthands.diffTimesPlus(y, bottom, y - bottom, (x - (left + right) / 2.0f) * (x - (left + right) / 2.0f));
        if (distance7 < 3000.0f) {
            return 6;
        }
        float distance8 = Shorthands.diffTimesPlus(y, bottom, y - bottom, (x - right) * (x - right));
        if (distance8 < 3000.0f) {
            return 7;
        }
        // No zone matched, so the gesture is not claimed.
        return -1;
    }

    /**
     * Returns true while this handler owns the gesture. A down off every handle returns false,
     * which normally stops later events of that gesture from arriving.
     */
    public final boolean onTouch(MotionEvent event) {
        this.touchPoint.x = (int) event.getX();
        this.touchPoint.y = (int) event.getY();
        // Masking with 255 drops the pointer-index bits, leaving the base action: 0 down, 1 up, 2
        // move, 3 cancel.
        switch (event.getAction() & 255) {
            case 0:
                // Without a crop rect every branch returns false and nothing is touched.
                this.cropRect = this.cropView.getCropRect();
                if (this.cropRect != null) {
                    // Snapshot of the gesture-start edges, used as anchors by every move and by
                    // the release math.
                    this.boundLeft = this.cropRect.left;
                    this.boundTop = this.cropRect.top;
                    this.boundRight = this.cropRect.right;
                    this.boundBottom = this.cropRect.bottom;
                    // The down only tests the hit; activeHandle is not stored here, so the first
                    // move must find the handle again from its own position.
                    boolean onHandle = findHandleAt(this.touchPoint.x, this.touchPoint.y) != -1;
                    this.touchIdle = !onHandle;
                    return onHandle;
                }
                return false;
            // Release: if a handle was dragged, the box is scaled up to fill the padded view and
            // the image is moved so the same part stays inside it.
            case 1:
                if (this.cropRect == null) {
                    return false;
                }
                this.touchIdle = true;
                if (this.activeHandle != -1) {
                    // The space left after padding on both sides of the crop view.
                    float availableWidth = this.cropView.getMeasuredWidth() - CropConfig.DEFAULT_PADDING * 2;
                    float availableHeight = this.cropView.getMeasuredHeight() - CropConfig.DEFAULT_PADDING * 2;
                    // Picks the uniform factor that fits the rect inside the padded view. For
                    // example, with 1000 by 1600 available and a 500 by 400 rect, the width ratio
                    // is 2 and the height ratio is 4, so scale is 2.
                    float scale = Math.min(availableWidth / this.cropRect.width(), availableHeight / this.cropRect.height());
                    // Centers the scaled rect inside the padding. Continuing the example, the 1000
                    // by 800 result gets left = P and top = (1600 - 800) / 2 + P = 400 + P, where
                    // P is the padding.
                    float left = ((availableWidth - (this.cropRect.width() * scale)) / 2.0f) + CropConfig.DEFAULT_PADDING;
                    float top = ((availableHeight - (this.cropRect.height() * scale)) / 2.0f) + CropConfig.DEFAULT_PADDING;
                    RectF finish = new RectF(left, top, left + (this.cropRect.width() * scale), top + (this.cropRect.height() * scale));
                    // recover stores the crop as fractions of the scaled bitmap: x and y are
                    // offsets, and w and h are sizes.
                    FetchDraftData.DraftData.CropShowRecover recover = new FetchDraftData.DraftData.CropShowRecover();
                    RectF beforeRect = this.cropRect;
                    float bitmapWidth = this.scaleView.getBitmap().getWidth();
                    float scaleWidth = this.scaleView.getScale() * bitmapWidth;
                    float bitmapHeight = this.scaleView.getBitmap().getHeight();
                    float scaleHeight = this.scaleView.getScale() * bitmapHeight;
                    // How far the scaled bitmap reaches past the gesture-start box on each side,
                    // taking it as centered on the box.
                    float borderLeft = (scaleWidth - (this.boundRight - this.boundLeft)) / 2.0f;
                    float borderTop = (scaleHeight - (this.boundBottom - this.boundTop)) / 2.0f;
                    // Offset of the new left edge inside the scaled bitmap. With scaleWidth 2000,
                    // a start box 1000 wide, translateX 0 and a left edge moved 100 inward, x =
                    // 500 + 100 = 600, so ratioX = 0.3.
                    float x = (borderLeft - this.scaleView.getTranslateX()) + (this.cropRect.left - this.boundLeft);
                    float y = (borderTop - this.scaleView.getTranslateY()) + (this.cropRect.top - this.boundTop);
                    float ratioX = x / scaleWidth;
                    float ratioY = y / scaleHeight;
                    float ratioWidth = beforeRect.width() / scaleWidth;
                    float ratioHeight = beforeRect.height() / scaleHeight;
                    // A crop wider than the bitmap is capped at the full width and pinned to the
                    // start; the height check below does the same for height.
                    if (ratioWidth > 1.0f) {
                        ratioWidth = 1.0f;
                        ratioX = 0.0f;
                    }
                    if (ratioHeight > 1.0f) {
                        ratioHeight = 1.0f;
                        ratioY = 0.0f;
                    }
                    // Negative offsets are raised to 0 so the stored fractions never point before
                    // the bitmap's origin.
                    recover.setX(Math.max(0.0f, ratioX));
                    recover.setY(Math.max(0.0f, ratioY));
                    recover.setW(ratioWidth);
                    recover.setH(ratioHeight);
                    // Target image state. The translate passed below is toBorder minus the stored
                    // fraction times the new size, which is the offset formula above solved
                    // backwards. Measured against finish as the new box, it yields the same ratioX
                    // and ratioY.
                    float toScale = this.scaleView.getScale() * scale;
                    float toWidth = this.scaleView.getBitmap().getWidth() * toScale;
                    float toHeight = this.scaleView.getBitmap().getHeight() * toScale;
                    float toBorderLeft = (toWidth - finish.width()) / 2.0f;
                    float toBorderTop = (toHeight - finish.height()) / 2.0f;
                    this.scaleView.animateTo(toScale, toBorderLeft - (recover.getX() * toWidth), toBorderTop - (recover.getY() * toHeight), finish);
                    // Animates the box from its dragged rect to finish, redrawing the crop view on
                    // every frame without going through its normal setter.
                    this.animator = ValueAnimator.ofObject(new RectEvaluator(), this.cropRect, finish);
                    this.animator.addUpdateListener(valueAnimator -> {
                        CropDragHandler.this.cropView.setCropRectSilently((RectF) valueAnimator.getAnimatedValue());
                        CropDragHandler.this.cropView.invalidate();
                    });
                    // While this 500 ms animation runs, isIdle returns false.
                    this.animator.setDuration(500L);
                    this.animator.start();
                }
                // Reset even when no handle was active, so the next gesture starts hit testing
                // again.
                this.activeHandle = -1;
                return true;
            // Move: each handle case sets its edges from the finger, enforces the minimum size
            // against the gesture-start opposite edge, then clamps to the image's display rect and
            // the view's padding.
            case 2:
                if (this.cropRect == null) {
                    return false;
                }
                // Once a handle is active this returns it unchanged, so a drag that leaves the hit
                // zone keeps editing the same edges.
                switch (findHandleAt(this.touchPoint.x, this.touchPoint.y)) {
                    // Top-left corner: moves left and top, with right and bottom fixed at their
                    // start values.
                    case 0:
                        this.cropRect.left = this.touchPoint.x;
                        this.cropRect.top = this.touchPoint.y;
                        // For example, with boundRight 800 and minWidth 240, a finger at x = 700
                        // is pulled back to left = 560.
                        if (this.boundRight - this.cropRect.left < this.minWidth) {
                            this.cropRect.left = this.boundRight - this.minWidth;
                        }
                        if (this.boundBottom - this.cropRect.top < this.minHeight) {
                            this.cropRect.top = this.boundBottom - this.minHeight;
                        }
                        // The display rect limits come first, then the padding; each is a max, so
                        // the tighter limit wins.
                        this.cropRect.left = Math.max(this.scaleView.getDisplayRect().left, this.cropRect.left);
                        this.cropRect.top = Math.max(this.scaleView.getDisplayRect().top, this.cropRect.top);
                        this.cropRect.left = Math.max(CropConfig.DEFAULT_PADDING, this.cropRect.left);
                        this.cropRect.top = Math.max(CropConfig.DEFAULT_PADDING, this.cropRect.top);
                        // Locked ratio: one edge follows the other so the width shrinks by ratio
                        // times the height shrink. If the ratio is above 1 the top leads,
                        // otherwise the left leads.
                        if (isRatioLocked()) {
                            if (this.ratio > 1.0f) {
                                // For example, ratio 1.5 with top moved down 20 moves left right
                                // by 30.
                                this.cropRect.left = ((this.cropRect.top - this.boundTop) * this.ratio) + this.boundLeft;
                            } else {
                                this.cropRect.top = ((this.cropRect.left - this.boundLeft) / this.ratio) + this.boundTop;
                            }
                            // These limits stop the locked box from growing past its start, so in
                            // this mode a drag can only shrink it.
                            this.cropRect.left = Math.max(this.boundLeft, this.cropRect.left);
                            this.cropRect.top = Math.max(this.boundTop, this.cropRect.top);
                        }
                        float l = this.cropRect.left;
                        this.activeHandle = 0;
                        break;
                    // Top middle: moves only the top. In locked mode the right edge moves inward
                    // to keep the proportion.
                    case 1:
                        this.cropRect.top = this.touchPoint.y;
                        if (this.boundBottom - this.cropRect.top < this.minHeight) {
                            this.cropRect.top = this.boundBottom - this.minHeight;
                        }
                        this.cropRect.top = Math.max(this.scaleView.getDisplayRect().top, this.cropRect.top);
                        this.cropRect.top = Math.max(CropConfig.DEFAULT_PADDING, this.cropRect.top);
                        if (isRatioLocked()) {
                            if (this.ratio > 1.0f) {
                                this.cropRect.right = this.boundRight - ((this.cropRect.top - this.boundTop) * this.ratio);
                            } else {
                                // Caps the top so the height stays at least minWidth / ratio. With
                                // ratio 0.5, a start height of 1000 and minWidth 240, top can go
                                // at most 520 below boundTop, which shrinks the width by 260.
                                this.cropRect.top = Math.min(this.boundTop + ((this.boundBottom - this.boundTop) - (this.minWidth / this.ratio)), this.cropRect.top);
                                this.cropRect.right = this.boundRight - ((this.cropRect.top - this.boundTop) * this.ratio);
                            }
                            this.cropRect.right = Math.min(this.boundRight, this.cropRect.right);
                            this.cropRect.top = Math.max(this.boundTop, this.cropRect.top);
                        }
                        float r = this.cropRect.right;
                        this.activeHandle = 1;
                        break;
                    // Top-right corner: moves right and top. The right edge is limited by both the
                    // display rect and the view width minus padding.
                    case 2:
                        this.cropRect.right = this.touchPoint.x;
                        this.cropRect.top = this.touchPoint.y;
                        if (this.cropRect.right - this.boundLeft < this.minWidth) {
                            this.cropRect.right = this.boundLeft + this.minWidth;
                        }
                        if (this.boundBottom - this.cropRect.top < this.minHeight) {
                            this.cropRect.top = this.boundBottom - this.minHeight;
                        }
                        this.cropRect.top = Math.max(this.scaleView.getDisplayRect().top, this.cropRect.top);
                        this.cropRect.right = Math.min(this.scaleView.getDisplayRect().right, this.cropRect.right);
                        this.cropRect.top = Math.max(CropConfig.DEFAULT_PADDING, this.cropRect.top);
                        this.cropRect.right = Math.min(this.cropView.getMeasuredWidth() - CropConfig.DEFAULT_PADDING, this.cropRect.right);
                        // If the ratio is above 1 the top drives the right edge, otherwise the
                        // right drives the top; both are then held within the start box.
                        if (isRatioLocked()) {
                            if (this.ratio > 1.0f) {
                                this.cropRect.right = this.boundRight - ((this.cropRect.top - this.boundTop) * this.ratio);
                            } else {
                                this.cropRect.top = ((this.boundRight - this.cropRect.right) / this.ratio) + this.boundTop;
                            }
                            this.cropRect.right = Math.min(this.boundRight, this.cropRect.right);
                            this.cropRect.top = Math.max(this.boundTop, this.cropRect.top);
                        }
                        float r2 = this.cropRect.right;
                        this.activeHandle = 2;
                        break;
                    // Left middle: moves only the left edge. In locked mode the top follows it, so
                    // this handle also lowers the top.
                    case 3:
                        this.cropRect.left = this.touchPoint.x;
                        if (this.boundRight - this.cropRect.left < this.minWidth) {
                            this.cropRect.left = this.boundRight - this.minWidth;
                        }
                        this.cropRect.left = Math.max(this.scaleView.getDisplayRect().left, this.cropRect.left);
                        this.cropRect.left = Math.max(CropConfig.DEFAULT_PADDING, this.cropRect.left);
                        if (isRatioLocked()) {
                            if (this.ratio > 1.0f) {
                                // Keeps the width at least minHeight * ratio when the ratio is
                                // above 1, so the derived height does not fall under minHeight.
                                this.cropRect.left = Math.min(this.boundLeft + ((this.boundRight - this.boundLeft) - (this.minHeight * this.ratio)), this.cropRect.left);
                                this.cropRect.top = this.boundTop + ((this.cropRect.left - this.boundLeft) / this.ratio);
                            } else {
                                this.cropRect.top = this.boundTop + ((this.cropRect.left - this.boundLeft) / this.ratio);
                            }
                            this.cropRect.top = Math.max(this.boundTop, this.cropRect.top);
                            this.cropRect.left = Math.max(this.boundLeft, this.cropRect.left);
                        }
                        float l2 = this.cropRect.left;
                        this.activeHandle = 3;
                        break;
                    // Right middle: moves only the right edge, with the top following it in locked
                    // mode.
                    case 4:
                        this.cropRect.right = this.touchPoint.x;
                        if (this.cropRect.right - this.boundLeft < this.minWidth) {
                            this.cropRect.right = this.boundLeft + this.minWidth;
                        }
                        this.cropRect.right = Math.min(this.scaleView.getDisplayRect().right, this.cropRect.right);
                        this.cropRect.right = Math.min(this.cropView.getMeasuredWidth() - CropConfig.DEFAULT_PADDING, this.cropRect.right);
                        if (isRatioLocked()) {
                            if (this.ratio > 1.0f) {
                                // Keeps the right edge at least minHeight * ratio past boundLeft,
                                // the same floor as the left-middle case.
                                this.cropRect.right = Math.max(this.boundRight - ((this.boundRight - this.boundLeft) - (this.minHeight * this.ratio)), this.cropRect.right);
                                this.cropRect.top = this.boundTop + ((this.boundRight - this.cropRect.right) / this.ratio);
                            } else {
                                this.cropRect.top = this.boundTop + ((this.boundRight - this.cropRect.right) / this.ratio);
                            }
                            this.cropRect.right = Math.min(this.boundRight, this.cropRect.right);
                            this.cropRect.top = Math.max(this.boundTop, this.cropRect.top);
                        }
                        float r3 = this.cropRect.right;
                        this.activeHandle = 4;
                        break;
                    // Bottom-left corner: moves left and bottom, bounded below by the display rect
                    // and the view height minus padding.
                    case 5:
                        this.cropRect.left = this.touchPoint.x;
                        this.cropRect.bottom = this.touchPoint.y;
                        if (this.boundRight - this.cropRect.left < this.minWidth) {
                            this.cropRect.left = this.boundRight - this.minWidth;
                        }
                        if (this.cropRect.bottom - this.boundTop < this.minHeight) {
                            this.cropRect.bottom = this.boundTop + this.minHeight;
                        }
                        this.cropRect.left = Math.max(this.scaleView.getDisplayRect().left, this.cropRect.left);
                        this.cropRect.bottom = Math.min(this.scaleView.getDisplayRect().bottom, this.cropRect.bottom);
                        this.cropRect.left = Math.max(CropConfig.DEFAULT_PADDING, this.cropRect.left);
                        this.cropRect.bottom = Math.min(this.cropView.getMeasuredHeight() - CropConfig.DEFAULT_PADDING, this.cropRect.bottom);
                        if (isRatioLocked()) {
                            if (this.ratio > 1.0f) {
                                // The bottom's rise, times ratio, sets how far the left edge moves
                                // in.
                                this.cropRect.left = ((this.boundBottom - this.cropRect.bottom) * this.ratio) + this.boundLeft;
                            } else {
                                this.cropRect.bottom = this.boundBottom - ((this.cropRect.left - this.boundLeft) / this.ratio);
                            }
                            this.cropRect.left = Math.max(this.boundLeft, this.cropRect.left);
                            this.cropRect.bottom = Math.min(this.boundBottom, this.cropRect.bottom);
                        }
                        float l3 = this.cropRect.left;
                        this.activeHandle = 5;
                        break;
                    // Bottom middle: moves only the bottom, with the right edge moving inward in
                    // locked mode.
                    case 6:
                        this.cropRect.bottom = this.touchPoint.y;
                        if (this.cropRect.bottom - this.boundTop < this.minHeight) {
                            this.cropRect.bottom = this.boundTop + this.minHeight;
                        }
                        this.cropRect.bottom = Math.min(this.scaleView.getDisplayRect().bottom, this.cropRect.bottom);
                        this.cropRect.bottom = Math.min(this.cropView.getMeasuredHeight() - CropConfig.DEFAULT_PADDING, this.cropRect.bottom);
                        if (isRatioLocked()) {
                            if (this.ratio > 1.0f) {
                                this.cropRect.right = this.boundRight - ((this.boundBottom - this.cropRect.bottom) * this.ratio);
                            } else {
                                // Keeps the bottom at least minWidth / ratio below boundTop, so
                                // the derived width stays at minWidth or more.
                                this.cropRect.bottom = Math.max(this.boundBottom - ((this.boundBottom - this.boundTop) - (this.minWidth / this.ratio)), this.cropRect.bottom);
                                this.cropRect.right = this.boundRight - ((this.boundBottom - this.cropRect.bottom) * this.ratio);
                            }
                            this.cropRect.bottom = Math.min(this.boundBottom, this.cropRect.bottom);
                            this.cropRect.right = Math.min(this.boundRight, this.cropRect.right);
                        }
                        float r4 = this.cropRect.right;
                        this.activeHandle = 6;
                        break;
                    // Bottom-right corner: moves right and bottom, with left and top fixed at
                    // their start values.
                    case 7:
                        this.cropRect.right = this.touchPoint.x;
                        this.cropRect.bottom = this.touchPoint.y;
                        if (this.cropRect.right - this.boundLeft < this.minWidth) {
                            this.cropRect.right = this.boundLeft + this.minWidth;
                        }
                        if (this.cropRect.bottom - this.boundTop < this.minHeight) {
                            this.cropRect.bottom = this.boundTop + this.minHeight;
                        }
                        this.cropRect.right = Math.min(this.scaleView.getDisplayRect().right, this.cropRect.right);
                        this.cropRect.bottom = Math.min(this.scaleView.getDisplayRect().bottom, this.cropRect.bottom);
                        this.cropRect.right = Math.min(this.cropView.getMeasuredWidth() - CropConfig.DEFAULT_PADDING, this.cropRect.right);
                        this.cropRect.bottom = Math.min(this.cropView.getMeasuredHeight() - CropConfig.DEFAULT_PADDING, this.cropRect.bottom);
                        // If the ratio is above 1 the bottom drives the right edge, otherwise the
                        // right drives the bottom; neither may pass its start value.
                        if (isRatioLocked()) {
                            if (this.ratio > 1.0f) {
                                this.cropRect.right = this.boundRight - ((this.boundBottom - this.cropRect.bottom) * this.ratio);
                            } else {
                                this.cropRect.bottom = this.boundBottom - ((this.boundRight - this.cropRect.right) / this.ratio);
                            }
                            this.cropRect.bottom = Math.min(this.boundBottom, this.cropRect.bottom);
                            this.cropRect.right = Math.min(this.boundRight, this.cropRect.right);
                        }
                        float r5 = this.cropRect.right;
                        this.activeHandle = 7;
                        break;
                }
                // Runs even when no handle matched, pushing the rect back unchanged so the view
                // redraws.
                this.cropView.setCropRectSilently(this.cropRect);
                this.cropView.invalidate();
                // A move that matched no handle returns false.
                if (this.activeHandle != -1) {
                    return true;
                }
                return false;
            // Cancel drops the drag without the release animation, leaving the rect where the last
            // move put it.
            case 3:
                this.touchIdle = true;
                this.activeHandle = -1;
                return true;
        }
        // Other actions, such as extra pointers, are claimed but change nothing.
        return true;
    }

    /**
     * True only when no handle drag is under way and no release animation is running.
     */
    public final boolean isIdle() {
        if (!this.touchIdle) {
            return false;
        }
        return this.animator == null || !this.animator.isRunning();
    }

    /**
     * mode is 0 until setMode is called, so the ratio starts unlocked.
     */
    public final boolean isRatioLocked() {
        return this.mode == 1;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setScaleView(DragScaleView scaleView) {
        this.scaleView = scaleView;
    }

    /**
     * Read on each locked move, so changing it in the middle of a drag takes effect on the next
     * move.
     */
    public final void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
