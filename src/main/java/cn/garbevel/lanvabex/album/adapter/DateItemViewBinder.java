/*
 * MultiType item binder that draws a DateItemBean as a header row whose single text view shows the
 * bean's date. It matches DateItemGreyViewBinder except that it inflates
 * fragment_date_title_layout. onBindViewHolder casts both the holder and the item, so this binder
 * must only be registered for DateItemBean items.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.DateItemBean;

import me.drakeet.multitype.ItemViewBinder;

public final class DateItemViewBinder extends ItemViewBinder {
    @Override
    protected final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Any item that is not a DateItemBean throws ClassCastException here.
        DateItemBean dateItemBean = (DateItemBean) item;
        viewHolder.tvTitle.setText(dateItemBean.getDate());
    }

    @Override
    @NonNull
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(inflater.inflate(R.layout.fragment_date_title_layout, viewGroup, false));
    }

    /**
     * Butter Knife fills tvTitle during construction, so it is set before any bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
