/*
 * Draws the location header of a MultiType list shown in a staggered grid. The header holds a line
 * with the auto-located city behind a fixed label, and a "next" text view whose click reaches the
 * listener. The listener interface declares no methods, so onLocationNextClicked casts the
 * listener to RegionRecommendFragment and calls changeCity. When attached at layout position 0,
 * the header is made full span.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.bean.CityLoactionBean;
import cn.garbevel.lanvabex.discover.fragments.RegionRecommendFragment;

import me.drakeet.multitype.ItemViewBinder;

import app.activity.detail.CollectClickListener;

public final class CityLocationHeaderViewHolder extends ItemViewBinder<CityLoactionBean, CityLocationHeaderViewHolder.ViewHolder> {

    /**
     * Must be a RegionRecommendFragment when the next view is clicked, or the cast in
     * onLocationNextClicked throws ClassCastException.
     */
    private CityLocationHeaderListener listener;

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_city_location_next)
        TextView tv_city_location_next;
        @BindView(R.id.tv_location_city)
        TextView tv_location_city;

        public ViewHolder(@NonNull View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public CityLocationHeaderViewHolder(CityLocationHeaderListener listener) {

        this.listener = listener;
    }

    public interface CityLocationHeaderListener {

    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {

        View view = layoutInflater.inflate(R.layout.fragment_city_location_head_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    // The header at position 0 spans the full width of a staggered grid.
    @Override
    protected void onViewAttachedToWindow(@NonNull ViewHolder viewHolder) {

        // Only StaggeredGridLayoutManager params carry a span setting; under any other layout
        // manager this method does nothing.
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            // The position is read at attach time, so a header that is not first keeps its normal
            // single-column span.
            if (viewHolder.getLayoutPosition() == 0) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull CityLoactionBean cityLoactionBean) {

        ViewHolder holder = viewHolder;
        // The city is appended to a fixed auto-location label; a null city would print as the text
        // "null".
        holder.tv_location_city.setText("自动定位：" + cityLoactionBean.getCity());
        // The click listener receives this binder and the bean and is replaced on every bind.
        holder.tv_city_location_next.setOnClickListener(new CollectClickListener(3,this, cityLoactionBean));
    }

    public static void onLocationNextClicked(CityLocationHeaderViewHolder cityLocationHeaderViewHolder, CityLoactionBean cityLoactionBean) {

        ((RegionRecommendFragment) cityLocationHeaderViewHolder.listener).changeCity();
    }
}
