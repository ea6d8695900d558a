package app.cache;

/**
 * Turns a cache key into the name of the file stored on disk.
 */
public interface CacheKeyMapper {
    /**
     * 映射后的文件名
     *
     * @param originalKey 原始key
     * @return 文件名
     */
    String hashKey(String originalKey);
}
