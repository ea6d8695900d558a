/*
 * Lists topics in a RecyclerView whose order can be changed by moving rows. moveItem rearranges
 * the held list in place and notifies the adapter. getItems returns that same list, so the caller
 * sees the new order. onTopicClick hands a topic to the TopicSelectListener given at construction.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;


import cn.garbevel.lanvabex.album.HolderClickListener;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.bean.TopicsInfoBean;

import java.util.ArrayList;
import java.util.Collections;

public final class TopicsSortAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<TopicsInfoBean.DataBean.ListBean> items;
    private TopicSelectListener listener;

    public interface TopicSelectListener {
        void onTopicSelected(TopicsInfoBean.DataBean.ListBean item);
    }

    /**
     * The list is kept by reference, so moves also reorder the caller's list; a null list is
     * replaced by an empty one.
     */
    public TopicsSortAdapter(Context context, ArrayList<TopicsInfoBean.DataBean.ListBean> items, TopicSelectListener listener) {
        this.context = context;
        this.items = items;
        if (null == items) {
            this.items = new ArrayList<>();
        }
        this.listener = listener;
    }

    public final ArrayList<TopicsInfoBean.DataBean.ListBean> getItems() {
        return items;
    }

    /**
     * Moves by swapping neighbours one step at a time, which keeps the other items in order. For
     * example, [A,B,C,D] moved from 1 to 3 swaps (1,2) and then (2,3), giving [A,C,D,B], which
     * matches notifyItemMoved(1,3). Equal positions swap nothing. Both positions must be valid
     * indexes.
     */
    public final void moveItem(int fromPos, int toPos) {
        if (fromPos < toPos) {
            for (int i = fromPos; i < toPos; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPos; i > toPos; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(fromPos, toPos);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        TopicsInfoBean.DataBean.ListBean item = items.get(position);
        viewHolder.tvTopic.setText(item.getTitle());
        // The row at position 0 is drawn in grey_text_color.
        if (position == 0) {
            viewHolder.tvTopic.setTextColor(context.getResources().getColor(R.color.grey_text_color));
        }

        // Each bind attaches a fresh listener carrying the topic now shown in the row.
        viewHolder.tvTopic.setOnClickListener(new HolderClickListener(4, this, item));
    }

    /**
     * Passes the topic straight to the listener supplied at construction.
     */
    public static void onTopicClick(TopicsSortAdapter topicsSortAdapter, TopicsInfoBean.DataBean.ListBean item) {
        topicsSortAdapter.listener.onTopicSelected(item);
    }


    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the adapter's context instead of the parent's, and does not attach the
        // view to viewGroup.
        View rootView = LayoutInflater.from(context).inflate(R.layout.activity_topics_sort_item_layout, viewGroup, false);
        return new ViewHolder(rootView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_topic)
        TextView tvTopic;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
