// Stand-in for MultiType 3.x's ItemViewBinder under the short name one build gave it (not served):
// a(inflater, parent) creates the holder, a(holder, item) binds it.
package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class d_2<T, VH extends RecyclerView.ViewHolder> extends ItemViewBinder<T, VH> {
    protected abstract VH a(LayoutInflater inflater, ViewGroup parent);

    protected abstract void a(VH holder, T item);

    @Override
    protected VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return a(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(VH holder, T item) {
        a(holder, item);
    }
}
