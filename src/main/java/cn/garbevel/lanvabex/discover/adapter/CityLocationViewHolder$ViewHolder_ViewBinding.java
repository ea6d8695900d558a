/*
 * Binds R.id.tv_city_location to CityLocationViewHolder.ViewHolder.tvCityLocation as a TextView
 * and undoes that binding once on unbind.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class CityLocationViewHolder$ViewHolder_ViewBinding implements Unbinder {

    private CityLocationViewHolder.ViewHolder target;

    @UiThread
    public CityLocationViewHolder$ViewHolder_ViewBinding(CityLocationViewHolder.ViewHolder viewHolder, View view) {

        this.target = viewHolder;
        // findRequiredView fails with IllegalStateException naming 'tvCityLocation' when the id is
        // absent, and castView fails likewise when the view is not a TextView.
        View cityLocationView = Utils.findRequiredView(view, R.id.tv_city_location, "field 'tvCityLocation'");
        viewHolder.tvCityLocation = Utils.castView(cityLocationView, R.id.tv_city_location, "field 'tvCityLocation'", TextView.class);
    }

    @Override
    // butterknife.Unbinder
    @CallSuper
    public final void unbind() {

        CityLocationViewHolder.ViewHolder viewHolder = this.target;
        // Clearing target before the field makes a second unbind throw "Bindings already cleared."
        if (viewHolder != null) {
            this.target = null;
            viewHolder.tvCityLocation = null;
        } else
            throw new IllegalStateException("Bindings already cleared.");
    }
}
