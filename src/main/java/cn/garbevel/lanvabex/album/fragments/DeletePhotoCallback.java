package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.bean.album.RecyclePhotoBean;

/**
 * Written from its caller RecyclePhotoFragment (the class was missing): the answer to deleting for
 * good one recycled photo, handled as a restore's answer is (the photo leaves the recycle-bin list).
 */
final class DeletePhotoCallback extends RestorePhotoCallback {
    DeletePhotoCallback(RecyclePhotoFragment fragment, RecyclePhotoBean.DataBean.ListBean photo) {
        super(fragment, photo);
    }
}
