/*
 * Row binder for a multitype RecyclerView list that shows a network-error layout with a refresh
 * button for WidgetNamespace items. Each bind attaches a TaggedClickListener with code 0, whose
 * click calls notifyRefresh, which forwards to the listener given at construction.
 */
package cn.garbevel.common.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.R;

import me.drakeet.multitype.ItemViewBinder;

public final class NetErrorViewBinder extends ItemViewBinder<WidgetNamespace, NetErrorViewBinder.NetErrorViewHolder> {

    /**
     * May be null, in which case a refresh click does nothing.
     */
    private NetErrorRefreshListener refreshListener;

    public interface NetErrorRefreshListener {
        void onRefresh();
    }

    static final class NetErrorViewHolder extends RecyclerView.ViewHolder {
        Button refreshButton;

        public NetErrorViewHolder(@NonNull View view) {
            super(view);
            this.refreshButton = (Button) view.findViewById(R.id.btn_refresh);
        }
    }

    public NetErrorViewBinder(NetErrorRefreshListener netErrorRefreshListener) {
        this.refreshListener = netErrorRefreshListener;
    }

    public static void notifyRefresh(NetErrorViewBinder netErrorViewBinder) {
        NetErrorRefreshListener netErrorRefreshListener = netErrorViewBinder.refreshListener;
        if (netErrorRefreshListener != null) {
            netErrorRefreshListener.onRefresh();
        }
    }

    @Override // me.drakeet.multitype.ItemViewBinder
    @NonNull
    protected NetErrorViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new NetErrorViewHolder(layoutInflater.inflate(R.layout.net_error_exception_layout, viewGroup, false));
    }

    @Override // me.drakeet.multitype.ItemViewBinder
    protected void onBindViewHolder(@NonNull NetErrorViewHolder netErrorViewHolder, @NonNull WidgetNamespace widgetNamespace) {
        // A new listener is set on every bind, replacing any left on a recycled holder; the bound
        // item carries no data and is not read.
        netErrorViewHolder.refreshButton.setOnClickListener(new TaggedClickListener(0, this));
    }
}
