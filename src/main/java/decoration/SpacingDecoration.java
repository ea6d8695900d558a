/*
 * Adds half the given spacing above and below each RecyclerView item, so neighbors are separated
 * by the spacing, rounded down to an even number.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.bottom = spacing / 2;
        outRect.top = spacing / 2;

        // Adapter position 0 loses its top inset. With spacing 20, the first item gets top 0 and
        // bottom 10, and later items get 10 on each side.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = 0;
        }
    }
}
