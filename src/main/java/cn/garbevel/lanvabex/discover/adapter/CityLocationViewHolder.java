/*
 * Shows the user's located city as a tappable row in a MultiType list. Binding writes the bean's
 * city into the text view and sets a click lambda that calls onLocationClicked. That method casts
 * the listener to CityActivity and asks it to switch to the located city.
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


import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.activity.CityActivity;
import cn.garbevel.lanvabex.discover.bean.CityLoactionBean;

import me.drakeet.multitype.ItemViewBinder;

public final class CityLocationViewHolder extends ItemViewBinder<CityLoactionBean,CityLocationViewHolder.ViewHolder> {

    /**
     * Set once in the constructor; it must be a CityActivity, since onLocationClicked casts it and
     * any other CityLocationListener throws ClassCastException.
     */
    private CityLocationListener listener;

    public CityLocationViewHolder(CityLocationListener listener) {

        this.listener = listener;
    }

    public interface CityLocationListener {
        void switchToLocation();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_city_location)
        TextView tvCityLocation;

        public ViewHolder(@NonNull View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {

        View view = layoutInflater.inflate(R.layout.activity_city_location_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull CityLoactionBean cityLoactionBean) {

        ViewHolder holder = viewHolder;
        holder.tvCityLocation.setText(cityLoactionBean.getCity());
        // The lambda captures only this binder, not the bean, so a tap calls switchToLocation
        // without passing which city was shown.
        holder.tvCityLocation.setOnClickListener(v -> onLocationClicked(this));
    }

    public static void onLocationClicked(CityLocationViewHolder cityLocationViewHolder) {

        ((CityActivity) cityLocationViewHolder.listener).switchToLocation();
    }
}
