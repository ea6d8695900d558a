/*
 * Keeps the last folder list and folder name, picks that folder's media and filters them by type
 * on a background task tied to the lifecycle. The result is delivered with an empty-state message.
 * The filter type is shared between calls: loadFolderMedia sets it once, filterByType replaces it,
 * and reload replays the last folder with it. Each background run also rereads the saved drafts
 * that getDraftList returns. destroy drops the view so that results arriving later go nowhere.
 */
package cn.garbevel.lanvabex.album.presenter;

import androidx.lifecycle.Lifecycle;

import cn.garbevel.common.bean.FetchDraftData.DraftData.MediaBean;
import cn.garbevel.common.task.AsyncExecutor;
import cn.garbevel.common.task.BackgroundTask;
import cn.garbevel.lanvabex.album.bean.Folder;
import cn.garbevel.lanvabex.album.interfaces.PhotoFragmentInterface;
import cn.lanvabex.lib.video.database.DraftRecord;

import video.editor.core.common.ConfigManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker copy's NativeMediaPresenter (the primary copy's is NativeFilePresenter): it shows one
 * folder of the phone's media, filtered to all, videos (ty 6) or photos (ty 0), with a notice when
 * nothing is left.
 */
public class NativeMediaPresenter {
    private final Lifecycle lifecycle;
    private PhotoFragmentInterface view;
    /**
     * Holds "all", "video" or any other string; the filter treats any other string as photos.
     */
    private String filterType = "all";
    private boolean filterInitialized;
    private List<MediaBean> medias;
    private List<Folder> folders;
    private String folderName;
    private List<DraftRecord> drafts;

    public NativeMediaPresenter(Lifecycle lifecycle, PhotoFragmentInterface view) {
        this.lifecycle = lifecycle;
        this.view = view;
    }

    /** The given type applies to the first load only; later loads keep the filter chosen since. */
    public void loadFolderMedia(List<Folder> folders, String folderName, String fileType) {
        if (!filterInitialized) {
            filterType = fileType;
            filterInitialized = true;
        }
        this.folders = folders;
        this.folderName = folderName;
        // Starts empty, so null folders or an unknown name give an empty list rather than the
        // previous folder's media; a matching folder's own list is kept, not copied.
        medias = new ArrayList<>();
        if (folders != null) {
            for (Folder folder : folders) {
                if (folder.getName().equals(folderName)) {
                    medias = folder.getMedias();
                    break;
                }
            }
        }
        filterByType(filterType);
    }

    public void filterByType(String type) {
        filterType = type;
        // Captured before the task starts, so a later loadFolderMedia that swaps medias does not
        // change what this run filters.
        final List<MediaBean> source = medias;
        AsyncExecutor.execute(lifecycle, new BackgroundTask<List<MediaBean>>() {
            @Override
            public List<MediaBean> doInBackground() {
                List<MediaBean> result = new ArrayList<>();
                List<DraftRecord> saved = ConfigManager.getDraftRepository().getDrafts();
                // Written on the background thread and read through getDraftList; an empty
                // repository list is stored as null.
                drafts = saved.isEmpty() ? null : saved;
                if (source != null) {
                    for (MediaBean media : source) {
                        // Example: "video" keeps only ty 6, any other non-"all" string keeps only
                        // ty 0, and "all" keeps every item, including ty values other than 0 and
                        // 6.
                        if ("all".equals(type) || media.getTy() == ("video".equals(type) ? 6 : 0)) {
                            result.add(media);
                        }
                    }
                }
                return result;
            }

            @Override
            public void onResult(List<MediaBean> result) {
                // view is null after destroy, so a result that finishes later is dropped; the
                // "all" filter passes an empty message.
                if (view != null) {
                    view.showData(result, "video".equals(type) ? "未找到任何视频文件" : "all".equals(type) ? "" : "未找到任何图片文件");
                }
            }
        });
    }

    /** The short-video drafts, read with each list; null when there are none. */
    public List<DraftRecord> getDraftList() {
        return drafts;
    }

    public void reload() {
        // Does nothing until loadFolderMedia has stored a list and a name; since the first-load
        // flag is already set, passing filterType keeps the current filter.
        if (folders != null && folderName != null) {
            loadFolderMedia(folders, folderName, filterType);
        }
    }

    public void destroy() {
        view = null;
    }
}
