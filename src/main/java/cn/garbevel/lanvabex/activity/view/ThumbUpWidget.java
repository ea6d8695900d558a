/*
 * Custom view that draws a heart-shaped path and animates it between liked, unliked and broken
 * looks. onDraw always paints the fill scaled by progress (0 to maxScale) and adds the outline
 * while the view is not liked. It uses fraction, from 0 to 1, for a three-stage break: a crack
 * line, the two halves rotating apart, then two falling drops. The liked state is a Boolean tag on
 * this view, keyed by its id. startLike and startUnlike send the favour request through
 * AlbumFavorApi and post runnables; applyLikeState sets the tag and runs animateTo, whose update
 * listener is built with the target state.
 */
package cn.garbevel.lanvabex.activity.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.garbevel.lanvabex.activity.R;

import java.lang.ref.WeakReference;

import app.activity.detail.LikeCallback;
import app.activity.detail.UnlikeCallback;
import favor.ProfileFavorCallback;
import favor.ThumbUpUnlikeCallback;
import app.net.AlbumFavorApi;

public class ThumbUpWidget extends View {
	public static enum LikeType {
		broken, unlike, like
	}

	public static final int DEFAULT_VALUE = 0;
	private WeakReference<View> viewRef;
	private int tagKey;
	private int edgeColor;
	private int fillColor;
	private int cracksColor;
	private int bgColor;
	private Bitmap leftBitmap;
	private Bitmap rightBitmap;
	/**
	 * Rotation in degrees per half during the break, scaled by fraction; fraction stays below 0.75
	 * there, so the angle stays under 9.75.
	 */
	private int rotateDegree;
	/**
	 * progress is the fill's size level from 0 to maxScale and fraction drives the break stages;
	 * onDraw reads both on every frame.
	 */
	float progress;
	float fraction;
	float maxScale;
	LikeType likeType;
	RectF scaledRect;
	private Paint bgPaint;
	private Paint edgePaint;
	private Paint fillPaint;
	private Paint cracksPaint;
	private ValueAnimator animator;
	private RectF viewRect;
	/**
	 * 0.8 shrinks every drawn shape to 80% of the view before any size factor is applied.
	 */
	private float scale;

	public ThumbUpWidget(Context context, AttributeSet attributeset) {
		super(context, attributeset, 0);
		scale = 0.8F;
		likeType = LikeType.broken;
		edgeColor = 0xff000000;
		fillColor = Color.rgb(229, 115, 108);
		cracksColor = 0xffffffff;
		bgColor = 0xffffffff;
		leftBitmap = null;
		rightBitmap = null;
		rotateDegree = 13;
		progress = 0.0F;
		fraction = 0.0F;
		maxScale = 1.2F;
		scaledRect = new RectF();
		TypedArray typedarray = getContext().obtainStyledAttributes(
				attributeset, R.styleable.ThumbUpViewActivity);
		if (typedarray != null) {
			edgeColor = typedarray.getColor(
					R.styleable.ThumbUpViewActivity_edgeColor,
					edgeColor);
			fillColor = typedarray.getColor(
					R.styleable.ThumbUpViewActivity_fillColor,
					fillColor);
			cracksColor = typedarray.getColor(
					R.styleable.ThumbUpViewActivity_cracksColor,
					cracksColor);
			bgColor = typedarray.getColor(
					R.styleable.ThumbUpViewActivity_bgColor, bgColor);
			int unlikeType = typedarray.getInteger(
					R.styleable.ThumbUpViewActivity_unlikeType, 0);
			// 0, the default, selects broken; any other integer selects unlike.
			if (unlikeType == 0)
				likeType = LikeType.broken;
			else
				likeType = LikeType.unlike;
			typedarray.recycle();
		}
		// The id read here, once, is the tag key; an id set later through setId does not change
		// it.
		tagKey = getId();
		// getView resolves this reference, so the like tag is stored on this widget itself.
		viewRef = new WeakReference<View>(this);
		edgePaint = new Paint();
		edgePaint.setAntiAlias(true);
		edgePaint.setStyle(android.graphics.Paint.Style.STROKE);
		bgPaint = new Paint();
		bgPaint.setAntiAlias(true);
		bgPaint.setStyle(android.graphics.Paint.Style.FILL);
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(android.graphics.Paint.Style.FILL);
		cracksPaint = new Paint();
		cracksPaint.setAntiAlias(true);
		cracksPaint.setStyle(android.graphics.Paint.Style.STROKE);
		viewRect = new RectF();
	}

	/**
	 * Sets the tag and starts a new animation toward the target: 200 ms for unlike and like, 400
	 * ms for the broken sequence. A null target does nothing.
	 */
	static void applyLikeState(final ThumbUpWidget thumbUpWidget,
							   LikeType liketype) {
		if (liketype == LikeType.unlike) {
			thumbUpWidget.animateTo(200L, liketype);
			thumbUpWidget.getView().setTag(thumbUpWidget.tagKey,
					Boolean.valueOf(false));
		} else if (liketype == LikeType.like) {
			thumbUpWidget.getView().setTag(thumbUpWidget.tagKey,
					Boolean.valueOf(true));
			thumbUpWidget.animateTo(200L, liketype);
		} else if (liketype == LikeType.broken) {
			thumbUpWidget.getView().setTag(thumbUpWidget.tagKey,
					Boolean.valueOf(false));
			thumbUpWidget.animateTo(400L, liketype);
		}
	}

	private int dpToPx(float dp) {
		float density = getContext().getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: 1 dp at density 2.75 gives 3.25, stored as 3.
		return (int) (dp * density + 0.5F);
	}

	private void drawThumb(Canvas canvas, Paint paint, float level, boolean filled) {
		// With maxScale 1.2 the turning point is 1.1: level 0.5 gives factor 0.5, 1.1 gives 1.1,
		// 1.15 gives 1.05 and 1.2 gives 1.0. A fully liked shape therefore rests at normal size,
		// and level 0 draws nothing.
		float factor = 1.0F;
		// Past the midpoint of the overshoot the shape shrinks back towards its normal size
		if (level - factor > (maxScale - factor) / 2.0F)
			factor = factor + (maxScale - level);
		else
			factor = level;
		float rectScale = factor * scale;
		RectF rectf = new RectF();
		// The view rect, widened by the stroke width on every side, is scaled about its centre, so
		// at factor 1 the shape spans 80% of that widened rect.
		rectf.top = viewRect.centerY() - (viewRect.height() / 2.0F + paint.getStrokeWidth())
				* rectScale;
		rectf.bottom = viewRect.centerY()
				+ (viewRect.height() / 2.0F + paint.getStrokeWidth()) * rectScale;
		rectf.left = viewRect.centerX() - (viewRect.width() / 2.0F + paint.getStrokeWidth())
				* rectScale;
		rectf.right = viewRect.centerX()
				+ (viewRect.width() / 2.0F + paint.getStrokeWidth()) * rectScale;
		float width = rectf.width();
		float height = rectf.height();
		// The top moves down by a tenth of the height, and the curves' control points sit 0.35 of
		// the height above this top.
		rectf.top = rectf.top + height * 0.19999999F / 2.0F;
		Path path = new Path();
		float tipRatio;
		// The outline starts its dip slightly lower than the fill, at 0.185 instead of 0.17 of the
		// height.
		if (filled)
			tipRatio = 0.17F;
		else
			tipRatio = 0.185F;
		double widthD = width;
		double heightD = height;
		float halfWidth = (float) (0.5 * widthD);
		path
				.moveTo(rectf.left + halfWidth, rectf.top + tipRatio
						* height);
		path.cubicTo((float) (widthD * 0.15) + rectf.left, (float) (rectf.top + heightD
						* -0.35), (float) (widthD * -0.4) + rectf.left, rectf.top
						+ (float) (heightD * 0.45), halfWidth + rectf.left, (float) (heightD
						* 0.8 + rectf.top));
		path.cubicTo((float) (widthD * 0.4 + widthD) + rectf.left, (float) (heightD
						* 0.45) + rectf.top, (float) (widthD - widthD * 0.15) + rectf.left,
						(float) (heightD * -0.35) + rectf.top, halfWidth + rectf.left,
						tipRatio * height + rectf.top);
		path.close();
		// bgPaint fills the shape first, so the given paint's stroke or fill lands on top of the
		// background colour.
		canvas.drawPath(path, bgPaint);
		canvas.drawPath(path, paint);
	}

	public final View getView() {
		if (viewRef != null)
			return (View) viewRef.get();
		return null;
	}

	public final boolean isLiked() {
		// No tag yet counts as not liked.
		return getView().getTag(tagKey) != null
				&& ((Boolean) getView().getTag(tagKey)).booleanValue();
	}

	public final void setLiked() {
		// progress at maxScale gives drawThumb factor 1.0, the resting liked size.
		progress = maxScale;
		fraction = 0.0F;
		getView().setTag(tagKey, Boolean.valueOf(true));
		invalidate();
	}

	public final void setUnliked() {
		// progress 0 collapses the fill to nothing, and the false tag brings the outline back.
		progress = 0.0F;
		fraction = 0.0F;
		getView().setTag(tagKey, Boolean.valueOf(false));
		invalidate();
	}

	public final void startLike(long ablumId, long userId, final LikeCallback likeCallback) {
		AlbumFavorApi.toggleFavor(true, ablumId, userId,
				new ProfileFavorCallback(0, this, likeCallback));
		// The request goes out on every call, but the animation runnable is posted only while
		// progress is at rest at 0 or maxScale, not in the middle of an animation.
		if (progress == 0.0F || progress == maxScale)
			post(new ThumbUpLikeRunnable(this));
	}

	public final void startUnlike(long ablumId, long userId,
						   final UnlikeCallback unlikeCallback) {
		AlbumFavorApi.toggleFavor(false, ablumId, userId,
				new ThumbUpUnlikeCallback(this, 0, unlikeCallback));
		// The refresh runnable is posted only when the fill is fully grown, with progress at
		// maxScale.
		if (progress == maxScale)
			post(new ThumbUpRefreshRunnable(this));
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		// Colours are applied on every draw, so field changes show on the next frame, and viewRect
		// is rebuilt from the measured size.
		edgePaint.setColor(edgeColor);
		fillPaint.setColor(fillColor);
		cracksPaint.setColor(cracksColor);
		bgPaint.setColor(bgColor);
		viewRect = new RectF(0.0F, 0.0F, getMeasuredWidth(), getMeasuredHeight());
		scaledRect.top = viewRect.centerY() - viewRect.height() / 2.0F
				* scale;
		scaledRect.bottom = viewRect.centerY() + viewRect.height() / 2.0F
				* scale;
		scaledRect.left = viewRect.centerX() - viewRect.width() / 2.0F
				* scale;
		scaledRect.right = viewRect.centerX() + viewRect.width() / 2.0F
				* scale;
		// Stroke widths follow the width: a 60 px view at density 2 gets a 5 px fill stroke (2 +
		// 3) and a 4 px outline.
		fillPaint.setStrokeWidth(dpToPx(1.0F) + viewRect.width() / 20F);
		edgePaint.setStrokeWidth(viewRect.width() / 15F);
		// The outline is drawn at level 1.0 only while not liked, and the fill is always drawn at
		// the current progress.
		if (!isLiked())
			drawThumb(canvas, edgePaint, 1.0F, false);
		drawThumb(canvas, fillPaint, progress, true);
		// A fraction of 0, or of 1 and above, draws no break effect.
		if (fraction > 0.0F && fraction < 0.5F) {
			// First stage: the crack line grows down the middle of the shape
			float crackProgress = fraction / 0.5F;
			RectF rectf = new RectF();
			rectf.top = viewRect.centerY() - (viewRect.height() / 2.0F + fillPaint.getStrokeWidth())
					* scale;
			rectf.bottom = viewRect.centerY()
					+ (viewRect.height() / 2.0F + fillPaint.getStrokeWidth()) * scale;
			rectf.left = viewRect.centerX() - (viewRect.width() / 2.0F + fillPaint.getStrokeWidth())
					* scale;
			rectf.right = viewRect.centerX()
					+ (viewRect.width() / 2.0F + fillPaint.getStrokeWidth()) * scale;
			float width = rectf.width();
			float height = rectf.height();
			float top = 0.19999999F * height / 2.0F + rectf.top;
			rectf.top = top;
			float startX = (float) (width * 0.5) + rectf.left;
			double heightD = height;
			float startY = (float) (0.17 * heightD) + top;
			float endY = (float) (heightD * 0.8 + top);
			// The crack has three straight segments: from the tip to width/14 right and a quarter
			// of the span down, then to width/12 left of centre at span/2.5, then to the bottom
			// point.
			float firstX = width / 14F + startX;
			float span = endY - startY;
			float firstY = span / 4F + startY;
			float secondX = startX - width / 12F;
			float secondY = span / 2.5F + startY;
			Path crackPath = new Path();
			crackPath.moveTo(startX, startY);
			// crackProgress below 0.25 grows the first segment, 0.25 to 0.5 the second, and the
			// rest the last; fraction 0.3 gives crackProgress 0.6, so the last segment is 20%
			// drawn.
			if (crackProgress > 0.0F && crackProgress < 0.25F) {
				float step = crackProgress / 0.25F;
				crackPath.lineTo((firstX - startX) * step + startX,
						(firstY - startY) * step + startY);
			}
			if (crackProgress >= 0.25D && (double) crackProgress < 0.5D) {
				crackPath.lineTo(firstX, firstY);
				float step = (crackProgress - 0.25F) / 0.25F;
				crackPath.lineTo((secondX - firstX) * step + firstX,
						(secondY - firstY) * step + firstY);
			}
			if (crackProgress >= 0.5D && crackProgress <= 1.0F) {
				crackPath.lineTo(firstX, firstY);
				crackPath.lineTo(secondX, secondY);
				float step = (crackProgress - 0.5F) / 0.5F;
				crackPath.lineTo((startX - secondX) * step + secondX,
						(endY - secondY) * step + secondY);
			}
			cracksPaint.setStrokeWidth(rectf.width() / 40F);
			canvas.drawPath(crackPath, cracksPaint);
		} else if (fraction >= 0.5F && fraction < 0.75F) {
			// Second stage: the two halves rotate apart around the bottom point
			progress = 0.0F;
			// Zeroing progress hides the whole fill from the next frame on; this frame already
			// drew it above with the old value.
			RectF rectf = new RectF();
			rectf.top = viewRect.centerY() - (viewRect.height() / 2.0F + fillPaint.getStrokeWidth())
					* scale;
			rectf.bottom = viewRect.centerY()
					+ (viewRect.height() / 2.0F + fillPaint.getStrokeWidth()) * scale;
			rectf.left = viewRect.centerX() - (viewRect.width() / 2.0F + fillPaint.getStrokeWidth())
					* scale;
			rectf.right = viewRect.centerX()
					+ (viewRect.width() / 2.0F + fillPaint.getStrokeWidth()) * scale;
			float width = rectf.width();
			float height = rectf.height();
			float top = 0.19999999F * height / 2.0F + rectf.top;
			rectf.top = top;
			double widthD = width;
			float halfWidth = (float) (widthD * 0.5);
			float left = rectf.left;
			double heightD = height;
			float tipOffset = (float) (0.17 * heightD);
			float tipY = tipOffset + top;
			float centerX = left + halfWidth;
			double bottomOffset = 0.8 * heightD;
			float bottomY = (float) (top + bottomOffset);
			float span = bottomY - tipY;
			float secondX = centerX - width / 12F;
			float secondY = span / 2.5F + tipY;
			int measuredWidth = getMeasuredWidth();
			float firstY = span / 4F + tipY;
			// Each frame gets new full-width bitmaps that end at the bottom point, which is also
			// the rotation pivot.
			int bitmapHeight = (int) bottomY;
			float firstX = width / 14F + centerX;
			leftBitmap = Bitmap.createBitmap(measuredWidth, bitmapHeight,
					android.graphics.Bitmap.Config.ARGB_8888);
			Canvas leftCanvas = new Canvas(leftBitmap);
			// The left half turns anticlockwise and the right half clockwise by 13 × fraction
			// degrees, for example 6.5 at fraction 0.5.
			leftCanvas.rotate(rotateDegree * -1 * fraction, centerX, bottomY);
			Path path = new Path();
			path.moveTo(rectf.left + halfWidth, rectf.top + tipOffset);
			double controlX = widthD * 0.15;
			double controlY = heightD * -0.35;
			double rectTop = rectf.top;
			float sideY = (float) (heightD * 0.45);
			path.cubicTo((float) controlX + rectf.left, (float) (rectTop + controlY),
					(float) (widthD * -0.4) + rectf.left, sideY + rectf.top,
					halfWidth + rectf.left, (float) (rectTop + bottomOffset));
			// Both halves are closed along the same crack points, so the pieces meet exactly
			// before rotating.
			path.lineTo(secondX, secondY);
			path.lineTo(firstX, firstY);
			path.close();
			leftCanvas.drawPath(path, fillPaint);
			rightBitmap = Bitmap.createBitmap(getMeasuredWidth(), bitmapHeight,
					android.graphics.Bitmap.Config.ARGB_8888);
			Canvas rightCanvas = new Canvas(rightBitmap);
			rightCanvas.rotate(rotateDegree * fraction, centerX, bottomY);
			path.reset();
			path.moveTo(rectf.left + halfWidth, (float) (bottomOffset + rectf.top));
			path.cubicTo((float) (0.4 * widthD + widthD) + rectf.left, sideY + rectf.top,
					(float) (widthD - controlX) + rectf.left, (float) controlY + rectf.top,
					halfWidth + rectf.left, tipOffset + rectf.top);
			path.lineTo(firstX, firstY);
			path.lineTo(secondX, secondY);
			path.close();
			rightCanvas.drawPath(path, fillPaint);
			canvas.drawBitmap(leftBitmap, 0.0F, 0.0F, edgePaint);
			canvas.drawBitmap(rightBitmap, 0.0F, 0.0F, edgePaint);
		} else if (fraction >= 0.75F && fraction < 1.0F) {
			// Third stage: two drops fall and shrink
			float dropProgress = (fraction - 0.75F) / 0.25F;
			if (dropProgress != 1.0F) {
				RectF rectf = new RectF();
				rectf.top = viewRect.centerY() - (viewRect.height() / 2.0F + fillPaint.getStrokeWidth())
						* scale;
				rectf.bottom = viewRect.centerY()
						+ (viewRect.height() / 2.0F + fillPaint.getStrokeWidth()) * scale;
				rectf.left = viewRect.centerX() - (viewRect.width() / 2.0F + fillPaint.getStrokeWidth())
						* scale;
				rectf.right = viewRect.centerX()
						+ (viewRect.width() / 2.0F + fillPaint.getStrokeWidth()) * scale;
				// Drops start width/4 either side of centre and a tenth of the height below it. At
				// dropProgress 0.5 they sit height/6 lower, with radius width/15 + width/36.
				float leftX = rectf.centerX() - rectf.width() / 4F;
				float leftY = rectf.centerY() + rectf.height() / 10F
						+ rectf.height() / 3F * dropProgress;
				float leftRadius = rectf.width() / 15F + rectf.width() / 18F
						* (1.0F - dropProgress);
				canvas.drawCircle(leftX, leftY, leftRadius, fillPaint);
				float rightX = rectf.centerX() + rectf.width() / 4F;
				float rightY = rectf.centerY() + rectf.height() / 10F
						+ rectf.height() / 3F * dropProgress;
				float rightRadius = rectf.width() / 15F + rectf.width() / 18F
						* (1.0F - dropProgress);
				canvas.drawCircle(rightX, rightY, rightRadius, fillPaint);
			}
		}
		canvas.restore();
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// 0x80000000 is MeasureSpec.AT_MOST. If both sides are at-most, the view is a 30 dp
		// square; if only one is, it copies the other side's size, and any other mix keeps the
		// super result. For example, an at-most width with a 48 dp exact height gives a 48 dp
		// square.
		if (widthMode == 0x80000000
				&& heightMode == 0x80000000) {
			int size = dpToPx(30.0F);
			setMeasuredDimension(size, dpToPx(30F));
		} else if (widthMode == 0x80000000)
			setMeasuredDimension(heightSize, heightSize);
		else if (heightMode == 0x80000000)
			setMeasuredDimension(widthSize, widthSize);
	}

	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	private void animateTo(long duration, LikeType liketype) {
		// Each call builds a new linear 0-to-1 animator that plays once over the given duration,
		// and its update listener is given the target state.
		animator = ValueAnimator.ofFloat(0.0F, 1.0F);
		animator.setDuration(duration);
		animator.setInterpolator(new LinearInterpolator());
		animator.setRepeatCount(0);
		animator.setRepeatMode(1);
		animator.addUpdateListener(new ThumbUpAnimatorListener(
				this, liketype));
		animator.addListener(new ThumbUpAnimatorAdapter());

		if (!animator.isRunning())
			animator.start();
	}
}
