/*
 * Handles the reply to deleting the media shown on the preview screen. On success it marks the
 * screen for refresh, removes the media from the shared selection list, refreshes the adapter and
 * picks the neighbour to show next. On error it only closes the progress dialog and shows the
 * message as a toast.
 */
package cn.garbevel.lanvabex.album;

import app.draft2.SelectedMediaList;
import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.widget.ToastUtils2;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

final class PreviewDeleteCallback implements RequestListener2 {
    final MyPhotosPreviewActivity activity;

    PreviewDeleteCallback(MyPhotosPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseResultBean baseResultBean = (BaseResultBean) obj;
        MyPhotosPreviewActivity myPhotosPreviewActivity = this.activity;
        // Set before the list work, so the screen is flagged for refresh even if the media is no
        // longer in the list.
        myPhotosPreviewActivity.needRefresh = true;
        ToastProgressDialog.dismissInstance();
        int indexOfMedia = SelectedMediaList.getInstance().indexOfMedia(myPhotosPreviewActivity.currentMedia);
        // A negative index means the media is not in the list; then nothing is removed and the
        // current media stays unchanged.
        if (indexOfMedia >= 0) {
            SelectedMediaList.getInstance().getMediaList().remove(indexOfMedia);
            myPhotosPreviewActivity.adapter.setItems(SelectedMediaList.getInstance().getMediaList());
            if (SelectedMediaList.getInstance().getMediaList().size() == 0) {
                // An emptied list clears the current media instead of indexing into nothing.
                myPhotosPreviewActivity.setCurrentMedia(null);
                return;
            }
            // The removed item was last: show the one before it.
            if (indexOfMedia == SelectedMediaList.getInstance().getMediaList().size()) {
                indexOfMedia--;
            }
            // Example: removing index 2 from three items leaves size 2, so the index drops to 1
            // and the new last item is shown. Removing index 0 shows the item that moved into slot
            // 0.
            myPhotosPreviewActivity.setCurrentMedia(SelectedMediaList.getInstance().getMediaList().get(indexOfMedia));
        }
    }

    @Override
    public final void onError(String str) {
        ToastProgressDialog.dismissInstance();
        ToastUtils2.showShortToast(str);
    }
}
