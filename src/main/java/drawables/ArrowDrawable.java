/*
 * Fills a downward-pointing arrow that spans the drawable's size. The shaft's width is a fixed
 * fraction of the bounds width, the point sits at the bottom centre, and two 45-degree arms reach
 * the left and right edges at mid-height. The outline is kept in a Path and rebuilt only when the
 * size changes. Filling uses the paint inherited from BasePaintDrawable.
 */
package drawables;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public final class ArrowDrawable extends BasePaintDrawable {
	private int cachedWidth = 0;
	private int cachedHeight = 0;
	private Path path = new Path();

	@Override
	public final void draw(@NonNull Canvas canvas) {
		Rect bounds = this.getBounds();
		int width = bounds.width();
		int height = bounds.height();
		// The outline is rebuilt only when the bounds change size
		if (this.cachedWidth != width || this.cachedHeight != height) {
			// Integer arithmetic, 30/225 of the width: a width of 225 gives 30, and a width of 100
			// gives 13.
			int thickness = width * 30 / 225;

			this.path.reset();
			// 0.70710677 is cos 45°, so filletWidth is the thickness projected on each axis of a
			// 45-degree arm, and taperLength is the thickness times √2; a thickness of 30 gives
			// about 21.2 and 42.4.
			float filletWidth = (float) thickness * 0.70710677F;
			float taperLength = (float) thickness / 0.70710677F;

			// The outline starts at the tip, runs out to the left arm, up the shaft, across its
			// top, down, and out to the right arm.
			this.path.moveTo((float) width / 2.0F, height);

			this.path.lineTo(0.0F, (float) height / 2.0F);
			this.path.lineTo(filletWidth, (float) height / 2.0F - filletWidth);
			// Inner corner where the left arm meets the shaft, taperLength plus half the thickness
			// above the tip.
			this.path.lineTo((float) width / 2.0F - (float) thickness / 2.0F, (float) height - taperLength - (float) thickness / 2.0F);
			this.path.lineTo((float) width / 2.0F - (float) thickness / 2.0F, 0.0F);
			this.path.lineTo((float) width / 2.0F + (float) thickness / 2.0F, 0.0F);
			this.path.lineTo((float) width / 2.0F + (float) thickness / 2.0F, (float) height - taperLength - (float) thickness / 2.0F);
			this.path.lineTo((float) width - filletWidth, (float) height / 2.0F - filletWidth);
			this.path.lineTo(width, (float) height / 2.0F);
			this.path.close();

			this.cachedWidth = width;
			this.cachedHeight = height;
		}

		canvas.drawPath(this.path, this.paint);
	}
}
