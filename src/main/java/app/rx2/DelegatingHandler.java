/*
 * Adapts one target object to whichever callback interface a caller needs. Each method casts
 * target to the type it expects and forwards to it, so a handler built with the wrong target type
 * fails with ClassCastException only when that callback fires. kind matters only in onLoadMore,
 * where 4 pages a PublicAlbumFragment, 3 a MusicNetFragment and any other value an
 * AlbumSearchResultFragment. As an ObservableOnSubscribe with an IoTask target, as
 * RequestHelper.subscribeEmitter builds it, subscribe emits the task's background result once and
 * completes. As a Predicate, test defers to RxExtractorKt.isAccepted with target as a Function1.
 */
package app.rx2;

import cn.garbevel.library.net.rxjava.RxExtractorKt;
import cn.garbevel.lanvabex.album.fragments.LocalMaterialFragment;
import cn.garbevel.lanvabex.album.fragments.MusicNetFragment;
import cn.garbevel.lanvabex.album.fragments.PublicAlbumFragment;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;
import cn.garbevel.lanvabex.discover.activity.TopicsSortActivity;
import cn.garbevel.lanvabex.discover.adapter.TopicsSortAdapter;
import cn.garbevel.lanvabex.discover.bean.TopicsInfoBean;
import cn.garbevel.lanvabex.search.fragment.AlbumSearchResultFragment;
import template.TemplateDataManager;

public final class DelegatingHandler implements io.reactivex.ObservableOnSubscribe, io.reactivex.functions.Predicate, TemplateDataManager.TemplateItemCallback, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, TopicsSortAdapter.TopicSelectListener {
    public final int kind;
    public final Object target;

    public DelegatingHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        // Runs on whatever thread subscribes, which is the io scheduler in
        // RequestHelper.subscribeEmitter. An exception thrown here is caught by ObservableCreate
        // and sent to onError. A null result is also turned into a NullPointerException error by
        // the emitter.
        emitter.onNext(((kotlinx.coroutines.scheduling.IoTask) this.target).doInBackground());
        // Completes right after the single item, so the observer sees exactly one onNext or one
        // onError.
        emitter.onComplete();
    }

    @Override
    public final void onTemplate(TemplateAllBean.Tpl template) {
        LocalMaterialFragment.onTemplateLoaded((LocalMaterialFragment) this.target, template);
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        switch (this.kind) {
            default: {
                AlbumSearchResultFragment.loadNextPage((AlbumSearchResultFragment) this.target);
                return;
            }
            case 4:
                PublicAlbumFragment.loadMore((PublicAlbumFragment) this.target);
                return;
            case 3:
                MusicNetFragment.loadMore((MusicNetFragment) this.target);
                return;
        }
    }

    @Override
    public final void onTopicSelected(TopicsInfoBean.DataBean.ListBean topic) {
        ((TopicsSortActivity) this.target).onTopicSelected(topic);
    }

    @Override
    public final boolean test(Object obj) {
        return RxExtractorKt.isAccepted((kotlin.jvm.functions.Function1) this.target, obj);
    }
}
