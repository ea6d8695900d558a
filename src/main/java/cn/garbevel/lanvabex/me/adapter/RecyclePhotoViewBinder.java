/*
 * Renders one multitype list entry, a list of recycle photo items, as a nested grid.
 * onCreateViewHolder inflates the row and sets up its inner RecyclerView once. onBindViewHolder
 * then hands the item list to a new RecyclePhotoAdapter, which forwards clicks to the listener
 * given at construction.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.garbevel.lanvabex.R;
import cn.garbevel.common.bean.album.RecyclePhotoBean;
import cn.garbevel.lanvabex.produce.decoration.SpaceItemDecoration2;
import cn.garbevel.lanvabex.widget.MyGridLayoutManager;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class RecyclePhotoViewBinder extends ItemViewBinder {

    private Context context;
    private ItemClickListener<RecyclePhotoBean.DataBean.ListBean> itemClickListener;

    public RecyclePhotoViewBinder(Context context, ItemClickListener<RecyclePhotoBean.DataBean.ListBean> itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }


    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object o) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Unchecked cast: the bound item must be a List of ListBean, and an object that is not a
        // List fails here with ClassCastException.
        List<RecyclePhotoBean.DataBean.ListBean> items = (List<RecyclePhotoBean.DataBean.ListBean>) o;
        // A fresh adapter on each bind keeps the inner grid tied to the current item list when the
        // holder is recycled.
        RecyclePhotoAdapter adapter = new RecyclePhotoAdapter(context, items);
        adapter.setItemClickListener(itemClickListener);
        holder.recyclerView.setAdapter(adapter);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_recycle_photo, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(context, 3);
        holder.recyclerView.setLayoutManager(layoutManager);
        // Added here and not in bind, since each addItemDecoration call stacks another decoration
        // on a recycled holder.
        holder.recyclerView.addItemDecoration(new SpaceItemDecoration2(20));
        return holder;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
