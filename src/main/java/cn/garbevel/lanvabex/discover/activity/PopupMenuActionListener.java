/*
 * Carries out the choice made in the album action sheet of PlayerDetailActivity. Each menu key
 * maps to one action: fetch a draft to copy and remake, show and copy the share link, explain why
 * mixing is unavailable, toggle public or private, edit, confirm deletion, or open the download
 * page. Network actions hand their results to DetailCopyDraftCallback, PrivateAlbumToggleCallback,
 * PlayerDetailEditTask, or DeleteClickListener and then DetailDeleteCallback. Each of these
 * reaches the activity through holderActions. Nothing happens once the activity is destroyed or
 * finishing, and an unmatched key only closes the sheet.
 */
package cn.garbevel.lanvabex.discover.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.account.UserApi;
import app.home.util.ViewUtil2;
import app.rx2.RequestHelper;
import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.AlbumActionSheet;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.DownActivity;
import cn.garbevel.lanvabex.album.bean.SimpleListBean;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.lanvabex.lib.widget.dialog.bean.PopupViewBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

import java.util.List;

public final class PopupMenuActionListener implements AlbumActionSheet.AlbumMenuListener {
    public final PlayerDetailActivity.PlayerDetailActions holderActions;
    public final AlbumActionSheet dialog;
    public final PlayDetailBean.PlayerDetail detail;

    public PopupMenuActionListener(
            PlayerDetailActivity.PlayerDetailActions holderActions,
            AlbumActionSheet albumActionSheet,
            PlayDetailBean.PlayerDetail playerDetail) {
        this.holderActions = holderActions;
        this.dialog = albumActionSheet;
        this.detail = playerDetail;
    }

    @Override
    public final void onSelected(String str) {
        PlayerDetailActivity playerDetailActivity = holderActions.activity;
        // This check comes before the dismiss, so a selection that arrives on a closing screen
        // leaves both the sheet and the activity untouched.
        if (playerDetailActivity.isDestroyed() || playerDetailActivity.isFinishing()) {
            return;
        }
        dialog.dismiss();
        PlayDetailBean.PlayerDetail playerDetail = detail;
        // A switch on a String compares with equals, so a null key would throw
        // NullPointerException here.
        switch (str) {
            case "copy_redo":
                // The remake needs the detail's id and album id; the fetched draft comes back
                // through DetailCopyDraftCallback.
                if (playerDetail == null) {
                    return;
                }
                UserApi.getDraft(
                        playerDetail.getId(),
                        playerDetail.getAlbum_id(),
                        new DetailCopyDraftCallback(holderActions));
                return;
            case "copy_url":
                // Without shareInfo there is no link to show, so this option does nothing.
                if (playerDetailActivity.shareInfo == null) {
                    return;
                }
                View root =
                        LayoutInflater.from(playerDetailActivity)
                                .inflate(R.layout.fragment_copy_link_layout, null);
                TextView linkText = (TextView) root.findViewById(R.id.tv_album_link);
                Button copyButton = (Button) root.findViewById(R.id.btn_copy);
                linkText.setText(playerDetailActivity.shareInfo.getWx_url());
                AlertDialog linkDialog = new AlertDialog.Builder(playerDetailActivity).setView(root).create();
                linkDialog.show();
                // The copy listener holds the dialog it was created with, so a successful copy can
                // close that dialog.
                copyButton.setOnClickListener(new CopyLinkClickListener(holderActions, linkDialog));
                return;
            case "mixing":
                // Each popup_view entry of type mixing that is not enabled shows its own toast
                // text. If several entries match, each toast is shown in turn, and an empty or
                // null list shows nothing.
                List<PopupViewBean> popup_view = playerDetail.getExtension().getPopup_view();
                if (popup_view != null && popup_view.size() > 0) {
                    for (int i = 0; i < popup_view.size(); i++) {
                        PopupViewBean item = popup_view.get(i);
                        if (item != null
                                && !TextUtils.isEmpty(item.getType())
                                && item.getType().equals("mixing")
                                && !item.isEnable()) {
                            ToastUtils2.showShortText(item.getToast());
                        }
                    }
                    return;
                }
                return;
            case "set_public":
            case "set_private":
                if (playerDetail == null) {
                    return;
                }
                List<PlayDetailBean.PlayerDetail.TopicBean> subjects = playerDetail.getSubjects();
                int viewNone2 = ViewUtil2.NONE;
                // An album whose first subject is non-null counts as taking part in a topic. It
                // cannot change visibility, and the toast says that works in a topic do not
                // support private status.
                if (!Util.isEmpty(subjects) && playerDetail.getSubjects().get(0) != null) {
                    ToastUtils2.showShortText("参与话题的作品不支持私密状态哦");
                    return;
                } else {
                    // The request asks for the opposite of the current state. An s of 0 or less
                    // means private, so z is true and public is requested. Example: s = 1 gives z
                    // = false, a request to make the album private.
                    boolean z = playerDetail.getS() <= 0;
                    UserApi.setAlbumPublic(
                            z,
                            playerDetail.getId(),
                            playerDetail.getAlbum_id(),
                            new PrivateAlbumToggleCallback(holderActions, playerDetail, z));
                    return;
                }
            case "modify_album":
                if (playerDetail != null
                        && playerDetail.getTpl_id() == 600003L
                        && playerDetailActivity.listBean != null) {
                    AlbumBean.DataBean.ListBean listBean = playerDetailActivity.listBean;
                    return;
                } else {
                    // For every other case, the loading toast is shown before the edit task is
                    // subscribed against the activity's Lifecycle, with holderActions and the
                    // detail.
                    ToastProgressDialog.showLoading(playerDetailActivity);
                    RequestHelper.subscribeEmitter(playerDetailActivity.getLifecycle(), new PlayerDetailEditTask(holderActions, playerDetail));
                    return;
                }
            case "delete":
                if (playerDetail == null) {
                    return;
                }
                String deleteNotice = playerDetailActivity.getString(R.string.album_del_notice);
                List<PlayDetailBean.PlayerDetail.TopicBean> subjects2 = playerDetail.getSubjects();
                int viewNone3 = ViewUtil2.NONE;
                String format;
                // An album in a topic gets a fixed warning that its shared link will stop playing
                // and that it will leave its topics, followed by a prompt to continue. Other
                // albums fill album_del_notice with 作品 (work) for template 600003, or with 影集
                // (album) otherwise.
                if (!Util.isEmpty(subjects2) && playerDetail.getSubjects().get(0) != null) {
                    format = "删除后，已分享的影集链接将无法播放，同时从已参加的话题中删除，是否继续？";
                } else {
                    format = String.format(deleteNotice, playerDetail.getTpl_id() == 600003L ? "作品" : "影集");
                }
                ConfirmDialog confirmDialog = new ConfirmDialog(playerDetailActivity, "提示", format);
                confirmDialog.setNegativeText("取消");
                // Only the positive button starts the delete. DeleteClickListener receives this
                // dialog, so the delete callback can close it later.
                confirmDialog.setPositiveButton("确定", new DeleteClickListener(playerDetail, holderActions, confirmDialog));
                confirmDialog.show();
                return;
            case "download":
                // As the works page's menu: the download page saves the album's video.
                if (playerDetail == null) {
                    return;
                }
                SimpleListBean album = new SimpleListBean();
                // du and tpl_id are narrowed from long to int for SimpleListBean, so values above
                // Integer.MAX_VALUE would wrap.
                album.du = (int) playerDetail.getDu();
                album.title = playerDetail.getTitle();
                album.tpl_id = (int) playerDetail.getTpl_id();
                album.url = playerDetail.getUrl();
                album.v_url = playerDetail.getV_url();
                album.vid = playerDetail.getVid();
                DownActivity.start(playerDetailActivity, album);
                return;
        }
    }
}
