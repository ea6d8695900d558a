package media.picker.album.local.view;

import cn.lanvabex.lib.video.bean.Folder;

/**
 * The local picture picker as its presenter sees it.
 */
public interface PresenterCallback {
    void showFolder(Folder folder);
}
