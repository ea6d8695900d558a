/*
 * Works out where to scroll the preview's thumbnail list so that the current media appears with
 * defaultCount items before it. doInBackground finds the media's index in the shared list by id
 * and subtracts defaultCount. onResult then scrolls the RecyclerView to that position.
 */
package cn.garbevel.lanvabex.album;

import app.draft2.SelectedMediaList;
import cn.garbevel.common.bean.FetchDraftData;

import java.util.List;

final class PreviewScrollPositionTask extends kotlinx.coroutines.scheduling.IoTask {
    final MyPhotosPreviewActivity activity;

    PreviewScrollPositionTask(MyPhotosPreviewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final Object doInBackground() {
        MyPhotosPreviewActivity activity = this.activity;
        activity.presenter.getClass();
        List<FetchDraftData.DraftData.MediaBean> mediaList = SelectedMediaList.getInstance().getMediaList();
        // Stays 0 when no id matches, so a media missing from the list scrolls to the start.
        int scrollIndex = 0;
        for (int i = 0; i < mediaList.size(); i++) {
            if (mediaList.get(i).getId() == activity.currentMedia.getId()) {
                scrollIndex = i;
                break;
            }
        }
        // Example: media at index 5 with defaultCount 3 gives position 2; at index 1 the result is
        // -2, which is clamped to 0.
        int i2 = scrollIndex - activity.defaultCount;
        if (i2 >= 0) {
            return i2;
        }
        return 0;
    }

    @Override
    public final void onResult(Object obj) {
        activity.rvRecycleview.scrollToPosition(((Integer) obj).intValue());
    }
}
