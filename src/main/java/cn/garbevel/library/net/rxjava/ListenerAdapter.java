/*
 * Routes many single-method callbacks to one stored target. Each interface method casts target to
 * the type it expects and forwards the call, so one instance only suits interfaces whose cast
 * matches. Only accept and test read type: 0 picks the first case, and any other value picks the
 * second.
 */
package cn.garbevel.library.net.rxjava;

import android.content.Intent;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.lanvabex.album.MaterialEditActivity;
import cn.garbevel.lanvabex.album.VideoEditActivity;
import cn.garbevel.lanvabex.album.bean.DownInfoBean;
import cn.garbevel.lanvabex.me.fragments.AlbumFragment;
import cn.garbevel.lanvabex.album.fragments.LocalMaterialFragment;
import cn.garbevel.lanvabex.album.fragments.ProductAlbumFragment;
import cn.garbevel.lanvabex.album.player.AlbumControlView;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;
import cn.garbevel.lanvabex.widget.ProductDraftTabWidget;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import kotlin.jvm.functions.Function1;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import callback.ResultListener;

import app.permission.PermissionHelper;

import template.TemplateDataManager;

public final class ListenerAdapter implements Predicate, AlbumControlView.ProgressListener, OnLoadMoreListener, PermissionHelper.PermissionCallback, TemplateDataManager.TemplateItemCallback, ResultListener, ProductDraftTabWidget.TabSelectListener, DrmSessionManagerProvider, Consumer {
    public final int type;
    public final Object target;

    public ListenerAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Passes the same boolean on to the target listener; nothing happens when the target is null.
     */
    @Override // ResultListener
    public final void onResult(boolean z) {
        ResultListener resultListener = (ResultListener) this.target;
        if (!z) {
            if (resultListener != null) {
                resultListener.onResult(false);
            }
        } else if (resultListener != null) {
            resultListener.onResult(true);
        }
    }

    /**
     * Returns the stored target for every media item; mediaItem itself is ignored.
     */
    @Override // com.google.android.exoplayer2.drm.DrmSessionManagerProvider
    public final DrmSessionManager get(MediaItem mediaItem) {
        return (DrmSessionManager) this.target;
    }

    @Override // OnLoadMoreListener
    public final void onLoadMore(RefreshLayout refreshLayout) {
        AlbumFragment.loadMore((AlbumFragment) this.target);
    }

    /**
     * Type 0 hands the item to the target's onResult; otherwise the item must be a DownInfoBean
     * and the target a RequestListener2.
     */
    @Override // b
    public final void accept(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ((kotlinx.coroutines.scheduling.IoTask) obj2).onResult(obj);
                return;
            default:
                DownInfoBean bean = (DownInfoBean) obj;
                // This standard broadcast asks the media scanner to index the file at the bean's
                // uri. It is sent before onSuccess, so the listener hears of success only after
                // the scan request.
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(bean.getUri());
                BaseApplication.getInstance().sendBroadcast(intent);
                ((RequestListener2) obj2).onSuccess(bean);
                return;
        }
    }

    /**
     * Type 0 filters through RxExtractorKt.testItem with the stored Function1; otherwise the item
     * is ignored and the activity supplies the result.
     */
    @Override // d
    public final boolean test(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                return RxExtractorKt.testItem((Function1) obj2, obj);
            default:
                return VideoEditActivity.dismissLoadingIfNotPolling((VideoEditActivity) obj2);
        }
    }

    @Override // TemplateDataManager.TemplateItemCallback
    public final void onTemplate(TemplateAllBean.Tpl tpl) {
        ProductAlbumFragment.handleTemplateMusic((ProductAlbumFragment) this.target, tpl);
    }

    @Override // PermissionHelper.PermissionCallback
    public final void onResult(Boolean bool) {
        LocalMaterialFragment.onPermissionResult((LocalMaterialFragment) this.target, bool);
    }

    /**
     * Only the second int reaches seekVideoForMedia; the first is dropped.
     */
    @Override // AlbumControlView.ProgressListener
    public final void onProgress(int i, int i10) {
        MaterialEditActivity.seekVideoForMedia((MaterialEditActivity) this.target, i10);
    }
}
