/*
 * Lists music tags as rows. The row whose name matches the selected name given at construction,
 * ignoring case, gets larger bold text and its own color. Rows get an AlbumActionClickListener of
 * type 2 only when a tag listener is already set. onItemViewClick reports a holder's layout
 * position to OnTagClickListener.
 */
package album2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.MusicContainerTagBean;

import java.util.List;

public final class TagListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MusicContainerTagBean> tags;
    private OnTagClickListener listener;
    /**
     * Fixed at construction and compared with equalsIgnoreCase, so "Pop" matches "pop". A null
     * value matches no tag, leaving every row unselected.
     */
    private String selectedName;

    final class TagViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView indicator;

        public TagViewHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.tag_name);
            this.indicator = (ImageView) view.findViewById(R.id.tag_red_indication);
        }
    }

    public interface OnTagClickListener {
        void onTagClick(int i);
    }

    public TagListAdapter(Context context, List<MusicContainerTagBean> list, String str) {
        this.context = context;
        this.tags = list;
        this.selectedName = str;
    }

    /**
     * Reads the holder's layout position at click time rather than the bind-time index. It relies
     * on listener being non-null, as it is whenever onBindViewHolder wires the click.
     */
    public static void onItemViewClick(TagListAdapter tagListAdapter, TagViewHolder tagViewHolder, View view) {
        tagListAdapter.listener.onTagClick(tagViewHolder.getLayoutPosition());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.tags.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TagViewHolder tagViewHolder = (TagViewHolder) viewHolder;
        MusicContainerTagBean musicContainerTagBean = this.tags.get(i);
        tagViewHolder.name.setText(musicContainerTagBean.getName());
        // Both branches hide the indicator (8 is View.GONE) and set size, boldness and color, so a
        // recycled row never keeps the previous tag's style. A null tag name throws here.
        if (musicContainerTagBean.getName().equalsIgnoreCase(this.selectedName)) {
            tagViewHolder.indicator.setVisibility(8);
            // setTextSize without a unit uses sp: 18 for the selected tag and 16 otherwise.
            tagViewHolder.name.setTextSize(18.0f);
            tagViewHolder.name.getPaint().setFakeBoldText(true);
            tagViewHolder.name.setTextColor(this.context.getResources().getColor(R.color.music_tag_select_color));
        } else {
            tagViewHolder.indicator.setVisibility(8);
            tagViewHolder.name.setTextSize(16.0f);
            tagViewHolder.name.getPaint().setFakeBoldText(false);
            tagViewHolder.name.setTextColor(this.context.getResources().getColor(R.color.music_tag_default_color));
        }
        // Rows bound before setOnTagClickListener is called get no click handler until they are
        // bound again.
        if (this.listener != null) {
            tagViewHolder.itemView.setOnClickListener(new AlbumActionClickListener(2, this, tagViewHolder));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TagViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.music_tags_item_layout, viewGroup, false));
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.listener = onTagClickListener;
    }
}
