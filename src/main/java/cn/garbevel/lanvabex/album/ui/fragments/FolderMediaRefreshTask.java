package cn.garbevel.lanvabex.album.ui.fragments;

import android.text.TextUtils;

import app.draft.NativeFilesUtils;
import album.presenter.FolderCountComparator;

import cn.garbevel.common.arouter.video.VideoRouter;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.task.BackgroundTask;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.Folder;
import cn.garbevel.lanvabex.album.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Groups the loaded local media by their folder off the main thread, the "图片和视频" folder with all of
 * them first, then hands the folders to the picker's view model, drops the folder popup built from
 * the old list and selects the all-media folder (all videos in the video flow) when none is
 * selected yet.
 */
final class FolderMediaRefreshTask extends BackgroundTask<ArrayList<Folder>> {
    private final LocalMaterialFragment fragment;
    private final ArrayList<FetchDraftData.DraftData.MediaBean> medias;

    FolderMediaRefreshTask(LocalMaterialFragment fragment, ArrayList<FetchDraftData.DraftData.MediaBean> medias) {
        this.fragment = fragment;
        this.medias = medias;
    }

    @Override
    public ArrayList<Folder> doInBackground() {
        ArrayList<Folder> folders = new ArrayList<>();
        Folder all = new Folder("图片和视频");
        all.getMedias().addAll(medias);
        all.setCount(medias.size());
        for (FetchDraftData.DraftData.MediaBean media : medias) {
            int index = NativeFilesUtils.indexOfFolder(folders, media.getParentDir());
            Folder folder = index != -1 ? folders.get(index) : new Folder(media.getParentDir());
            if (index == -1) {
                folders.add(folder);
            }
            folder.getMedias().add(media);
            folder.setCount(folder.getMedias().size());
        }
        Collections.sort(folders, new FolderCountComparator());
        folders.add(0, all);
        return folders;
    }

    @Override
    public void onResult(ArrayList<Folder> folders) {
        if (CollectionUtils.isEmpty(folders) || fragment.viewModel == null) {
            return;
        }
        fragment.viewModel.setLocalMediaFolderData(folders);
        fragment.dropFolderPopup();
        String current = fragment.viewModel.getCurPhotoFollder().getValue();
        int all = VideoRouter.isVideoFrom(fragment.fromPage) ? R.string.video_all : R.string.photo_album;
        fragment.viewModel.setCurPhotoFollder(TextUtils.isEmpty(current) ? fragment.getResources().getString(all) : current);
    }
}
