/*
 * Renders an error row for a PageExceptionBean as a single refresh button, whose tap calls the
 * OnRefreshListener given at construction. The bean's contents are never read; binding only wires
 * the click.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.garbevel.lanvabex.me.bean.PageExceptionBean;

import me.drakeet.multitype.ItemViewBinder;

public class PageExceptionViewHolder extends ItemViewBinder<PageExceptionBean, PageExceptionViewHolder.ViewHolder> {

    private OnRefreshListener listener;

    /**
     * 刷新回调
     */
    public interface OnRefreshListener {

        /**
         * Takes no arguments, so the listener alone decides what to reload.
         */
        void onRefresh();
    }

    public PageExceptionViewHolder(OnRefreshListener listener) {
        this.listener = listener;
    }


    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Uses the supplied inflater with attachToRoot false, leaving attachment to RecyclerView.
        View view = inflater.inflate(2131493668, parent, false);
        return new ViewHolder(view);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        Button btnRefresh;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PageExceptionBean item) {

        holder.btnRefresh.setOnClickListener(view -> {
            // A null listener is allowed and simply makes the button do nothing.
            if (listener != null) {
                listener.onRefresh();
            }
        });
    }

}
