/*
 * Runs the background half of adding one media item to SelectedPhotoManager's selection.
 * doInBackground fills in a missing content etag and passes native photos that are not type 6
 * through the EXIF rotation helper, re-hashing when a new file results. It then appends either a
 * reset clone of the draft's stored copy or the item itself to the manager's selectedMedia and
 * selectedIds. Its Boolean result is true only when the first etag can't be computed, and onResult
 * hands that result to the ResultConsumer.
 */
package app.draft2;

import android.text.TextUtils;

import app.draft.ExifRotationHelper;
import app.draft.dao.DataSourceChecker;
import cn.garbevel.common.base.ResultConsumer;
import cn.garbevel.common.bean.FetchDraftData.DraftData.MediaBean;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.etag.EtagUtil;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import kotlinx.coroutines.scheduling.IoTask;

import java.io.File;
import java.io.IOException;

final class SelectPhotoTask extends IoTask {
    final ResultConsumer callback;
    final MediaBean media;
    final SelectedPhotoManager selectManager;

    SelectPhotoTask(SelectedPhotoManager selectedPhotoManager, MediaBean mediaBean, ResultConsumer resultConsumer) {
        this.selectManager = selectedPhotoManager;
        this.media = mediaBean;
        this.callback = resultConsumer;
    }

    @Override // kotlinx.coroutines.scheduling.IoTask
    public final Object doInBackground() {
        MediaBean mediaBean = this.media;
        String qetag = mediaBean.getQetag();
        // When hashing fails, the task returns true without touching the selection, so the
        // consumer sees the same TRUE that refusals in SelectPhotoTask's caller report.
        if (TextUtils.isEmpty(qetag)) {
            try {
                qetag = EtagUtil.file(mediaBean.getUrl());
                mediaBean.setQetag(qetag);
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder("filterSelectPhoto error:");
                android.support.v4.media.MediaLogger.error(e, sb, "upload_tag");
                return true;
            }
        }
        SelectedPhotoManager selectedPhotoManager = this.selectManager;
        selectedPhotoManager.getClass();
        // Type 6 items are not rotated. When rotation returns a different path, the url, etag and
        // size are replaced with the rotated file's; if the re-hash fails, it is only logged, and
        // the item keeps the new url with its previous etag.
        if (mediaBean.isNativePhoto() && mediaBean.getTy() != 6) {
            System.currentTimeMillis();
            String rotateImageFile = ExifRotationHelper.getInstance().rotateImageFile(mediaBean.getUrl());
            if (!mediaBean.getUrl().equals(rotateImageFile)) {
                mediaBean.setUrl(rotateImageFile);
                try {
                    qetag = EtagUtil.file(mediaBean.getUrl());
                    mediaBean.setQetag(qetag);
                    mediaBean.setSize(new File(rotateImageFile).length());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Reuse the stored copy of this media from the current draft, reset to defaults
        if (mediaBean.isNativePhoto() && DataSourceChecker.getDao() != null && DraftDataLiveData.getInstance().getValue() != null && SelectedPhotoManager.InstanceHolder.instance.containsTag(qetag)) {
            // This lookup runs only when the etag was registered through addTag on the shared
            // instance, which may differ from selectManager, and it needs the current draft's id.
            String id = DraftDataLiveData.getInstance().getValue().getId();
            MediaBean queryByIdAndQetag = DataSourceChecker.getDao().getMediaByEtag(id, qetag);
            if (queryByIdAndQetag != null) {
                MediaBean clone = queryByIdAndQetag.clone();
                if (clone != null) {
                    // The clone gets a fresh local id and cleared angle, text, time bounds and
                    // crop state, with music volume set to 0.7, while selectedIds records the
                    // original mediaBean's id.
                    clone.setLocal_id(Util.generateMaterialId());
                    clone.setAngle(0);
                    clone.setTxt("");
                    clone.setEmt(0L);
                    clone.setBmt(0L);
                    clone.setMusic_vol(0.7d);
                    clone.setCrop_show_recover(null);
                    selectedPhotoManager.selectedMedia.add(clone);
                    selectedPhotoManager.selectedIds.add(Long.valueOf(mediaBean.getId()));
                    return false;
                }
            }
        }
        selectedPhotoManager.selectedMedia.add(mediaBean);
        selectedPhotoManager.selectedIds.add(Long.valueOf(mediaBean.getId()));
        xLog.v("upload_tag", String.format("加入已选 id=%d", Long.valueOf(mediaBean.getId())));
        return false;
    }

    @Override // kotlinx.coroutines.scheduling.IoTask
    public final void onResult(Object obj) {
        // obj is the Boolean returned by doInBackground(). A null callback is skipped.
        Boolean bool = (Boolean) obj;
        ResultConsumer resultConsumer = this.callback;
        if (resultConsumer != null) {
            resultConsumer.accept(bool);
        }
    }
}
