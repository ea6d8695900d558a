/*
 * Gives every RecyclerView item left and right insets of half the spacing, leaving top and bottom
 * as the superclass set them. With spacing 15, integer division gives 7 px per side, so neighbors
 * sit 14 px apart.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HorizontalSpacingDecoration extends RecyclerView.ItemDecoration {
    int spacing = 15;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.left = spacing / 2;
        outRect.right = spacing / 2;
    }
}
