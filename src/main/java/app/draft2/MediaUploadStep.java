/*
 * Uploads one local media item as an RxJava mapping step, choosing between compressing it first
 * and sending the original. Images of 20 MB or more are compressed with Luban and videos over 60
 * MB with VideoCompressHelper. When DataSourceChecker has a recorded compressed copy for the
 * item's qetag, that copy is sent instead of compressing again. Each successful upload is merged
 * into the bean with DraftDataManager.applyUploadResult, and progress for its local id rises
 * through the manager from 33 toward 80. When compression yields no file or its upload returns
 * null, the original is uploaded; a null original upload returns the bean with no result applied.
 */
package app.draft2;

import android.text.TextUtils;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.imgcompress.luban.Engine;
import top.zibin.luban.Luban;
import cn.garbevel.common.utils.etag.EtagUtil;
import cn.garbevel.common.xlog.XngLogger;
import cn.garbevel.lanvabex.album.bean.QetagTransform;
import cn.lanvabex.lib.collect.model.AbTestListMode;
import io.reactivex.functions.Function;

import cn.lanvabex.lib.collect.AbTestHelper;
import app.draft.dao.DataSourceChecker;
import video.VideoCompressHelper;

import java.io.File;

import org.json.JSONObject;

class MediaUploadStep implements Function<FetchDraftData.DraftData.MediaBean, FetchDraftData.DraftData.MediaBean> {
    /**
     * Supplies the shared manager (progress, pendingTimeMap, upload calls) and targetDir, where
     * compressed videos are written.
     */
    final UploadPipeline owner;

    MediaUploadStep(UploadPipeline owner) {
        this.owner = owner;
    }

    @Override
    public final FetchDraftData.DraftData.MediaBean apply(FetchDraftData.DraftData.MediaBean mediaBean) throws Exception {
        XngLogger.e("upload_tag", String.format("开始正式上传---> 压缩步骤 当前%s开始查询", mediaBean.toString()));
        this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 33);
        // Items that are not native local files, or whose url is already remote, need no upload
        // here and leave at 80 untouched.
        if (!mediaBean.isNativePhoto() || mediaBean.getUrl().startsWith("http")) {
            XngLogger.e("upload_tag", String.format("开始正式上传---> 线上数据,无需压缩 %s", mediaBean.toString()));
            this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 80);
            return mediaBean;
        }
        XngLogger.e("upload_tag", String.format("开始正式上传---> 本地数据需压缩 %s", mediaBean.toString()));
        this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 35);
        File targetDir = this.owner.targetDir;
        // Type 0 takes the image path; every exit returns the same bean, and exceptions other than
        // those from the Luban call propagate out of apply.
        if (mediaBean.getTy() == 0) {
            this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 37);
            File sourceFile = new File(mediaBean.getUrl());
            // 20 MB
            if (sourceFile.exists() && sourceFile.length() >= 20971520L) {
                XngLogger.e("upload_tag", String.format("开始正式上传---> 本地图片数据需压缩 ---> 图片过大且没有点选原图 %s", mediaBean.toString()));
                this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 38);
                // A cached compressed copy is used only if its recorded path still exists and is
                // non-empty, and it is uploaded under its own compressed etag and size rather than
                // the original's.
                if (DataSourceChecker.getInstance() != null) {
                    QetagTransform transform = DataSourceChecker.getInstance().getTransform(mediaBean.getQetag());
                    this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 40);
                    if (transform != null && !TextUtils.isEmpty(transform.getCompressPath())) {
                        File cachedFile = new File(transform.getCompressPath());
                        if (cachedFile.exists() && cachedFile.length() > 0) {
                            // Images carry empty ext info on every upload path.
                            FetchDraftData.DraftData.MediaBean cachedUpload = DraftDataManager.uploadChunkedFile(this.owner.manager, transform.getCompressEtag(), mediaBean.getTy(), cachedFile.length(), cachedFile.getAbsolutePath(), "");
                            if (cachedUpload != null) {
                                this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 70);
                                XngLogger.e("upload_tag", String.format("开始正式上传---> 本地数据需压缩 ---> 文件存在压缩文件且上传成功 %s", cachedUpload.toString()));
                                DraftDataManager.applyUploadResult(this.owner.manager, mediaBean, cachedUpload);
                                return mediaBean;
                            }
                        }
                    }
                }
                XngLogger.e("upload_tag", "开始正式上传---> 本地图片数据需压缩 ---> 开始压缩");
                File compressedFile;
                try {
                    // Luban returns a list of output files and only the first is used;
                    // ignoreBy(512) leaves files under 512 KB alone, which never applies to the 20
                    // MB inputs here. Any exception leaves compressedFile null, so the original is
                    // sent instead.
                    compressedFile = Luban.with(BaseApplication.getInstance()).load(mediaBean.getUrl()).ignoreBy(512).get().get(0);
                } catch (Exception e) {
                    XngLogger.e("upload_tag", "compress error:" + e.toString());
                    compressedFile = null;
                }
                this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 60);
                if (compressedFile != null && compressedFile.exists() && compressedFile.length() > 0) {
                    // The compressed file's etag becomes its upload identity, and the transform is
                    // saved before uploading, so a later attempt for the same qetag can reuse this
                    // copy even if this upload fails.
                    String compressEtag = EtagUtil.file(compressedFile.getAbsoluteFile());
                    if (DataSourceChecker.getInstance() != null) {
                        QetagTransform qetagTransform = new QetagTransform();
                        qetagTransform.setOriginalEtag(mediaBean.getQetag());
                        qetagTransform.setCompressEtag(compressEtag);
                        qetagTransform.setCompressPath(compressedFile.getAbsolutePath());
                        DataSourceChecker.getInstance().saveTransform(qetagTransform);
                        XngLogger.e("upload_tag", "开始正式上传---> 本地图片数据需压缩 ---> 压缩成功存入压缩记录");
                    }
                    this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 66);
                    FetchDraftData.DraftData.MediaBean compressedUpload = DraftDataManager.uploadChunkedFile(this.owner.manager, compressEtag, mediaBean.getTy(), compressedFile.length(), compressedFile.getAbsolutePath(), "");
                    if (compressedUpload != null) {
                        XngLogger.e("upload_tag", String.format("开始正式上传---> 本地数据需压缩 ---> 压缩文件上传成功 %s", compressedUpload.toString()));
                        DraftDataManager.applyUploadResult(this.owner.manager, mediaBean, compressedUpload);
                        this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 70);
                        return mediaBean;
                    }
                }
            } else {
                SelectedPhotoManager.getInstance();
            }
            // Reached when the image is under 20 MB, compression produced nothing, or the
            // compressed upload returned null; the original is then sent under its own qetag and
            // size.
            this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 68);
            XngLogger.e("upload_tag", "开始正式上传---> 本地图片数据不需要压缩或者压缩失败，开始上传原图");
            FetchDraftData.DraftData.MediaBean originalUpload = DraftDataManager.uploadChunkedFile(this.owner.manager, mediaBean.getQetag(), mediaBean.getTy(), mediaBean.getSize(), mediaBean.getUrl(), "");
            if (originalUpload != null) {
                XngLogger.e("upload_tag", String.format("开始正式上传---> 本地数据不压缩 ---> 压缩文件上传成功 %s", originalUpload.toString()));
                DraftDataManager.applyUploadResult(this.owner.manager, mediaBean, originalUpload);
                return mediaBean;
            }
            // A null result from the original upload is not treated as an error: progress still
            // moves to 80 and the bean is returned without upload data.
            this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 80);
            return mediaBean;
        }
        // Types other than 0 and 6 pass through unchanged.
        if (mediaBean.getTy() != 6) {
            this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 80);
            return mediaBean;
        }
        // Any exception on the video path, from metadata, compression or upload, is caught, logged
        // and reported through UploadLogger, and the bean returns at 80 without trying the
        // original.
        try {
            this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 37);
            XngLogger.e("upload_tag", String.format("开始正式上传---> 本地视频数据---> %s", mediaBean.toString()));
            File sourceFile = new File(mediaBean.getUrl());
            AbTestListMode.DataBean.ExpsBean exps = AbTestHelper.getExps("video_compression_switch");
            // Only experiment version a3 sets keepSource, which skips compression at any size; a
            // missing experiment leaves compression allowed.
            boolean keepSource = exps != null && "a3".equals(exps.getVersion());
            if (keepSource) {
                XngLogger.e("upload_tag", "压缩方式:源视频");
            }
            // Stays empty if reading metadata for the original upload fails, so the original is
            // then sent without ext info.
            String extInfo = "";
            // 60 MB
            if (!keepSource && sourceFile.exists() && sourceFile.length() > 62914560L) {
                this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 40);
                XngLogger.e("upload_tag", String.format("开始正式上传---> 本地视频数据 需要压缩---> %s", mediaBean.toString()));
                // As for images, a recorded compressed copy is reused; its ext info pairs the
                // original video's duration, width and height (metadata indexes 2, 1, 0) with the
                // cached file's size, and a metadata failure only empties that ext info.
                if (DataSourceChecker.getInstance() != null) {
                    QetagTransform transform = DataSourceChecker.getInstance().getTransform(mediaBean.getQetag());
                    if (transform != null && !TextUtils.isEmpty(transform.getCompressPath())) {
                        File cachedFile = new File(transform.getCompressPath());
                        if (cachedFile.exists() && cachedFile.length() > 0) {
                            String cachedExtInfo;
                            try {
                                String[] metaInfo = DraftDataManager.extractVideoMetadata(mediaBean.getUrl());
                                cachedExtInfo = DraftDataManager.packVideoMediaExtInfo(this.owner.manager, Long.valueOf(metaInfo[2]), Integer.valueOf(metaInfo[1]), Integer.valueOf(metaInfo[0]), cachedFile.length(), "", "");
                            } catch (Exception e) {
                                XngLogger.e("upload_tag", "bitrateString error:" + e.toString());
                                cachedExtInfo = "";
                            }
                            FetchDraftData.DraftData.MediaBean cachedUpload = DraftDataManager.uploadChunkedFile(this.owner.manager, transform.getCompressEtag(), mediaBean.getTy(), cachedFile.length(), cachedFile.getAbsolutePath(), cachedExtInfo);
                            if (cachedUpload != null) {
                                XngLogger.e("upload_tag", String.format("开始正式上传---> 本地视频数据需压缩 ---> 文件存在压缩文件且上传成功 %s", cachedUpload.toString()));
                                DraftDataManager.applyUploadResult(this.owner.manager, mediaBean, cachedUpload);
                                this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 78);
                                return mediaBean;
                            }
                        }
                    }
                }
                this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 45);
                // Metadata comes back as text in the order height, width, duration, bitrate at
                // indexes 0 to 3.
                String[] metaInfo = DraftDataManager.extractVideoMetadata(mediaBean.getUrl());
                String heightText = metaInfo[0];
                String widthText = metaInfo[1];
                String durationText = metaInfo[2];
                String bitrateText = metaInfo[3];
                JSONObject videoInfo = new JSONObject();
                long duration = 0L;
                int width = 0;
                int height = 0;
                int bitrate = 0;
                // Parsing runs in order, so a failure leaves the later fields at 0: a bad width
                // leaves width and height 0, which selects no compression, while a bad bitrate
                // keeps the dimensions and compresses with bitrate 0. The source fields of
                // videoInfo are filled only when all four parse.
                try {
                    duration = Long.valueOf(durationText);
                    width = Integer.valueOf(widthText);
                    height = Integer.valueOf(heightText);
                    // The target bitrate is a third of the source, e.g. 6000000 becomes 2000000.
                    bitrate = Integer.parseInt(bitrateText) / 3;
                    videoInfo.put("s_height", heightText);
                    videoInfo.put("s_width", widthText);
                    videoInfo.put("s_size", sourceFile.length());
                    videoInfo.put("s_qetag", mediaBean.getQetag());
                } catch (Exception e) {
                    XngLogger.e("upload_tag", "bitrateString error:" + e.toString());
                }
                // Scale down to the engine's maximum size; zero means no compression
                int targetHeight;
                int targetWidth;
                // Landscape sources scale only when wider than 1.2 times the horizontal limit,
                // keeping the aspect ratio: with a limit of 1280, say, a 1920x1080 source (1920 >
                // 1536) gets height 1080 / 1920 * 1280 = 720. Portrait and square sources scale
                // whenever taller than the vertical limit, with no margin.
                if (width > height) {
                    float widthValue = width;
                    targetWidth = Engine.MaxHorizontalSize.x;
                    float maxWidth = targetWidth;
                    if (widthValue > 1.2F * maxWidth) {
                        targetHeight = (int) (height / widthValue * maxWidth);
                    } else {
                        targetWidth = 0;
                        targetHeight = 0;
                    }
                } else {
                    targetHeight = Engine.MaxVerticalSize.y;
                    if (height > targetHeight) {
                        targetWidth = (int) ((float) width / height * targetHeight);
                    } else {
                        targetWidth = 0;
                        targetHeight = 0;
                    }
                }
                this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 50);
                // Both targets must be positive, so a zero source width on the portrait branch
                // also skips compression and goes to the original upload.
                if (targetHeight > 0 && targetWidth > 0) {
                    XngLogger.e("upload_tag", String.format("开始正式上传---> 本地视频数据 需要压缩---> %s", mediaBean.toString()));
                    // Records an expected processing time of 1.5 times the duration under the
                    // local id, e.g. 10000 becomes 15000; the finally block removes it however
                    // this path exits.
                    this.owner.manager.pendingTimeMap.put(mediaBean.getLocal_id(), (long) (duration * 1.5));
                    int compressMode;
                    // Mode 0 for version a1, 2 for a2, and 1 for any other or missing version.
                    if (exps != null && "a1".equals(exps.getVersion())) {
                        XngLogger.e("upload_tag", "压缩方式:videoProcessor");
                        compressMode = 0;
                    } else if (exps != null && "a2".equals(exps.getVersion())) {
                        XngLogger.e("upload_tag", "压缩方式:ffmpeg");
                        compressMode = 2;
                    } else {
                        compressMode = 1;
                    }
                    // An empty result counts as failed compression and leads to the original
                    // upload below.
                    String compressVideo = VideoCompressHelper.compressVideo(BaseApplication.getInstance(), mediaBean.getLocal_id(), mediaBean.getUrl(), targetDir.getAbsolutePath(), targetWidth, targetHeight, bitrate, compressMode);
                    if (!TextUtils.isEmpty(compressVideo)) {
                        XngLogger.e("upload_tag", String.format("开始正式上传---> 本地视频数据压缩结束---> %s", compressVideo));
                        File compressedFile = new File(compressVideo);
                        if (compressedFile.exists() && compressedFile.length() > 0) {
                            // Source and output dimensions, sizes and etags are reported together
                            // through UploadLogger before the transform is saved and the upload
                            // starts.
                            String compressEtag = EtagUtil.file(compressedFile.getAbsoluteFile());
                            videoInfo.put("o_height", targetHeight);
                            videoInfo.put("o_width", targetWidth);
                            videoInfo.put("o_size", compressedFile.length());
                            videoInfo.put("o_qetag", compressEtag);
                            UploadLogger.submitUploadLog("", "", "", 0, "info", "", videoInfo.toString(), "", mediaBean.getQetag());
                            XngLogger.e("upload_tag", String.format("videoInfo---> %s", videoInfo.toString()));
                            if (DataSourceChecker.getInstance() != null) {
                                QetagTransform qetagTransform = new QetagTransform();
                                qetagTransform.setOriginalEtag(mediaBean.getQetag());
                                qetagTransform.setCompressEtag(compressEtag);
                                qetagTransform.setCompressPath(compressedFile.getAbsolutePath());
                                DataSourceChecker.getInstance().saveTransform(qetagTransform);
                            }
                            this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 55);
                            // The compressed upload's ext info uses the target dimensions, the
                            // source duration and fixed h264 and mp4 labels.
                            String compressedExtInfo = DraftDataManager.packVideoMediaExtInfo(this.owner.manager, duration, targetWidth, targetHeight, compressedFile.length(), "h264", "mp4");
                            FetchDraftData.DraftData.MediaBean compressedUpload = DraftDataManager.uploadChunkedFile(this.owner.manager, compressEtag, mediaBean.getTy(), compressedFile.length(), compressedFile.getAbsolutePath(), compressedExtInfo);
                            if (compressedUpload != null) {
                                XngLogger.e("upload_tag", String.format("开始正式上传---> 本地视频数据需压缩 ---> 压缩文件上传成功 %s", compressedUpload.toString()));
                                DraftDataManager.applyUploadResult(this.owner.manager, mediaBean, compressedUpload);
                                this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 78);
                                return mediaBean;
                            }
                        } else {
                            XngLogger.e("upload_tag", "开始正式上传---> 本地视频数据压缩失败，开始上传原视频");
                        }
                    } else {
                        XngLogger.e("upload_tag", "开始正式上传---> 本地视频数据压缩失败，开始上传原视频");
                    }
                }
            }
            // Reached for keepSource, sources of 60 MB or less, sizes needing no scaling, failed
            // compression, or a null compressed or cached upload.
            this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 68);
            XngLogger.e("upload_tag", "开始正式上传---> 本地视频数据不需要压缩，开始上传原视频");
            try {
                String[] metaInfo = DraftDataManager.extractVideoMetadata(mediaBean.getUrl());
                extInfo = DraftDataManager.packVideoMediaExtInfo(this.owner.manager, Long.valueOf(metaInfo[2]), Integer.valueOf(metaInfo[1]), Integer.valueOf(metaInfo[0]), mediaBean.getSize(), "", "");
            } catch (Exception e) {
                XngLogger.e("upload_tag", "bitrateString error:" + e.toString());
            }
            // A null result falls out of the try to the final progress of 80, returning the bean
            // without upload data.
            FetchDraftData.DraftData.MediaBean originalUpload = DraftDataManager.uploadChunkedFile(this.owner.manager, mediaBean.getQetag(), mediaBean.getTy(), mediaBean.getSize(), mediaBean.getUrl(), extInfo);
            if (originalUpload != null) {
                XngLogger.e("upload_tag", String.format("开始正式上传---> 本地数据不压缩 ---> 压缩文件上传成功 %s", originalUpload.toString()));
                DraftDataManager.applyUploadResult(this.owner.manager, mediaBean, originalUpload);
                this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 70);
                return mediaBean;
            }
        } catch (Exception e) {
            String format = String.format("开始正式上传---> video compressor error %s", e.toString());
            XngLogger.e("upload_tag", format);
            UploadLogger.uploadLog(0, "", "", "", "error", format, "", mediaBean.getQetag());
        } finally {
            // Clears this item's pending time even after an exception, so no entry for it is left
            // in the shared map.
            if (this.owner.manager.pendingTimeMap.containsKey(mediaBean.getLocal_id())) {
                this.owner.manager.pendingTimeMap.remove(Integer.valueOf(mediaBean.getLocal_id()));
            }
        }
        this.owner.manager.setUploadProgress(mediaBean.getLocal_id(), 80);
        return mediaBean;
    }
}
