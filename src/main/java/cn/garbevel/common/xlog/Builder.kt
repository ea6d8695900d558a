/*
 * Gathers logger settings through chained setters, several of them clamped to fixed ranges, and
 * applies them once in build(). build() runs only with a non-null context and while
 * XngLogger.initialized is still false. It installs an Xlog instance as the mars log
 * implementation, opens the appender in the context's log directory, loads the saved log switch
 * into XngLogger.abTestLoggerOpen and then marks XngLogger as initialized. Setters therefore have
 * to be called before build().
 */
package cn.garbevel.common.xlog

import android.content.Context
import android.util.Log
import cn.garbevel.common.xlog.PathUtil.getFileRoot
import cn.garbevel.common.xlog.config.ConstantValue
import com.tencent.mars.xlog.Xlog

class Builder constructor(
  /**
   * [XngLogger]上下文，用来获取logPath等参数
   */
  var mContext: Context?
) {

  /**
   * Resolved on first read and then cached, so it uses whatever context is set at that moment;
   * build() reads it only after checkParams() has rejected a null context.
   */
  val DEF_LOGGER_PATH by lazy {
    getFileRoot(mContext) + ConstantValue.PATH.LOG_DIR
  }

  /**
   * 是否输出日志到控制台 默认:开启
   */
  var debug = true

  /**
   *  日志保留时长
   */
   private var cacheDays = 0

  /**
   * 打印日志等级
   */
  private var logLevel = 0

  /**
   * 文件最大尺寸
   */
  private var maxFileSize = 0L

  /**
   * 日志存储模式
   */
  private var model = 0

  /**
   * 文件每天生成一个，默认 yes
   */
  private var oneFileEveryday = true

  /**
   * 日志文件前缀
   */
  private var namePreFix = ConstantValue.PATH.FILE_TAG

  /**
   * 公钥
   */
  private var pubKey = ""

  /**
   * 日志有效时长		默认10天		最大10天
   */
  private var maxAliveTime = 10

  /**
   * 设置日志存活时间   默认10天
   */
  fun setMaxAliveTime(day: Int): Builder {
    // Clamps to the range 0 to 10: -3 becomes 0, 15 becomes 10, 7 stays 7.
    maxAliveTime = when {
      day < 0 -> {
        0
      }
      day > 10 -> {
        10
      }
      else -> {
        day
      }
    }
    return this
  }

  fun setMaxFileSize(fileSSize: Float): Builder {
    // Takes megabytes and stores bytes: 2.5 gives 2.5 * 1024 * 1024 = 2621440, anything above 10
    // is capped at 10485760, and negatives become 0.
    maxFileSize = when {
      fileSSize < 0 -> {
        0
      }
      fileSSize > 10 -> {
        10L * 1024 * 1024
      }
      else -> {
        (fileSSize * 1024 * 1024).toLong()
      }
    }
    return this
  }

  fun setIsDebug(isDebug: Boolean): Builder {
    debug = isDebug
    return this
  }

  fun setCacheDays(cacheDays: Int): Builder {
    this.cacheDays = if (cacheDays < 0) 0 else cacheDays
    return this
  }

  fun setPubKey(key: String): Builder {
    pubKey = key
    return this
  }

  fun setLogLevel(logLevel: Int): Builder {
    this.logLevel = logLevel
    return this
  }

  fun setModel(model: Int): Builder {
    this.model = model
    return this
  }

  fun setNamePreFix(namePreFix: String): Builder {
    this.namePreFix = namePreFix
    return this
  }

  fun setOneFileEveryday(oneFileEveryday: Boolean): Builder {
    this.oneFileEveryday = oneFileEveryday
    return this
  }

  /**
   * Same effect as setOneFileEveryday, but it returns Unit, so it cannot be chained.
   */
  fun setFileEveryday(oneFileEveryday: Boolean) {
    this.oneFileEveryday = oneFileEveryday
  }

  fun build() {
    if (!checkParams()) return
    // When debug is false, the caller's model and log level are overwritten with 1, so setModel
    // and setLogLevel only take effect while debug is true.
    if (!debug) {
      model = 1
      logLevel = 1
    }
    val logConfig = Xlog()
    logConfig.setConsoleLogOpen(0, debug)
    //原生的log打开
    com.tencent.mars.xlog.Log.setConsoleLogOpen(true)
    com.tencent.mars.xlog.Log.setLogImp(logConfig)
    com.tencent.mars.xlog.Log.appenderOpen(logLevel, model, "", DEF_LOGGER_PATH, namePreFix, cacheDays)
    Log.i(default_tag, "Xlog初始化\n=========================================>")
    Log.i(default_tag, "info\nlevel:$logLevel\nmodel:$model\nlogPath:$DEF_LOGGER_PATH\n" +
                     "namePreFix:$namePreFix\ncacheDays:$cacheDays\n" +
                     "pubKey:$pubKey\nconsoleLogOpen:$debug\nmaxFileSize:$maxFileSize\n")
    // The saved switch defaults to true when nothing has been stored yet, so logging stays on
    // until setAbLogEnable turns it off.
    XngLogger.abTestLoggerOpen = XngLogger.isLoggerOpen(XngLogger.getContext(), true)
    Log.i(default_tag, "Xlog初始化成功，看到这个日志标识xlog初始化成功\n" +
                     "=========================================<\n当前ab控制日志打印${XngLogger.abTestLoggerOpen}")
    // Set last: XngLogger level calls made before this point are dropped by checkInit(), and a
    // second build() is rejected by checkParams().
    XngLogger.initialized = true
  }

  private fun checkParams(): Boolean {
    return if (mContext == null) {
      android.util.Log.e(XngLogger.TAG, "======================\n" +
                     "XngLogger初始化错误context不可为null请检查!\n" +
                     "======================")
      false
    } else if (XngLogger.initialized) {
      android.util.Log.e(XngLogger.TAG, "======================\n" +
                     "XngLogger已经初始化，请勿重复初始化!\n" +
                     "======================")
      false
    } else {
      true
    }
  }

  companion object {
    var default_tag = "xng_xlogger"
  }
}
