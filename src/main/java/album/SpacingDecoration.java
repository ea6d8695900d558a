/*
 * Pads every item by the same amount on all four sides, so neighbours sit twice that far apart: a
 * spacing of 8 gives 16 between items and 8 at the edges.
 */
package album;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {

  private int spacing;

  public SpacingDecoration(int spacing) {
    this.spacing = spacing;
  }

  @Override
  public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.left = spacing;
    outRect.right = spacing;
    outRect.bottom = spacing;
    outRect.top = spacing;
  }
}
