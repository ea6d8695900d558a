/*
 * Raw Comparator over Folder objects, ordered by getCount.
 */
package app.album.listeners;

import cn.garbevel.lanvabex.album.bean.Folder;

import java.util.Comparator;

public final class FolderCountComparator implements Comparator {
    // Folders with more items come first.
    @Override
    public final int compare(Object first, Object second) {
        // Second minus first: counts 3 and 8 give 5, so the 8-item folder sorts ahead.
        return ((Folder) second).getCount() - ((Folder) first).getCount();
    }
}
