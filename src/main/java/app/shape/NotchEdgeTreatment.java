package app.shape;

import androidx.annotation.NonNull;

import com.google.android.material.shape.b;
import com.google.android.material.shape.i_2;

public final class NotchEdgeTreatment extends b {

    private final float radius;

    /**
     * @param radius the radius of the notch
     */
    public NotchEdgeTreatment(float radius) {
        // Shrinks the radius slightly.
        this.radius = radius - 0.001f;
    }

    @Override
    public void b(
            float length, float interpolation, float edgeOffset, @NonNull i_2 shapePath) {
        // With radius 10: diagonal ≈ 14.14, and halfSpan and rise are both ≈ 7.07 because halfSpan
        // is radius/√2.
        double diagonal = Math.sqrt(2.0) * radius;

        float halfSpan = (float) (diagonal / 2.0);
        float rise = (float) Math.sqrt(Math.pow(radius, 2.0) - Math.pow(halfSpan, 2.0));

        // The outer y values are -(14.14 − 10) + 7.07 ≈ 2.93, and the middle y is ≈ -4.14.
        shapePath.f(
                interpolation - halfSpan,
                (float) -(diagonal - radius) + rise,
                270f,
                0f);

        shapePath.e(interpolation,
                (float) -(diagonal - radius));

        shapePath.e(interpolation + halfSpan,
                (float) -(diagonal - radius) + rise);

    }
}
