/*
 * Renders the list's footer row. onCreateViewHolder inflates the default footer layout and binds
 * its notice TextView through the holder constructor. onBindViewHolder then writes the
 * BottomFooterBean's info text into that view when there is any.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.album.bean.BottomFooterBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 底部样式
 */
public class BottomFooterViewHolder extends ItemViewBinder<BottomFooterBean, BottomFooterViewHolder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is passed only for layout params; RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.item_footer_default, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull BottomFooterBean item) {
        // A null or empty info skips setText, so the view keeps its current text. That is the
        // layout default on a fresh holder, or the earlier row's info on a recycled one.
        if (!TextUtils.isEmpty(item.getInfo())) {
            holder.tvNotice.setText(item.getInfo());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_notice)
        TextView tvNotice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
