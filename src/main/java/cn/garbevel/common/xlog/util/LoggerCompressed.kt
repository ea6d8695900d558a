package cn.garbevel.common.xlog.util

import android.util.Log
import cn.garbevel.common.xlog.XngLogger
import java.io.File

object LoggerCompressed {
    fun compressedLog(compressedPath: String?): Boolean {

        try {
            compressedPath?.let {
                // Empties the target's folder but keeps the folder, so earlier archives never pile
                // up.
                FileUtil.deleteAllinDir(File(compressedPath).parentFile, false)
                FileUtil.createDir(File(compressedPath).parent, true)

                ZipUtils.pack(XngLogger.DEF_LOGGER_PATH, compressedPath)
            }
        } catch (ex: Exception) {
            ex.toString().let {
                Log.e("LoggerCompressed", it)
            }
            return false
        }
        // False for a null path or a failed pack; errors are also written to the log.
        return compressedPath != null

    }
}
