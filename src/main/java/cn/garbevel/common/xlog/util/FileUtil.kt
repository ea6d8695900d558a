/*
 * Deletes and creates files and directories on disk, writing each deletion to Android's log.
 * deleteAllinDir walks a directory tree recursively. createDir calls deleteFile when a plain file
 * occupies the path where a directory should be.
 */
package cn.garbevel.common.xlog.util

import android.util.Log
import java.io.File

class FileUtil {
    companion object {
        private val TAG = "FileUtil"

        /**
         * 删除目录或文件所有的子目录和内容
         * 有可能传入的是文件，非目录和文件
         */
        @JvmStatic
        fun deleteAllinDir(file: File?, deleteDirItSelf: Boolean = true) {
            if (file == null || !file.exists()) return
            if (file.isFile) {
                Log.i(TAG, "文件 ${file.name} 已删除")
                file.delete()
            }
            // After a successful delete of a plain file, this returns early. If that delete
            // failed, listFiles gives null for a file, so only the final delete step runs again.
            if (!file.exists()) return
            file.listFiles()?.forEach { listFile ->
                if (listFile == null) return@forEach
                // Subdirectories always go with their contents because the recursive call keeps
                // the default deleteDirItSelf = true, so only the top directory can be kept.
                if (listFile.isDirectory == true) deleteAllinDir(listFile)
                else {
                    listFile.delete()
                    Log.i(TAG, "文件 ${listFile.name} 已删除")
                }
            }
            // With false, the directory is left empty, as compressedLog does to clear the
            // archive's parent folder.
            if (deleteDirItSelf) {
                file.delete()
                Log.i(TAG, "文件 ${file.name} 已删除")
            }

        }

        @JvmStatic
        fun deleteFile(file: File) {
            try {
                if (file.exists()) {
                    file.delete()
                }
            } catch (ex: Exception) {
                Log.e(TAG, ex.toString())
            }
        }

        @JvmStatic
        @JvmOverloads
        fun createDir(path: String?, deleteFile: Boolean = false) {
            if (path == null) return
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            } else if (file.isFile) {
                // The blocking file is removed only when deleteFile is true, which lets mkdirs
                // create the directory in its place.
                if (deleteFile)
                    deleteFile(file)
                file.mkdirs()
            }
        }
    }
}
