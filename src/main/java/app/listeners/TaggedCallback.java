/*
 * One callback class fills several listener, RxJava source, predicate and consumer roles, and kind
 * and target decide the work. As a predicate it matches values equal to target, and as a consumer
 * it advances a marquee or feeds a login poll tick. As an observable source it emits a media
 * file's etag or a QR code bitmap, and as a load-more listener it asks one of four screens for its
 * next page. Each method casts target to the type its branch needs.
 */
package app.listeners;

import android.graphics.Bitmap;

import callback.ResultListener;
import app.permission.PermissionHelper;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.etag.EtagUtil;
import cn.garbevel.topic.search.TopicListActivity;
import cn.garbevel.lanvabex.album.NativePhotoActivity;
import cn.garbevel.lanvabex.album.fragments.RecyclePhotoFragment;
import cn.garbevel.lanvabex.discover.comment.MarqueeView;
import cn.garbevel.lanvabex.discover.fragments.RecommendFragment;
import cn.garbevel.lanvabex.me.fragments.FreemeWxLoginGuideFragment;
import cn.garbevel.lanvabex.search.fragment.UserSearchResultFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;

/**
 * Callback shared by several screens; {@code kind} selects what each call does.
 */
public final class TaggedCallback implements OnLoadMoreListener, PermissionHelper.PermissionCallback,
        ObservableOnSubscribe,
        ResultListener,
        Predicate,
        Consumer {
    public final int kind;
    public final Object target;

    public TaggedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean test(Object obj) {
        // equals is called on the tested value, so a null value throws NullPointerException, while
        // a null target just fails the match.
        return obj.equals(target);
    }

    @Override
    public void onResult(boolean granted) {
        ResultListener listener = (ResultListener) target;
        // Both branches pass granted on unchanged; a null target is skipped.
        if (!granted) {
            if (listener != null) {
                listener.onResult(false);
            }
        } else if (listener != null) {
            listener.onResult(true);
        }
    }

    @Override
    public void accept(Object value) {
        // Kind 0 ignores the emitted value; every other kind expects it to be a Long.
        switch (kind) {
            case 0:
                MarqueeView.advance((MarqueeView) target);
                return;
            default:
                FreemeWxLoginGuideFragment fragment = (FreemeWxLoginGuideFragment) target;
                FreemeWxLoginGuideFragment.onPollTick(fragment, (Long) value);
                return;
        }
    }

    @Override
    public void onResult(Boolean granted) {
        NativePhotoActivity activity = (NativePhotoActivity) target;
        // This overload takes a boxed Boolean and hands it to bindPhotoLoader as received.
        NativePhotoActivity.bindPhotoLoader(activity, granted);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        switch (kind) {
            case 2: {
                FetchDraftData.DraftData.MediaBean mediaBean = (FetchDraftData.DraftData.MediaBean) target;
                String etag;
                // A hashing failure is logged and turned into an empty etag, so this branch always
                // emits one value and completes instead of erroring.
                try {
                    etag = EtagUtil.file(mediaBean.getUrl());
                } catch (Exception e) {
                    android.support.v4.media.MediaLogger.error(e, new StringBuilder("calculatFileeTag :"),
                            "NativeMaterialViewBinder");
                    etag = "";
                }
                emitter.onNext(etag);
                emitter.onComplete();
                return;
            }
            default: {
                String text = (String) target;
                try {
                    HashMap hints = new HashMap<>();
                    // UTF-8 lets non-ASCII text be encoded, and a margin of 1 keeps the quiet zone
                    // around the code narrow.
                    hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
                    hints.put(EncodeHintType.MARGIN, 1);
                    BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 600, 600, hints);
                    Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.RGB_565);
                    // The matrix is copied one module at a time, 360,000 setPixel calls for 600 by
                    // 600, with one colour for set modules and another for unset ones.
                    for (int x = 0; x < 600; x++) {
                        for (int y = 0; y < 600; y++) {
                            bitmap.setPixel(x, y, matrix.get(x, y) ? -16777216 : -1);
                        }
                    }
                    emitter.onNext(bitmap);
                    emitter.onComplete();
                } catch (WriterException e) {
                    // Only WriterException is reported as a stream error, and no bitmap is emitted
                    // in that case.
                    emitter.onError(e);
                }
                return;
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout container) {
        // Kinds 0, 3 and 5 pick a screen explicitly; every other kind, including 1, 2 and 4, loads
        // more user search results.
        switch (kind) {
            case 0:
                TopicListActivity.loadNextPage((TopicListActivity) target);
                return;
            case 3:
                RecyclePhotoFragment.loadMore((RecyclePhotoFragment) target);
                return;
            case 5:
                RecommendFragment.loadMoreFrom((RecommendFragment) target);
                return;
            default:
                UserSearchResultFragment.loadMoreResults((UserSearchResultFragment) target);
                return;
        }
    }
}
