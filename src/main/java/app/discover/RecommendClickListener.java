/*
 * Toggles the favourite state of a recommended item through its view holder.
 */
package app.discover;

import android.view.View;

import cn.garbevel.lanvabex.discover.adapter.RecommendViewHolder;
import cn.garbevel.lanvabex.discover.bean.HomeRecommondBean;

public final class RecommendClickListener implements View.OnClickListener {
    public final RecommendViewHolder.ViewHolder holder;
    public final HomeRecommondBean bean;
    public final int position;

    public RecommendClickListener(int position, RecommendViewHolder.ViewHolder viewHolder, HomeRecommondBean homeRecommondBean) {
        this.holder = viewHolder;
        this.bean = homeRecommondBean;
        // The position is fixed when the listener is built, so a later move of the item is not
        // reflected in the toggle.
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.holder.toggleFavor(this.bean, this.position);
    }
}
