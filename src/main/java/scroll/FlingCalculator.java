/*
 * Estimates how far a fling of a given velocity travels and, inversely, which velocity covers a
 * given distance, using a logarithmic deceleration model. The density coefficient is a static
 * field set by the constructor, so one instance must be built before the static methods give
 * meaningful results, and the last construction sets it for all.
 */
package scroll;

import android.content.Context;
import android.view.ViewConfiguration;

public final class FlingCalculator {

    /**
     * About 2.358, so distance grows as velocity raised to rate/(rate-1), about 1.736.
     */
    private static float decelerationRate = (float) (Math.log(0.78d) / Math.log(0.9d));

    private static float scrollFriction = ViewConfiguration.getScrollFriction();

    private static float physicalCoeff;

    public FlingCalculator(Context context) {
        physicalCoeff = context.getResources().getDisplayMetrics().density * 160.0f * 386.0878f * 0.84f;
    }

    public static double getFlingDistance(int velocity) {
        float abs = Math.abs(velocity) * 0.35f;
        float friction = scrollFriction;
        // A velocity of 0 gives log(0) = -Infinity, which makes the result 0.
        double log = Math.log(abs / (friction * physicalCoeff));
        float rate = decelerationRate;
        return Math.exp((rate / (rate - 1.0d)) * log) * (friction * physicalCoeff);
    }

    public static int getVelocityByDistance(double distance) {
        float rate = decelerationRate;
        double rateMinusOne = rate - 1.0d;
        double ratio = distance / (scrollFriction * physicalCoeff);
        double exp = Math.exp((Math.log(ratio) * rateMinusOne) / rate);
        float friction = scrollFriction;
        // Dividing by 0.35 undoes the factor applied to velocity in getFlingDistance. The int cast
        // truncates before abs, and a NaN from a negative distance casts to 0.
        return Math.abs((int) ((exp * friction * physicalCoeff) / 0.3499999940395355d));
    }
}
