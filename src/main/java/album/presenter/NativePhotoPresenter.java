/*
 * Holds the folders built by FolderBuildTask and shows a chosen folder in NativePhotoActivity.
 * FolderBuildTask writes the folders and view fields directly.
 */
package album.presenter;

import cn.garbevel.lanvabex.album.NativePhotoActivity;
import cn.garbevel.lanvabex.album.bean.Folder;
import editor.view.NativePhotoView;

import java.util.ArrayList;

public final class NativePhotoPresenter {
    /**
     * Null until FolderBuildTask.onResult assigns it, so getFolders can return null. selectFolder
     * must not be called before then.
     */
    ArrayList<Folder> folders;
    NativePhotoView view;

    public NativePhotoPresenter(NativePhotoView nativePhotoView) {
        this.view = nativePhotoView;
    }

    public final ArrayList<Folder> getFolders() {
        return this.folders;
    }

    public final void selectFolder(String name) {
        // Searches by exact name: the first match is shown and the loop stops. An unknown name
        // shows nothing.
        for (int i = 0; i < this.folders.size(); i++) {
            Folder folder = this.folders.get(i);
            if (name.equals(folder.getName())) {
                if (this.view != null) {
                    ((NativePhotoActivity) this.view).showFolder(folder);
                }
                return;
            }
        }
    }
}
