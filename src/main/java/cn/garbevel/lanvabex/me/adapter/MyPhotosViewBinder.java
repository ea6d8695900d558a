/*
 * Shows each draft media item as a cell with its thumbnail and a duration label for one media
 * type. In select mode the cell also shows an overlay and a check image, chosen from the shared
 * DraftCache selection. Taps on the cell go to the MediaActionListener given at construction, with
 * the row's current position. The selectMode flag is shared by every row and read only while
 * binding, so after setSelectMode, visible rows change only once they are rebound.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.me.callback.MediaActionListener;
import cn.garbevel.lanvabex.me.manager.DraftCache;
import cn.garbevel.lanvabex.util.DurationFormatter;

import com.bumptech.glide.Glide;

import me.drakeet.multitype.ItemViewBinder;

public class MyPhotosViewBinder extends ItemViewBinder<FetchDraftData.DraftData.MediaBean, MyPhotosViewBinder.ViewHolder> {
    private Context context;
    private MediaActionListener listener;
    private boolean selectMode = false;

    public MyPhotosViewBinder(Context context, MediaActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates with the stored context instead of the supplied inflater. attachToRoot is false
        // so that RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(2131492981, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumImage;
        ImageView ivSelect;
        TextView tvTime;
        View vBg;
        RelativeLayout relativeLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FetchDraftData.DraftData.MediaBean item) {
        GlideUtils.loadImage(holder.ivThumImage, item.getView_thumb_url());
        // Only type code 6 shows the time label; any other type hides it with GONE, so a reused
        // cell that once showed a time does not keep it.
        if (item.getTy() == 6) {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(DurationFormatter.formatDuration((float) item.getDu()));
        } else {
            holder.tvTime.setVisibility(View.GONE);
        }
        holder.relativeLayout.setOnClickListener(view -> {
            // The position is read when the tap happens, not at bind time, so it stays right after
            // rows above are inserted or removed. The third argument is always null here.
            listener.onMediaClick(item, holder.getLayoutPosition(), null);
        });

        // Both branches set visibility explicitly because holders are reused across items with
        // different states.
        if (!selectMode) {
            holder.vBg.setVisibility(View.GONE);
            holder.ivSelect.setVisibility(View.GONE);
        } else {
            holder.ivSelect.setVisibility(View.VISIBLE);
            holder.vBg.setVisibility(View.VISIBLE);
            // -1 means the item is not selected
            int i = DraftCache.getInstance().getSelectedIndex(item);
            // Any index other than -1 loads the first image resource, otherwise the second.
            Glide.with(context).load(i != -1 ? 2131231922 : 2131231607).into(holder.ivSelect);
        }
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }
}
