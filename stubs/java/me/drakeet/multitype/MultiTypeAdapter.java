// Stand-in for MultiType 3.x me.drakeet.multitype.MultiTypeAdapter (not served). It hands type lookup,
// view creation and binding on to a served MultiType 4.x adapter over the same item list.
package me.drakeet.multitype;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final com.drakeet.multitype.MultiTypeAdapter served = new com.drakeet.multitype.MultiTypeAdapter();

    public MultiTypeAdapter() {
        this(new ArrayList<>());
    }

    public MultiTypeAdapter(List<?> items) {
        served.setItems(items);
    }

    public List<?> getItems() {
        return served.getItems();
    }

    public void setItems(List<?> items) {
        served.setItems(items);
    }

    public <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder) {
        binder.adapter = this;
        served.register((Class<T>) clazz, binder.served());
    }

    public <T> OneToManyFlow<T> register(Class<? extends T> clazz) {
        return binders -> linker -> {
            com.drakeet.multitype.ItemViewBinder[] wrapped = new com.drakeet.multitype.ItemViewBinder[binders.length];
            for (int i = 0; i < binders.length; i++) {
                binders[i].adapter = this;
                wrapped[i] = binders[i].served();
            }
            served.register((Class<T>) clazz).to(wrapped).withLinker((com.drakeet.multitype.Linker<T>) (position, item) -> {
                Class<?> chosen = linker.index(position, item);
                for (int i = 0; i < binders.length; i++) {
                    if (binders[i].getClass() == chosen) return i;
                }
                // A linker class that matches none of the binders falls back to the first binder
                // here; MultiType 3.x throws for a binder class that was not registered.
                return 0;
            });
        };
    }

    @Override
    public int getItemViewType(int position) {
        return served.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return served.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        served.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        served.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return served.getItemCount();
    }

    /**
     * Only attaching is handed on: recycling, failed recycling and detaching reach no binder here,
     * whereas MultiType 3.x passes these to the item's binder too.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        served.onViewAttachedToWindow(holder);
    }
}
