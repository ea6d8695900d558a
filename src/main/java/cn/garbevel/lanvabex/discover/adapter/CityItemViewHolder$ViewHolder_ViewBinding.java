/*
 * Binds R.id.tv_city in a city row to CityItemViewHolder.ViewHolder.tvCity as a TextView. On
 * unbind it clears that field and drops the holder reference.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class CityItemViewHolder$ViewHolder_ViewBinding implements Unbinder {

    private CityItemViewHolder.ViewHolder target;

    @UiThread
    public CityItemViewHolder$ViewHolder_ViewBinding(CityItemViewHolder.ViewHolder viewHolder, View view) {

        this.target = viewHolder;
        // A missing id, or a view that is not a TextView, makes ButterKnife throw with the field
        // description in the message.
        View cityView = Utils.findRequiredView(view, R.id.tv_city, "field 'tvCity'");
        viewHolder.tvCity = Utils.castView(cityView, R.id.tv_city, "field 'tvCity'", TextView.class);
    }

    @Override
    // butterknife.Unbinder
    @CallSuper
    public final void unbind() {

        CityItemViewHolder.ViewHolder viewHolder = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (viewHolder != null) {
            this.target = null;
            viewHolder.tvCity = null;
        } else
            throw new IllegalStateException("Bindings already cleared.");
    }
}
