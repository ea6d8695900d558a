/*
 * Declares an edge-path method that takes a length, an interpolation factor and a Material
 * ShapePath to draw into.
 */
package app.shape;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapePath;

public class EdgeBase {
    // Always throws a NullPointerException.
    public void getEdgePath(float length, float interpolation, @NonNull ShapePath shapePath) {
        throw null;
    }
}
