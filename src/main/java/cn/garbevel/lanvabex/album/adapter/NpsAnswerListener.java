/*
 * Selection listener for the score widget. When an answer option is picked, it passes the stored
 * binder, its view holder and the chosen option to AlbumViewHolder.onNpsScoreClick.
 */
package cn.garbevel.lanvabex.album.adapter;

import cn.garbevel.common.bean.NpsInfo;
import cn.garbevel.lanvabex.album.widget.MeScoreWidget;

public final class NpsAnswerListener implements MeScoreWidget.SelectListener {
    public final AlbumViewHolder viewHolder;
    public final AlbumViewHolder.ViewHolder holder;

    public NpsAnswerListener(AlbumViewHolder albumViewHolder, AlbumViewHolder.ViewHolder viewHolder) {
        this.viewHolder = albumViewHolder;
        this.holder = viewHolder;
    }

    /**
     * The option object comes from the widget at selection time. The binder and holder were fixed
     * when the listener was created.
     */
    @Override
    public final void onSelect(NpsInfo.NpsDataBean.QnrBean.QuestionsBean.SelectsBean selectsBean) {
        AlbumViewHolder.onNpsScoreClick(this.viewHolder, this.holder, selectsBean);
    }
}
