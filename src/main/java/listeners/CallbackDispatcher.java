/*
 * One class implements six unrelated callback interfaces and routes each callback to target, cast
 * to the type that callback expects. type is consulted only by onRefresh to choose among three
 * fragments. Every other callback ignores it. A dispatcher must therefore be built with a target
 * of the class its callback casts to, or the cast throws ClassCastException when the callback
 * fires.
 */
package listeners;

import app.account.UnreadMsgApi;

import cn.garbevel.lanvabex.activity.rank.FragmentRank;
import cn.garbevel.lanvabex.me.fragments.AlbumFragment;
import cn.garbevel.lanvabex.album.fragments.MusicNativeFragment;
import cn.garbevel.lanvabex.album.fragments.ProductAlbumFragment;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;
import cn.garbevel.lanvabex.main.MainActivity;
import cn.garbevel.lanvabex.me.bean.UnReadMsgBean;

import com.google.android.exoplayer2.decoder.OutputBuffer;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;


import callback.ResultListener;

import template.TemplateDataManager;

public final class CallbackDispatcher implements 
        OnRefreshListener,
        TemplateDataManager.TemplateItemCallback,
        ResultListener,
        UnreadMsgApi.UnreadCallback,
        ProgressiveMediaExtractor.Factory,
        OutputBuffer.Owner {
    public final int type;
    public final Object target;

    public CallbackDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // 0 retries a FragmentRank and 1 pull-refreshes an AlbumFragment. Any other value,
        // negative ones included, goes to MusicNativeFragment.stopUploadFlow.
        switch (type) {
            case 0:
                ((FragmentRank) target).onRetry();
                return;
            case 1:
                AlbumFragment.onPullRefresh((AlbumFragment) target);
                return;
            default:
                MusicNativeFragment.stopUploadFlow((MusicNativeFragment) target);
                return;
        }
    }

    @Override
    public final void onResult(boolean flag) {
        // Passes the same flag on to the wrapped listener. A null target drops the result
        // silently.
        ResultListener listener = (ResultListener) target;
        if (!flag) {
            if (listener != null) {
                listener.onResult(false);
            }
        } else if (listener != null) {
            listener.onResult(true);
        }
    }

    @Override
    public final void onResult(UnReadMsgBean.UnReadBean bean) {
        MainActivity.onUnreadBeanUpdated((MainActivity) target, bean);
    }

    @Override
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor() {
        // Builds a new adapter around the target ExtractorsFactory on each call.
        return new BundledExtractorsAdapter((ExtractorsFactory) target);
    }

    @Override
    public final void onTemplate(TemplateAllBean.Tpl tpl) {
        ProductAlbumFragment.handleChangedMusicTemplate((ProductAlbumFragment) target, tpl);
    }

    @Override
    public final void releaseOutputBuffer(OutputBuffer buffer) {
        // The decoder's own release is protected; it is reached the way its buffers' owner reaches it.
        try {
            java.lang.reflect.Method release = com.google.android.exoplayer2.decoder.SimpleDecoder.class.getDeclaredMethod("releaseOutputBuffer", OutputBuffer.class);
            release.setAccessible(true);
            // The buffer is cast to SubtitleOutputBuffer and target to SimpleSubtitleDecoder
            // before the call.
            release.invoke((SimpleSubtitleDecoder) target, (SubtitleOutputBuffer) buffer);
        } catch (ReflectiveOperationException e) {
            // Lookup, access and invocation failures all surface as an unchecked
            // IllegalStateException wrapping the cause.
            throw new IllegalStateException(e);
        }
    }
}
