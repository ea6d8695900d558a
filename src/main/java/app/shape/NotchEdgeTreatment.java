/*
 * Draws a Material edge as a pointed V. The path starts to the left of center, runs straight up to
 * an apex at the center and back down on the right. It uses only the radius and the center.
 */
package app.shape;

import androidx.annotation.NonNull;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

public final class NotchEdgeTreatment extends EdgeTreatment {

    private final float radius;

    /**
     * @param radius the radius of the notch
     */
    public NotchEdgeTreatment(float radius) {
        // Shrinks the radius slightly.
        this.radius = radius - 0.001f;
    }

    @Override
    public void getEdgePath(
            float length, float center, float interpolation, @NonNull ShapePath shapePath) {
        double diagonal = Math.sqrt(2.0) * radius;

        float halfSpan = (float) (diagonal / 2.0);
        // For radius 10, the diagonal is about 14.14 and halfSpan and rise are both about 7.07.
        // The apex is then at y ≈ -4.14, and both ends are at y ≈ 2.93, 7.07 either side of
        // center.
        float rise = (float) Math.sqrt(Math.pow(radius, 2.0) - Math.pow(halfSpan, 2.0));

        shapePath.reset(
                center - halfSpan,
                (float) -(diagonal - radius) + rise,
                270f,
                0f);

        shapePath.lineTo(center,
                (float) -(diagonal - radius));

        shapePath.lineTo(center + halfSpan,
                (float) -(diagonal - radius) + rise);

    }
}
