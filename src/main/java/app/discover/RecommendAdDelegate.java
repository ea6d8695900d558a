/*
 * Binds ad entries in the recommend list. Each row is inflated from the recommend ad layout into a
 * holder. Binding a non-null ad bean empties the row's root view, and a null bean leaves the row
 * as it was.
 */
package app.discover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.bean.HomeAdBean;

import me.drakeet.multitype.ItemViewBinder;

public final class RecommendAdDelegate extends ItemViewBinder {
    public final class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The holder stores itself as the view's tag, so code holding only the view can get
            // back to it.
            view.setTag(this);
        }
    }

    @Override
    protected final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object obj) {
        AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
        if (((HomeAdBean) obj) != null) {
            ((ViewGroup) adViewHolder.itemView).removeAllViews();
        }
    }

    @Override
    @NonNull
    protected final RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_recommend_ad_item_layout, viewGroup, false);
        return new AdViewHolder(inflate);
    }
}
