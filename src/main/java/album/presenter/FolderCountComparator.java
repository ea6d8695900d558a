/*
 * Orders Folder objects by count alone, for FolderBuildTask's sort.
 */
package album.presenter;

import cn.garbevel.lanvabex.album.bean.Folder;

import java.util.Comparator;

public final class FolderCountComparator implements Comparator<Folder> {
    // Sorts folders by media count, largest first.
    @Override
    public final int compare(Folder left, Folder right) {
        // Equal counts give 0, and Collections.sort is stable, so such folders keep the order in
        // which they were found.
        return right.getCount() - left.getCount();
    }

    public FolderCountComparator() {
    }
}
