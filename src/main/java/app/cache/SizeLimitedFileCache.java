/*
 * A file cache that is pruned whenever its directory's files exceed 536870912 bytes, which is 512
 * MiB.
 */
package app.cache;

public final class SizeLimitedFileCache extends AsyncFileCache {
    private final long maxSize;

    public SizeLimitedFileCache() {
        this.maxSize = 536870912L;
    }

    @Override
    protected final boolean isWithinLimit(long size) {
        return size <= this.maxSize;
    }
}
