/*
 * Opens the author's profile screen when tapped, launching it from the adapter's activity with the
 * source label "dynamicSharePage" and the entry label "authorProfile".
 */
package app.discover;

import android.view.View;

import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.lanvabex.me.activity.PersonMainActivity;

final class AuthorClickListener implements View.OnClickListener {
    final PlayerDetailAdapter presenter;
    final PlayDetailBean.PlayerDetail detail;

    AuthorClickListener(PlayerDetailAdapter playerDetailAdapter, PlayDetailBean.PlayerDetail playerDetail) {
        this.presenter = playerDetailAdapter;
        this.detail = playerDetail;
    }

    @Override
    public final void onClick(View view) {
        PlayDetailBean.PlayerDetail playerDetail = this.detail;
        // A mid of zero or below is taken as no usable user id, so the tap does nothing; getUser()
        // must be non-null here.
        if (playerDetail.getUser().getMid() > 0) {
            PlayerDetailAdapter playerDetailAdapter = this.presenter;
            PersonMainActivity.startWithFrom(playerDetailAdapter.activity, "dynamicSharePage", playerDetail.getUser().getMid(), "authorProfile");
        }
    }
}
