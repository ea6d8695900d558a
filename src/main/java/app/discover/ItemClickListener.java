/*
 * One click listener class serves three item types, chosen by kind: 0 handles the favour icon of a
 * daily-nice item, 1 opens a player detail, and any other kind runs a recommend item click. The
 * owner, item and extra are kept untyped and cast per kind when the click happens.
 */
package app.discover;

import android.view.View;

import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.lanvabex.discover.adapter.RecommendViewHolder;
import cn.garbevel.lanvabex.discover.bean.HomeRecommondBean;
import cn.garbevel.lanvabex.discover.bean.NiceBean;

public final class ItemClickListener implements View.OnClickListener {
    public final Object item;
    public final int kind;
    public final Object owner;
    public final Object extra;

    public ItemClickListener(Object owner, Object item, int kind, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DailyNiceAdapter.onFavorIconClickSafe((DailyNiceAdapter.DailyNiceViewHolder) this.extra, (DailyNiceAdapter) this.owner, (NiceBean.DataBean.YesterdayBestFeatureBean) this.item);
                return;
            case 1:
                // For kind 1 the roles differ: item holds the view holder and extra holds the
                // detail bean.
                PlayerListDetailAdapter.openDetailAlt((PlayerListDetailAdapter) this.owner, (PlayerListDetailAdapter.PlayerDetailViewHolder) this.item, (PlayDetailBean.PlayerDetail) this.extra);
                return;
            default:
                RecommendViewHolder.onItemClick((RecommendViewHolder) this.owner, (HomeRecommondBean) this.item, (RecommendViewHolder.ViewHolder) this.extra);
                return;
        }
    }
}
