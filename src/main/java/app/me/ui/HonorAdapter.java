/*
 * Binds a HonorMapBean.UserRankBean to an honour badge ImageView, loading its pic_url image
 * through GlideUtils and giving the image a click listener that calls the static onHonourClick
 * with this adapter.
 */
package app.me.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.bean.me.HonorMapBean;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.basicbussiness.R;
import me.drakeet.multitype.ItemViewBinder;

public final class HonorAdapter extends ItemViewBinder {
    private HonorListener listener;

    public interface HonorListener {
    }

    static final class HonorViewHolder extends RecyclerView.ViewHolder {
        ImageView honourView;

        public HonorViewHolder(@NonNull View view) {
            super(view);
            this.honourView = (ImageView) view.findViewById(R.id.iv_user_honour);
        }
    }

    public HonorAdapter(HonorListener honorListener) {
        this.listener = honorListener;
    }

    public static void onHonourClick(HonorAdapter adapter) {
        // HonorListener declares no callback to forward the click to.
    }

    @Override // me.drakeet.multitype.ItemViewBinder
    protected final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object obj) {
        HonorViewHolder honorViewHolder = (HonorViewHolder) viewHolder;
        // Items must be UserRankBean; any other type throws ClassCastException here.
        HonorMapBean.UserRankBean userRankBean = (HonorMapBean.UserRankBean) obj;
        // A null item leaves the holder as it was, so a recycled view keeps the previous item's
        // image and click listener.
        if (userRankBean != null) {
            GlideUtils.loadImage(honorViewHolder.honourView, userRankBean.getPic_url());
            // The lambda captures this adapter, not the item, so every badge's click reaches
            // onHonourClick with the same argument.
            honorViewHolder.honourView.setOnClickListener(view -> onHonourClick(this));
        }
    }

    @Override // me.drakeet.multitype.ItemViewBinder
    @NonNull
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Inflated without attaching, as RecyclerView attaches the row itself.
        return new HonorViewHolder(layoutInflater.inflate(R.layout.item_person_main_act_honour, viewGroup, false));
    }
}
