package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.bean.album.RecyclePhotoBean;

/**
 * The answer to deleting for good one recycled photo, handled as a restore's answer is (the photo
 * leaves the recycle-bin list).
 */
final class DeletePhotoCallback extends RestorePhotoCallback {
    DeletePhotoCallback(RecyclePhotoFragment fragment, RecyclePhotoBean.DataBean.ListBean photo) {
        super(fragment, photo);
    }
}
