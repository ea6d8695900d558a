/*
 * Tap handler for one row of FontLevelAdapter: it keeps the adapter and the row position and picks
 * that row through FontLevelAdapter.selectLevel.
 */
package adapter;

import android.view.View;

public final class FontLevelClickListener implements View.OnClickListener {

    public final FontLevelAdapter adapter;
    public final int position;

    public FontLevelClickListener(FontLevelAdapter fontLevelAdapter, int i) {
        this.adapter = fontLevelAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        FontLevelAdapter.selectLevel(this.adapter, this.position);
    }
}
