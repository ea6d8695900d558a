/*
 * Static front end over the mars Xlog logger. It loads the native libraries and keeps the shared
 * context, the initialization flag and a logging switch, then passes level calls to
 * com.tencent.mars.xlog.Log. A caller first gets a Builder from create(), and that Builder's
 * build() opens the appender and sets initialized. Until then every level method is skipped, and
 * checkInit() logs an error. setAbLogEnable saves two switches in SharedPreferences and updates
 * abTestLoggerOpen at once; build() reloads the saved file-logging switch, so the setting also
 * carries over to the next start.
 */
package cn.garbevel.common.xlog

import android.content.Context
import cn.garbevel.common.xlog.PathUtil.getFileRoot
import cn.garbevel.common.xlog.config.ConstantValue
import cn.garbevel.common.xlog.util.FileUtil
import cn.garbevel.common.xlog.util.LoggerCompressed
import com.tencent.mars.xlog.Log
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException

/**
 * 日志库
 * 1、基于 Xlog 进行封装，主要负责日志打印管理、日志保存、日志压缩
 * 2、从外部源获取配置，进行 Xlog 的初始化
 * 3、根据不同的配置，负责对外接口 d,i,e 打印日志
 */
class XngLogger {
  companion object {
    /**
     * 日志标识
     */
    val TAG = "XngLogger"

    /**
     * ab控制日志是否打印，初始化参考本地缓存
     */
    var abTestLoggerOpen = true

    /**
     * 改值表示，初始化成功与否，初始化成功后才可以使用 Xlog 日志
     */
    var initialized = false

    /**
     * 存放日志的文件夹
     */
    val DEF_LOGGER_PATH by lazy {
      // Uses the stored context; it is computed once, so whichever context is set at the first
      // access fixes the path.
      getFileRoot(XngLogger.getContext()) + ConstantValue.PATH.LOG_DIR
    }

    /**
     * 压缩文件暂存的地方
     */
    @JvmStatic
    val PRE_UPLOAD_PATH by lazy {
      val path = getFileRoot(XngLogger.getContext()) + ConstantValue.PATH.PRE_UPLOAD_DIR
      // 创建文件夹
      FileUtil.createDir(path)
      path
    }

    /**
     * 持有的上下文
     */
    private var context: Context? = null

    /**
     * 加载 Xlog 依赖的 native 库
     */
    init {
      // Runs when the companion is first initialized, that is, on the first use of any XngLogger
      // member; if a library cannot be loaded, this initializer throws UnsatisfiedLinkError.
      System.loadLibrary("c++_shared")
      System.loadLibrary("marsxlog")
    }

    /**
     * 上下文的set方法
     */
    @JvmStatic
    fun setContext(context: Context?) {
      XngLogger.context = context
    }

    @JvmStatic
    fun create(context: Context?): Builder {
      // A null context is not stored, so an earlier context stays in place; the returned Builder
      // still holds the null, and its build() will refuse to run.
      if (context != null) {
        setContext(context)
      }
      return Builder(context)
    }

    @JvmStatic
    fun getContext(): Context? {
      // Returns null instead of throwing; checkInit() treats null as not ready and getValue()
      // falls back to its default.
      return if (context == null) {
        android.util.Log.e(TAG, "======================\n" +
                       "请在使用XngLogger前初始化XngLogger\n" +
                       "======================")
        null
      } else context
    }

    @JvmStatic
    fun appencClose() {
      if (checkInit()) {
        Log.appenderClose()
      }
    }

    /**
     * 删除日志目录下的文件
     */
    @JvmStatic
    fun deleteLogFile() {
      // Not guarded by checkInit(); it needs a context only to resolve the lazy path.
      FileUtil.deleteAllinDir(File(DEF_LOGGER_PATH))
    }

    /**
     * 初始化情况判断
     *
     * @return true 为初始化完成
     */
    @JvmStatic
    fun checkInit(): Boolean {
      if (!initialized) {
        android.util.Log.e(TAG, "======================\n" +
                       "XngLogger未初始化，请在Application中完成初始化!\n" +
                       "======================")
        return false
      }
      // A context can become null again only through setContext(null). The flag is then reset so
      // later calls fail on the first check, and setContext plus a new build() are needed to
      // restore logging.
      if (getContext() == null) {
        android.util.Log.e(TAG, "======================\n" +
                       "XngLogger初始化错误context不可为null请检查!\n" +
                       "======================")
        initialized = false
        return false
      }
      return true
    }

    /**
     * 压缩日志
     */
    @JvmStatic
    fun compressedLog(path: String?): Boolean {
      return LoggerCompressed.compressedLog(path)
    }

    private fun saveLoggerOpen(context: Context?, open: Boolean): Boolean {
      // The in-memory switch is updated before saving, so the level methods follow the new value
      // even if commit() fails.
      abTestLoggerOpen = open
      return saveValue(context, ConstantValue.LOG_CONFIG.LOG_CONFIG_KEY, open)
    }

    private fun saveLoggerUplaodOpen(context: Context?, open: Boolean): Boolean {
      return saveValue(context, ConstantValue.LOG_CONFIG.LOG_OPEN_LOGUPLOAD, open)
    }

    private fun saveValue(context: Context?, key: String, value: Boolean): Boolean {
      if (context != null) {
        val sharedPreferences = context.getSharedPreferences(ConstantValue.LOG_CONFIG.LOG_CONFIG_PRFNAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, value)
        // commit() writes synchronously and reports whether the write succeeded; a null context
        // returns false without writing anything.
        return editor.commit()
      }
      return false
    }

    /**
     * A null context or a missing key yields defValue.
     */
    fun getValue(context: Context?, key: String?, defValue: Boolean): Boolean {
      if (context != null) {
        return context.getSharedPreferences(ConstantValue.LOG_CONFIG.LOG_CONFIG_PRFNAME, Context.MODE_PRIVATE)
          .getBoolean(key, defValue)
      }
      return defValue
    }

    fun isLoggerOpen(context: Context?, defValue: Boolean): Boolean {
      return getValue(context, ConstantValue.LOG_CONFIG.LOG_CONFIG_KEY, defValue)
    }

    fun isLoggerUploadOpen(): Boolean {
      return getValue(getContext(), ConstantValue.LOG_CONFIG.LOG_OPEN_LOGUPLOAD, true)
    }

    /**
     * 获取异常堆栈，网络不可达(UnknownHostException)时返回空串
     */
    fun getStackTraceString(e: Throwable?): String? {
      if (e == null) {
        return ""
      }
      var cause: Throwable? = e
      // Walks the whole cause chain: an IOException caused by an UnknownHostException also returns
      // an empty result.
      while (cause != null) {
        if (cause is UnknownHostException) {
          return ""
        }
        cause = cause.cause
      }
      // Otherwise prints the full trace of e, including its causes, into a string.
      val stringWriter = StringWriter()
      val printWriter = PrintWriter(stringWriter)
      e.printStackTrace(printWriter)
      printWriter.flush()
      return stringWriter.toString()
    }

    /**
     * 设置 Xlog 日志执行策略
     */
    @JvmStatic
    fun setAbLogEnable(mode: String?, tag: String?, key: String?, value: Boolean) {
      if (!checkInit()) {
        return
      }
      val context = getContext()
      if (context != null) {
        // Any mode other than the three known constants, including null, behaves like
        // LOG_OPEN_ONLY: file logging on, upload off.
        if (mode == ConstantValue.LOG_CONFIG.LOG_CLOSE) {
          saveLoggerOpen(context, false)
          saveLoggerUplaodOpen(context, false)
          android.util.Log.i(TAG, "---------> 日志上传策略，日志打印到文件：false，日志上传到服务false")
        } else if (mode == ConstantValue.LOG_CONFIG.LOG_OPEN_ONLY) {
          saveLoggerOpen(context, true)
          saveLoggerUplaodOpen(context, false)
          android.util.Log.i(TAG, "---------> 日志上传策略，日志打印到文件：true，日志上传到服务false")
        } else if (mode == ConstantValue.LOG_CONFIG.LOG_OPEN_LOGUPLOAD) {
          saveLoggerOpen(context, true)
          saveLoggerUplaodOpen(context, true)
          android.util.Log.i(TAG, "---------> 日志上传策略，日志打印到文件：true，日志上传到服务true")
        } else {
          saveLoggerOpen(context, true)
          saveLoggerUplaodOpen(context, false)
          android.util.Log.i(TAG, "---------> 日志上传策略，日志打印到文件：true，日志上传到服务false")
        }
      }
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
      // The && evaluates checkInit() first, so an uninitialized logger still logs its error even
      // when the switch is off.
      if (checkInit() && abTestLoggerOpen) {
        Log.d(tag, msg)
      }
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
      if (checkInit() && abTestLoggerOpen) {
        Log.e(tag, msg)
      }
    }

    @JvmStatic
    fun f(tag: String?, msg: String?) {
      if (checkInit() && abTestLoggerOpen) {
        Log.f(tag, msg)
      }
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
      if (checkInit() && abTestLoggerOpen) {
        Log.i(tag, msg)
      }
    }

    @JvmStatic
    fun v(tag: String?, msg: String?) {
      if (checkInit() && abTestLoggerOpen) {
        Log.v(tag, msg)
      }
    }

    @JvmStatic
    fun w(tag: String?, msg: String?) {
      if (checkInit() && abTestLoggerOpen) {
        Log.w(tag, msg)
      }
    }

    @JvmStatic
    fun d(module: String?, tag: String?, msg: String?) {
      if (checkInit() && abTestLoggerOpen) {
        // Module and tag are joined with an underscore: module "pay" and tag "net" give "pay_net",
        // and a null part appears as the text null.
        Log.d("${module}_$tag", msg)
      }
    }

    @JvmStatic
    fun e(tag: String?, msg: String?, e: Throwable?) {
      if (checkInit() && abTestLoggerOpen) {
        // The trace is appended after the message; for network-unreachable errors it is an empty
        // string.
        Log.e(tag, "$msg\n${getStackTraceString(e)}")
      }
    }

    @JvmStatic
    fun f(module: String?, tag: String?, msg: String?) {
      if (checkInit() && abTestLoggerOpen) {
        Log.f("${module}_$tag", msg)
      }
    }

    @JvmStatic
    fun i(module: String?, tag: String?, msg: String?) {
      if (checkInit() && abTestLoggerOpen) {
        Log.i("${module}_$tag", msg)
      }
    }

    @JvmStatic
    fun v(module: String?, tag: String?, msg: String?) {
      if (checkInit() && abTestLoggerOpen) {
        Log.v("${module}_$tag", msg)
      }
    }

    @JvmStatic
    fun w(module: String?, tag: String?, msg: String?) {
      if (checkInit() && abTestLoggerOpen) {
        Log.w("${module}_$tag", msg)
      }
    }

    @JvmStatic
    fun e(module: String?, tag: String?, msg: String?) {
      if (checkInit() && abTestLoggerOpen) {
        // Same checks as the two-argument e; only the tag gets the module prefix.
        Log.e("${module}_$tag", msg)
      }
    }

  }
}
