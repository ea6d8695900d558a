/*
 * Builds the JSON request that completes a chunked upload. It is sent to the callback URL carried
 * by the chunk-info data rather than to a fixed endpoint. It sends the qetag, a mapped f_type, the
 * key, upload id and parts from that data, an optional MIME type and a false album flag, and
 * parses a MultiCallbackBean. The MIME type comes from getMimeType, which chooses by type code and
 * may read the file's extension or media metadata.
 */
package cn.garbevel.lib.logupload.task

import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.webkit.MimeTypeMap
import cn.garbevel.common.xlog.XngLogger
import cn.garbevel.lib.logupload.bean.ChunkVoucherBean
import cn.garbevel.common.bean.upload.ChunkInfoBean as LogChunkInfoBean
import cn.garbevel.library.net.type.JSONHttpTask
import java.io.File
import java.util.Locale

/**
 * 分块上传回调接口
 *
 */
class LogMaterialSliceCallbackTask(chunkInfoDataBean: LogChunkInfoBean.DataBean, qetag: String?, fType: Int, file: File?) : JSONHttpTask<ChunkVoucherBean.MultiCallbackBean>(chunkInfoDataBean.callback_url, null) {

    init {
        addParams("qetag", qetag)
        // Same mapping as the chunk-info request: fType 0 sends 1, 6 sends 6, and any other value
        // sends 15.
        when (fType) {
            0 -> addParams("f_type", 1)
            6 -> addParams("f_type", 6)
            else -> addParams("f_type", 15)
        }
        addParams("key", chunkInfoDataBean.key)
        addParams("upload_id", chunkInfoDataBean.upload_id)
        addParams("parts", chunkInfoDataBean.parts)
        // A null or empty result, such as a type 0 file whose lookup threw, leaves Content-Type
        // out of the parameters.
        val mimeType = getMimeType(file, fType)
        if (!TextUtils.isEmpty(mimeType)) {
            addParams("Content-Type", mimeType)
        }
        addParams("save_to_user_album", false)
    }

    companion object {
        var TAG = "LogMaterialSliceCallbackTask"

        /**
         * 获取文件mimeType
         *
         * @param file 文件
         * @param type 文件类型 0:图片, 6:视频, 15:gzip
         * @return mimeType
         */
        fun getMimeType(file: File?, type: Int): String? {
            // The initial empty string is returned for a non-null file whose type is neither 0, 6
            // nor 15.
            var mimeType: String? = ""
            // With a null file only type 15 gets a value; types 0 and 6 return the initial empty
            // string.
            if (file != null) {
                val absPath = file.absolutePath
                when (type) {
                    // Reset to null so that an exception thrown before a value is found returns
                    // null rather than an empty string; an unknown extension falls back to
                    // image/jpeg.
                    0 -> {
                        mimeType = null
                        try {
                            val extension = MimeTypeMap.getFileExtensionFromUrl(absPath)
                            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
                            if (TextUtils.isEmpty(mimeType)) {
                                mimeType = "image/jpeg"
                            }
                        } catch (e: Exception) {
                            XngLogger.e("loguploadlibproject", TAG, "getMimeType album_photo error:$e")
                        }
                    }
                    // The extension lookup is tried first, and only when it yields nothing is the
                    // file opened with MediaMetadataRetriever, which may still return null.
                    6 -> {
                        try {
                            val extension = MimeTypeMap.getFileExtensionFromUrl(absPath)
                            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
                            if (TextUtils.isEmpty(mimeType)) {
                                val retriever = MediaMetadataRetriever()
                                try {
                                    retriever.setDataSource(absPath)
                                    mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
                                } finally {
                                    retriever.release()
                                }
                            }
                        } catch (e: Exception) {
                            XngLogger.e("loguploadlibproject", TAG, "getMimeType video error:$e")
                        }
                    }
                    15 -> mimeType = "application/x-gzip"
                }
            } else if (type == 15) {
                mimeType = "application/x-gzip"
            }
            return mimeType
        }
    }
}
