// Stand-in for MultiType 3.x's ItemViewBinder under the short name one build gave it (not served):
// c(inflater, parent) creates the holder, b(holder, item) binds it.
package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class c<T, VH extends RecyclerView.ViewHolder> extends ItemViewBinder<T, VH> {
    protected abstract VH c(LayoutInflater inflater, ViewGroup parent);

    protected abstract void b(VH holder, T item);

    @Override
    protected VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return c(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(VH holder, T item) {
        b(holder, item);
    }
}
