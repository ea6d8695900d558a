/*
 * Draws a spinner of twelve capsule-shaped bars around the centre, fading from faint to opaque,
 * and turns the whole wheel in 30-degree steps driven by a ValueAnimator. start() registers this
 * drawable as the animator's update listener. Each update stores the snapped angle and
 * invalidates, and draw() then rotates by it. stop() detaches the listeners and cancels, leaving
 * the wheel at its last angle.
 */
package drawables;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public final class LoadingDrawable extends BasePaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
	protected int cachedWidth = 0;
	protected int cachedHeight = 0;
	protected int rotation = 0;
	protected Path path = new Path();
	protected ValueAnimator animator;

	public LoadingDrawable() {
		// Values climb from 30 to 3600, ten full turns every 10 seconds. A null interpolator makes
		// ValueAnimator run linearly, and it restarts forever.
		this.animator = ValueAnimator.ofInt(new int[]{30, 3600});
		this.animator.setDuration(10000L);
		this.animator.setInterpolator((TimeInterpolator) null);
		this.animator.setRepeatCount(-1);
		this.animator.setRepeatMode(1);
	}

	public final void draw(@NonNull Canvas canvas) {
		Rect bounds = this.getBounds();
		int width = bounds.width();
		int height = bounds.height();
		// Radius of the bar's rounded ends, 1/22 of the width with a floor of 1 px; a width of 220
		// gives 10.
		float circleRadius = Math.max(1.0F, (float) width / 22.0F);
		if (this.cachedWidth != width || this.cachedHeight != height) {
			this.path.reset();
			// One bar lies along the right edge: end circles of radius r centred at width − r and
			// width − 5r, joined by a 2r-high rectangle, so it spans the last 6r of the width.
			this.path.addCircle((float) width - circleRadius, (float) height / 2.0F, circleRadius, Path.Direction.CW);
			this.path.addRect((float) width - circleRadius * 5.0F, (float) height / 2.0F - circleRadius,
					(float) width - circleRadius, (float) height / 2.0F + circleRadius, Path.Direction.CW);
			this.path.addCircle((float) width - circleRadius * 5.0F, (float) height / 2.0F, circleRadius, Path.Direction.CW);
			this.cachedWidth = width;
			this.cachedHeight = height;
		}

		canvas.save();
		canvas.rotate((float) this.rotation, (float) width / 2.0F, (float) height / 2.0F);

		// Twelve spokes, each one more opaque than the previous
		for (int i = 0; i < 12; ++i) {
			// Alpha runs from 68 at i = 0 up to 255 at i = 11.
			this.paint.setAlpha((i + 4) * 17);
			// Rotations accumulate until restore(), so each bar lands 30 degrees past the previous
			// one and the twelve cover 360.
			canvas.rotate(30.0F, (float) width / 2.0F, (float) height / 2.0F);
			canvas.drawPath(this.path, this.paint);
		}

		canvas.restore();
	}

	public final boolean isRunning() {
		return this.animator.isRunning();
	}

	public final void onAnimationUpdate(ValueAnimator animation) {
		// Snap the rotation to whole 30-degree steps
		this.rotation = (Integer) animation.getAnimatedValue() / 30 * 30;
		this.invalidateSelf();
	}

	public final void start() {
		// Guarded so a second start() does not register this listener twice.
		if (!this.animator.isRunning()) {
			this.animator.addUpdateListener(this);
			this.animator.start();
		}
	}

	public final void stop() {
		// Calling stop() on an idle animator does nothing.
		if (this.animator.isRunning()) {
			this.animator.removeAllListeners();
			this.animator.removeAllUpdateListeners();
			this.animator.cancel();
		}
	}
}
