/*
 * Static helpers that add a column to an okgo table, join strings, emit one method instruction and
 * build a two-entry map. The class is also an Rx Consumer that runs an AlbumTask it is handed.
 */
package app.util;

import com.lzy.okgo.db.ColumnEntity;
import com.lzy.okgo.db.TableEntity;

import java.util.HashMap;

import app.rx2.AlbumTask;
import io.reactivex.functions.Consumer;

public final class TableHelper implements Consumer {

    public static TableEntity addColumn(String name, String type, TableEntity tableEntity) {
        return tableEntity.addColumn(new ColumnEntity(name, type));
    }

    /**
     * length only sets the builder's initial capacity; longer strings still fit.
     */
    public static StringBuilder buildString(int length, String s1, String s2, String s3, String s4) {
        return new StringBuilder(length).append(s1).append(s2).append(s3).append(s4);
    }

    /**
     * The returned builder is new and empty and does not hold the emitted instruction.
     */
    public static StringBuilder emitInsnWithStrings(com.alibaba.fastjson.asm.MethodVisitor writer, int opcode, String s1, String s2, String s3) {
        writer.visitMethodInsn(opcode, s1, s2, s3);
        return new StringBuilder();
    }

    /**
     * If k1 equals k2, v2 replaces v1 and the map holds one entry.
     */
    public static HashMap<String, String> pairsToMap(String k1, String v1, String k2, String v2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }

    /**
     * The task runs on the thread that calls accept.
     */
    @Override
    public void accept(Object obj) {
        ((AlbumTask) obj).run();
    }
}
