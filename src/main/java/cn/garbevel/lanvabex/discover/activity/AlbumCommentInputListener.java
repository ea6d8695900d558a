/*
 * Relays events from the comment input widget back to the player detail activity. A true forward
 * flag adds one to the shown comment count and reloads the comments. Cancelling the input copies
 * its leftover text into the activity's comment preview.
 */
package cn.garbevel.lanvabex.discover.activity;

import android.text.TextUtils;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.widget.InputCommentwidget;

final class AlbumCommentInputListener implements InputCommentwidget.CancelListener {
    final PlayerDetailActivity activity;

    AlbumCommentInputListener(PlayerDetailActivity playerDetailActivity) {
        this.activity = playerDetailActivity;
    }

    @Override
    public final void onForwardChanged(boolean z) {
        // Only a true flag acts; false leaves both the count and the comment list untouched.
        if (z) {
            PlayerDetailActivity playerDetailActivity = this.activity;
            playerDetailActivity.addCommentCount(1);
            playerDetailActivity.presenter.loadComments(true);
        }
    }

    @Override
    public final void onCancel2(String str) {
        boolean isEmpty = TextUtils.isEmpty(str);
        PlayerDetailActivity playerDetailActivity = this.activity;
        // TextUtils.isEmpty is true for both null and "", so either case shows the add-comment
        // hint string instead of the typed text.
        if (isEmpty) {
            playerDetailActivity.mCommentShowTv.setText(BaseApplication.getInstance().getString(R.string.add_comment_hit));
        } else {
            playerDetailActivity.mCommentShowTv.setText(str);
        }
    }
}
