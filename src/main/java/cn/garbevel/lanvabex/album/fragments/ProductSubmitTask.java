/*
 * Before an album is submitted, looks up failed upload qetags in the background and decides on the
 * main side. A non-empty message opens a ConfirmDialog with cancel and continue buttons, while an
 * empty one clears the failed qetags and calls submitAlbum.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.text.TextUtils;

import app.draft.dao.DataSourceChecker;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import kotlinx.coroutines.scheduling.IoTask;
import app.draft2.DraftDataManager;

/**
 * 提交前在后台检查上传失败的素材；有失败时让用户选择取消或继续，否则直接提交。
 */
final class ProductSubmitTask extends IoTask {
    final ProductSubmitFragment fragment;

    ProductSubmitTask(ProductSubmitFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public Object doInBackground() {
        // Without a DataSourceChecker instance the empty string is returned, which onResult() treats as
        // no failures and submits directly.
        return DataSourceChecker.getInstance() != null
                ? DataSourceChecker.getInstance().checkFailedQetags(DraftDataManager.getInstance().getFailedQetags())
                : "";
    }

    @Override
    public void onResult(Object result) {
        String failedQetag = (String) result;
        if (!TextUtils.isEmpty(failedQetag)) {
            ConfirmDialog dialog = new ConfirmDialog(fragment.getContext(), "上传失败", failedQetag);
            dialog.setNegativeButton("取消提交", new DialogCancelClickListener(dialog));
            // Continuing submits through ConfirmSubmitClickListener without clearing the failed
            // qetags; cancelling only dismisses the dialog.
            dialog.setPositiveButton("继续提交", new ConfirmSubmitClickListener(this, dialog));
            dialog.show();
        } else {
            // The failed qetags are cleared before submitting, and only on this path.
            DraftDataManager.getInstance().clearFailedQetags();
            fragment.submitAlbum();
        }
    }
}
