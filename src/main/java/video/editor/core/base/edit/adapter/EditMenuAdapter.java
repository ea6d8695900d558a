/*
 * BaseInfo items are bound to centred TextViews built in code, each with its icon drawn above the
 * text. setData and setSelectedPosition each redraw the whole list. A click reports the holder's
 * position at click time to the listener.
 */
package video.editor.core.base.edit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanvabex.lib.video.edit.bean.BaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's menu items, each an icon over its name; a disabled item shows its disabled icon and
 * is greyed.
 */
public class EditMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<BaseInfo> data = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * -1 marks no row as selected, so no enabled item is yellow until setSelectedPosition is
     * called.
     */
    private int selectedPosition = -1;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public EditMenuAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
    }

    public void setData(List<BaseInfo> data) {
        // A null list becomes an empty one, so the count and binding never meet null. A given list
        // is kept by reference, so later changes to it show at the next notify.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<BaseInfo> getData() {
        return data;
    }

    public BaseInfo getItem(int position) {
        return data.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseInfo info = data.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(info.getName());
        boolean enabled = info.isEnable();
        // The disabled icon is used only for a disabled item with a positive disabled id. A
        // disabled item whose disabled id is 0 falls back to the normal icon.
        int icon = !enabled && info.getDisableIconResId() > 0 ? info.getDisableIconResId() : info.getIconRcsId();
        // An icon id of 0 or below passes 0, which draws no top drawable.
        view.setCompoundDrawablesWithIntrinsicBounds(0, icon > 0 ? icon : 0, 0, 0);
        // Disabled wins over selection: a disabled item at selectedPosition still shows grey, and
        // only an enabled one turns yellow.
        view.setTextColor(!enabled ? Color.GRAY : position == selectedPosition ? Color.YELLOW : Color.WHITE);
        view.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the click happens, so it stays correct after moves. It
                // can be NO_POSITION (-1) if the row was just removed.
                listener.onItemClick(v, holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
