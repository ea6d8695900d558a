/*
 * Shows a question's options from NpsInfo beans as a toggleable list. Selection lives in a map
 * keyed by each option's number as a string. onBindViewHolder styles each row from that map and
 * attaches a click listener. toggleSelection flips one key, tells the optional listener and
 * rebinds that row. updateData replaces the options and the map together, and getSelected returns
 * the live map rather than a copy.
 */
package album2;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.bean.NpsInfo;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.widget.MeScoreWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class NpsOptionAdapter extends RecyclerView.Adapter {
    /**
     * Only updateData changes this list, and it clears and refills the same instance rather than
     * replacing it.
     */
    private ArrayList<NpsInfo.NpsDataBean.QnrBean.QuestionsBean.SelectsBean> items = new ArrayList<>();
    private MeScoreWidget.SelectListener listener;
    /**
     * A key being present means the option is selected; its value is the same number string.
     * updateData swaps in the caller's map, so toggles then write into that map.
     */
    private HashMap<String, String> selected;

    static final class OptionViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            this.label = (TextView) itemView.findViewById(R.id.tv_item);
        }
    }

    public NpsOptionAdapter() {
        this.selected = new HashMap<>();
    }

    /** Toggles the selection of an option, notifies the listener and refreshes the item. */
    public static void toggleSelection(NpsOptionAdapter npsOptionAdapter, NpsInfo.NpsDataBean.QnrBean.QuestionsBean.SelectsBean selectsBean, int i) {
        // The option number is turned into its string form the same way here and in
        // onBindViewHolder; the lookups only match because both use that one conversion.
        if (npsOptionAdapter.selected.get(selectsBean.getNo() + "") != null) {
            npsOptionAdapter.selected.remove(selectsBean.getNo() + "");
        } else {
            npsOptionAdapter.selected.put(selectsBean.getNo() + "", selectsBean.getNo() + "");
        }
        // The listener is optional; the row is refreshed whether or not one is set.
        if (npsOptionAdapter.listener != null) {
            npsOptionAdapter.listener.onSelect(selectsBean);
        }
        // Only the tapped row is rebound, which reruns onBindViewHolder to swap its text color and
        // background.
        npsOptionAdapter.notifyItemChanged(i);
    }

    public HashMap<String, String> getSelected() {
        return this.selected;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        OptionViewHolder optionViewHolder = (OptionViewHolder) viewHolder;
        NpsInfo.NpsDataBean.QnrBean.QuestionsBean.SelectsBean selectsBean = this.items.get(i);
        // Values of six or more characters get 13sp and shorter ones 17sp, so a five-character
        // label stays at 17sp. Unit 1 is TypedValue.COMPLEX_UNIT_SP.
        if (selectsBean.getValue().length() >= 6) {
            optionViewHolder.label.setTextSize(1, 13.0f);
        } else {
            optionViewHolder.label.setTextSize(1, 17.0f);
        }
        optionViewHolder.label.setText(selectsBean.getValue());
        // Each branch sets both the text color and the background, one pair for unselected rows
        // and another for selected ones, so a recycled view never keeps the previous row's
        // styling.
        if (this.selected.get(selectsBean.getNo() + "") == null) {
            optionViewHolder.label.setTextColor(Color.parseColor("#666666"));
            optionViewHolder.label.setBackgroundResource(R.drawable.shape_nps_content_item_bg);
        } else {
            optionViewHolder.label.setTextColor(Color.parseColor("#FF2064"));
            optionViewHolder.label.setBackgroundResource(R.drawable.shape_nps_content_item_select_bg);
        }
        // A new listener is built on every bind, capturing this adapter, the bound position, type
        // 1 and the option.
        optionViewHolder.label.setOnClickListener(new cn.garbevel.lanvabex.album.adapter.NativeFilePreviewClickListener(this, i, 1, selectsBean));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new OptionViewHolder(LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.nps_content_item_layout, viewGroup, false));
    }

    /**
     * The field's type is MeScoreWidget.SelectListener, so this assignment compiles only because
     * MultiCallback is a subtype of it.
     */
    public void setListener(MultiCallback multiCallback) {
        this.listener = multiCallback;
    }

    /**
     * Raw types are used here. The map must hold String keys and values, and the list must hold
     * SelectsBean items, or the cast in onBindViewHolder fails at bind time.
     */
    public void updateData(HashMap hashMap, List list) {
        this.items.clear();
        this.items.addAll(list);
        this.selected = hashMap;
        notifyDataSetChanged();
    }
}
