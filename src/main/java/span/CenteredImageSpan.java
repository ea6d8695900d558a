/*
 * ImageSpan that centres its drawable vertically in the text line. getSize rewrites the line's
 * font metrics around the drawable and reports its right edge as the span width, and draw shifts
 * the canvas to the centred position before drawing.
 */
package span;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredImageSpan extends ImageSpan {

	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		Drawable drawable = this.getDrawable();
		canvas.save();
		// Center the drawable vertically within the line
		int translateY = top + (bottom - top - drawable.getBounds().bottom) / 2;
		canvas.translate(x, translateY);
		drawable.draw(canvas);
		canvas.restore();
	}

	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetrics) {
		Drawable drawable = this.getDrawable();
		Rect bounds = drawable.getBounds();
		if (fontMetrics != null) {
			Paint.FontMetricsInt paintMetrics = paint.getFontMetricsInt();
			int fontHeight = paintMetrics.bottom - paintMetrics.top;
			// The line box spans half the drawable height either side of a point a quarter of the
			// font height above the baseline. A font height of 40 and a drawable of 60 give an
			// ascent of -40 and a descent of 20.
			int halfDrawableHeight = (bounds.bottom - bounds.top) / 2;
			int quarterFontHeight = fontHeight / 4;
			int descent = halfDrawableHeight - quarterFontHeight;
			fontMetrics.ascent = -(halfDrawableHeight + quarterFontHeight);
			fontMetrics.top = fontMetrics.ascent;
			fontMetrics.bottom = descent;
			fontMetrics.descent = descent;
		}

		// bounds.right equals the drawable width when bounds.left is 0.
		return bounds.right;
	}

	protected CenteredImageSpan() {
		super((Bitmap) null);
	}
}
