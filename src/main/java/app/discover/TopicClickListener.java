/*
 * Opens the page of a detail's first subject through PageForwardHelper when its topic line is
 * tapped.
 */
package app.discover;

import android.view.View;

import app.pageforward.PageForwardHelper;
import app.home.util.ViewUtil2;
import cn.garbevel.common.bean.album.PlayDetailBean;

final class TopicClickListener implements View.OnClickListener {
    final PlayerDetailAdapter adapter;
    final PlayDetailBean.PlayerDetail detail;

    TopicClickListener(PlayerDetailAdapter playerDetailAdapter, PlayDetailBean.PlayerDetail playerDetail) {
        this.adapter = playerDetailAdapter;
        this.detail = playerDetail;
    }

    @Override
    public final void onClick(View view) {
        PlayerDetailAdapter playerDetailAdapter = this.adapter;
        PlayDetailBean.PlayerDetail playerDetail = this.detail;
        // Skipped when ViewUtil2.isThrottled(600) rejects the tap or the subject list is null or
        // empty. Only the first subject's page_url is used, matching the topic text shown in bind.
        if (!ViewUtil2.isThrottled(600) && playerDetail.getSubjects() != null && !playerDetail.getSubjects().isEmpty()) {
            PageForwardHelper.forwardPage(playerDetailAdapter.activity, playerDetail.getSubjects().get(0).getPage_url());
        }
    }
}
