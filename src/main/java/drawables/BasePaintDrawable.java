/*
 * Base for the drawables here. It owns a single anti-aliased fill Paint that subclasses draw with,
 * and it sends colour, alpha and colour-filter changes to that paint.
 */
package drawables;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public abstract class BasePaintDrawable extends Drawable {
	protected Paint paint;

	protected BasePaintDrawable() {
		this.paint = new Paint();
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setAntiAlias(true);
		// Default colour until setColor is called.
		this.paint.setColor(-5592406);
	}

	public final void setColor(int color) {
		this.paint.setColor(color);
	}

	public final int getOpacity() {
		// -3 is PixelFormat.TRANSLUCENT, so callers treat the drawable as possibly partly
		// transparent.
		return -3;
	}

	public final void setAlpha(int alpha) {
		this.paint.setAlpha(alpha);
	}

	public final void setColorFilter(ColorFilter colorFilter) {
		this.paint.setColorFilter(colorFilter);
	}
}
