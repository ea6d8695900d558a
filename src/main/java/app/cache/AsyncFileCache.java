/*
 * Keeps a cache directory within a size limit set by subclasses. trimAsync queues a prune task on
 * a single background thread. The task first sets the given file's modified time to now, then
 * lists every file in that file's directory, sorts them by modified time and deletes them in that
 * order until isWithinLimit accepts the remaining total. Because one thread runs the tasks, prunes
 * never overlap and run in submission order.
 */
package app.cache;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AsyncFileCache implements FileCache {

    /**
     * A single-thread executor runs one prune at a time, so two prunes never delete from the same
     * directory at once.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public final void trimAsync(File file) throws IOException {
        AsyncFileCache.PruneTask pruneTask = new AsyncFileCache.PruneTask(file);
        // The returned Future is not kept, so an exception thrown inside call() stays in it and
        // never reaches the caller of trimAsync.
        executor.submit(pruneTask);
    }

    /**
     * 是否在限制范围内
     *
     * @param totalSize 总大小
     * @return false: 需要继续删除，true: 不用继续删除
     */
    protected abstract boolean isWithinLimit(long totalSize);

    private final class PruneTask implements Callable {
        private final File file;

        public PruneTask(File file) {
            this.file = file;
        }

        @Override
        public final Object call() throws Exception {
            File target = this.file;
            long size = 0L;
            //校验文件大小和修改日期
            if (target.exists()) {
                long now = System.currentTimeMillis();
                // setLastModified can fail on some file systems; the fallback below changes the
                // file so the system itself updates the modified time.
                if (!target.setLastModified(now)) {
                    // 无法直接设置修改时间时，通过重写文件内容来更新
                    long length = target.length();
                    if (length == 0L) {
                        // An empty file has no byte to rewrite, so it is deleted and created
                        // again; if either step fails, the task fails with an IOException.
                        if (!target.delete() || !target.createNewFile()) {
                            throw new IOException(android.taobao.windvane.cache.d.a("Error recreate zero-size file ",
                                    target));
                        }
                    } else {
                        // Mode "rwd" writes content straight to storage; reading the last byte and
                        // writing it back unchanged leaves the content the same but updates the
                        // modified time.
                        RandomAccessFile raf = new RandomAccessFile(target, "rwd");
                        try {
                            long lastPos = length - 1L;
                            raf.seek(lastPos);
                            byte lastByte = raf.readByte();
                            raf.seek(lastPos);
                            raf.write(lastByte);
                        } finally {
                            raf.close();
                        }
                    }
                    if (target.lastModified() < now) {
                        String.format("Last modified date %s is not set for file %s", new Date(target.lastModified()),
                                target.getAbsolutePath());
                    }
                }
            }
            File dir = target.getParentFile();
            List<File> files = new LinkedList<>();
            // listFiles returns null when the directory can't be read; the list then stays empty
            // and nothing is deleted.
            File[] fileArr = dir.listFiles();
            if (fileArr != null) {
                files = Arrays.asList(fileArr);
                //按修改日期排序
                Collections.sort(files, new FileComparators.ModifiedTimeComparator());
            }

            //获取总大小
            for (File f : files) {
                size += f.length();
            }
            files.size();

            //逐个删除文件
            for (File f : files) {
                //校验是否超出限制
                if (!isWithinLimit(size)) {
                    long deletedLength = f.length();
                    // A failed delete leaves size unchanged, so the loop keeps trying the files
                    // that follow.
                    if (f.delete()) {
                        size -= deletedLength;
                        f.toString();
                    } else {
                        f.toString();
                    }
                }
            }
            return null;
        }
    }

}
