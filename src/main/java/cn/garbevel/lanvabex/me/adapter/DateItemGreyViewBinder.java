/*
 * Renders a grey date heading row in a multitype list. onCreateViewHolder inflates the grey
 * week-date layout and binds its title through the holder constructor. onBindViewHolder writes the
 * DateItemBean's date into it. It takes the same bean and view id as AlbumDateItemViewBinder and
 * differs only in the layout inflated.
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
 * 灰色日期标题
 */
public class DateItemGreyViewBinder extends ItemViewBinder<DateItemBean, DateItemGreyViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // This grey layout must contain a tv_title TextView, or the ButterKnife bind in the holder
        // constructor fails.
        View root = inflater.inflate(R.layout.item_produce_date_week_grey, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DateItemBean item) {
        // Every bind overwrites the title, so recycled holders never show a stale date.
        holder.tvTitle.setText(item.getDate());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
