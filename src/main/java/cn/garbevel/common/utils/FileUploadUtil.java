/*
 * Uploads a local media file to the server and emits the resulting media record. uploadMaterial
 * wraps a blocking pipeline in an Observable. The pipeline computes the file's etag and asks the
 * server whether a resource with that etag already exists; if not, it calls startUpload.
 * startUpload requests chunk info and either returns an already stored photo or hands off to
 * sliceUpload. sliceUpload reads each pending chunk from disk, gets a voucher for it, uploads its
 * bytes, collects the returned parts, and finishes with a callback request once every chunk has a
 * part. Failures are logged and come back as null, which uploadMaterial turns into a fallback bean
 * flagged as a native photo.
 */
package cn.garbevel.common.utils;

import android.text.TextUtils;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.PhotoType;
import cn.garbevel.common.bean.upload.ChunkInfoBean;
import cn.garbevel.lib.logupload.bean.ChunkVoucherBean;
import cn.garbevel.common.bean.upload.EtagQueryBean;
import cn.garbevel.common.bean.upload.MultiCallbackBean;
import cn.garbevel.common.utils.etag.EtagUtil;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.utils.StringEncrypt;

import io.reactivex.functions.Function;

import io.reactivex.internal.operators.observable.ObservableMap;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import upload.ChunkInfoTask;
import upload.ChunkVoucherTask;
import upload.EtagQueryTask;
import upload.MaterialPartUploadTask;
import upload.MultiCallbackTask;

public class FileUploadUtil {

    private static final String TAG = "FileUploadUtil";

    /**
     * Runs every request synchronously on the calling thread. It returns the callback's photo, or
     * null on any failure. Exceptions from file reads or requests are caught below, logged, and
     * end as null.
     */
    private static FetchDraftData.DraftData.MediaBean sliceUpload(ChunkInfoBean chunkInfoModel, String filePath, String etag,
                                                                  @PhotoType.Type int type, boolean isSaveToPhotoAlbum) {
        ChunkInfoBean.DataBean dataModel = chunkInfoModel.getData();
        if (dataModel == null) {
            xLog.e(TAG, String.format("资源上传失败---> sliceUpload  chunkinfo data is null ->%s", chunkInfoModel.toString()));
            return null;
        }
        // A missing parts list is created and stored back into dataModel, so parts recorded here
        // travel with dataModel into MultiCallbackTask.
        List<ChunkInfoBean.DataBean.PartBean> jsonParts = dataModel.getParts();
        if (jsonParts == null) {
            jsonParts = new ArrayList<>();
            dataModel.setParts(jsonParts);
        }
        int chunksCount = dataModel.getChunks().size();
        File uploadFile = new File(filePath);
        try {

            for (int i = 0; i < chunksCount; i++) {
                ChunkInfoBean.DataBean.ChunksBean chunksBean = dataModel.getChunks().get(i);

                // A chunk is skipped only when it is marked ready and a part already occupies the
                // same index. A ready chunk with no part at index i is read and uploaded again.
                if (chunksBean.isReady() && i < jsonParts.size() && jsonParts.get(i) != null) {
                    xLog.v(TAG, String.format("资源正式上传---> 分片上传: 当前分片已经上传 ->%s", chunksBean.toString()));
                    continue;
                }
                // 读取当前分片文件内容
                long offset = chunksBean.getOffset();
                long chunkSzie = chunksBean.getChunk_size();

                // The file is reopened for each chunk and closed in the finally block, even when
                // seek or read throws.
                RandomAccessFile raf = new RandomAccessFile(uploadFile, "r");
                // The buffer is sized from the chunk size cast to int, and the whole buffer is
                // sent as the chunk body.
                byte[] chunk_bytes = new byte[(int) chunkSzie];
                try {
                    raf.seek(offset);
                    raf.read(chunk_bytes);
                } finally {
                    raf.close();
                }
                // The MD5 of exactly these bytes goes into the voucher request for this chunk
                // number.
                String chunkMd5 = StringEncrypt.byteMd5(chunk_bytes);

                ChunkVoucherTask chunkVoucherTask = new ChunkVoucherTask(dataModel.getKey(), dataModel.getUpload_id(), chunkMd5,
                        chunksBean.getChunk_num(), chunksBean.getChunk_size());
                ChunkVoucherBean chunkVoucherModel = null;
                // A null result from runPostSync is treated as success; only then is the parsed
                // model read.
                if (chunkVoucherTask.runPostSync() == null) {
                    chunkVoucherModel = chunkVoucherTask.getProcessModelJM();
                }

                // A missing voucher, data or header set aborts the whole upload with null, and
                // later chunks are not attempted.
                if (chunkVoucherModel == null || chunkVoucherModel.getData() == null || chunkVoucherModel.getData().getHeaders() == null) {
                    xLog.v(TAG, String.format("资源正式上传---> 分片上传: index:%d chunk_voucher net error ->%s",
                            i, chunkVoucherTask.getOkError()));
                    return null;
                }

                MaterialPartUploadTask materialPartUploadTask = new MaterialPartUploadTask(chunkVoucherModel.getData().getUrl());
                // If the byte upload does not return null, no part is recorded and the loop moves
                // on. The count check after the loop then rejects the upload.
                if (materialPartUploadTask.runByteSyncUpload(chunkVoucherModel.getData().getMethod(), chunk_bytes, chunkVoucherModel.getData().getHeaders()) == null) {
                    ChunkInfoBean.DataBean.PartBean partModel = materialPartUploadTask.getProcessModelJM();
                    partModel.setNum(chunksBean.getChunk_num());
                    // Whether an existing entry is replaced depends on PartBean equality. A
                    // matching part is overwritten at index i; otherwise the new part is appended.
                    if (jsonParts.contains(partModel)) {
                        jsonParts.set(i, partModel);
                    } else {
                        jsonParts.add(partModel);
                    }
                }
                xLog.v(TAG, String.format("资源正式上传---> 分片上传完成: index:%d", i));
            }

            // The callback runs only when the recorded part count equals chunk_cnt. For example,
            // with chunk_cnt 4 and one failed part upload, only 3 parts exist, so this logs and
            // returns null.
            if (jsonParts.size() == dataModel.getChunk_cnt()) {

                xLog.v(TAG, "资源正式上传---> 全部分片信息上传成功 执行callback方法");

                MultiCallbackTask multiCallbackTask = new MultiCallbackTask(dataModel, etag, type, uploadFile, isSaveToPhotoAlbum, "");
                MultiCallbackBean multiCallbackModel = null;
                if (multiCallbackTask.runPostSync() == null) {
                    multiCallbackModel = multiCallbackTask.getProcessModelJM();
                } else {
                    xLog.e(TAG, String.format("资源正式上传---> callback  reqetag=%s net error ->%s", etag, multiCallbackTask.getOkError()));
                    return null;
                }

                // A parsed callback that is unsuccessful or has no photo falls through to the
                // final null return.
                if (multiCallbackModel != null) {
                    if (multiCallbackModel.isSuccess() && multiCallbackModel.getData() != null && multiCallbackModel.getData().getPhoto() != null) {
                        return multiCallbackModel.getData().getPhoto();
                    }

                    xLog.e(TAG, String.format("资源正式上传---> callback  reqetag=%s callback ret is not success -> %s", etag, multiCallbackModel.toString()));
                } else {
                    xLog.e(TAG, String.format("资源正式上传---> callback  reqetag=%s callback 数据gson格式化错误", etag));
                }


            } else {
                xLog.e(TAG, "资源正式上传---> 部分切片未上传成功");
            }

        } catch (Exception e) {
            xLog.e(TAG, String.format("资源正式上传---> 分片上传异常 error:%s", e.toString()));
        }

        return null;
    }

    /**
     * md5size is the file length that uploadMaterial passes in. A failed request, a parse failure
     * or an unhandled ret all give null.
     */
    private static FetchDraftData.DraftData.MediaBean startUpload(String etag, @PhotoType.Type int type, long md5size, String filePath, boolean isSaveToPhotoAlbum) {

        ChunkInfoTask chunkInfoTask = new ChunkInfoTask(etag, type, md5size);
        ChunkInfoBean chunkInfoModel = null;
        if (chunkInfoTask.runPostSync() == null) {
            chunkInfoModel = chunkInfoTask.getProcessModelJM();
        } else {
            xLog.e(TAG, String.format("资源上传失败---> chunk_info  reqetag=%s net error ->%s", etag, chunkInfoTask.getOkError()));
            return null;
        }

        if (chunkInfoModel != null) {
            if (chunkInfoModel.isSuccess() && chunkInfoModel.getData() != null) {
                return sliceUpload(chunkInfoModel, filePath, etag, type, isSaveToPhotoAlbum);
            } else {
                // A non-success response with ret 8 and a photo means the server already holds
                // this resource, so that photo is returned without uploading any chunks.
                if (chunkInfoModel.getRet() == 8 && chunkInfoModel.getData() != null && chunkInfoModel.getData().getPhoto() != null) {
                    xLog.e(TAG, String.format("资源上传已经存在---> chunk_info  reqetag=%s voucher is exist -> %s", etag, chunkInfoModel.toString()));
                    return chunkInfoModel.getData().getPhoto();
                }
                xLog.e(TAG, String.format("资源上传失败---> chunk_info  reqetag=%s voucher ret is not success -> %s", etag, chunkInfoModel.toString()));
            }
        } else {
            xLog.e(TAG, String.format("资源上传失败---> chunk_info  reqetag=%s voucher 数据gson格式化错误", etag));
        }

        return null;
    }

    /**
     * Same as the three-argument form with album saving turned off.
     */
    public static Observable<FetchDraftData.DraftData.MediaBean> uploadMaterial(@PhotoType.Type int type, String filePath) {
        return uploadMaterial(type, filePath, false);
    }

    public static Observable<FetchDraftData.DraftData.MediaBean> uploadMaterial(@PhotoType.Type int materialType, String filePath, boolean saveToAlbum) {
        // A null path is replaced by an empty string because RxJava's just rejects null. The
        // mapper then returns the fallback bean for it.
        Observable<String> source = Observable.just(filePath == null ? "" : filePath);
        Function<String, FetchDraftData.DraftData.MediaBean> mapper = new Function<String, FetchDraftData.DraftData.MediaBean>() {
            @Override
            public FetchDraftData.DraftData.MediaBean apply(String filePath) throws Exception {

                // This fallback is emitted in place of an error, so subscribers must check the
                // native-photo flag rather than rely on onError.
                FetchDraftData.DraftData.MediaBean errorMediaBean = new FetchDraftData.DraftData.MediaBean();
                errorMediaBean.setNativePhoto(true);

                if (TextUtils.isEmpty(filePath)) {
                    return errorMediaBean;
                }

                File uploadFile = new File(filePath);
                // A path that does not exist skips all requests and yields the fallback.
                if (uploadFile.exists()) {

                    // 必须同步请求
                    String etag = EtagUtil.file(filePath);
                    if (TextUtils.isEmpty(etag)) {
                        return errorMediaBean;
                    }

                    // A successful query with a photo ends the work early. A network failure,
                    // parse failure, non-success ret or missing photo all fall through to a full
                    // upload.
                    EtagQueryTask etagQueryTask = new EtagQueryTask(etag);
                    EtagQueryBean etagQueryModel = null;
                    if (etagQueryTask.runPostSync() == null) {
                        etagQueryModel = etagQueryTask.getProcessModelJM();
                    } else {
                        xLog.e(TAG, String.format("资源上传失败: %s --> net error : %s", etag, etagQueryTask.getOkError()));
                    }
                    if (etagQueryModel != null) {
                        if (etagQueryModel.isSuccess()) {
                            if (etagQueryModel.getData() != null && etagQueryModel.getData().getPhoto() != null) {
                                return etagQueryModel.getData().getPhoto();
                            }
                        } else {
                            xLog.e(TAG, String.format("资源上传失败---> resource_by_qetag %s --> ret is not success ->%s", etag, etagQueryModel.toString()));
                        }
                    } else {
                        xLog.e(TAG, String.format("资源上传失败---> resource_by_qetag %s --> 数据gson格式化错误", etag));
                    }

                    // The file length is passed as md5size for the chunk info request.
                    FetchDraftData.DraftData.MediaBean mediaModel = startUpload(etag, materialType, uploadFile.length(), filePath, saveToAlbum);
                    if (mediaModel != null) {
                        return mediaModel;
                    }
                }

                return errorMediaBean;
            }
        };
        // The mapper runs on the io scheduler so its blocking file and network work stays off the
        // main thread. The single result is delivered on the Android main thread.
        return new ObservableMap<>(source, mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
