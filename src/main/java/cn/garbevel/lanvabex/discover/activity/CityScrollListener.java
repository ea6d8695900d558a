/*
 * Keeps the city list's index in step with scrolling. On every scroll it stores the first visible
 * row in the activity. When that row is a CityBean whose subtion differs from the activity's
 * currentIndex, it asks CityActivity.updateCurrentIndex to switch to that subtion.
 */
package cn.garbevel.lanvabex.discover.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.lanvabex.discover.bean.CityInfoBean;

final class CityScrollListener extends RecyclerView.OnScrollListener {
    final CityActivity activity;

    CityScrollListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The position is used directly as an index into items, so at least one row must be
        // visible and layoutManager and items must describe the same rows.
        activity.lastScrollPosition = activity.layoutManager.findFirstVisibleItemPosition();
        Object item = activity.items.get(activity.lastScrollPosition);
        // Other row types leave the index as it is.
        if (item instanceof CityInfoBean.DataBean.CityBean) {
            CityInfoBean.DataBean.CityBean cityBean = (CityInfoBean.DataBean.CityBean) item;
            if (!cityBean.getSubtion().equals(activity.currentIndex))
                CityActivity.updateCurrentIndex(activity, cityBean.getSubtion());
        }
    }
}
