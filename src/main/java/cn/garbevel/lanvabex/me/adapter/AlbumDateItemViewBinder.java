/*
 * Renders a date heading row in a multitype RecyclerView list. onCreateViewHolder inflates the
 * week-date layout into a ViewHolder, whose constructor binds the title view through ButterKnife.
 * onBindViewHolder then copies the DateItemBean's date text into that view. Holders are recycled,
 * so each bind overwrites the text left by the previous row.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.album.bean.DateItemBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 日期标题
 */
public class AlbumDateItemViewBinder extends ItemViewBinder<DateItemBean, AlbumDateItemViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.item_produce_date_week, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DateItemBean item) {
        holder.tvTitle.setText(item.getDate());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Runs in the constructor so tvTitle is set before any onBindViewHolder call uses it.
            ButterKnife.bind(this, itemView);
        }
    }
}
