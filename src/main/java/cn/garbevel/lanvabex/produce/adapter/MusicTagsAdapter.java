/*
 * Shows a list of music tag strings in a RecyclerView and highlights the tag at selectedPosition
 * with its own background and text color. A tap on any other tag passes the tag and its position
 * to the listener, which the click handler casts to MusicNetFragment, so the listener must be one.
 * The highlight itself moves only when setSelectedPosition is called, and that call redraws every
 * row.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.produce.fragments.MusicNetFragment;

import java.util.List;

public class MusicTagsAdapter extends RecyclerView.Adapter {
    private Context         context;
    private List<String>     tags;
    private OnTagSelectedListener listener;

    /**
     * Index of the highlighted tag; it starts at 0, so the first tag is highlighted before any
     * call to setSelectedPosition.
     */
    private int selectedPosition = 0;

    public MusicTagsAdapter(Context context, List<String> tags, OnTagSelectedListener listener) {
        this.context = context;
        this.tags = tags;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvTag.setText(tags.get(position));
        // Background and text color are both chosen on every bind, so a recycled row never keeps
        // the highlight of a tag it showed before.
        viewHolder.tvTag.setBackground(context.getResources().getDrawable(position == selectedPosition ?
                R.drawable.shape_music_tags_item_bg_select : R.drawable.shape_music_tags_item_bg));
        viewHolder.tvTag.setTextColor(context.getResources().getColor(position == selectedPosition ?
                R.color.color_fff86a : R.color.color_e6e6e6));
        // position is captured at bind time; it stays current because setSelectedPosition rebinds
        // all rows through notifyDataSetChanged.
        viewHolder.tvTag.setOnClickListener(v -> {
            // A tap on the tag that is already selected does nothing, and a tap on another tag
            // leaves selectedPosition unchanged until setSelectedPosition is called.
            if (selectedPosition != position) {
                ((MusicNetFragment) listener).onTagSelected(tags.get(position), position);
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_music_tags, parent, false);
        return new ViewHolder(view);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is needed because two rows change at once: the old highlighted row and
        // the new one.
        notifyDataSetChanged();
    }

    public interface OnTagSelectedListener {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tag)
        TextView tvTag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
