package cn.garbevel.lanvabex.album;

import callback.ResultListener;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.adapter.NativePhotoAdapter;
import cn.garbevel.lanvabex.album.fragments.MaterialFragment;
import cn.garbevel.lanvabex.discover.activity.PlayerDetailActivity;
import cn.garbevel.lanvabex.discover.fragments.FollowFragment;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.hihonor.push.sdk.BaseExtensionService;
import com.hihonor.push.sdk.RemoteNotificationContent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Each method casts target to a different type, so one instance serves only the callback matching
 * the object it wraps.
 */
public final class CallbackForwarder implements NativePhotoAdapter.PhotoClickListener, refresh.PageListener, ResultListener, refresh.LoadMoreListener, BinarySearchSeeker.SeekTimestampConverter, BaseExtensionService.IExtensionCallback {
    public final Object target;

    public CallbackForwarder(Object obj) {
        this.target = obj;
    }

    @Override
    public final long timeUsToTargetTime(long j) {
        // Maps a time in microseconds to a sample number using the FLAC stream metadata.
        return ((FlacStreamMetadata) this.target).getSampleNumber(j);
    }

    @Override
    public final void onPhotoClick(FetchDraftData.DraftData.MediaBean mediaBean) {
        ((NativePhotoActivity) this.target).onPhotoClick(mediaBean);
    }

    @Override
    public final void onLoadMore(SmartRefreshLayout refreshLayout) {
        FollowFragment.loadMoreFeed((FollowFragment) this.target);
    }

    @Override
    public final void onRefresh(SmartRefreshLayout smartRefreshLayout) {
        MaterialFragment.resetAndReloadOnModelChange((MaterialFragment) this.target);
    }

    @Override
    public final void onFinish(RemoteNotificationContent remoteNotificationContent) {
        com.hihonor.push.sdk.c.a((com.hihonor.push.sdk.c) this.target, remoteNotificationContent);
    }

    @Override
    public final void onResult(boolean z) {
        PlayerDetailActivity.onFavorResult((PlayerDetailActivity) this.target, z);
    }
}
