/*
 * Shows a list of recycle photo entries as thumbnail cells. onCreateViewHolder inflates one item
 * layout per cell, and the ViewHolder fills its view fields through ButterKnife. onBindViewHolder
 * then loads the image, shows or hides the duration label, sets the exp text and routes thumbnail
 * clicks to the listener given to setItemClickListener. The list is held by the reference passed
 * in, so the count and contents follow that list.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.R;
import cn.garbevel.common.bean.album.RecyclePhotoBean;
import cn.garbevel.lanvabex.util.DurationFormatter;

import java.util.List;

public class RecyclePhotoAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<RecyclePhotoBean.DataBean.ListBean> items;
    private ItemClickListener<RecyclePhotoBean.DataBean.ListBean> itemClickListener;

    public RecyclePhotoAdapter(Context context, List<RecyclePhotoBean.DataBean.ListBean> items){
        this.context=context;
        this.items=items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        RecyclePhotoAdapter.ViewHolder holder= (ViewHolder) viewHolder;
        // The third argument is 3 dp converted to pixels for this context's screen density.
        GlideUtils.loadRoundImage(holder.ivThumImage,items.get(i).getPhoto().getUrl(), Util.dpToPx(context,3.0F));
        // only photos of type 6 show a duration
        if (items.get(i).getPhoto().getTy()==6){
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(DurationFormatter.formatDuration((float) items.get(i).getPhoto().getDu()));
        }else {
            // Needed because a recycled holder may still show the duration of an earlier type 6
            // item; GONE also frees the label's space.
            holder.tvTime.setVisibility(View.GONE);
        }
        // exp is followed by 天 (day), so an exp of 7 shows as 7天.
        holder.tvExp.setText(items.get(i).getExp()+"天");
        // The lambda reads itemClickListener at click time, so a listener set after binding still
        // receives clicks.
        holder.ivThumImage.setOnClickListener(v -> itemClickListener.onItemClick(items.get(i),i));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView= LayoutInflater.from(context).inflate(R.layout.item_material_photo,viewGroup,false);
        return new ViewHolder(itemView);
    }

    public void setItemClickListener(ItemClickListener<RecyclePhotoBean.DataBean.ListBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView ivThumImage;

        TextView tvTime;

        TextView tvExp;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
