/*
 * Uploads a local file to the server in chunks and reports the outcome as a Boolean.
 * uploadMaterial computes the file's etag and asks CheckEtagTask whether the server already has
 * it, then calls startUpload. startUpload fetches chunk info through LogChunkInfoTask and passes
 * it to sliceUpload. sliceUpload reads each chunk, gets a voucher for it, uploads the bytes and
 * finally runs the callback task. Every task runs synchronously, so startUpload and sliceUpload
 * block the calling thread; uploadMaterial runs the chain on Schedulers.io() and delivers the
 * result on the Android main thread.
 */
package cn.garbevel.lib.logupload.util

import android.text.TextUtils
import cn.garbevel.common.xlog.XngLogger
import cn.garbevel.lib.logupload.bean.EtagQueryBean
import cn.garbevel.common.bean.upload.ChunkInfoBean as LogChunkInfoBean
import cn.garbevel.common.bean.PhotoType
import cn.garbevel.lib.logupload.task.CheckEtagTask
import cn.garbevel.lib.logupload.task.LogChunkInfoTask
import cn.garbevel.lib.logupload.task.LogGetChunkVoucherTask
import cn.garbevel.lib.logupload.task.LogMaterialSliceCallbackTask
import cn.garbevel.lib.logupload.task.LogMaterialSliceUploadTask
import cn.garbevel.library.net.utils.StringEncrypt
import cn.garbevel.common.util.etag.EtagUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.RandomAccessFile

// 日志上传-接口实现
object LogUploadUtil {

    /**
     * Tag passed to every XngLogger.e call in this object; it is a public var, so callers can
     * reassign it.
     */
    var TAG = "LogUploadUtil"

    /**
     * Uploads each chunk that is not marked ready or has no recorded part. Once the number of
     * recorded parts equals chunk_cnt, it runs the callback task and returns the callback's
     * isSuccess. It returns false for null chunk data, a missing voucher, too few parts, a failed
     * or unparsable callback, or any exception thrown on the way.
     */
    private fun sliceUpload(
        mLogChunkInfoModel: LogChunkInfoBean?,
        path: String?,
        etag: String,
        @PhotoType.Type materialType: Int,
        deleteFile: Boolean
    ): Boolean {
        val data = mLogChunkInfoModel?.data
        if (data == null) {
            XngLogger.e(
                "loguploadlibproject",
                TAG,
                String.format("资源上传失败---> sliceUpload  chunkinfo data is null ->%s", mLogChunkInfoModel.toString())
            )
            return false
        }
        //保存分片信息
        var partArr = data.parts
        // parts is created and stored back into data when absent, so the parts collected below
        // travel with data into the callback task.
        if (partArr == null) {
            partArr = ArrayList()
            data.parts = partArr
        }
        val chunks = data.chunks
        val file = File(path)
        try {
            for (i in 0 until chunks.size) {
                val uploadChunk = chunks[i]
                val isReady = uploadChunk?.isReady ?: false
                // A chunk is sent again when isReady is false or no part sits at the same index;
                // parts are looked up by the same index i as chunks.
                if (!isReady || partArr[i] == null) {
                    val filOff = uploadChunk?.offset ?: 0L
                    val cSize = uploadChunk?.chunk_size ?: 0L
                    //当前分片需要创建一个随机访问文件
                    val accessFile = RandomAccessFile(file, "r")
                    // Each chunk opens its own read-only handle and seeks to the chunk offset;
                    // e.g. offset 4194304 with chunk_size 1048576 reads from byte 4194304 up to
                    // byte 5242879.
                    accessFile.seek(filOff)
                    // The buffer length is chunk_size narrowed to Int, so a chunk has to fit in
                    // one byte array.
                    val sliceBuf = ByteArray(cSize.toInt())
                    accessFile.read(sliceBuf)
                    accessFile.close()
                    // The MD5 of the chunk bytes is sent with key, upload_id, chunk number and
                    // size to request the voucher for this chunk.
                    val sliceEtag = StringEncrypt.byteMd5(sliceBuf)
                    val chunkVoucherModel = LogGetChunkVoucherTask(
                        data.key,
                        data.upload_id,
                        sliceEtag,
                        uploadChunk?.chunk_num ?: 0,
                        uploadChunk?.chunk_size ?: 0L
                    )
                    // A null result from runPostSync is treated as success, after which
                    // processModelJM holds the parsed response; any non-null result leaves
                    // voucherBean null and okError is logged.
                    val voucherBean = if (chunkVoucherModel.runPostSync() == null) chunkVoucherModel.processModelJM else null
                    val voucher = voucherBean?.data
                    // A missing voucher or missing headers stops the loop and fails the whole
                    // upload, so later chunks are not attempted.
                    if (voucherBean == null || voucher == null || voucher.headers == null) {
                        XngLogger.e(
                            "loguploadlibproject",
                            TAG,
                            String.format(
                                "资源正式上传---> 分片上传: index:%d chunk_voucher net error ->%s",
                                i,
                                chunkVoucherModel.okError
                            )
                        )
                        return false
                    }

                    //获取到的凭证进行上传
                    val mResourceUploadTask = LogMaterialSliceUploadTask(voucher.url)
                    // The chunk bytes go to the voucher url with its method and headers; if the
                    // upload errors or yields no part, nothing is recorded, which later shows as a
                    // part count below chunk_cnt.
                    if (mResourceUploadTask.runByteSyncUpload(voucher.method, sliceBuf, voucher.headers) == null) {
                        val partBean = mResourceUploadTask.processModelJM
                        if (partBean != null) {
                            partBean.num = uploadChunk?.chunk_num ?: 0
                            // If an equal part is already in the list, the entry at index i is
                            // replaced; otherwise the new part is appended.
                            if (partArr.contains(partBean)) {
                                partArr[i] = partBean
                            } else {
                                partArr.add(partBean)
                            }
                        }
                    }
                    // Logged for every attempted chunk, whether or not a part was recorded.
                    XngLogger.e(
                        "loguploadlibproject",
                        TAG,
                        String.format("资源正式上传---> 分片上传完成: index:%d", i)
                    )
                } else {
                    XngLogger.e(
                        "loguploadlibproject",
                        TAG,
                        String.format(
                            "资源正式上传---> 分片上传: 当前分片已经上传 ->%s",
                            uploadChunk.toString()
                        )
                    )
                }
            }

            //判断是否全部上传完成
            if (partArr.size == data.chunk_cnt) {
                // Reached only when partArr.size equals chunk_cnt, e.g. 3 parts for a chunk_cnt of
                // 3. The callback is then sent with data (including its parts), the file etag,
                // materialType and the file.
                XngLogger.e(
                    "loguploadlibproject",
                    TAG,
                    "资源正式上传---> 全部分片信息上传成功 执行callback方法"
                )
                val logMaterialSliceCallbackTask = LogMaterialSliceCallbackTask(
                    data,
                    etag,
                    materialType,
                    file
                )
                // The result is true only when the callback request succeeds, its response parses
                // and it reports isSuccess.
                if (logMaterialSliceCallbackTask.runPostSync() == null) {
                    val resultBean = logMaterialSliceCallbackTask.processModelJM
                    return if (resultBean != null) {
                        if (resultBean.isSuccess) {
                            XngLogger.e(
                                "loguploadlibproject",
                                TAG,
                                "资源正式上传---> 文件已经成功上传"
                            )
                            true
                        } else {
                            XngLogger.e(
                                "loguploadlibproject",
                                TAG,
                                String.format(
                                    "资源正式上传---> callback  reqetag=%s callback ret is not success -> %s",
                                    etag,
                                    resultBean.toString()
                                )
                            )
                            false
                        }
                    } else {
                        XngLogger.e(
                            "loguploadlibproject",
                            TAG,
                            String.format(
                                "资源正式上传---> callback  reqetag=%s callback 数据gson格式化错误",
                                etag
                            )
                        )
                        false
                    }
                } else {
                    XngLogger.e(
                        "loguploadlibproject",
                        TAG,
                        String.format(
                            "资源正式上传---> callback  reqetag=%s net error ->%s",
                            etag,
                            logMaterialSliceCallbackTask.okError
                        )
                    )
                    return false
                }
            } else {
                // A shortfall, e.g. 2 parts against a chunk_cnt of 3, skips the callback and
                // returns false.
                XngLogger.e(
                    "loguploadlibproject",
                    TAG,
                    "资源正式上传---> 部分切片未上传成功"
                )
                return false
            }
        } catch (e: Exception) {
            // Exceptions from file access, reading or the tasks end the upload with false instead
            // of reaching the Observable as an error.
            XngLogger.e(
                "loguploadlibproject",
                TAG,
                String.format("资源正式上传---> 分片上传异常 error:%s", e.toString())
            )
            return false
        }
    }

    /**
     * Requests chunk info for this etag, type and length, and hands a successful response with
     * data to sliceUpload. If the response is not successful or lacks data, it returns true only
     * when ret equals 8 and data still carries a photo, which is logged as already existing. Every
     * other failure, unparsable response or network error returns false.
     */
    internal fun startUpload(
        etag: String,
        materialType: Int,
        fileLength: Long,
        path: String?,
        deleteFile: Boolean
    ): Boolean {
        val resourceChunkInfoTask = LogChunkInfoTask(etag, materialType, fileLength)
        if (resourceChunkInfoTask.runPostSync() == null) {
            val chunkInfoBean = resourceChunkInfoTask.processModelJM
            return if (chunkInfoBean != null) {
                if (!chunkInfoBean.isSuccess || chunkInfoBean.data == null) {
                    if (chunkInfoBean.ret == 8 && chunkInfoBean.data?.photo != null) {
                        XngLogger.e(
                            "loguploadlibproject",
                            TAG,
                            String.format(
                                "资源上传已经存在---> chunk_info  reqetag=%s voucher is exist -> %s",
                                etag,
                                chunkInfoBean.toString()
                            )
                        )
                        return true
                    } else {
                        XngLogger.e(
                            "loguploadlibproject",
                            TAG,
                            String.format(
                                "资源上传失败---> chunk_info  reqetag=%s voucher ret is not success -> %s",
                                etag,
                                chunkInfoBean.toString()
                            )
                        )
                    }
                    false
                } else {
                    sliceUpload(chunkInfoBean, path, etag, materialType, deleteFile)
                }
            } else {
                XngLogger.e(
                    "loguploadlibproject",
                    TAG,
                    String.format(
                        "资源上传失败---> chunk_info  reqetag=%s voucher 数据gson格式化错误",
                        etag
                    )
                )
                false
            }
        } else {
            XngLogger.e(
                "loguploadlibproject",
                TAG,
                String.format(
                    "资源上传失败---> chunk_info  reqetag=%s net error ->%s",
                    etag,
                    resourceChunkInfoTask.okError
                )
            )
            return false
        }
    }

    /**
     * Returns an Observable that emits one Boolean. The value is false for a null or empty path, a
     * missing file or an empty etag. It is also false when CheckEtagTask succeeds and its data
     * already has a photo. Otherwise the value is the result of startUpload. A failed or
     * unsuccessful etag check is only logged, and the upload goes ahead. saveToAlbum is forwarded
     * as startUpload's deleteFile argument.
     */
    fun uploadMaterial(materialType: Int,
                       path: String?,
                       saveToAlbum: Boolean,): Observable<Boolean>? {
        // A null path becomes an empty string because Observable.just needs a non-null item; the
        // map then turns it into false.
        return Observable.just<String>(path ?: "")
            .map { s: String ->
                if (TextUtils.isEmpty(s)) {
                    false
                } else {
                    val file = File(s)
                    if (file.exists()) {
                        // The etag is computed over the whole file and is reused for the existence
                        // check, the chunk info request and the callback.
                        val etag = EtagUtils.file(s)
                        if (!TextUtils.isEmpty(etag)) {
                            val checkEtagTask = CheckEtagTask(etag)
                            var etagQueryBean: EtagQueryBean? = null
                            if (checkEtagTask.runPostSync() == null) {
                                etagQueryBean = checkEtagTask.processModelJM
                            } else {
                                XngLogger.e(
                                    "loguploadlibproject",
                                    TAG,
                                    String.format("资源上传失败: %s --> net error : %s", etag, checkEtagTask.okError)
                                )
                            }
                            if (etagQueryBean != null) {
                                if (etagQueryBean.isSuccess) {
                                    if (etagQueryBean.data?.photo != null) {
                                        return@map false
                                    }
                                } else {
                                    XngLogger.e(
                                        "loguploadlibproject",
                                        TAG,
                                        String.format(
                                            "资源上传失败---> resource_by_qetag %s --> ret is not success ->%s",
                                            etag,
                                            etagQueryBean.toString()
                                        )
                                    )
                                }
                            } else {
                                XngLogger.e(
                                    "loguploadlibproject",
                                    TAG,
                                    String.format(
                                        "资源上传失败---> resource_by_qetag %s --> 数据gson格式化错误",
                                        etag
                                    )
                                )
                            }

                            return@map startUpload(
                                etag,
                                materialType,
                                file.length(),
                                s,
                                saveToAlbum
                            )
                        }
                    }
                    false
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
