/*
 * Runs in the background to group a media list into Folder objects, then stores them on the
 * NativePhotoPresenter and shows the first folder. doInBackground builds the list off the main
 * thread, and onResult hands the list to the presenter and view.
 */
package album.presenter;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.NativePhotoActivity;
import cn.garbevel.lanvabex.album.bean.Folder;
import app.draft.NativeFilesUtils;
import kotlinx.coroutines.scheduling.IoTask;

import java.util.ArrayList;
import java.util.Collections;

final class FolderBuildTask extends IoTask {
    final NativePhotoPresenter model;
    final ArrayList mediaList;

    FolderBuildTask(NativePhotoPresenter nativePhotoPresenter, ArrayList arrayList) {
        this.model = nativePhotoPresenter;
        this.mediaList = arrayList;
    }

    // Groups the media by parent directory; the "all pictures" folder goes first.
    @Override
    public final Object doInBackground() {
        ArrayList arrayList = new ArrayList();
        // This folder holds every item and gets its count from the full list size. It is kept out
        // of the sort and inserted afterwards.
        Folder folder = new Folder("所有图片");
        folder.getMedias().addAll(this.mediaList);
        folder.setCount(this.mediaList.size());
        for (int i = 0; i < this.mediaList.size(); i++) {
            FetchDraftData.DraftData.MediaBean mediaBean = (FetchDraftData.DraftData.MediaBean) this.mediaList.get(i);
            // A linear search for a folder with the same parent directory; -1 means this directory
            // has not been seen yet, so a new folder is started with count 1.
            int indexOfFolder = NativeFilesUtils.indexOfFolder(arrayList, mediaBean.getParentDir());
            if (indexOfFolder != -1) {
                Folder folder2 = (Folder) arrayList.get(indexOfFolder);
                folder2.getMedias().add(mediaBean);
                folder2.setCount(folder2.getCount() + 1);
            } else {
                Folder folder3 = new Folder(mediaBean.getParentDir());
                folder3.getMedias().add(mediaBean);
                folder3.setCount(1);
                arrayList.add(folder3);
            }
        }
        // Example: directories A, B, A give folders A(2) and B(1), which sort to A then B. After
        // the insert below, the all-pictures folder with count 3 comes first.
        Collections.sort(arrayList, new FolderCountComparator());
        // Putting this folder at index 0 after sorting keeps it first even though its count is the
        // largest, and onResult relies on index 0.
        arrayList.add(0, folder);
        return arrayList;
    }

    @Override
    public final void onResult(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        // folders is stored before anything is shown, so selectFolder can later look up folders by
        // name.
        this.model.folders = arrayList;
        // A null view skips the display, but the folders are still stored.
        if (this.model.view != null) {
            ((NativePhotoActivity) this.model.view).showFolder((Folder) arrayList.get(0));
        }
    }
}
