/*
 * Checks for failed uploads before submitting: load asks DraftDatabase for a description of
 * SubtitleManager's failed uploads, returning "" when there is no database, and onLoaded receives
 * it. A non-empty description opens a confirmation whose cancel button only dismisses and keeps
 * the failed list, while continuing clears that list and calls submitAlbum. An empty description
 * clears the list and submits at once.
 */
package cn.garbevel.lanvabex.produce;

import android.text.TextUtils;
import android.view.View;

import cn.garbevel.common.task.LifecycleCallback;
import cn.garbevel.lanvabex.db.DraftDatabase;
import cn.garbevel.lanvabex.produce.manager.SubtitleManager;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

class SubmitCallback extends LifecycleCallback {
    private final ProductSubmitFragment fragment;

    SubmitCallback(ProductSubmitFragment productSubmitFragment) {
        this.fragment = productSubmitFragment;
    }

    @Override
    public Object load() {
        String errorDesc = "";
        DraftDatabase dbAdapter = DraftDatabase.getInstance();
        if (dbAdapter != null) {
            errorDesc = dbAdapter.getUploadErrorDesc(SubtitleManager.getInstance().getFailedUploads());
        }
        return errorDesc;
    }

    @Override
    public void onLoaded(Object o) {
        String errorDesc = (String) o;
        if (!TextUtils.isEmpty(errorDesc)) {
            // Failure list is shown with the user's choice of cancel or continue.
            ConfirmDialog confirmDialog = new ConfirmDialog(fragment.getContext(), "上传失败", errorDesc);
            confirmDialog.setNegativeButton("取消提交", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setPositiveButton("继续提交", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    SubtitleManager.getInstance().clearFailedUploads();
                    fragment.submitAlbum();
                }
            });
            confirmDialog.show();
        } else {
            SubtitleManager.getInstance().clearFailedUploads();
            fragment.submitAlbum();
        }
    }

}
