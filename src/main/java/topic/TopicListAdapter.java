/*
 * Topic list adapter: callers append TopicListBean items and set an item listener. Each bind loads
 * the thumbnail and shows the name prefixed with "# ". If a listener exists, it also wires a click
 * that reports the row position.
 */
package topic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.topic.R;
import cn.garbevel.topic.bean.TopicListBean;
import cn.lanvabex.lib.widget.circleimage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public final class TopicListAdapter extends RecyclerView.Adapter {

	private ArrayList items = new ArrayList();
	OnItemClickListener listener;

	public final void addItems(List<TopicListBean> list) {
		// Appends without deduplication; adding the same beans twice shows them twice.
		items.addAll(list);
		notifyDataSetChanged();
	}

	public final void clearItems() {
		// There is no notify here, so the view keeps stale rows until a later addItems or another
		// notify.
		items.clear();
	}

	/**
	 * Returns the live list rather than a copy; outside changes appear only after a notify.
	 */
	public final ArrayList getItems() {
		return this.items;
	}

	public final void setOnItemClickListener(OnItemClickListener l) {
		listener = l;
	}

	public final int getItemCount() {
		return items.size();
	}

	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		return new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_topic_list_item, parent, false));
	}

	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		TopicViewHolder vh = (TopicViewHolder) holder;
		TopicListBean bean = (TopicListBean) items.get(position);
		GlideUtils.loadImage(vh.icon, bean.getThumb_url());
		vh.title.setText("# " + bean.getName());
		// The listener is checked at bind time, so rows bound before setOnItemClickListener stay
		// unclickable until they are rebound.
		if (listener != null) {
			vh.itemView.setOnClickListener(new TopicItemClickListener(this, vh));
		}
	}

	final class TopicViewHolder extends RecyclerView.ViewHolder {
		RoundedImageView icon;
		TextView title;

		public TopicViewHolder(View v) {
			super(v);
			icon = v.findViewById(R.id.topic_item_icon);
			title = v.findViewById(R.id.topic_item_title);
		}
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}
}
