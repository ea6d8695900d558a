/*
 * Listener for a favor request on an album play item. On success it closes the progress dialog
 * and, when the item and its favor value are present, reports a favor event tagged with the page
 * name, item type and ids. On error it closes the dialog and shows the error text as a short
 * toast.
 */
package cn.garbevel.lanvabex.me.fragments;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.discover.bean.PraiseBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import statistics.report.StatisticsReporter;

final class FavorCallback implements RequestListener2 {
    final PlayDetailBean.PlayerDetail detail;

    FavorCallback(PlayDetailBean.PlayerDetail info) {
        this.detail = info;
    }

    @Override
    public void onSuccess(Object t) {
        PraiseBean praiseBean = (PraiseBean) t;
        ToastProgressDialog.dismissInstance();
        // The dialog is already closed, so a missing item or favor value only skips the report.
        if (detail == null || detail.getFavor() == null) {
            return;
        }
        StatisticsReporter.reportFavorEvent("meIndexPage",
                "album",
                detail.getAlbum_id(),
                detail.getId(),
                "", "", null, false,
                false,
                detail.getAlbum_id(),
                "", "");
    }

    @Override
    public void onError(String error) {
        ToastProgressDialog.dismissInstance();
        ToastUtils2.showShortToast(error);
    }
}
