package channel;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The APK channel reader: the channel is the name of an entry META-INF/channel_&lt;name&gt; in the
 * installed APK, or "" when there is none.
 */
public final class ApkChannelReader {

    public static String readChannel(File apk) throws IOException {
        try (ZipFile zip = new ZipFile(apk)) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                String name = e.nextElement().getName();
                if (name.startsWith("META-INF/channel_")) {
                    return name.substring("META-INF/channel_".length());
                }
            }
        }
        return "";
    }
}
