/*
 * Binds an EmptyBean item to an empty-state layout and, on each bind, gives its confirm button a
 * fresh EmptyStateClickListener that points back at this adapter. The listener passed to the
 * constructor is kept in a package-visible field that the click handler reads and casts to
 * MyAlbumCollectFragment, so any other listener type makes a click throw ClassCastException.
 */
package app.me.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.bean.empty.EmptyBean;
import cn.garbevel.lanvabex.basicbussiness.R;
import me.drakeet.multitype.ItemViewBinder;

public final class EmptyStateAdapter extends ItemViewBinder {
    /**
     * Package-private so EmptyStateClickListener can read it; when null, confirm clicks do
     * nothing.
     */
    EmptyStateListener listener;

    public interface EmptyStateListener {
    }

    static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView confirmButton;

        public EmptyViewHolder(@NonNull View view) {
            super(view);
            this.confirmButton = (TextView) view.findViewById(R.id.confirm);
        }
    }

    public EmptyStateAdapter(EmptyStateListener listener) {
        this.listener = listener;
    }

    @Override // me.drakeet.multitype.ItemViewBinder
    protected final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object obj) {
        EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
        EmptyBean emptyBean = (EmptyBean) obj;
        // Setting a new listener on each bind replaces the one a recycled holder's button had
        // before.
        emptyViewHolder.confirmButton.setOnClickListener(new EmptyStateClickListener(this));
    }

    @Override // me.drakeet.multitype.ItemViewBinder
    @NonNull
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Inflated without attaching, as RecyclerView attaches the row itself.
        return new EmptyViewHolder(layoutInflater.inflate(R.layout.fragment_album_collect_empty_layout, viewGroup, false));
    }
}
