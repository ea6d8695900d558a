/*
 * Shows an entry row for a RecycleEnterBean whose text view, when tapped, calls onEnterClick on
 * the listener passed to the constructor; the bean's contents are not read.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.garbevel.lanvabex.album.bean.RecycleEnterBean;

import me.drakeet.multitype.ItemViewBinder;

public class RecycleEnterViewBinder extends ItemViewBinder<RecycleEnterBean, RecycleEnterViewBinder.ViewHolder> {

    private OnRecycleEnterListener listener;

    /**
     * 监听器
     */
    public interface OnRecycleEnterListener {

        /**
         * Carries no item or position, so every entry row triggers the same action.
         */
        void onEnterClick();
    }


    public RecycleEnterViewBinder(OnRecycleEnterListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The supplied inflater is used with attachToRoot false, leaving attachment to
        // RecyclerView.
        View view = inflater.inflate(2131493251, parent, false);
        return new ViewHolder(view);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_recycle_enter;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RecycleEnterBean item) {
        holder.tv_recycle_enter.setOnClickListener(view -> {
            // The listener must be non-null by tap time; unlike the error row binder, no null
            // check guards this call.
            listener.onEnterClick();
        });
    }
}
