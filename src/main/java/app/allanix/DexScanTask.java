/*
 * Scans one dex or zip file for class names that start with a fixed route package prefix, and adds
 * each match to a set shared with the caller. The caller supplies the set and a latch. It can wait
 * on the latch, because run counts it down exactly once, whether the scan succeeds or fails.
 */
package app.allanix;

import android.util.Log;

import dalvik.system.DexFile;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

final class DexScanTask implements Runnable {
    final String dexPath;
    final String routePackagePrefix;
    final Set foundClasses;
    final CountDownLatch doneLatch;

    @Override
    public final void run() {
        DexFile dexFile = null;
        String prefixToMatch = this.routePackagePrefix;
        String pathToLoad = this.dexPath;

        try {
            // A zip is opened with loadDex, which writes its optimized output beside it, at the
            // same path with .tmp appended. Any other path is opened directly.
            if(pathToLoad.endsWith(".zip")) {
                String processedPath = pathToLoad + ".tmp";
                dexFile = DexFile.loadDex(pathToLoad, processedPath, 0);
            } else {
                dexFile = new DexFile(pathToLoad);
            }

            Enumeration<String> entries = dexFile.entries();
            while (entries.hasMoreElements()) {
                String entryName = entries.nextElement();
                // The prefix has no trailing dot, so a name made of the prefix followed by any
                // suffix also matches.
                if (entryName.startsWith(prefixToMatch)) {
                    this.foundClasses.add(entryName);
                }
            }
        } catch (Throwable exception) {
            Log.e("ARouter", "Scan map file in dex files made error.", exception);
        } finally {
            if (dexFile != null) {
                try {
                    dexFile.close();
                } catch (Throwable closeException) {
                    // Ignore close exception
                }
            }
            this.doneLatch.countDown();
        }

    }

    DexScanTask(String dexPath, HashSet foundClasses, CountDownLatch doneLatch) {
        this.dexPath = dexPath;
        this.routePackagePrefix = "com.alibaba.android.arouter.routes";
        this.foundClasses = foundClasses;
        this.doneLatch = doneLatch;
    }
}
