/*
 * Binds type names to list items and marks the item equal to the selected type; setting a new type
 * redraws the whole list.
 */
package cn.lanvabex.lib.live.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** The live types of the anchor's type dialog; the selected one is drawn selected. */
public class LiveTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String selectedType;

    public LiveTypeAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        // The name is set only when the item layout's root is a TextView; other layouts get just
        // the selected state.
        if (holder.itemView instanceof TextView) {
            ((TextView) holder.itemView).setText(item);
        }
        // A null item or no selected type leaves the item unselected.
        holder.itemView.setSelected(item != null && item.equals(selectedType));
    }
}
