/*
 * Binds String items to a divider row holding a tips TextView for a multitype RecyclerView list.
 * Only the row at adapter position 0 gets margins: the configurable top margin and a 2dp bottom
 * margin. Every other row has both margins reset to zero.
 */
package app.me.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.lanvabex.basicbussiness.R;
import me.drakeet.multitype.ItemViewBinder;

public final class DividerAdapter extends ItemViewBinder {
    /**
     * Pixel top margin for the first row only; stays 0 until setTopMargin is called, and is read
     * on each bind.
     */
    private int topMargin;

    public final void setTopMargin(int i) {
        this.topMargin = i;
    }

    static final class DividerViewHolder extends RecyclerView.ViewHolder {
        TextView tipsView;

        public DividerViewHolder(@NonNull View view) {
            super(view);
            this.tipsView = (TextView) view.findViewById(R.id.tvTips);
        }
    }

    @Override // me.drakeet.multitype.ItemViewBinder
    protected final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object obj) {
        DividerViewHolder dividerViewHolder = (DividerViewHolder) viewHolder;
        String tips = (String) obj;
        // The cast requires the tips view's parent to be a LinearLayout; the params are edited in
        // place and set back below so the view lays out again.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dividerViewHolder.tipsView.getLayoutParams();
        if (dividerViewHolder.getAdapterPosition() == 0) {
            layoutParams.topMargin = this.topMargin;
            Context context = BaseApplication.getInstance();
            // 2dp in pixels; stays 2 if the display metrics can't be read
            float bottomMargin = 2.0f;
            try {
                // Adding 0.5 before the int cast rounds dp to px: density 3.0 gives 6.5, stored as
                // 6.
                bottomMargin = 0.5f + context.getResources().getDisplayMetrics().density * 2.0f;
            } catch (Exception e) {
            }
            layoutParams.bottomMargin = (int) bottomMargin;
        } else {
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
        }
        dividerViewHolder.tipsView.setLayoutParams(layoutParams);
    }

    @Override // me.drakeet.multitype.ItemViewBinder
    @NonNull
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new DividerViewHolder(layoutInflater.inflate(R.layout.item_divider_view_holder, viewGroup, false));
    }
}
