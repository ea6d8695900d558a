/*
 * Binds the two text views of the location header, tv_city_location_next and tv_location_city,
 * into CityLocationHeaderViewHolder.ViewHolder and clears both on unbind.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class CityLocationHeaderViewHolder$ViewHolder_ViewBinding implements Unbinder {

    private CityLocationHeaderViewHolder.ViewHolder target;

    @UiThread
    public CityLocationHeaderViewHolder$ViewHolder_ViewBinding(CityLocationHeaderViewHolder.ViewHolder viewHolder, View view) {

        this.target = viewHolder;
        // Each lookup throws IllegalStateException when its id is missing from the header layout,
        // and castView throws when the view is not a TextView, so a layout lacking either id fails
        // at bind time.
        View nextView = Utils.findRequiredView(view, R.id.tv_city_location_next, "field 'tv_city_location_next'");
         viewHolder.tv_city_location_next = Utils.castView(nextView, R.id.tv_city_location_next, "field 'tv_city_location_next'", TextView.class);

        View locationCityView = Utils.findRequiredView(view, R.id.tv_location_city, "field 'tv_location_city'");
        viewHolder.tv_location_city = Utils.castView(locationCityView, R.id.tv_location_city, "field 'tv_location_city'", TextView.class);
    }

    @Override
    // butterknife.Unbinder
    @CallSuper
    public final void unbind() {

        CityLocationHeaderViewHolder.ViewHolder viewHolder = this.target;
        // unbind nulls target first, so a repeated call reaches the else branch and throws instead
        // of clearing again.
        if (viewHolder != null) {
            this.target = null;
            viewHolder.tv_city_location_next = null;
            viewHolder.tv_location_city = null;
        } else
            throw new IllegalStateException("Bindings already cleared.");
    }
}
