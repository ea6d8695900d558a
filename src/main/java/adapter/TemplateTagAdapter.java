/*
 * Lists category tags as text rows and reports taps by index through TagSelectListener. The row
 * whose title equals selectedTag, ignoring case, is drawn larger, bold and in the select colour;
 * every other row uses the default style. The tag list and the selected title are fixed at
 * construction, and this class has no setter to change them later.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllClassifyBean;

import java.util.List;

public final class TemplateTagAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<TemplateAllClassifyBean> tags;
    private TagSelectListener listener;
    private String selectedTag;

    public interface TagSelectListener {
        void onTagSelected(int index);
    }

    public TemplateTagAdapter(Context context, List<TemplateAllClassifyBean> tags, String selectedTag) {
        this.context = context;
        this.tags = tags;
        this.selectedTag = selectedTag;
    }

    public void setListener(TagSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // tags is read directly, so it must not be null when the list is first laid out.
        return tags.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final TagViewHolder holder1 = (TagViewHolder) holder;
        TemplateAllClassifyBean tpl = tags.get(position);
        holder1.titleView.setText(tpl.getTitle());
        // Only the highlighted branch turns on fake bold. The other branch turns it off again and
        // changes size and colour.
        if (tpl.getTitle().equalsIgnoreCase(selectedTag)) {
            // setTextSize with a single number uses sp, so the selected tag is 18sp and the others
            // 16sp.
            holder1.titleView.setTextSize(18);
            holder1.titleView.getPaint().setFakeBoldText(true);
            holder1.titleView.setTextColor(context.getResources().getColor(R.color.music_tag_select_color));
        } else {
            holder1.titleView.setTextSize(16);
            holder1.titleView.getPaint().setFakeBoldText(false);
            holder1.titleView.setTextColor(context.getResources().getColor(R.color.music_tag_default_color));
        }
        if (listener != null) {
            // getLayoutPosition is read at tap time, so the index stays current after moves. A
            // listener set after a row was bound reaches that row only once it is bound again.
            holder1.itemView.setOnClickListener(v -> listener.onTagSelected(holder1.getLayoutPosition()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.template_tags_item_layout, parent, false));
    }

    final class TagViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public TagViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tag_name);
        }
    }
}
