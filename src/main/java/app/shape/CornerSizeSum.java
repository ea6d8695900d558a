/*
 * Corner size that adds a fixed pixel offset to another corner size and clamps the sum at zero.
 */
package app.shape;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.Arrays;

/** A corner size that adds a fixed pixel offset to another corner size. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class CornerSizeSum implements CornerSize {
    private final CornerSize wrapped;
    private final float offset;

    public CornerSizeSum(float offset, @NonNull CornerSize wrapped) {
        // Nested sums are flattened. Wrapping a sum of offset 4 around a base, with an outer
        // offset of 2, stores the base directly with offset 6, so wrapped is never itself a
        // CornerSizeSum.
        while (wrapped instanceof CornerSizeSum) {
            offset += ((CornerSizeSum) wrapped).offset;
            wrapped = ((CornerSizeSum) wrapped).wrapped;
        }
        this.wrapped = wrapped;
        this.offset = offset;
    }

    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        // A negative total is clamped: a wrapped 3px with offset -5 yields 0, not -2.
        return Math.max(0, wrapped.getCornerSize(bounds) + offset);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CornerSizeSum)) {
            return false;
        }
        CornerSizeSum that = (CornerSizeSum) o;
        // Because of the flattening, chains that reduce to the same base and total offset compare
        // equal.
        return wrapped.equals(that.wrapped) && offset == that.offset;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{wrapped, offset});
    }
}
