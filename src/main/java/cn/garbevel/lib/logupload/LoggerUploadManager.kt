/*
 * Compresses the app's logs into a zip named from the user id and the current time, checks that
 * the zip exists, uploads it through LogUploadUtil, and deletes the zip once the upload reports a
 * result. The host settings in Constants.Net are shared mutable state: setEnvironment and the
 * hostIP overloads change them, and the upload coroutines read them afterwards. The daily path
 * adds two checks before compressing: the upload switch from XngLogger and a date stamp kept in
 * shared preferences. That stamp is written only after a successful upload. All work runs in
 * GlobalScope, so callers return before compression or upload has finished.
 */
package cn.garbevel.lib.logupload

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Log
import cn.garbevel.common.xlog.XngLogger
import cn.garbevel.common.xlog.config.ConstantValue
import cn.garbevel.common.xlog.util.FileUtil
import cn.garbevel.lib.logupload.net.Constants
import cn.garbevel.lib.logupload.util.LogUploadUtil
import java.io.File
import java.text.SimpleDateFormat
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LoggerUploadManager {

    /**
     * A null argument leaves that setting unchanged in Constants.Net, so a caller can change one
     * endpoint without passing the others.
     */
    @Throws(Exception::class)
    fun setEnvironment(
        hostIP: String?,
        chunkInfoIP: String?,
        queryResourceIP: String?,
        chunkVoucherIP: String?,
    ) {
        if (hostIP != null) {
            Constants.Net.HOST = hostIP
        }
        if (chunkInfoIP != null) {
            Constants.Net.setChunkInfo(chunkInfoIP)
        }
        if (queryResourceIP != null) {
            Constants.Net.setQueryResource(queryResourceIP)
        }
        if (chunkVoucherIP != null) {
            Constants.Net.setChunkVoucher(chunkVoucherIP)
        }

    }

    /**
     * Sets HOST before delegating, so the coroutine launched by the single-argument overload logs
     * and uses the new host; a null hostIP keeps the host that was already set.
     */
    @SuppressLint("CheckResult")
    @Throws(Exception::class)
    fun uploadLogFile(hostIP: String?, userMid: Int) {
        if (hostIP != null) {
            Constants.Net.HOST = hostIP
        }
        uploadLogFile(userMid)
    }

    @Throws(Exception::class)
    fun uploadLogFileDaily(hostIP: String?, userMid: Int) {
        if (hostIP != null) {
            Constants.Net.HOST = hostIP
        }
        uploadLogFileDaily(userMid)
    }

    //不检查ab实验，每次调用都上传
    @Throws(Exception::class)
    @SuppressLint("CheckResult")
    fun uploadLogFile(userMid: Int) {
        // The coroutine is not tied to any lifecycle, and exceptions raised inside it do not reach
        // this caller, whatever @Throws says.
        GlobalScope.launch {
            XngLogger.e(
                "LoggerUploadManager",
                "====================不关注ab实验，每次上传" +
                        " method = uploadLogFile; hostIP:" + Constants.Net.HOST + "----------" + userMid
            )

                // The name has the form XNG_<mid>_<yyyy-MM-dd:HH-mm-ss>_log.zip, so two calls for
                // the same user within the same second target the same path.
                val zipFile: String = XngLogger.PRE_UPLOAD_PATH + "/XNG_" + userMid + "_" + getLogData() + "_log.zip"
                if (!XngLogger.compressedLog(zipFile)) {
                    // 失败
                } else {
                    if (!checkIsLog(zipFile)) {
                        // 压缩后没有找到日志文件
                    } else {
                        // 日志文件存在，开始上传
                        val observable =
                            LogUploadUtil.uploadMaterial(15, zipFile, true)
                        // If uploadMaterial returns null, nothing is subscribed and the compressed
                        // zip stays on disk.
                        observable?.subscribe { aBoolean ->
                            if (aBoolean!!) {
                                Log.e("===========", "日志文件上传成功！")
                                FileUtil.deleteFile(File(zipFile))
                            } else {
                                Log.e("===========","日志文件上传失败！")
                                FileUtil.deleteFile(File(zipFile))
                            }
                        }
                    }
                }

        }
    }

    //ab实验开关允许时才上传，且每日只上传一次
    @Throws(Exception::class)
    @SuppressLint("CheckResult")
    fun uploadLogFileDaily(userMid: Int) {
        GlobalScope.launch {
            XngLogger.e(
                "LoggerUploadManager",
                "====================\n" +
                        "每天上创日志一次method = uploadLogFileDaily; hostIP:" + Constants.Net.HOST + "----------当前用户mid = " + userMid
            )

                val zipFile: String = XngLogger.PRE_UPLOAD_PATH + "/XNG_" + userMid + "_" + getLogData() + "_log.zip"
                Log.i(
                    XngLogger.TAG,
                    "============> 日志调用了日志上传服务，检查ab实验是否允许上传：" + XngLogger.isLoggerUploadOpen()
                )
                Log.i(
                    XngLogger.TAG,
                    "============> 日志调用了日志上传服务，检查日志是否今日已经上传,策略为每日上传一次，今日已上传：" + checkLogUploadToday()
                )
                // The switch and the date check run before compression, so no zip is created when
                // either of them blocks the upload.
                if (!XngLogger.isLoggerUploadOpen()) {
                    // 不允许上传日志
                } else if (checkLogUploadToday()) {
                    // 已上传
                } else if (!XngLogger.compressedLog(zipFile)) {
                    // 失败
                } else {
                    if (!checkIsLog(zipFile)) {
                        // 压缩后没有找到日志文件
                    } else {
                        // 日志文件存在，开始上传
                        val observable =
                            LogUploadUtil.uploadMaterial(15, zipFile, true)
                        observable?.subscribe { aBoolean ->
                            if (aBoolean!!) {
                                Log.e("===========", "日志文件上传成功！")
                                //记录日志上传的时间，防止两遍上传
                                saveValue(ConstantValue.LOG_CONFIG.LOG_UPLOAD_PRFNAME, getLogUploadTime())
                                // The date stamp is saved only when the upload succeeds, so a
                                // failed upload leaves today open for another attempt by a later
                                // call.
                                FileUtil.deleteFile(File(zipFile))
                            } else {
                                Log.e("===========","日志文件上传失败！")
                                FileUtil.deleteFile(File(zipFile))
                            }
                        }
                    }
                }

        }
    }

    /**
     * Builds a second-precision timestamp for the zip name, using a new SimpleDateFormat on each
     * call in the device's default time zone.
     */
    fun getLogData(): String {
        // 格式化时间
        val time = System.currentTimeMillis()
        @SuppressLint("SimpleDateFormat") val format =
            SimpleDateFormat("yyyy-MM-dd:HH-mm-ss")
        return format.format(time)
    }

    /**
     * Builds a day-only stamp. Two calls give equal strings on the same calendar day in the
     * default time zone, and checkLogUploadToday compares this stamp with the stored one.
     */
    fun getLogUploadTime(): String {
        // 格式化时间
        val time = System.currentTimeMillis()
        @SuppressLint("SimpleDateFormat") val format =
            SimpleDateFormat("yyyy-MM-dd")
        return format.format(time)
    }

    //检查当天是否已经上传过日志，如果上传过了就不会继续
    internal fun checkLogUploadToday(): Boolean {
        //策略为每日只上传一次

        return TextUtils.equals(
            getLogUploadTime(),
            getValue(ConstantValue.LOG_CONFIG.LOG_UPLOAD_PRFNAME, "")
        )


    }
    //读取日志配置的SP存储数据
    fun getValue(name: String?, defaultValu: String?): String? {
        // Without a context from XngLogger, returns the caller's default without reading
        // preferences.
        val context: Context? = XngLogger.getContext()
        return if (context == null) {
            defaultValu
        } else {
            val sp = context.getSharedPreferences(
                ConstantValue.LOG_CONFIG.LOG_CONFIG_PRFNAME,
                Context.MODE_PRIVATE
            )
            sp.getString(name, defaultValu)
        }
    }


    internal fun saveValue(name: String?, value: String?): Boolean {
        // With no context, returns false and records nothing, so the next daily call uploads
        // again; commit writes synchronously and reports whether the value was stored.
        val context: Context = XngLogger.getContext() ?: return false
        val sp = context.getSharedPreferences(
            ConstantValue.LOG_CONFIG.LOG_CONFIG_PRFNAME,
            Context.MODE_PRIVATE
        )
        val editor = sp.edit()
        editor.putString(name, value)
        return editor.commit()
    }



    /**
     * Only an existing regular file counts, so a null path or a directory at the zip path returns
     * false.
     */
    fun checkIsLog(path: String?): Boolean {
        var result = false
        if (path != null) {
            val file = File(path)
            if (file.exists() && file.isFile()) {
                result = true
            }
        }
        return result
    }

}
