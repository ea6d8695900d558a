/*
 * Keeps the chosen options in a map that it shares with its caller. setSelects installs both the
 * option list and the caller's map. Each bind colours a cell by whether that option's number is a
 * key in the map. A tap flips that key, tells the listener, then rebinds only that cell so the new
 * colour shows.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.bean.NpsInfo.NpsDataBean.QnrBean.QuestionsBean.SelectsBean;
import cn.garbevel.lanvabex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The option grid of the questionnaire card: a tap toggles an option in the selection map (its
 * number as key and value) and tells the listener.
 */
public final class NpsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<SelectsBean> selects = new ArrayList<>();
    /**
     * Holds the map passed to setSelects itself, not a copy, so every tap here changes the map the
     * caller holds too.
     */
    private HashMap<String, String> selectedMap = new HashMap<>();
    private OnSelectListener listener;

    public interface OnSelectListener {
        void onSelect(SelectsBean bean);
    }

    /**
     * A null list leaves the grid empty instead of failing; the old options are always cleared
     * first.
     */
    public void setSelects(List<SelectsBean> list, HashMap<String, String> selected) {
        selects.clear();
        if (list != null) {
            selects.addAll(list);
        }
        selectedMap = selected;
        notifyDataSetChanged();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public HashMap<String, String> getSelectedMap() {
        return selectedMap;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.nps_content_item_layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SelectsBean bean = selects.get(position);
        // The option number as text, e.g. number 3 gives "3"; the same string is used as both key
        // and value in the map.
        String key = bean.getNo() + "";
        TextView label = holder.itemView.findViewById(R.id.tv_item);
        label.setText(bean.getValue());
        boolean selected = selectedMap.containsKey(key);
        label.setTextColor(Color.parseColor(selected ? "#FF2064" : "#666666"));
        label.setBackgroundResource(selected ? R.drawable.shape_nps_content_item_select_bg : R.drawable.shape_nps_content_item_bg);
        label.setOnClickListener(v -> {
            // remove returns non-null only when the key was present, so one call both tests and
            // deselects. E.g. with "3" absent, remove gives null and "3" is put; with it present,
            // it is just removed.
            if (selectedMap.remove(key) == null) {
                selectedMap.put(key, key);
            }
            if (listener != null) {
                listener.onSelect(bean);
            }
            // The position is read at tap time rather than captured at bind, so the right cell is
            // refreshed even if items have moved since.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return selects.size();
    }
}
