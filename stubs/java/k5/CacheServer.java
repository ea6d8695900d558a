// Stand-in for the HTTP video cache server the app names k5.CacheServer (a local proxy that caches
// videos while they play; not served). No proxy runs here: a proxy URL is the video's own address and
// the cache files it would write never appear, so nothing counts as preloaded.
package k5;

import android.content.Context;

import java.io.File;

public class CacheServer {
    private final File dir;

    CacheServer(File dir) {
        this.dir = dir;
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public File getCacheFile(String url) {
        return new File(dir, Integer.toHexString(url.hashCode()));
    }

    public File getTempCacheFile(String url) {
        return new File(dir, Integer.toHexString(url.hashCode()) + ".download");
    }

    public static final class Builder {
        private final File dir;

        public Builder(Context context) {
            dir = new File(context.getCacheDir(), "video-cache");
        }

        public Builder configure() {
            return this;
        }

        public CacheServer build() {
            return new CacheServer(dir);
        }
    }
}
