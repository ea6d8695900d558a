/*
 * Handles the server reply to a like toggle sent by RecommendViewHolder.ViewHolder.toggleFavor. On
 * success it flips the item's local favor state, redraws the count and icon in the given row, and
 * reports a favor statistics event carrying the new state.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.text.TextUtils;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.bean.HomeRecommondBean;
import cn.garbevel.lanvabex.discover.bean.PraiseBean;

import statistics.report.StatisticsReporter;

final class FavorCallback implements RequestListener2 {
    final RecommendViewHolder.ViewHolder viewHolder;
    final HomeRecommondBean bean;
    /**
     * Holds the first constructor argument. toggleFavor passes its unliked drawable id here, and
     * onSuccess shows it as the icon for the not-favored state.
     */
    final int position;

    FavorCallback(int position, RecommendViewHolder.ViewHolder viewHolder, HomeRecommondBean recommondItem) {
        this.viewHolder = viewHolder;
        this.bean = recommondItem;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object o) {
        PraiseBean response = (PraiseBean) o;
        HomeRecommondBean item = this.bean;
        RecommendViewHolder.ViewHolder viewHolder = this.viewHolder;
        int drawableResId = this.position;
        if (null != item.getFavor()) {
            // The count moves by one in the direction given by the old has_favor, so this line
            // must run before has_favor is flipped on the next line. For example, has_favor 0 and
            // total 9 become total 10 and has_favor 1.
            item.getFavor().setTotal(item.getFavor().getHas_favor() == 0 ? item.getFavor().getTotal() + 1 : item.getFavor().getTotal() - 1);
            item.getFavor().setHas_favor(item.getFavor().getHas_favor() == 0 ? 1 : 0);
            // A preformatted total_f containing 万 is shown as given; otherwise the just-updated
            // integer total is shown. total_f itself is not changed here.
            if (!TextUtils.isEmpty(item.getFavor().getTotal_f()) && item.getFavor().getTotal_f().contains("万")) {
                viewHolder.tv_favor_num.setText(item.getFavor().getTotal_f());
            } else {
                viewHolder.tv_favor_num.setText(String.valueOf(item.getFavor().getTotal()));
            }
            viewHolder.iv_favor.setImageResource(item.getFavor().getHas_favor() == 0 ? drawableResId : R.drawable.recommend_like_icon);
        } else {
            // Without a favor object nothing is counted, the text is set to 1人赞过, and no event is
            // reported below.
            viewHolder.tv_favor_num.setText("1人赞过");
        }


        if (null != item.getFavor()) {
            // The event is sent only when a favor object exists; its second-to-last boolean
            // argument is true when the item is now favored.
            StatisticsReporter.reportFavorEvent(viewHolder.outer().channel, "album", item.getAlbum_id(), item.getId(), item.getSerial_id(), item.getSign(), viewHolder.outer().getAbMap(item), true, item.getFavor().getHas_favor() != 0, item.getAlbum_id(), "", "");
        }
    }

    /**
     * A failed request leaves the item's counts and the row's icon as they were.
     */
    @Override
    public final void onError(String error) {

    }
}
