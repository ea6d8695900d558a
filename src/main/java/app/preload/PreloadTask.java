/*
 * Fetches up to 512 KB of a video through the cache server's proxy URL on an executor thread and
 * discards the bytes, so only the fetch itself matters. executeOn keeps a task from being
 * submitted twice while it is queued or reading, and cancel ends the read loop between chunks.
 */
package app.preload;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

import cn.garbevel.common.xlog.xLog;
import k5.CacheServer;

/**
 * One preload for PreloadManager. It reads the first 512 KB of the video through the cache server's
 * proxy URL, so the server keeps them; cancel() stops it.
 */
final class PreloadTask implements Runnable {
    String url;
    int position;
    CacheServer cacheServer;
    private volatile boolean cancelled;
    private volatile boolean running;

    void executeOn(ExecutorService executor) {
        // running is cleared only in run's finally, so a second executeOn is ignored until the
        // read has ended.
        if (running) return;
        running = true;
        cancelled = false;
        executor.submit(this);
    }

    void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(cacheServer.getProxyUrl(url)).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[8192];
            int read, total = 0;
            while (!cancelled && total < 512 * 1024 && (read = in.read(buffer)) != -1) total += read;
            in.close();
        } catch (Exception e) {
            xLog.v("PreloadTask", "preload " + position + " failed: " + e);
        } finally {
            if (connection != null) connection.disconnect();
            running = false;
        }
    }
}
