package cn.garbevel.lanvabex.image;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** A remote image as a local file. */
public final class ImageFileUtil {

    /** The image at url, downloaded once into the cache folder; null when it cannot be fetched. */
    public static File getImageFile(Context context, String url) {
        if (url == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), "image_" + Integer.toHexString(url.hashCode()) + ".jpg");
        if (file.length() > 0) {
            return file;
        }
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return file;
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }
}
