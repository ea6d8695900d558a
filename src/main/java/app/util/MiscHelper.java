/*
 * Holds static helpers that build strings, log and emit one instruction. It also implements three
 * single-method callback interfaces, so one instance can be passed as a Function, a
 * Bundleable.Creator or an Rx Consumer.
 */
package app.util;

import android.os.Bundle;
import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import cn.garbevel.common.xlog.xLog;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Timeline;
import com.googlecode.mp4parser.h264.read.CAVLCReader;
import com.lzy.okgo.utils.OkLogger;

import java.io.IOException;

import io.reactivex.functions.Consumer;

public final class MiscHelper implements Function, Bundleable.Creator, Consumer {

    /**
     * The label is prefix, index and suffix joined together, so ("a", 3, "b") reads under "a3b".
     */
    public static int readUE(String prefix, int index, String suffix, CAVLCReader cavlcReader) throws IOException {
        return cavlcReader.readUE(new StringBuilder(prefix).append(index).append(suffix).toString());
    }

    /**
     * After emitting through m, a fresh f_2 instance is returned that is not tied to the writer.
     */
    public static com.alibaba.fastjson.asm.f_2 emitIntInsn(com.alibaba.fastjson.asm.h_2 writer, int opcode, int operand) {
        writer.m(opcode, operand);
        return new com.alibaba.fastjson.asm.f_2();
    }

    public static StringBuilder startBuilder(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * The elapsed milliseconds go before the message: with start 1000 and now 1250, the log reads
     * "250" followed by message.
     */
    public static void logElapsed(long startTime, StringBuilder sb, String message, String tag) {
        sb.append(System.currentTimeMillis() - startTime);
        sb.append(message);
        OkLogger.v(tag, sb.toString());
    }

    public static void logError(String message, Throwable e, String tag) {
        // message and the throwable's toString are joined with no separator, so message should end
        // with its own spacing.
        Log.e(tag, new StringBuilder(message).append(e).toString());
    }

    @Override
    public void accept(Object obj) {
        // Any argument that is not a Throwable throws ClassCastException here.
        xLog.v("ThreadUtils", ((Throwable)obj).toString());
    }

    @Override
    public Object apply(Object obj) {
        return ((SupportSQLiteDatabase) obj).yieldIfContendedSafely();
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return Timeline.Window.a(bundle);
    }
}
