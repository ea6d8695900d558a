/*
 * Bundles several callback roles into one object whose kind and target decide which screen,
 * fragment or presenter receives each event: guide and toggle state changes, page refresh, boolean
 * results, and an RxJava Consumer. onToggle reuses onStateChanged, so both paths share the same
 * kind test. onResult ignores kind and relays to target as another ResultListener. accept casts
 * its argument to a String, Throwable or Long depending on kind. Every branch casts target, so an
 * instance is valid only for the calls that match the object it was built around.
 */
package cn.garbevel.lanvabex.album;

import callback.ResultListener;
import presenter.CustomServicePresenter;
import editor.view.BooleanResultListener;
import album.presenter.VideoEditSlicePresenter;
import cn.garbevel.lanvabex.album.fragments.MusicCollectFragment;
import cn.garbevel.lanvabex.album.template.ui.fragment.TemplatePlayFragment;
import cn.garbevel.lanvabex.album.view.guideview.GuideOptions;
import cn.garbevel.lanvabex.me.adapter.MessageCatalogViewBinder;
import cn.garbevel.lanvabex.me.fragments.FreemeWxLoginGuideFragment;
import cn.garbevel.lanvabex.me.fragments.MeFavorFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Shared callback whose target and branch are chosen by kind.
public final class EventDispatcher implements GuideOptions.Listener, refresh.PageListener, BooleanResultListener, ResultListener, MessageCatalogViewBinder.CatalogListener, io.reactivex.functions.Consumer {
    /**
     * The meaning of kind differs per method: 0 versus other in onStateChanged, 1 versus other in
     * onRefresh, and 0, 1 or other in accept.
     */
    public final int kind;
    public final Object target;

    public EventDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onStateChanged(boolean z) {
        // Only kind 0 dismisses the edit-screen guide; the boolean argument is ignored on both
        // paths.
        if (this.kind == 0) {
            MaterialEditActivity.dismissGuide((MaterialEditActivity) this.target);
            return;
        }
        TemplatePlayFragment.returnToTemplateList((TemplatePlayFragment) this.target);
    }

    @Override
    public final void onToggle(boolean z) {
        onStateChanged(z);
    }

    @Override
    public final void onRefresh(SmartRefreshLayout smartRefreshLayout) {
        int i = this.kind;
        Object obj = this.target;
        // Kind 1 refreshes the collection list; every other kind, 0 included, asks the favourites
        // fragment to refresh.
        switch (i) {
            case 1:
                MusicCollectFragment.refreshList((MusicCollectFragment) obj);
                return;
            default:
                MeFavorFragment.onRefreshRequested((MeFavorFragment) obj);
                return;
        }
    }

    @Override
    public final void onResult(boolean z) {
        // Relays the result to the wrapped listener.
        ResultListener listener = (ResultListener) this.target;
        // Each branch sends on exactly the value it received, guarded by a null check, so a null
        // target drops the result instead of throwing.
        if (!z) {
            if (listener != null) {
                listener.onResult(false);
            }
        } else if (listener != null) {
            listener.onResult(true);
        }
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        // The element type depends on kind: a thumbnail String for 0, a polling error Throwable
        // for 1, and a Long tick for any other kind, where the tick's value is not read and only
        // triggers the next message poll.
        switch (i) {
            case 0:
                VideoEditSlicePresenter.showThumb((VideoEditSlicePresenter) obj2, (String) obj);
                return;
            case 1:
                FreemeWxLoginGuideFragment.onPollError((FreemeWxLoginGuideFragment) obj2, (Throwable) obj);
                return;
            default:
                Long l = (Long) obj;
                CustomServicePresenter.pollMessages((CustomServicePresenter) obj2);
                return;
        }
    }
}
