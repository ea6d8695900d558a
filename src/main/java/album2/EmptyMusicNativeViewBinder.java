/*
 * MultiType binder that shows the fixed music-native empty layout for an EmptyBean item. Binding
 * only casts the item and sets nothing, so the inflated layout appears exactly as defined.
 */
package album2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.bean.empty.EmptyBean;
import cn.garbevel.lanvabex.album.R;

import me.drakeet.multitype.ItemViewBinder;

public final class EmptyMusicNativeViewBinder extends ItemViewBinder {

    @Override
    protected final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object obj) {
        // The cast rejects any item that is not an EmptyBean with ClassCastException.
        EmptyBean emptyBean = (EmptyBean) obj;
    }

    @Override
    @NonNull
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        return new EmptyMusicNativeViewHolder(layoutInflater.inflate(R.layout.fragment_music_native_empty_layout, viewGroup, false));
    }

    static final class EmptyMusicNativeViewHolder extends RecyclerView.ViewHolder {
        public EmptyMusicNativeViewHolder(@NonNull View v) {
            super(v);
        }
    }
}
