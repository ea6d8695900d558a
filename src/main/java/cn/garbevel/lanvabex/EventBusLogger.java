/*
 * Forwards event-bus log output to xLog at verbose level under the tag "eventbus", ignoring the
 * level; the throwable variant appends the exception's toString to the message.
 */
package cn.garbevel.lanvabex;

import cn.garbevel.common.xlog.xLog;

import com.jeremyliao.liveeventbus.logger.Logger;

import java.util.logging.Level;

/**
 * EventBus 打印日志用于调试，正常不打印
 */
final class EventBusLogger implements Logger {
    @Override
    public final void log(Level level, String msg) {
        xLog.v("eventbus", msg);
    }

    @Override
    public final void log(Level level, String msg, Throwable th) {
        xLog.v("eventbus", msg+ " throwable:"+th.toString());
    }
}
