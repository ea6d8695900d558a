/*
 * Shows a date heading row in a multi-type list. onCreateViewHolder inflates the heading layout
 * into a holder whose title view ButterKnife fills once, and onBindViewHolder copies each
 * DateItemBean's date into that view.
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

public final class AlbumDateItemViewBinder extends ItemViewBinder<DateItemBean, AlbumDateItemViewBinder.ViewHolder> {

    /**
     * Holds the one title view; binding in the constructor means each inflated row looks up its
     * view once, not on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override // me.drakeet.multitype.ItemViewBinder
    protected final void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull DateItemBean dateItemBean) {
        viewHolder.tvTitle.setText(dateItemBean.getDate());
    }

    @Override // me.drakeet.multitype.ItemViewBinder
    @NonNull
    protected final ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The parent is passed for layout params, but attachToRoot is false because RecyclerView
        // adds the row itself.
        return new ViewHolder(layoutInflater.inflate(R.layout.fragment_album_date_title_layout, viewGroup, false));
    }
}
