/*
 * Deep-copies an object by writing it through Java serialization into a byte array and reading it
 * back. Any failure, such as a member that is not serializable, is logged at verbose level and
 * yields null, so callers cannot tell a failure from a null input.
 */
package cn.garbevel.common.utils;

import cn.garbevel.common.xlog.xLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class BeanCloneUtil {
    private final static String TAG = "BeanCloneUtil";

    public static <T> T cloneTo(T src) {
        if (src == null) {
            return null;
        }
        T dest = null;
        ObjectOutputStream out = null;
        ObjectInputStream in = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            out.flush();
            in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
            // The cast is unchecked, but the copy has the same runtime class as src, so it fits T.
            dest = (T) in.readObject();
        } catch (Exception e) {
            xLog.v(TAG, e.toString());
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                xLog.v(TAG, e.toString());
            }

            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                xLog.v(TAG, e.toString());
            }
        }
        return dest;
    }
}
