/*
 * Forwards a whole-row tap to onItemSelected with the bind-time position. The adapter's templates
 * list is read at tap time, not captured, and nothing is called when no listener is set.
 */
package adapter;

import android.view.View;

public final class TemplateItemSelectListener implements android.view.View.OnClickListener {
    public final TemplateClassifyAdapter.TemplateClassifyViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View v) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onItemSelected(position, holder.adapter.templates);
        }
    }

    public TemplateItemSelectListener(TemplateClassifyAdapter.TemplateClassifyViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
