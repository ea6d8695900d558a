/*
 * Focus listener for a produce matter text field that forwards the adapter, the row view holder,
 * the position captured at bind time and the new focus state to
 * ProduceMainMatterAdapter.onTextFocusChanged.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

public final class ProduceFocusChangeListener implements View.OnFocusChangeListener {
    public final ProduceMainMatterAdapter adapter;
    public final ProduceMainMatterAdapter.ViewHolder holder;
    public final int position;

    public ProduceFocusChangeListener(final ProduceMainMatterAdapter adapter, final ProduceMainMatterAdapter.ViewHolder holder, final int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onFocusChange(final View view, final boolean b) {
        ProduceMainMatterAdapter.onTextFocusChanged(this.adapter, this.holder, this.position, b);
    }
}
