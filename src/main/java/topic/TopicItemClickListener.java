/*
 * Click handler that reports the holder's layout position to the adapter's item listener. The
 * index is read at click time, not bind time, so it follows rows that have moved.
 */
package topic;

import android.view.View;

final class TopicItemClickListener implements View.OnClickListener {
    final TopicListAdapter adapter;
    final TopicListAdapter.TopicViewHolder holder;

    TopicItemClickListener(TopicListAdapter adapter, TopicListAdapter.TopicViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onItemClick(this.holder.getLayoutPosition());
    }
}
