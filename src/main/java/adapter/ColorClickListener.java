/*
 * Tap handler for one row of ColorAdapter: it keeps the adapter and the row position and, on
 * click, picks that row through ColorAdapter.selectColor.
 */
package adapter;

import android.view.View;

public final class ColorClickListener implements View.OnClickListener {

    public final ColorAdapter adapter;
    public final int position;

    public ColorClickListener(ColorAdapter colorAdapter, int i) {
        this.adapter = colorAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ColorAdapter.selectColor(this.adapter, this.position);
    }
}
