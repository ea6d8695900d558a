/*
 * Tap handler for one tile of FontStyleAdapter: it keeps the adapter and the tile position and
 * picks that tile through FontStyleAdapter.selectStyle.
 */
package adapter;

import android.view.View;

public final class FontStyleClickListener implements View.OnClickListener {

    public final FontStyleAdapter adapter;
    public final int position;

    public FontStyleClickListener(FontStyleAdapter fontStyleAdapter, int i) {
        this.adapter = fontStyleAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        FontStyleAdapter.selectStyle(this.adapter, this.position);
    }
}
