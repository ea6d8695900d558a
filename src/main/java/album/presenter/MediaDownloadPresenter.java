/*
 * Shows the selected draft media in MyPhotosPreviewActivity and saves one item to the device. A
 * save first asks for write-storage permission. If granted, it sets progress to 0 of 1 and starts
 * a one-item download through DraftRepository, whose result CommentCallback reports. The view is
 * cast to that activity throughout.
 */
package album.presenter;

import androidx.lifecycle.Lifecycle;

import app.draft2.DraftRepository;
import app.draft2.SelectedMediaList;
import app.permission.PermissionHelper;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.MyPhotosPreviewActivity;
import editor.view.DownloadView;

import java.util.ArrayList;
import java.util.List;

public final class MediaDownloadPresenter {
    /**
     * Package-private so that CommentCallback can reach the activity when the download finishes.
     */
    DownloadView view;

    public MediaDownloadPresenter(DownloadView downloadView) {
        this.view = downloadView;
    }

    public final void showDraftMedia() {
        // The list comes from the shared SelectedMediaList singleton, so it reflects whatever
        // selection was last stored there.
        List<FetchDraftData.DraftData.MediaBean> mediaList = SelectedMediaList.getInstance().getMediaList();
        ((MyPhotosPreviewActivity) this.view).setMediaList(mediaList);
    }

    public final void checkPermissionAndDownload(Lifecycle lifecycle, FetchDraftData.DraftData.MediaBean item) {
        // The permission result is routed to handlePermissionResult together with the lifecycle
        // and the item, which the lambda captures.
        PermissionHelper.PermissionCallback callback = granted -> handlePermissionResult(this, lifecycle, item, granted);
        PermissionHelper.requestPermissionByActivity((MyPhotosPreviewActivity) this.view, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, callback);
    }

    public static void handlePermissionResult(MediaDownloadPresenter mediaDownloadPresenter, Lifecycle lifecycle, FetchDraftData.DraftData.MediaBean mediaBean, Boolean isGranted) {
        // A denied permission only shows a toast; no download starts and the progress is not
        // touched.
        if (isGranted.booleanValue()) {
            ((MyPhotosPreviewActivity) mediaDownloadPresenter.view).updateProgress(0, 1);
            // The single item is wrapped in a list because downloadMediaList takes a list. This is
            // why the progress uses a total of 1.
            ArrayList arrayList = new ArrayList();
            arrayList.add(mediaBean);
            DraftRepository.downloadMediaList(lifecycle, arrayList, new CommentCallback(mediaDownloadPresenter));
            return;
        }
        ToastUtils2.showShortToast("下载素材需要存储权限哦！");
    }
}
