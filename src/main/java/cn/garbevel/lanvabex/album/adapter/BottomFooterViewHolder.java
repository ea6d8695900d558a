/*
 * Shows a notice text row in a multi-type list from a BottomFooterBean. The holder's notice view
 * is found once when the row is created and filled on each bind.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.BottomFooterBean;

import me.drakeet.multitype.ItemViewBinder;

public final class BottomFooterViewHolder extends ItemViewBinder<BottomFooterBean, BottomFooterViewHolder.ViewHolder> {

    /**
     * Binds tv_notice in the constructor so every bind reuses the same view reference.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_notice)
        TextView tvNotice;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override // me.drakeet.multitype.ItemViewBinder
    protected final void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull BottomFooterBean bottomFooterBean) {
        // TextUtils.isEmpty treats null and "" alike; for either, the text is left as it was,
        // which is the layout's text on a new row or the previous notice on a reused one.
        if (!TextUtils.isEmpty(bottomFooterBean.getInfo())) {
            viewHolder.tvNotice.setText(bottomFooterBean.getInfo());
        }
    }

    @Override // me.drakeet.multitype.ItemViewBinder
    @NonNull
    protected final ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches the row; the parent only supplies
        // layout params.
        return new ViewHolder(layoutInflater.inflate(R.layout.fragment_bottom_info_layout, viewGroup, false));
    }
}
