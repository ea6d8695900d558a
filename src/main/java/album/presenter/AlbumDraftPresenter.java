/*
 * Loads the album draft held in DraftDataLiveData and shows it in a view that every method casts
 * to ProductAlbumFragment. loadDraft creates and persists a default draft when none is held, binds
 * it, and then, if any media item has a positive qid, sends a thumbnail request; ThumbnailCallback
 * writes the returned URLs into the draft and calls refreshDraft, which binds it again. bindDraft
 * shows the music label and starts WriteCountTask for the subtitle label. With no template it
 * shows the media list directly; otherwise it fetches the template, and commentFavorResp finishes
 * the list. loadAlbumInfo and copyMusics change the draft's privacy value and the selected music
 * through network calls.
 */
package album.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import app.draft.DraftManager;
import app.draft.dao.DataSourceChecker;
import app.draft2.AlbumNetApi;
import app.draft2.LyricConfig;
import app.album.api.MusicsCopyRequest;
import app.album.api.PhotoThumbnailRequest;
import app.rx2.RequestHelper;
import app.callback.CommentFavorCallback;
import cn.garbevel.common.base.LifecycleHolder;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.Util;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.album.bean.AlbumPrivateResultBean;
import cn.garbevel.lanvabex.album.bean.CopyToMeBean;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.fragments.ProductAlbumFragment;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import editor.view.AlbumView;
import template.TemplateDataManager;

import java.util.HashMap;
import java.util.List;

/**
 * 草稿加载类
 */
public final class AlbumDraftPresenter extends LifecycleHolder {

    /**
     * Every use casts this to ProductAlbumFragment, so an AlbumView of any other class fails with
     * ClassCastException on the first display call.
     */
    AlbumView view;

    public AlbumDraftPresenter(Context context, Lifecycle lifecycle, AlbumView view) {
        super(context, lifecycle);
        this.view = view;
    }

    /**
     * 加载草稿数据
     */
    public final void loadDraft() {
        // The draft comes from a shared LiveData singleton, and the callbacks below change this
        // same object in place rather than a copy made here.
        FetchDraftData.DraftData draft = DraftDataLiveData.getInstance().getValue();
        // 草稿空处理
        if (draft == null) {
            // 创建默认草稿
            draft = DraftManager.createDraft();
            // The new draft is published before the asynchronous save is queued, so readers of
            // DraftDataLiveData see it before it is persisted.
            DraftDataLiveData.getInstance().setDraftDataValue(draft);

            // 持久化草稿
            RequestHelper.subscribe(new SaveDraftTask(draft));
        }

        // 加载草稿
        bindDraft(draft);
        //加载详细内容
        ((ProductAlbumFragment) view).loadContent();

        // 同步网络图
        List<FetchDraftData.DraftData.MediaBean> mediaList = draft.getMedia();
        // A null or empty media list means there is nothing to sync, so the thumbnail query is
        // skipped.
        if (Util.isEmpty(mediaList)) {
            return;
        }

        boolean hasNetPhoto = false;
        for (FetchDraftData.DraftData.MediaBean media : draft.getMedia()) {
            // A positive qid marks media that already exists on the server. For example, qids [0,
            // 0, 42] set the flag at the third item and stop the scan.
            if (media.getQid() > 0) {
                hasNetPhoto = true;
                break;
            }
        }

        // 查询并同步网络图
        if (hasNetPhoto) {
            // The same map instance goes to both the request and ThumbnailCallback, which reads
            // media list positions from it by photo id.
            HashMap<Long, Integer> indexMap = new HashMap<>();
            PhotoThumbnailRequest photoRequest = new PhotoThumbnailRequest(draft, new ThumbnailCallback(this, draft, indexMap), indexMap);
            photoRequest.runPost();
        }
    }

    /**
     * 同步画册私密设置到草稿
     */
    public final void loadAlbumInfo() {
        // Errors are ignored, which leaves the draft's privacy setting unchanged.
        AlbumNetApi.fetchPrivateAlbum(new RequestListener2() {
            @Override
            public void onSuccess(Object object) {
                AlbumPrivateResultBean result = (AlbumPrivateResultBean) object;
                if (result.getData() != null) {
                    int s = result.getData().getS();
                    // This reads the draft current when the response arrives, which may differ
                    // from the draft that was bound earlier.
                    FetchDraftData.DraftData draft = DraftDataLiveData.getInstance().getValue();
                    FetchDraftData.DraftData.AlbumInfo albumInfo = draft.getAlbum_info();
                    if (albumInfo == null) {
                        albumInfo = new FetchDraftData.DraftData.AlbumInfo();
                    }
                    // Only the s value is overwritten; an existing AlbumInfo keeps its other
                    // fields.
                    albumInfo.setS(s);
                    draft.setAlbum_info(albumInfo);
                    // The mutated draft is set again so that LiveData observers are notified of
                    // the change.
                    DraftDataLiveData.getInstance().setDraftDataValue(draft);
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * 显示草稿在画册里
     *
     * @param draft 草稿
     */
    public final void bindDraft(final FetchDraftData.DraftData draft) {
        // If either the view or the draft is null, the method returns before touching any label.
        if (view == null || draft == null) {
            return;
        }

        // 显示音乐（草稿层可能没有音乐信息，进行默认值的处理）
        List<FetchDraftData.DraftData.MusicsBean> musics = draft.getMusics();
        if (!Util.isEmpty(musics)) {
            // 草稿有音乐

            String musicName;
            // A single track shows its song title, and several tracks show a count: three tracks
            // give "已选3首".
            if (musics.size() == 1) {
                musicName = musics.get(0).getSong();
            } else {
                musicName = String.format("已选%d首", musics.size());
            }
            ((ProductAlbumFragment) view).setMusicName(musicName);

        } else if (draft.getIs_no_music() == 1) {
            ((ProductAlbumFragment) view).setMusicName("未选音乐");
        } else {
            ((ProductAlbumFragment) view).setMusicName("随机音乐");
        }

        // 显示字幕段数
        String draftId = draft.getId();
        if (view != null) {
            // Without a data source the subtitle label is cleared at once; otherwise
            // WriteCountTask counts segments off the main path, bound to this lifecycle.
            if (DataSourceChecker.getDataSource() != null) {
                final String finalDraftId1 = draftId;
                RequestHelper.subscribeEmitter(lifecycle, new WriteCountTask(this, finalDraftId1));
            } else {
                ((ProductAlbumFragment) view).setSubtitleName("");
            }
        }

        // 显示模板
        FetchDraftData.DraftData.TplBean tplInfo = draft.getTpl();
        // A template id of zero or below counts as no template. Only this branch updates the media
        // list here; with a real id, commentFavorResp is the method that later calls
        // updateMediaList with the fetched template.
        if (tplInfo == null || tplInfo.getId() <= 0) {
            ((ProductAlbumFragment) view).resetSameStyle();
            // 更新媒体列表（无模板）
            updateMediaList(draft, null);
        } else {
            TemplateDataManager.fetchTemplate(tplInfo.getId(), new CommentFavorCallback(1, this, draft));
        }
    }

    /**
     * 更新媒体列表显示
     *
     * @param draft 草稿
     * @param tpl   模板
     */
    private void updateMediaList(FetchDraftData.DraftData draft, TemplateAllBean.Tpl tpl) {

        List<FetchDraftData.DraftData.MediaBean> mediaList = draft.getMedia();
        // An empty or null media list is shown as subtitle type 0 with no items.
        if (Util.isEmpty(mediaList)) {
            //显示媒体列表
            ((ProductAlbumFragment) view).showMediaList(0, null);
        } else {
            // The type is 1 when a template is given and its has_subtitle is not 1, otherwise 2 if
            // lyrics are enabled, otherwise 0. For example: has_subtitle 0 gives 1 whatever the
            // lyric setting; a null template with lyrics on gives 2; has_subtitle 1 with lyrics
            // off gives 0.
            int subtitleType = 0;
            if (tpl != null && tpl.getHas_subtitle() != 1) {
                subtitleType = 1;
            } else if (LyricConfig.isLyricEnabled()) {
                subtitleType = 2;
            }

            //显示媒体列表
            ((ProductAlbumFragment) view).showMediaList(subtitleType, draft.getMedia());
        }
    }

    /**
     * 响应模板数据加载
     *
     * @param draft 草稿
     * @param resp  接口返回值
     */
    public static void commentFavorResp(AlbumDraftPresenter presenter, FetchDraftData.DraftData draft, TemplateAllBean.Tpl resp) {
        // A null template response resets the style and still updates the list with a null
        // template, the same as the no-template case.
        if (resp != null) {
            // 显示模板信息（名称、是否匹配歌曲）
            ((ProductAlbumFragment) presenter.view).setTemplateName(resp.getTitle());
            // 模板是否需要配乐
            boolean tplNeedMusic = resp.getMusic() == 1;
            ((ProductAlbumFragment) presenter.view).updateMusicItem(tplNeedMusic);

        } else {
            ((ProductAlbumFragment) presenter.view).resetSameStyle();
        }

        // 更新媒体列表（带模板）
        presenter.updateMediaList(draft, resp);
    }

    /**
     * 刷新草稿
     *
     * @param draft 草稿
     */
    static void refreshDraft(AlbumDraftPresenter presenter, FetchDraftData.DraftData draft) {
        // 重新加载草稿
        presenter.bindDraft(draft);
        ((ProductAlbumFragment) presenter.view).loadContent();
    }


    public final void copyMusics(List<FetchDraftData.DraftData.MusicsBean> musicsBeans) {
        // A null or empty list returns before the loading dialog is shown, so no dismiss is
        // needed.
        if (Util.isEmpty(musicsBeans)) {
            return;
        }
        // The dialog is dismissed on both the success path and the failure path of the callback
        // below.
        ToastProgressDialog.showLoading(context);
        MusicsCopyRequest copyRequest = new MusicsCopyRequest(musicsBeans, new NetCallback() {
            @Override
            public void onSuccess(Object object) {
                CopyToMeBean result = (CopyToMeBean) object;
                ToastProgressDialog.dismissInstance();
                // An unsuccessful reply, missing data or an empty list gives the view null, the
                // same as a network failure.
                if (result.isSuccess() && result.getData() != null && !Util.isEmpty(result.getData().getList())) {
                    if (view != null) {
                        ((ProductAlbumFragment) view).onMusicsSelected(result.getData().getList());
                    }
                } else {
                    if (view != null) {
                        ((ProductAlbumFragment) view).onMusicsSelected(null);
                    }
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage error) {
                ToastProgressDialog.dismissInstance();
                if (view != null) {
                    ((ProductAlbumFragment) view).onMusicsSelected(null);
                }
            }
        });
        copyRequest.runPost();
    }
}
