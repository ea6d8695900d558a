/*
 * Wraps zt-zip's ZipUtil so callers pass String paths, each turned into a File. containsEntry and
 * both unpackEntry calls give false, null or nothing for a null zip path.
 */
package cn.garbevel.common.xlog.util

import java.io.File
import org.zeroturnaround.zip.NameMapper
import org.zeroturnaround.zip.ZipUtil

class ZipUtils {
    companion object {

        fun containsEntry(zip: String?, name: String?): Boolean {
            return if (zip == null) false else ZipUtil.containsEntry(File(zip), name)
        }

        fun pack(sourceDir: String?, targetZip: String?) {
            ZipUtil.pack(File(sourceDir), File(targetZip))
        }

        fun unpackEntry(zip: String?, name: String?): ByteArray? {
            return if (zip == null) null else ZipUtil.unpackEntry(File(zip), name)
        }

        fun pack(sourceDir: String?, targetZip: String?, insideDir: String?) {
            ZipUtil.pack(File(sourceDir), File(targetZip), object : NameMapper {
                override fun map(name: String?): String {
                    // Prefixes every entry name with insideDir and a slash. For example, log.txt
                    // with insideDir xlog becomes xlog/log.txt.
                    return insideDir + "/" + name
                }
            })
        }

        fun unpackEntry(zip: String?, name: String?, targetFile: String?) {
            if (zip == null) return
            ZipUtil.unpackEntry(File(zip), name, File(targetFile))
        }
    }
}
