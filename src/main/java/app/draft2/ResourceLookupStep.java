/*
 * Checks whether a media item already exists on the server by its qetag, first directly and then
 * through a recorded compressed etag, and when a match is found merges that record into the bean
 * with DraftDataManager.applyUploadResult. A missing qetag is computed and stored, progress for
 * the item moves from 12 to 30, and the same bean is returned.
 */
package app.draft2;

import android.text.TextUtils;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.etag.EtagUtil;
import cn.garbevel.common.xlog.XngLogger;
import cn.garbevel.lanvabex.album.bean.QetagTransform;

import app.draft.dao.DataSourceChecker;
import io.reactivex.functions.Function;

class ResourceLookupStep implements Function<FetchDraftData.DraftData.MediaBean, FetchDraftData.DraftData.MediaBean> {
    final UploadPipeline owner;

    ResourceLookupStep(UploadPipeline owner) {
        this.owner = owner;
    }

    @Override
    public final FetchDraftData.DraftData.MediaBean apply(FetchDraftData.DraftData.MediaBean mediaBean) throws Exception {
        this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 12);
        String qetag = mediaBean.getQetag();
        // The computed qetag is written back so later steps look up and upload under the same
        // value.
        if (TextUtils.isEmpty(qetag)) {
            qetag = EtagUtil.file(mediaBean.getUrl());
            mediaBean.setQetag(qetag);
        }
        UploadLogger.uploadLog(0, "", "", "", "info", this.owner.source, "", qetag);
        this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 15);
        XngLogger.e("upload_tag", String.format("开始正式上传---> resource_by_qetag 当前%s开始查询", this.owner.media.toString()));
        FetchDraftData.DraftData.MediaBean fetchMediaByEtag = DraftDataManager.fetchMediaByEtag(this.owner.manager, qetag);
        this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 17);
        if (fetchMediaByEtag != null) {
            XngLogger.e("upload_tag", String.format("开始正式上传---> resource_by_qetag 当前%s已经在云端存在", fetchMediaByEtag.toString()));
            DraftDataManager.applyUploadResult(this.owner.manager, mediaBean, fetchMediaByEtag);
            this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 20);
        } else if (DataSourceChecker.getInstance() != null) {
            QetagTransform transform = DataSourceChecker.getInstance().getTransform(qetag);
            if (transform != null && !TextUtils.isEmpty(transform.getCompressEtag())) {
                FetchDraftData.DraftData.MediaBean fetchMediaByEtag2 = DraftDataManager.fetchMediaByEtag(this.owner.manager, transform.getCompressEtag());
                if (fetchMediaByEtag2 != null) {
                    XngLogger.e("upload_tag", String.format("开始正式上传---> resource_by_qetag 当前压缩过的%s已经在云端存在", fetchMediaByEtag2.toString()));
                    DraftDataManager.applyUploadResult(this.owner.manager, mediaBean, fetchMediaByEtag2);
                    this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 25);
                }
            }
        }
        // Progress ends at 30 whether or not a match was found; exceptions from etag or fetch
        // calls propagate out of apply.
        this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 30);
        XngLogger.e("upload_tag", "开始正式上传---> resource_by_qetag finish");
        return mediaBean;
    }
}
