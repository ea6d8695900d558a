/*
 * Queries MediaStore on a background thread for each picture's path, bucket name and size, newest
 * first. Each picture goes into both the all-pictures folder and its bucket's folder. The result
 * then replaces folders on the main thread, and the all folder is shown. getFolders and loadFolder
 * see only what the last main-thread swap put in place, so before the first load finishes the map
 * is empty.
 */
package media.picker.album.local.presenter;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import cn.garbevel.common.bean.FetchDraftData;
import cn.lanvabex.lib.video.bean.Folder;

import media.picker.album.local.view.PresenterCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures (newest first) into folders, the first holding all of them, and
 * shows a folder in the picker. Loading starts when the picker is attached and has started.
 */
public class MediaPresenter {
    private static final String ALL = "所有图片";
    private final Context context;
    private final PresenterCallback callback;
    /**
     * Written only on the main thread. LinkedHashMap keeps the all folder first, then the buckets
     * in the order of their newest picture.
     */
    private final Map<String, Folder> folders = new LinkedHashMap<>();
    private boolean loaded;

    public MediaPresenter(Context context, PresenterCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void attachLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
            // loaded is set before the thread starts, so a later ON_START, such as a return to the
            // screen, does not load again.
            if (event == Lifecycle.Event.ON_START && !loaded) {
                loaded = true;
                new Thread(this::load).start();
            }
        });
    }

    private void load() {
        Folder all = new Folder(ALL);
        Map<String, Folder> found = new LinkedHashMap<>();
        found.put(ALL, all);
        // The reads below depend on this order: index 0 is the path, 1 the bucket and 2 the size.
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.SIZE};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                FetchDraftData.DraftData.MediaBean media = new FetchDraftData.DraftData.MediaBean();
                media.setUrl(cursor.getString(0));
                media.setSize(cursor.getLong(2));
                media.setNativePhoto(true);
                all.getMedias().add(media);
                // A picture with no bucket name is filed under a folder named by the empty string.
                String bucket = cursor.getString(1) == null ? "" : cursor.getString(1);
                Folder folder = found.get(bucket);
                if (folder == null) {
                    folder = new Folder(bucket);
                    found.put(bucket, folder);
                }
                folder.getMedias().add(media);
            }
        } catch (RuntimeException ignored) {
            // no readable pictures: the picker stays empty
        }
        // This runs even when the query threw, so the picker then gets an all folder with no
        // pictures.
        new Handler(Looper.getMainLooper()).post(() -> {
            folders.clear();
            folders.putAll(found);
            callback.showFolder(all);
        });
    }

    public List<Folder> getFolders() {
        // Returns a new list, so changes to it do not reach the folder map.
        return new ArrayList<>(folders.values());
    }

    public void loadFolder(String name) {
        // A name that is not among the folders passes null to showFolder.
        callback.showFolder(folders.get(name));
    }
}
