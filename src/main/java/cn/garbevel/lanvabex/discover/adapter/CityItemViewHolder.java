/*
 * Renders city entries in a MultiType list as single text rows. Binding shows the city's title and
 * attaches a RankClickListener built from this binder and the bean. onCityClicked is the static
 * entry for a city tap. It forwards the tap to the listener, treated as a CityActivity, unless the
 * city's type is 1.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.activity.detail.RankClickListener;

import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.activity.CityActivity;
import cn.garbevel.lanvabex.discover.bean.CityInfoBean;

import me.drakeet.multitype.ItemViewBinder;

public final class CityItemViewHolder extends ItemViewBinder<CityInfoBean.DataBean.CityBean, CityItemViewHolder.ViewHolder> {

    /**
     * Supplied at construction; onCityClicked casts it to CityActivity, so a listener of any other
     * class fails there with ClassCastException.
     */
    private CityItemListener listener;

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_city)
        TextView tvCity;

        public ViewHolder(@NonNull View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public CityItemViewHolder(CityItemListener listener) {

        this.listener = listener;
    }

    public interface CityItemListener {
        void switchCity(CityInfoBean.DataBean.CityBean city);
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {

        View view = layoutInflater.inflate(R.layout.activity_city_item_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull CityInfoBean.DataBean.CityBean cityBean) {

        ViewHolder holder = viewHolder;
        holder.tvCity.setText(cityBean.getTitle());
        // A new click listener is set on every bind, so a recycled row reports the bean it
        // currently shows.
        holder.tvCity.setOnClickListener(new RankClickListener(1, this, cityBean));
    }

    public static void onCityClicked(CityItemViewHolder cityItemViewHolder, CityInfoBean.DataBean.CityBean cityBean) {

        // Entries with type 1 are ignored on tap; for example, a city with type 0 or 2 is passed
        // to switchCity.
        if (cityBean.getType() != 1) {
            ((CityActivity) cityItemViewHolder.listener).switchCity(cityBean);
        }
    }
}
