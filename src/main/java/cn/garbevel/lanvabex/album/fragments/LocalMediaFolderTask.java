/*
 * Background task that groups a list of MediaBean objects into Folder entries by parent directory
 * and hands them to LocalMaterialFragment's localMediaViewModel. doInBackground builds one
 * combined folder holding every media plus one folder per directory, sorts the directory folders
 * with FolderCountComparator and puts the combined folder first. onResult publishes the list,
 * calls dropFolderWindow and keeps or defaults the current folder name.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.text.TextUtils;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.Folder;
import app.draft.NativeFilesUtils;
import kotlinx.coroutines.scheduling.IoTask;
import app.album.listeners.FolderCountComparator;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 后台按所在目录把本地素材分组，完成后写回 LocalMaterialFragment 的 localMediaViewModel。
 */
final class LocalMediaFolderTask extends IoTask {

    final LocalMaterialFragment fragment;
    final ArrayList medias;

    LocalMediaFolderTask(LocalMaterialFragment fragment, ArrayList medias) {
        super();
        this.fragment = fragment;
        this.medias = medias;
    }

    @Override
    public Object doInBackground() {
        ArrayList chooseList = new ArrayList<>();
        Folder photoFolder = new Folder("图片和视频");
        photoFolder.getMedias().addAll(medias);
        photoFolder.setCount(medias.size());
        // indexOfFolder returns -1 for a directory not seen yet, which starts a new folder with
        // count 1; otherwise the media joins that folder and its count rises by one. Example:
        // parents A, B, A give A with 2 and B with 1.
        for (int i = 0; i < medias.size(); i++) {
            FetchDraftData.DraftData.MediaBean mediaBean = (FetchDraftData.DraftData.MediaBean) medias.get(i);
            int index = NativeFilesUtils.indexOfFolder(chooseList, mediaBean.getParentDir());
            if (index != -1) {
                Folder folder = (Folder) chooseList.get(index);
                folder.getMedias().add(mediaBean);
                folder.setCount(folder.getCount() + 1);
            } else {
                Folder newFolder = new Folder(mediaBean.getParentDir());
                newFolder.getMedias().add(mediaBean);
                newFolder.setCount(1);
                chooseList.add(newFolder);
            }
        }
        Collections.sort(chooseList, new FolderCountComparator());
        // Inserted after sorting so the combined folder stays at index 0, e.g. the folder with
        // count 3 ahead of A and B in comparator order.
        chooseList.add(0, photoFolder);
        return chooseList;
    }

    @Override
    public void onResult(Object result) {
        ArrayList chooseList = (ArrayList) result;
        // doInBackground() always returns at least the combined folder. Nothing is published when the view
        // model is gone.
        if (!Util.isEmpty(chooseList) && fragment.localMediaViewModel != null) {
            fragment.localMediaViewModel.setLocalMediaFolderData(chooseList);
            fragment.dropFolderWindow();
            // An empty current folder name falls back to the photo_album string; otherwise the
            // existing name is set again.
            if (TextUtils.isEmpty(fragment.localMediaViewModel.getCurPhotoFollder().getValue())) {
                fragment.localMediaViewModel.setCurPhotoFollder(fragment.getResources().getString(R.string.photo_album));
            } else {
                fragment.localMediaViewModel.setCurPhotoFollder(fragment.localMediaViewModel.getCurPhotoFollder().getValue());
            }
        }
    }
}
