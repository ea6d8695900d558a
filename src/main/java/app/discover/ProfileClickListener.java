/*
 * Opens the profile of the detail's user on tap, starting it from the adapter's activity with
 * "dynamicSharePage" as source and "authorProfile" as entry.
 */
package app.discover;

import android.view.View;

import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.lanvabex.me.activity.PersonMainActivity;

final class ProfileClickListener implements View.OnClickListener {
    final PlayerDetailAdapter presenter;
    final PlayDetailBean.PlayerDetail detail;

    ProfileClickListener(PlayerDetailAdapter playerDetailAdapter, PlayDetailBean.PlayerDetail playerDetail) {
        this.presenter = playerDetailAdapter;
        this.detail = playerDetail;
    }

    @Override
    public final void onClick(View view) {
        PlayDetailBean.PlayerDetail playerDetail = this.detail;
        // Only a positive mid opens the profile; getUser() must not be null or the tap throws.
        if (playerDetail.getUser().getMid() > 0) {
            PlayerDetailAdapter playerDetailAdapter = this.presenter;
            PersonMainActivity.startWithFrom(playerDetailAdapter.activity, "dynamicSharePage", playerDetail.getUser().getMid(), "authorProfile");
        }
    }
}
