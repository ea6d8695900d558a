/*
 * Copies the album's share link to the system clipboard when the copy button of the link dialog is
 * pressed. It then closes that dialog and confirms with a toast. The link is read from the
 * shareInfo of the PlayerDetailActivity reached through holderActions.
 */
package cn.garbevel.lanvabex.discover.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.support.v4.media.MediaLogger;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import cn.garbevel.common.widget.ToastUtils2;

public final class CopyLinkClickListener implements View.OnClickListener {

    public final PlayerDetailActivity.PlayerDetailActions holderActions;
    public final AlertDialog dialog;

    public CopyLinkClickListener(
            PlayerDetailActivity.PlayerDetailActions holderActions, AlertDialog alertDialog) {
        this.holderActions = holderActions;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog dialog2 = dialog;
        PlayerDetailActivity playerDetailActivity = holderActions.activity;
        try {
            // Any exception in this block, including one from a missing shareInfo or clipboard
            // service, is caught and logged under the PlayerDetailActivity tag instead of escaping
            // the click.
            ClipboardManager clipboardManager = (ClipboardManager) playerDetailActivity.getSystemService("clipboard");
            ClipData newPlainText = ClipData.newPlainText("Label", playerDetailActivity.shareInfo.getWx_url());
            clipboardManager.setPrimaryClip(newPlainText);
            // The dismiss is skipped once the activity is finishing; the copy has already happened
            // by then.
            if (!playerDetailActivity.isFinishing()) {
                dialog2.dismiss();
            }
            // The success toast is shown even when the dismiss was skipped.
            ToastUtils2.showShortText("复制成功！");
        } catch (Exception e) {
            MediaLogger.error(e, new StringBuilder("albumLink error:"), "PlayerDetailActivity");
        }
    }
}
