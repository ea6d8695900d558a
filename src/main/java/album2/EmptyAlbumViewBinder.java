/*
 * MultiType binder that shows a fixed empty-album layout for an EmptyAlbumBean item. Binding only
 * casts the item and sets nothing, so the inflated layout appears exactly as defined.
 */
package album2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.EmptyAlbumBean;

import me.drakeet.multitype.ItemViewBinder;

public final class EmptyAlbumViewBinder extends ItemViewBinder {

    @Override
    protected final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object obj) {
        // The cast rejects any item that is not an EmptyAlbumBean with ClassCastException.
        EmptyAlbumBean emptyAlbumBean = (EmptyAlbumBean) obj;
    }

    @Override
    @NonNull
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        return new EmptyAlbumViewHolder(layoutInflater.inflate(R.layout.fragment_me_album_empty_layout, viewGroup, false));
    }

    static final class EmptyAlbumViewHolder extends RecyclerView.ViewHolder {
        public EmptyAlbumViewHolder(@NonNull View v) {
            super(v);
        }
    }
}
