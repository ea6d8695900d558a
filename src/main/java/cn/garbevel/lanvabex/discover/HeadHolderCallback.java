/*
 * Handles the menu and make-alike actions raised by the detail page's head row, and acts on the
 * PlayerDetailActivity it was built with. A viewer who is not the work's owner gets a bottom sheet
 * with a single report entry. The owner gets a popup menu built from the list in the detail's
 * extension, and each picked type string is routed to mixing, a privacy change, copying the link,
 * copying for redo, deleting or editing. Request results go to the PrivacyChangeCallback,
 * CopyRedoCallback, DeleteAlbumCallback and ModifyAlbumTask helpers, each of which is handed this
 * callback. toggleVisibilityPopup flips the privacy entry in that same list, so a menu built later
 * from it offers the opposite action.
 */
package cn.garbevel.lanvabex.discover;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.task.LifecycleTaskRunner;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.discover.adapter.PlayerDetailHeadHolder;
import cn.garbevel.lanvabex.me.LoginActivity;
import cn.garbevel.lanvabex.me.account.AlbumApi;
import app.account.UserSession;
import cn.garbevel.lanvabex.produce.manager.MixModule;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.widget.PopupMenuWidget;
import cn.lanvabex.lib.widget.dialog.BottomDialogWidget;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import cn.lanvabex.lib.widget.dialog.bean.PopupItemBean;
import cn.lanvabex.lib.widget.dialog.bean.PopupViewBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import shared.util.log.error.ErrorLogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only the activity reference. Every action reads page state such as albumId, shareInfo and
 * the lifecycle from the activity at the moment of the click.
 */
class HeadHolderCallback implements PlayerDetailHeadHolder.HeadHolderListener {
    final PlayerDetailActivity activity;

    HeadHolderCallback(PlayerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoreClick(PlayDetailBean.PlayerDetail detail) {
        // The report sheet is used when the detail has no user or the user's mid differs from the
        // signed-in mid. Only the owner of the work reaches the popup menu further down.
        if (detail.getUser() == null || detail.getUser().getMid() != UserSession.getMid()) {
            List<PopupItemBean> list = new ArrayList<>();
            list.add(new PopupItemBean(R.drawable.report_icon, "举报"));
            BottomDialogWidget widget = BottomDialogWidget.create(activity, list);
            // Position 0 is the only entry in the sheet, the report item added just above.
            widget.setOnItemClickListener((view, position, Str) -> {
                if (position == 0) {
                    // The sheet is closed first, so it is gone whether the user goes on to the
                    // login page or to the report page.
                    if (!activity.isFinishing()) widget.dismiss();
                    if (!UserSession.isLogin()) {
                        // A signed-out user is sent to login with track info 5. After login, case
                        // 5 of PlayerDetailActivity.trackLoginResult opens the report page for
                        // albumId.
                        LoginActivity.startWithTrackInfo(activity, activity.getPageName(), "report", activity.getTrackLoginInfo(5));
                        return;
                    }
                    ReportActivity.start(activity, activity.albumId);
                }
            });
            return;
        }
        // The owner's menu entries come from the detail's extension, and their type strings are
        // the case labels of the switch below.
        List<PopupViewBean> list = detail.getExtension().getPopup_view();
        PopupMenuWidget widget = new PopupMenuWidget(activity, list);
        widget.setOnItemClickListener(Str -> {
            // Each pick first hides the menu, unless the activity is finishing, and then acts on
            // the type.
            if (!activity.isFinishing()) widget.hide();
            switch (Str) {
                case "mixing":
                    MixModule.MixManagerHolder.getInstance().startMixing("dynamicSharePage", activity,
                        activity.getLifecycle(), detail.getV_url(), String.valueOf(detail.getAlbum_id()), detail.getVid());
                    break;
                case "set_private":
                case "set_public":
                    if (detail == null) return;

                    // A non-positive s gives true and a positive s gives false; for example, s = 0
                    // gives true and s = 1 gives false. The same flag goes to setPrivacy and to
                    // the callback.
                    boolean visibilityFlag = detail.getS() <= 0;
                    // A work whose first subject is set cannot change its privacy. The toast is
                    // shown and no request is sent.
                    if (!ListUtils.isEmpty(detail.getSubjects()) && detail.getSubjects().get(0) != null) {
                        ToastUtil.showToast("参与话题的作品不支持私密状态哦");
                        break;
                    }
                    AlbumApi.setPrivacy(visibilityFlag, detail.getId(), detail.getAlbum_id(),
                        new PrivacyChangeCallback(this, detail, visibilityFlag));
                    break;
                case "copy_url":
                    // Without share info there is no link to show, so the pick does nothing.
                    if (activity.shareInfo == null) return;
                    View tView = LayoutInflater.from(activity).inflate(R.layout.layout_albumlink, null);
                    TextView editText = tView.findViewById(R.id.edit_album_link);
                    Button copyButton = tView.findViewById(R.id.btn_copy_link);
                    // The dialog shows the wx_url of the activity's shareInfo. The copy button
                    // reads that url again when it is tapped.
                    editText.setText(activity.shareInfo.getWx_url());
                    AlertDialog dialog = new AlertDialog.Builder(activity).setView(tView)
                        .create();
                    dialog.show();
                    copyButton.setOnClickListener(tv -> {
                        // Clipboard errors are logged and not rethrown. If the copy fails, the
                        // dialog stays open and no success toast appears.
                        try {
                            ClipboardManager
                                manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText("Label", activity.shareInfo.getWx_url());
                            manager.setPrimaryClip(mClipData);
                            if (!activity.isFinishing()) dialog.dismiss();
                            ToastUtil.showToast("复制成功！");
                        } catch (Exception e) {
                            ErrorLogUtil.logError(e, ErrorLogUtil.builder("albumLink error:"), "PlayerDetailActivity");
                        }
                    });
                    break;
                case "copy_redo":
                    if (detail == null) return;

                    AlbumApi.copyRedo(detail.getId(), detail.getAlbum_id(), new CopyRedoCallback(this));
                    break;
                case "delete":
                    if (detail == null) return;

                    // The prompt text depends on whether the work has a first subject. With one, a
                    // fixed warning is used; without one, the string resource is formatted with a
                    // title word chosen by tpl_id, where 600003 picks the first word.
                    final String deleteTip = activity.getString(R.string.delete_subject_tip);
                    String tipStr;
                    if (!ListUtils.isEmpty(detail.getSubjects()) && detail.getSubjects().get(0) != null) {
                        tipStr = "删除后，已分享的影集链接将无法播放，同时从已参加的话题中删除，是否继续？";
                    } else {
                        String title = detail.getTpl_id() == 600003 ? "作品" : "影集";
                        tipStr = String.format(deleteTip, title);
                    }
                    ConfirmDialog deleteDialog = new ConfirmDialog(activity, "提示", tipStr);
                    deleteDialog.setCancelText("取消");
                    deleteDialog.setConfirmButton("确定", view -> {
                        // The loading toast appears before the request starts. DeleteAlbumCallback
                        // receives the dialog and the detail, so it can close the dialog and act
                        // on the result.
                        ToastProgressDialog.showLoading(activity);
                        AlbumApi.deleteAlbum(detail.getAlbum_id(), detail.getAlbum_type(),
                            new DeleteAlbumCallback(this, deleteDialog, detail));
                    });
                    deleteDialog.showDialog();
                    break;
                case "modify_album":
                    // The edit task runs bound to the activity's lifecycle, with a loading toast
                    // shown before it starts.
                    ToastProgressDialog.showLoading(activity);
                    LifecycleTaskRunner.run(activity.getLifecycle(), new ModifyAlbumTask(this, detail));
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onMakeAlikeClick(PlayDetailBean.PlayerDetail detail, boolean app) {
        // The app flag is passed on unchanged, and the detail argument is not used.
        activity.makeAlike(app);
    }

    // 切换私密状态时把弹窗处的显示改过来
    final void toggleVisibilityPopup(PlayDetailBean.PlayerDetail detail) {
        // Changes the beans in place, so the list held by the extension changes as well. A
        // set_private entry becomes set_public with a matching title, and the reverse also holds.
        // The else-if keeps one bean from being flipped twice in one pass, and a null or empty
        // list is left untouched.
        List<PopupViewBean> popupViewBeans = detail.getExtension().getPopup_view();
        if (popupViewBeans != null && popupViewBeans.size() > 0) {
            for (PopupViewBean bean : popupViewBeans) {
                if (bean.getType().equals("set_private")) {
                    bean.setType("set_public");
                    bean.setTitle("设为公开");
                } else if (bean.getType().equals("set_public")) {
                    bean.setType("set_private");
                    bean.setTitle("设为私密");
                }
            }
        }
    }
}
