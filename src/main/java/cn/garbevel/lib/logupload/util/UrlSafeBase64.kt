/*
 * Wraps android.util.Base64 with the URL_SAFE and NO_WRAP flags, so output uses '-' and '_' in
 * place of '+' and '/' and contains no line breaks.
 */
package cn.garbevel.lib.logupload.util

import android.util.Base64
import cn.garbevel.common.xlog.XngLogger
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * URL安全的Base64 编码
 */
internal class UrlSafeBase64 {
    companion object {
        private val TAG = "UrlSafeBase64"

        /**
         * Base64编码字符串
         *
         * @param data 原始字符串
         * @return 经过URL安全的Base64编码的字符串
         */
        fun encodeToString(data: String): String? {
            try {
                // The string is first turned into UTF-8 bytes; on the caught exception the method
                // logs and returns null.
                return encodeToString(data.toByteArray(Charset.forName("utf-8")))
            } catch (e: UnsupportedEncodingException) {
                XngLogger.e(
                    "loguploadlibproject",
                    TAG,
                    "encodeToString error:$e"
                )
            }

            return null
        }

        /**
         * Base64编码字节数组
         *
         * @param bs 原始字节数组
         * @return 经过URL安全的Base64编码的字符串
         */
        fun encodeToString(bs: ByteArray?): String? {
            // Trailing '=' padding is kept, since NO_PADDING is not among the flags.
            return Base64.encodeToString(bs, Base64.URL_SAFE or Base64.NO_WRAP)
        }

        /**
         * 将经过URL安全的Base64编码的字符串进行解码
         *
         * @param encoded 编码后的字符串
         * @return 原始字节数组
         */
        fun decode(encoded: String?): ByteArray? {
            // Decoding uses the same flags, so it reads the URL-safe alphabet written by
            // encodeToString.
            return Base64.decode(encoded, Base64.URL_SAFE or Base64.NO_WRAP)
        }
    }
}
