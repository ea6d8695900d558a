/*
 * Passes a list of files to FileUploadPreviewActivity for preview. The view is cast to that
 * activity.
 */
package album.presenter;

import app.draft.VideoViewPool;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.FileUploadPreviewActivity;
import editor.view.FileUploadView;

import java.util.ArrayList;

public final class FileUploadPreviewPresenter {
    private FileUploadView view;

    public FileUploadPreviewPresenter(FileUploadView fileUploadView) {
        this.view = fileUploadView;
    }

    public final void previewFiles(ArrayList arrayList) {
        int i = VideoViewPool.count;
        // When Util.isEmpty reports the list as empty, nothing is refreshed and the preview keeps
        // its previous contents.
        if (!Util.isEmpty(arrayList)) {
            ((FileUploadPreviewActivity) this.view).refreshPreviewList(arrayList);
        }
    }
}
