/*
 * Reads the device's external MediaStore file table and pushes one MediaBean per usable row to an
 * RxJava emitter, filtered to images, videos or both and ordered newest modification first. The
 * same object also sends a TemplatePlayFragment back to its template list when a boolean listener
 * fires, and builds ExoPlayer progressive extractors. The single target field is cast afresh on
 * each call, so one instance serves just one of these roles.
 */
package album.template;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.share.ShareHelper;
import cn.garbevel.lanvabex.album.template.ui.fragment.TemplatePlayFragment;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import editor.view.BooleanResultListener;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * One class serves four callback roles, and target must match the role in use. It is a String for
 * subscribe, TemplatePlayFragment for onToggle and
 * ExtractorsFactory for createProgressiveMediaExtractor. Any other type throws ClassCastException
 * when that method runs.
 */
public final class NativeFileScanner implements ObservableOnSubscribe<Object>, BooleanResultListener, ShareHelper.ShareCallback, ProgressiveMediaExtractor.Factory {
    public final Object target;

    public NativeFileScanner(Object target) {
        this.target = target;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        String type = (String) this.target;
        ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
        // The type string picks the media filter: "album_photo" gives '0' (media_type=1, images),
        // "video" gives '1' (media_type=3, videos), and any other string keeps '?' so both kinds
        // match; for example "video" yields the selection media_type=3.
        char typeCode = '?';
        if (type.equals("album_photo")) {
            typeCode = '0';
        } else if (type.equals("video")) {
            typeCode = '1';
        }
        // Sorting by date_modified descending means subscribers receive the newest files first;
        // the selection is built inline, so no selection arguments are passed.
        Cursor query = contentResolver.query(MediaStore.Files.getContentUri("external"), new String[]{"_data", "_display_name", "date_added", "date_modified", "media_type", "_size", "duration", "_id", "parent"}, typeCode != '0' ? typeCode != '1' ? "media_type=1 OR media_type=3" : "media_type=3" : "media_type=1", null, "date_modified DESC");
        if (query != null) {
            while (query.moveToNext()) {
                FetchDraftData.DraftData.MediaBean mediaBean = new FetchDraftData.DraftData.MediaBean();
                // Any exception while reading or mapping a row, such as a path with no slash
                // making split[length - 2] out of range, is logged and only that row is dropped.
                // onNext sits after the catch, so exceptions thrown by the emitter are not caught
                // here.
                try {
                    String string = query.getString(query.getColumnIndexOrThrow("_data"));
                    query.getString(query.getColumnIndexOrThrow("_display_name"));
                    long dateAdded = query.getLong(query.getColumnIndexOrThrow("date_added"));
                    long dateModified = query.getLong(query.getColumnIndexOrThrow("date_modified"));
                    long duration = query.getLong(query.getColumnIndexOrThrow("duration"));
                    int mediaType = query.getInt(query.getColumnIndexOrThrow("media_type"));
                    long size = query.getLong(query.getColumnIndexOrThrow("_size"));
                    int id = query.getInt(query.getColumnIndexOrThrow("_id"));
                    // Files under 1 KB, unfinished downloads and GIFs are not emitted.
                    if (size < 1024) {
                        continue;
                    }
                    if (TextUtils.isEmpty(string) || string.contains(".downloading") || string.contains(".gif")) {
                        continue;
                    }
                    // The parent directory is the second-to-last path segment; for
                    // /storage/emulated/0/DCIM/Camera/a.jpg it is Camera.
                    String[] split = string.split("/");
                    String parentDir = split[split.length - 2];
                    mediaBean.setUrl(string);
                    // Both url fields get the local file path.
                    mediaBean.setV_url(string);
                    mediaBean.setId(id);
                    mediaBean.setCreateTime(dateAdded);
                    mediaBean.setUpt(dateModified);
                    // Images (media_type 1) get type 0; every other row becomes 6, and with these
                    // selections that can only be a video (media_type 3).
                    mediaBean.setTy(mediaType != 1 ? 6 : 0);
                    mediaBean.setDu(duration);
                    mediaBean.setSize(size);
                    mediaBean.setNativePhoto(true);
                    mediaBean.setParentDir(parentDir);
                } catch (Exception e) {
                    android.support.v4.media.MediaLogger.error(e, new StringBuilder("getNativeFiles: error:"), "NativeFilesUtil");
                    continue;
                }
                emitter.onNext(mediaBean);
            }
        } else if (!emitter.isDisposed()) {
            // A null cursor reaches the subscriber as an error, unless it has already disposed.
            emitter.onError(new Exception("cursor is empty"));
        }
        emitter.onComplete();
        // Closing happens after completion has been signalled, and a failure here is only logged.
        try {
            query.close();
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("getNativeFiles: close error:"), "NativeFilesUtil");
        }
    }

    @Override
    public final void onShareResult(String str, boolean success) {
        // No caller hands this scanner out as a share callback.
    }

    /**
     * The boolean result is ignored; every toggle returns the held fragment to its template list.
     */
    @Override
    public final void onToggle(boolean result) {
        TemplatePlayFragment.backToTemplateList((TemplatePlayFragment) this.target);
    }

    /**
     * Each call returns a new adapter around the same target factory.
     */
    @Override
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor() {
        return new com.google.android.exoplayer2.source.BundledExtractorsAdapter((ExtractorsFactory) this.target);
    }
}
