/*
 * Rx consumer whose classId picks the callback: 0 hands a MediaBean to
 * ClipImageActivity.onUploadResult, and any other id hands a Throwable to
 * DraftDataManager.onFetchAlbumError. target and the emitted value must match the chosen branch,
 * or the casts throw ClassCastException.
 */
package cn.garbevel.lanvabex.album;

import cn.garbevel.common.bean.FetchDraftData;
import app.draft2.DraftDataManager;

public final class ClipMediaConsumer implements io.reactivex.functions.Consumer {
    public final int classId;
    public final Object target;

    public ClipMediaConsumer(int i, Object obj) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.classId) {
            case 0:
                ClipImageActivity.onUploadResult((ClipImageActivity) this.target, (FetchDraftData.DraftData.MediaBean) obj);
                return;
            default:
                DraftDataManager.onFetchAlbumError((DraftDataManager) this.target, (Throwable) obj);
                return;
        }
    }
}
