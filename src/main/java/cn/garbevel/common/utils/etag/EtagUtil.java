package cn.garbevel.common.utils.etag;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The file etag helper: the storage "qetag" of a file, SHA-1 over 4 MB blocks (one block: 0x16 +
 * its SHA-1; more: 0x96 + SHA-1 of the block digests), URL-safe Base64. Gives null when the file
 * cannot be read.
 */
public class EtagUtil {
    private static final int BLOCK = 4 * 1024 * 1024;

    public static String file(String path) {
        return path == null ? null : file(new File(path));
    }

    public static String file(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest all = MessageDigest.getInstance("SHA-1");
            byte[] buf = new byte[BLOCK];
            byte[] last = null;
            int blocks = 0;
            while (true) {
                int n = 0, r;
                while (n < BLOCK && (r = in.read(buf, n, BLOCK - n)) > 0) {
                    n += r;
                }
                if (n == 0 && blocks > 0) {
                    break;
                }
                MessageDigest one = MessageDigest.getInstance("SHA-1");
                one.update(buf, 0, n);
                last = one.digest();
                all.update(last);
                blocks++;
                if (n < BLOCK) {
                    break;
                }
            }
            byte[] out = new byte[21];
            out[0] = (byte) (blocks > 1 ? 0x96 : 0x16);
            System.arraycopy(blocks > 1 ? all.digest() : last, 0, out, 1, 20);
            return UrlSafeBase64.encodeToString(out);
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
