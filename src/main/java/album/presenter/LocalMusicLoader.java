/*
 * Lists audio files from MediaStore once read permission is granted, and uploads a chosen file.
 * requestPermission asks through PermissionHelper with a CallbackDispatcher built from this
 * loader. The static loadNativeMusics takes the loader and the grant result, builds one MusicsBean
 * per row, and passes the list to LocalMusicCallback. uploadMusic builds a multipart OkGo post,
 * wraps it in an OkUpload task keyed by the file path, and reports progress, failure and success
 * to the view. The view is cast to Fragment for the permission request and to MusicNativeFragment
 * for every display call.
 */
package album.presenter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.endpoints.ApiEndpoints;
import app.permission.PermissionHelper;
import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.library.net.NetLibary;
import cn.garbevel.lanvabex.album.CallbackDispatcher;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.bean.MusicUploadBean;
import cn.garbevel.lanvabex.album.fragments.MusicNativeFragment;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.OkUpload;
import com.lzy.okserver.upload.UploadListener;
import com.lzy.okserver.upload.UploadTask;

import editor.view.MusicNativeView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 本地音乐单列表接口及展示处理
 */
public final class LocalMusicLoader {


    /**
     * The view must be both a Fragment and a MusicNativeFragment, or the casts in this class throw
     * ClassCastException.
     */
    MusicNativeView view;
    private WeakReference<Context> contextRef;

    public LocalMusicLoader(Context context, MusicNativeView view) {
        contextRef = new WeakReference<>(context);
        this.view = view;
    }

    /**
     * 内存清理
     */
    public final void release() {
        // The null check lets release be called more than once.
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
    }

    /**
     * 权限请求
     */
    public final void requestPermission() {
        // 读内部储存权限回调处理
        CallbackDispatcher permCallback = new CallbackDispatcher(3, this);
        // Any exception from the permission request is printed and swallowed, and this method then
        // sends no load-finished signal to the view.
        try {
            String[] readExtNames = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
            PermissionHelper.requestPermissionByFragment((Fragment) view, readExtNames, permCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询本地音乐列表
     * 响应读内部储存权限处理
     *
     * @param isSuccess 是否授权读内部储存权限
     */
    public static void loadNativeMusics(LocalMusicLoader localMusicLoader, Boolean isSuccess) {

        if (isSuccess) {
            LocalMusicCallback callback = new LocalMusicCallback(localMusicLoader);
            //获取音乐
            ArrayList<FetchDraftData.DraftData.MusicsBean> musics = new ArrayList<>();
            try {
                // All columns are queried, newest modification first, and that order is kept
                // through to the displayed list.
                Cursor cursor = BaseApplication.getInstance().getContentResolver()
                        .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_modified DESC");
                // A null cursor or a missing column throws inside the try block; the catch logs
                // it, and the songs collected so far still reach the callback.
                while (cursor.moveToNext()) {
                    FetchDraftData.DraftData.MusicsBean musicBean = new FetchDraftData.DraftData.MusicsBean();
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                    String artist = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    int duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
                    cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                    cursor.getLong(cursor.getColumnIndexOrThrow("album_id"));
                    // The MediaStore _id is narrowed from long to int here.
                    musicBean.setId((int) id);
                    // Durations are in milliseconds and are divided as integers: 185400 becomes
                    // 185, and anything under 1000 becomes 0, which LocalMusicCallback then drops.
                    musicBean.setDu(duration / 1000);
                    // MediaStore reports a missing artist as "<unknown>", and that value is shown
                    // as 未知.
                    if ("<unknown>".equals(artist)) {
                        musicBean.setSinger("未知");
                    } else {
                        musicBean.setSinger(artist);
                    }
                    // Both fields hold the raw file name with its extension; LocalMusicCallback
                    // strips the extension afterwards.
                    musicBean.setName(displayName);
                    musicBean.setSong(displayName);
                    musicBean.setM_url(path);
                    musics.add(musicBean);
                }
                cursor.close();
            } catch (Exception e) {
                android.support.v4.media.MediaLogger.error(e, new StringBuilder("getNativeMusics: error:"), "NativeFilesUtil");
            }
            // The callback runs directly on the calling thread, and it also runs after a query
            // failure, with a partial or empty list.
            callback.onSuccess(musics);

        } else {//未授权
            // When permission is denied, no query runs; the user gets a toast and the view's
            // loading state ends.
            ToastUtils2.showShortToast("查询本地音乐需要读写权限哦！");
            ((MusicNativeFragment)localMusicLoader.view).onLoadFinished();
        }
    }

    /**
     * The task is returned so the caller can keep or control the upload that has already started.
     */
    public final UploadTask uploadMusic(MusicItemBean item) {

        // 任务回调
        final FetchDraftData.DraftData.MusicsBean music = item.getMusicBean();
        // The listener's tag is the local file path, the same key that is used for the OkUpload
        // task below.
        UploadListener<String> listener = new UploadListener<String>(music.getM_url()) {

            @Override
            public void onStart(Progress progress) {
            }

            @Override
            public void onProgress(Progress progress) {
                // Example: 3 MB sent out of 12 MB gives a ratio of 0.25, shown as 25.
                double ratio = ((double) progress.currentSize / progress.totalSize);
                ((MusicNativeFragment) view).updateUploadProgress((int) (100 * ratio));
            }

            @Override
            public void onError(Progress progress) {
                ((MusicNativeFragment) view).onUploadFailed();
            }

            @Override
            public void onFinish(String s, Progress progress) {
                // An empty response body calls neither onUploadFailed nor onUseMusic.
                if (!TextUtils.isEmpty(s)) {
                    MusicUploadBean result = new Gson().fromJson(s, MusicUploadBean.class);
                    // A body that parses to null, or has no data, is reported as a failed upload.
                    if (result == null || result.getData() == null) {
                        ((MusicNativeFragment) view).onUploadFailed();

                        return;
                    }
                    long id = result.getData().getId();
                    // The server id and qid are written into the bean held by item, so onUseMusic
                    // receives the item already updated.
                    music.setId(id);
                    music.setQid(result.getData().getQid());

                    // 上传成功
                    ((MusicNativeFragment) view).onUseMusic(item);
                }
            }

            @Override
            public void onRemove(Progress progress) {
                // This is the only listener callback that checks the view for null before using
                // it.
                if (view != null) {
                    ((MusicNativeFragment) view).hideUploadDialog();
                }
            }
        };

        // 发起请求
        PostRequest<String> req = OkGo.<String>post(ApiEndpoints.UrlPaths.musicUploadUrl).isMultipart(true)
                .params("token", NetLibary.getUserToken())
                .params("name", music.getName())
                .params("singer", music.getSinger())
                .params("proj", "app")
                .params("file", new File(music.getM_url()))
                .converter(new StringConvert());
        // The task is tagged with the local file path, which ties it to the listener registered
        // below.
        UploadTask<String> task = OkUpload.request(music.getM_url(), req);

        // 注册监听
        task.register(listener);

        // 持久化
        task.save();

        // 启动任务
        task.start();

        return task;
    }
}
