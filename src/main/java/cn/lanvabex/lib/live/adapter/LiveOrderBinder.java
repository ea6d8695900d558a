/*
 * Binds a LiveOrderBean to a single row holding a Banner carousel of live entries. Each bind keeps
 * the holder as currentHolder and clamps the banner's current page to the new list. It installs a
 * LiveBannerAdapter built from the list and getNow(), then attaches the click listener given to
 * the constructor. stopBanner later uses currentHolder to stop the carousel from outside the list.
 */
package cn.lanvabex.lib.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.live.R;
import cn.garbevel.live.R2;
import cn.lanvabex.lib.live.bean.LiveOrderBean;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import me.drakeet.multitype.ItemViewBinder;

public class LiveOrderBinder extends ItemViewBinder {

    /**
     * One listener is shared by every holder this binder binds. It is attached only when the first
     * entry has a live id other than -1.
     */
    private OnBannerListener bannerListener;
    /**
     * Holds the most recently bound holder. It stays null until the first bind, and stopBanner
     * reaches only this banner.
     */
    private ViewHolder currentHolder;

    public LiveOrderBinder(OnBannerListener listnter) {
        this.bannerListener = listnter;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object o) {
        ViewHolder holder = (ViewHolder) viewHolder;
        LiveOrderBean item = (LiveOrderBean) o;
        this.currentHolder = holder;
        int currentPosition = holder.mBanner.getCurrentItem();
        // Keeps the page index inside the new list: a banner on page 4 given a 3-item list moves
        // to page 2.
        if (currentPosition > item.getList().size() - 1) {
            currentPosition = item.getList().size() - 1;
        }
        holder.mBanner.setCurrentItem(currentPosition);
        holder.mBanner.setAdapter(new LiveBannerAdapter(item.getList(), item.getNow()));
        // The list must hold at least one entry here. A first entry with live id -1 leaves the
        // click listener unset.
        if (item.getList().get(0).getLiveId() != -1) {
            holder.mBanner.setOnBannerListener(bannerListener);
        }
        holder.mBanner.isAutoLoop(false);
    }

    /**
     * Does nothing before the first bind; otherwise it stops the banner of the most recently bound
     * row.
     */
    public void stopBanner() {
        if (currentHolder != null && currentHolder.mBanner != null) {
            currentHolder.mBanner.stop();
        }
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_live_banner_top_layout, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.item_live_banner)
        Banner mBanner;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
