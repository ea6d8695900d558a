/*
 * Presenter behind a music search screen. It sends search, paging, suggestion and favourite
 * requests through AlbumNetApi and forwards the replies to a TagListListener view. The view is
 * held only through a weak reference, and each callback checks it, so replies that arrive after
 * release are dropped. Search results and page results are both converted by toMusicItems and
 * delivered with a next-page id via onTagSelected.
 */
package album.presenter;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.bean.MusicCollectBean;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.bean.MusicResultBean;
import cn.garbevel.lanvabex.album.bean.MusicSuggestResultBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import app.draft2.AlbumNetApi;
import editor.view.TagListListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MusicSearchPresenter {
    /**
     * Package-visible so MusicListCallback can reach the view; release sets it to null.
     */
    WeakReference<TagListListener> viewRef;
    /**
     * Makes handleTags run its work only for the first search reply this presenter receives.
     */
    private boolean tagsLoaded = false;

    public MusicSearchPresenter(TagListListener view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * Called on each successful search, but it returns at once after the first call. It flips
     * tagsLoaded before doing anything else, so later replies cannot repeat the onEmpty
     * notification.
     */
    static void handleTags(MusicSearchPresenter presenter, MusicResultBean musicResultBean) {
        if (!presenter.tagsLoaded) {
            presenter.tagsLoaded = true;
            List<MusicResultBean.MusicCollectDtail.TagsBean> tags = musicResultBean.getData().getTags();
            ArrayList arrayList = new ArrayList();
            if (tags != null && tags.size() > 0) {
                for (MusicResultBean.MusicCollectDtail.TagsBean tagsBean : tags) {
                    arrayList.add(tagsBean.getName());
                }
            }
            if (presenter.viewRef != null && presenter.viewRef.get() != null) {
                presenter.viewRef.get().onEmpty();
            }
        }
    }

    /**
     * Wraps each raw music bean in a MusicItemBean, keeping list order. Null or empty input yields
     * an empty list, never null.
     */
    public static ArrayList toMusicItems(List list) {
        ArrayList arrayList = new ArrayList();
        if (list != null && list.size() > 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(new MusicItemBean((FetchDraftData.DraftData.MusicsBean) it.next()));
            }
        }
        return arrayList;
    }

    /**
     * Chooses the request by the bean's collect flag: 0 adds the track to favourites, and any
     * other value removes it. On success the shared bean is updated in place and the view gets
     * onLoadStart. On failure only a toast is shown and the flag stays as it was.
     */
    public final void toggleCollect(MusicItemBean musicItemBean) {
        FetchDraftData.DraftData.MusicsBean musicBean = musicItemBean.getMusicBean();
        if (musicBean.getIs_collect() == 0) {
            AlbumNetApi.addMusicCollect(musicBean.getId(), musicBean.getQid(), musicBean.getName(), new RequestListener2<MusicCollectBean>() {
                @Override
                public final void onSuccess(MusicCollectBean musicCollectBean) {
                    MusicCollectBean musicCollectBean2 = musicCollectBean;
                    ToastProgressDialog.dismissInstance();
                    ToastUtils2.showShortToast("收藏成功");
                    FetchDraftData.DraftData.MusicsBean musicsBean = musicBean;
                    musicsBean.setIs_collect(1);
                    // Records on the shared bean the user-music id returned by the server; the
                    // removal branch resets it to 0.
                    musicsBean.setUser_music_id(musicCollectBean2.getData().getMusic().getId());
                    if (viewRef != null && viewRef.get() != null) {
                        viewRef.get().onLoadStart();
                    }
                }

                @Override
                public final void onError(String str) {
                    ToastProgressDialog.dismissInstance();
                    ToastUtils2.showShortToast("收藏失败，请稍后重试");
                }
            });
        } else {
            AlbumNetApi.fetchMusicCollect(musicBean.getQid(), (RequestListener2) new RequestListener2<MusicCollectBean>() {
                @Override
                public final void onSuccess(MusicCollectBean musicCollectBean) {
                    ToastProgressDialog.dismissInstance();
                    ToastUtils2.showShortToast("取消收藏成功");
                    FetchDraftData.DraftData.MusicsBean musicsBean = musicBean;
                    musicsBean.setIs_collect(0);
                    musicsBean.setUser_music_id(0L);
                    if (MusicSearchPresenter.this.viewRef != null && MusicSearchPresenter.this.viewRef.get() != null) {
                        MusicSearchPresenter.this.viewRef.get().onLoadStart();
                    }
                }

                @Override
                public final void onError(String str) {
                    ToastProgressDialog.dismissInstance();
                    ToastUtils2.showShortToast("取消收藏失败，请稍后重试");
                }
            });
        }
    }

    /**
     * Searches by keyword, starting from the page marked by nextId. A reply without data is
     * ignored. Otherwise tags are handled first, and then the items and the next id go to
     * onTagSelected.
     */
    public final void searchMusic(String keyword, String nextId) {
        AlbumNetApi.fetchMusicDetail(keyword, nextId, new RequestListener2<MusicResultBean>() {
            @Override
            public final void onSuccess(MusicResultBean musicResultBean) {
                MusicResultBean musicResultBean2 = musicResultBean;
                if (musicResultBean2 == null || musicResultBean2.getData() == null) {
                    return;
                }
                MusicSearchPresenter.handleTags(MusicSearchPresenter.this, musicResultBean2);
                ArrayList musicItems = MusicSearchPresenter.toMusicItems(musicResultBean2.getData().getList());
                String str = musicResultBean2.getData().getNext_id();
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().onTagSelected(str, musicItems);
                }
            }

            @Override
            public final void onError(String str) {
                ToastUtils2.showShortToast(str);
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().onReload();
                }
            }
        });
    }

    /**
     * Fetches one page of the music list. MusicListCallback handles the reply and feeds the view
     * through onTagSelected, just as searchMusic does.
     */
    public final void loadMusicList(int page, String nextId) {
        AlbumNetApi.fetchMusicPage(nextId, page, new MusicListCallback(this));
    }

    /**
     * Passes the suggestion list to onTagsUpdated. Failures and empty replies make no call on the
     * view.
     */
    public final void loadSuggestions(String keyword) {
        AlbumNetApi.fetchMusicSuggestions(keyword, new RequestListener2<MusicSuggestResultBean>() {
            @Override
            public final void onSuccess(MusicSuggestResultBean musicSuggestResultBean) {
                MusicSuggestResultBean musicSuggestResultBean2 = musicSuggestResultBean;
                if (musicSuggestResultBean2 == null || musicSuggestResultBean2.getData() == null) {
                    return;
                }
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().onTagsUpdated(musicSuggestResultBean2.getData().getList());
                }
            }

            @Override
            public final void onError(String str) {
            }
        });
    }

    /**
     * Clears and drops the weak reference, so any reply still in flight skips the view. A second
     * call does nothing because of the null check.
     */
    public final void release() {
        if (this.viewRef != null) {
            this.viewRef.clear();
            this.viewRef = null;
        }
    }
}
