/*
 * List adapter that renders BottomDialogItem entries as name-and-icon cells for the bottom dialog
 * grid. setItems copies a caller's list into the adapter's own list and refreshes, and getView
 * binds each cell, reusing recycled views through a ViewHolder kept in the view's tag. Clicks
 * report the position and the item key to an OnItemClickListener, which is read at click time, so
 * it can be set after the cells exist.
 */
package cn.lanvabex.lib.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanvabex.lib.ui.R;

import java.util.ArrayList;

import model.BottomDialogItem;

/**
 * 底部弹窗的列表适配器
 */
public final class BottomDialogAdapter extends BaseAdapter {
    private ArrayList<BottomDialogItem> items = new ArrayList<>();
    private Context context;
    private OnItemClickListener itemClickListener;

    public BottomDialogAdapter(Context context) {
        this.context = context;
    }

    public final void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * An empty list is ignored and the previous items stay. Otherwise the contents are copied, so
     * later changes to the caller's list show up only after setItems runs again.
     */
    public final void setItems(ArrayList items) {
        if (items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New cells are inflated without a parent and their child views are cached in a ViewHolder
        // tag; recycled cells reuse that tag instead of calling findViewById again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xng_bottom_dialog_item_layout,
                    null, false);
            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.bottom_item_name_tv);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.bottom_item_icon_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.nameView.setText(items.get(position).getName());
        // Active items show getActiveIconRes, the others getIconRes.
        viewHolder.iconView.setImageResource(items.get(position).isActive() ? items.get(position).getActiveIconRes() : items.get(position).getIconRes());
        // The click listener is replaced on every bind, so a recycled view reports its current
        // position; the item key is passed as itemInfo.
        convertView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position, items.get(position).getKey());
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position, String itemInfo);
    }

    static final class ViewHolder {
        TextView  nameView;
        ImageView iconView;
    }
}
