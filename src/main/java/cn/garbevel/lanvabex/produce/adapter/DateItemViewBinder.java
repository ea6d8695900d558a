/*
 * Renders a DateItemBean for the MultiType library as a one-line header. Each holder is inflated
 * from a fixed layout and has tvTitle filled by ButterKnife, and each bind writes the item's date
 * text into that view.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.garbevel.lanvabex.produce.bean.DateItemBean;

import me.drakeet.multitype.ItemViewBinder;

public class DateItemViewBinder extends ItemViewBinder<DateItemBean, DateItemViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new ViewHolder(inflater.inflate(2131493178,parent,false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DateItemBean item) {
        holder.tvTitle.setText(item.getDate());
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
