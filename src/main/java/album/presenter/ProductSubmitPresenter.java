/*
 * Holds the context and lifecycle for the submit screen and offers a static call that syncs an
 * album into an activity, with AddActivityAlbumCallback receiving the result.
 * ProductSubmitListener declares no methods; CommitAlbumCallback casts it to
 * ProductSubmitFragment.
 */
package album.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import cn.garbevel.common.base.LifecycleHolder;
import app.draft2.AlbumNetApi;

public final class ProductSubmitPresenter extends LifecycleHolder {
    public ProductSubmitPresenter(Context context, Lifecycle lifecycleable) {
        super(context, lifecycleable);
    }

    public static void addActivityAlbum(long albumId, String activityId) {
        AlbumNetApi.syncDraft(activityId, albumId, new AddActivityAlbumCallback());
    }

    public interface ProductSubmitListener {
    }
}
