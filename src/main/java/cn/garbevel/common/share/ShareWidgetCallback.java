/*
 * Handles the network reply for a share made from a ShareWidget: on success it tells the host
 * screen and sends a share statistics event built from the widget's fields. Nothing happens when
 * the widget has no share info, and failures are ignored.
 */
package cn.garbevel.common.share;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;

import statistics.report.StatisticsReporter;

final class ShareWidgetCallback implements NetCallback
{
    final ShareWidget widget;

    ShareWidgetCallback(ShareWidget widget)
    {
        this.widget = widget;
    }

    @Override
    public void onSuccess(Object result)
    {
        NetResultBase resultChild = (NetResultBase) result;
        if (widget.shareInfo != null)
        {
            // A non-null widget callback is cast to PlayerListDetailActivity so that the screen is
            // told the share succeeded.
            if (widget.callback != null)
            {
                ((PlayerListDetailActivity) widget.callback).onShareSuccess();
            }
            String sourceId;
            // The profile and me-index pages use extraC as the source id; every other page reports
            // "album".
            if ("profilePage".equals(widget.pageName))
            {
                sourceId = widget.extraC;
            }else if("meIndexPage".equals(widget.pageName)){
                sourceId = widget.extraC;
            }else
            {
                sourceId = "album";
            }
            StatisticsReporter.reportShareEvent(widget.pageName, sourceId, widget.shareInfo.getAlbum_id(), widget.shareInfo.getId(),
                    widget.extraTitle, widget.sign, widget.extras,widget.extraFlag,widget.extraA,widget.extraB);

        }
    }

    @Override
    public void onFailure(HttpTask task, ErrorMessage msg)
    {

    }
}
