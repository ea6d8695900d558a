/*
 * Converts dp and sp to whole pixels using the context's display metrics, and finds how far a
 * point is from the farthest corner of a rectangle anchored at the origin.
 */
package util.display;

import android.content.Context;
import android.util.TypedValue;

public final class DisplayUtil {
    // Largest distance from the point (x, y) to a corner of the rectangle (0, 0)-(right, bottom).
    public static float maxCornerDistance(float x, float y, float right, float bottom) {
        double toLeft = (double) (0.0f - x);
        double toTop = (double) (0.0f - y);
        float topLeft = (float) Math.hypot(toLeft, toTop);
        double toRight = (double) (right - x);
        float topRight = (float) Math.hypot(toRight, toTop);
        double toBottom = (double) (bottom - y);
        float bottomRight = (float) Math.hypot(toRight, toBottom);
        float bottomLeft = (float) Math.hypot(toLeft, toBottom);
        // Ties fall through to the later checks, which still return the largest value. For
        // example, point (0, 0) in a 3 by 4 rectangle gives topLeft 0, topRight 3, bottomLeft 4
        // and bottomRight 5, so 5 is returned.
        if (topLeft > topRight && topLeft > bottomRight && topLeft > bottomLeft) {
            return topLeft;
        }
        if (!(topRight > bottomRight) || !(topRight > bottomLeft)) {
            return bottomRight > bottomLeft ? bottomRight : bottomLeft;
        }
        return topRight;
    }

    public static int dpToPx(Context context, float dp) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and the int cast truncates: 3 dp at density 1.5
        // is 4.5, which gives 4.
        return (int) TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
    }

    public static int spToPx(Context context, float sp) {
        // Adding 0.5 before the cast rounds to the nearest pixel instead: 3 sp at scaledDensity
        // 1.5 is 4.5, which gives 5.
        return (int) ((context.getResources().getDisplayMetrics().scaledDensity * sp) + 0.5f);
    }
}
