// Stand-in for MultiType 3.x me.drakeet.multitype.ItemViewBinder (not served). The served MultiType 4.x
// does the work: MultiTypeAdapter wraps each binder in a 4.x ItemViewBinder.
package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {
    MultiTypeAdapter adapter;

    protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract void onBindViewHolder(VH holder, T item);

    protected void onBindViewHolder(VH holder, T item, List<Object> payloads) {
        onBindViewHolder(holder, item);
    }

    protected void onViewAttachedToWindow(VH holder) {
    }

    public final MultiTypeAdapter getAdapter() {
        return adapter;
    }

    /** The served 4.x binder that hands the calls on to this one. */
    final com.drakeet.multitype.ItemViewBinder<T, VH> served() {
        return new com.drakeet.multitype.ItemViewBinder<T, VH>() {
            @Override
            public VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
                return ItemViewBinder.this.onCreateViewHolder(inflater, parent);
            }

            @Override
            public void onBindViewHolder(VH holder, T item) {
                ItemViewBinder.this.onBindViewHolder(holder, item);
            }

            @Override
            public void onBindViewHolder(VH holder, T item, List<?> payloads) {
                ItemViewBinder.this.onBindViewHolder(holder, item, (List<Object>) payloads);
            }

            @Override
            public void onViewAttachedToWindow(VH holder) {
                ItemViewBinder.this.onViewAttachedToWindow(holder);
            }
        };
    }
}
