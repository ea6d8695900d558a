/*
 * Corner size that scales with the bounds: the stored fraction, annotated as 0 to 1, times the
 * bounds' height. Equality and hashing use only that fraction.
 */
package app.shape;

import android.graphics.RectF;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import java.util.Arrays;

public final class RelativeCornerSize implements CornerSize {
    private final float percent;

    public RelativeCornerSize(@FloatRange(from = 0.0, to = 1.0) float percent) {
        this.percent = percent;
    }

    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        // Only the height is used, so a fraction of 0.5 on a 200×80 rect gives 40 whatever the
        // width.
        return percent * bounds.height();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RelativeCornerSize)) {
            return false;
        }
        RelativeCornerSize that = (RelativeCornerSize) o;
        return percent == that.percent;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {percent});
    }
}
