/*
 * Multitype binder for the entry row leading into the recycle bin. Each bind attaches a click
 * listener to the entry text. The static onEnterClick forwards a click to the stored callback's
 * onRecycleEnterClick. The callback is supplied once at construction and never changed.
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

import app.album.listeners.AlbumEnterListener;
import cn.garbevel.common.widget.MultiActionClickListener;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.R2;
import cn.garbevel.lanvabex.album.bean.RecycleEnterBean;
import me.drakeet.multitype.ItemViewBinder;

public final class RecycleEnterViewBinder extends ItemViewBinder<RecycleEnterBean, RecycleEnterViewBinder.ViewHolder> {

    /**
     * Fixed at construction. onEnterClick calls it directly, so a null callback would throw on
     * click.
     */
    private RecycleEnterCallback callback;

    public RecycleEnterViewBinder(AlbumEnterListener callback) {
        this.callback = callback;
    }

    /**
     * Static so an outside listener holding this binder can trigger the callback without a view
     * holder.
     */
    public static void onEnterClick(RecycleEnterViewBinder binder) {
        binder.callback.onRecycleEnterClick();
    }

    @Override
    protected final void onBindViewHolder(
            @NonNull
                    RecycleEnterViewBinder.ViewHolder holder,
            @NonNull RecycleEnterBean item) {
        // The listener is built with action code 3 and this binder. A new listener replaces any
        // earlier one on each bind.
        holder.tv_recycle_enter.setOnClickListener(new MultiActionClickListener(3, this));
    }

    @NonNull
    @Override
    protected final RecycleEnterViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                               @NonNull ViewGroup parent) {
        // The row is inflated without attaching to parent; RecyclerView attaches it when laying
        // out.
        return new RecycleEnterViewBinder.ViewHolder(inflater.inflate(R.layout.fragment_recycle_enter_title_layout, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_recycle_enter)
        TextView tv_recycle_enter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The single entry point the host must implement to react to the entry row being tapped.
     */
    public interface RecycleEnterCallback {
        void onRecycleEnterClick();
    }

}
