/*
 * Drives a music list view through AlbumNetApi: paged loading, batch delete and removing a song
 * from favourites. The view and the context are held weakly. Each callback checks the view before
 * using it, so a response that arrives after detach or after garbage collection is dropped. Toasts
 * are still shown in that case.
 */
package album.presenter;

import android.content.Context;

import app.draft2.AlbumNetApi;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.bean.MusicCollectBean;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.bean.MusicResultBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import editor.view.ListActionListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 音乐单列表接口及展示处理
 */
public final class MusicPresenter {

    /**
     * Package-private so that MusicDeleteCallback can reach the view; it is null after detach.
     */
    WeakReference<ListActionListener> viewRef;
    private WeakReference<Context> contextRef;

    public MusicPresenter(Context context, ListActionListener view) {
        contextRef = new WeakReference<>(context);
        viewRef = new WeakReference<>(view);
    }

    /**
     * 加载云端音乐
     *
     * @param page 页码
     */
    public final void loadMusics(final int page) {
        // The page number is passed through unchanged; the view receives the total and this page's
        // items, and does any merging itself.
        AlbumNetApi.fetchMusicList(page, new RequestListener2() {
            @Override
            public final void onSuccess(Object object) {
                MusicResultBean result = (MusicResultBean) object;
                // A null result or missing data makes no view call at all, so onReset is not
                // called either.
                if (null != result && null != result.getData()) {
                    List<FetchDraftData.DraftData.MusicsBean> list = result.getData().getList();

                    //单列表的展示数据
                    ArrayList<MusicItemBean> music_m_list = new ArrayList<>();

                    // An empty page still reaches the view, as an empty list together with the
                    // total.
                    if (null != list && list.size() > 0) {
                        for (FetchDraftData.DraftData.MusicsBean music : list) {
                            music_m_list.add(new MusicItemBean(music));
                        }
                    }

                    //显示列表
                    if (viewRef != null && viewRef.get() != null) {
                        viewRef.get().onListChanged(result.getData().getTotal(), music_m_list);
                    }
                }
            }

            @Override
            public final void onError(String message) {
                // The server message is shown as a toast before the view is reset, even when no
                // view is attached.
                ToastUtils2.showShortToast(message);
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().onReset();
                }
            }
        });
    }

    /**
     * 删除收藏音乐
     *
     * @param delIds 待删除ID
     */
    public final void deleteMusics(ArrayList delIds) {
        // The ids are passed through unchecked, and the result goes to MusicDeleteCallback.
        AlbumNetApi.batchSaveMedia(delIds, new MusicDeleteCallback(this));
    }

    /**
     * 取消收藏音乐
     *
     * @param position 列表位置索引
     */
    public final void cancelCollect(MusicItemBean itemBean, final int position) {
        // The request uses the song's qid, not its id.
        AlbumNetApi.fetchMusicCollect(itemBean.getMusicBean().getQid(), new RequestListener2() {
            @Override
            public final void onSuccess(Object object) {
                MusicCollectBean result = (MusicCollectBean) object;
                // The progress dialog is dismissed on both paths, although this method does not
                // show it itself.
                ToastProgressDialog.dismissInstance();
                ToastUtils2.showShortToast("取消收藏成功");

                if (viewRef != null && viewRef.get() != null) {
                    // The list position given by the caller is handed back as it was, so the view
                    // can remove that row.
                    viewRef.get().onDelete(position);
                }
            }

            @Override
            public final void onError(String message) {
                ToastProgressDialog.dismissInstance();
                // On failure only a toast is shown; the view gets no callback.
                ToastUtils2.showShortToast("取消收藏失败，请稍后重试");
            }
        });
    }

    /**
     * 内存清理
     */
    public final void detach() {
        // Both references are cleared and set to null, so detach can be repeated, and callbacks
        // still pending find no view.
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

}
