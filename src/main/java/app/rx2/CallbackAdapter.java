/*
 * Gathers five unrelated callback roles in one class, and the int kind chosen at construction
 * picks the behaviour in accept and fromBundle. The other methods ignore kind. With kind 0, accept
 * runs the emitted AlbumTask; this is how RequestHelper.subscribeDelayed runs its task on the main
 * thread. Any other kind only logs the value as a top tip error. Both createExtractors overloads
 * return the ADTS extractors, so the Uri and header map are ignored. fromBundle rebuilds an
 * AdGroup for kind 3 and a VideoSize otherwise. onMessage only logs the push tag result.
 */
package app.rx2;

import android.net.Uri;
import android.os.Bundle;

import cn.garbevel.common.xlog.xLog;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.video.VideoSize;
import com.umeng.message.api.UPushTagCallback;
import com.umeng.message.common.inter.ITagManager;

import java.util.Map;

import cn.garbevel.lanvabex.me.adapter.CustomMeViewBinder;
import cn.garbevel.lanvabex.me.adapter.CustomViewBinder;
import cn.garbevel.lanvabex.me.bean.CustomMessage;
import me.drakeet.multitype.ClassLinker;

public final class CallbackAdapter implements io.reactivex.functions.Consumer<Object>, UPushTagCallback, ExtractorsFactory, Bundleable.Creator, ClassLinker {
    /**
     * Fixed for the object's life; 0 makes accept cast and run the value, so any other value type
     * with kind 0 throws ClassCastException.
     */
    public final int kind;

    public CallbackAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        if (this.kind != 0) {
            xLog.v("TopTipWidget", "top tip widget error:" + value);
            return;
        }
        ((AlbumTask) value).run();
    }

    @Override
    public final Extractor[] createExtractors() {
        return AdtsExtractor.FACTORY.createExtractors();
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (this.kind) {
            default: {
                return VideoSize.CREATOR.fromBundle(bundle);
            }
            case 3:
                return AdPlaybackState.AdGroup.CREATOR.fromBundle(bundle);
        }
    }

    @Override
    public final void onMessage(boolean success, Object result) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("setPushTags ");
        // The cast makes a result of any other type throw ClassCastException instead of being
        // logged.
        stringBuilder.append(success).append(",result=").append((ITagManager.Result) result);
        xLog.v("umeng_sdk", stringBuilder.toString());
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return createExtractors();
    }

    /**
     * The customer service list: the service's answers (u 0) take CustomViewBinder, the user's own
     * messages (u 1 from the server, u 2 added on the screen) CustomMeViewBinder.
     */
    @Override
    public Class<?> index(int position, Object item) {
        return ((CustomMessage.Message) item).getU() == 0 ? CustomViewBinder.class : CustomMeViewBinder.class;
    }
}
