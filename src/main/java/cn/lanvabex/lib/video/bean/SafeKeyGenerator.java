/*
 * Turns a Glide Key into a hex SHA-256 string and remembers the result in a 1000-entry LRU cache
 * shared by every call on the generator.
 */
package cn.lanvabex.lib.video.bean;

import cn.garbevel.common.xlog.xLog;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Generates and caches a secure({@link MessageDigest#getInstance(String)}) unique file name from
 * an arbitrary sized key.
 */
public class SafeKeyGenerator {
    private final LruCache<Key, String> loadIdToSafeHash = new LruCache<>(1000);

    public String getSafeKey(Key key) {
        String safeKey;
        // The cache is locked only around get and put, and hashing runs outside the lock. Two
        // threads that miss on the same key may both hash it and store equal strings.
        synchronized (loadIdToSafeHash) {
            safeKey = loadIdToSafeHash.get(key);
        }
        if (safeKey == null) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                key.updateDiskCacheKey(messageDigest);
                // The 32-byte digest becomes a 64-character hex string.
                safeKey = Util.sha256BytesToHex(messageDigest.digest());
            } catch (NoSuchAlgorithmException e) {
                // When this path is taken, safeKey stays null, and that null is cached and
                // returned.
                xLog.e("SafeKeyGenerator",e.getLocalizedMessage());
            }
            synchronized (loadIdToSafeHash) {
                loadIdToSafeHash.put(key, safeKey);
            }
        }
        return safeKey;
    }
}
