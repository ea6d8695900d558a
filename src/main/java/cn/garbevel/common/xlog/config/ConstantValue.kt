/*
 * Groups the logger's string constants under nested interfaces: preference file names, a toggle
 * key with its mode values, log folder names, and a retention period of 864000 seconds.
 */
package cn.garbevel.common.xlog.config

interface ConstantValue {
    interface LOG_CONFIG {
        companion object {
            val LOG_CONFIG_KEY = "XNG_LOGGER_TOGGLE"

            val LOG_CONFIG_PRFNAME = "xng_logger"
            val LOG_UPLOAD_PRFNAME = "xng_logger_upload"

            val LOG_OPEN_LOGUPLOAD = "a1"
            val LOG_OPEN_ONLY = "a2"
            val LOG_CLOSE = "default"
            val LOG_TEST_NAME = "app_log_switch"
            /**
             * 日志文件保存时间为10天
             */
            val LOG_ALIVE_SECONDS = 60 * 60 * 24 * 10L
        }
    }

    interface PATH {
        companion object {
            /**
             * These are bare names with no separator, so they need a parent directory to form a
             * path.
             */
            val LOG_DIR = "xlog"
            val PRE_UPLOAD_DIR = "preUploadLog"
            val FILE_TAG = "xng"
        }
    }
}
