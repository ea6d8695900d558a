/*
 * Hands the draft held by the shared DraftDataLiveData singleton to the material edit screen,
 * which must be a MaterialEditActivity. When no draft is held, applyDraftData does nothing and the
 * screen keeps what it had.
 */
package album.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import cn.garbevel.common.base.LifecycleHolder;
import cn.garbevel.common.bean.FetchDraftData.DraftData;
import cn.garbevel.lanvabex.album.MaterialEditActivity;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;

import editor.view.PhotoSelectionListener;

public final class MaterialEditPresenter extends LifecycleHolder {
    private PhotoSelectionListener view;

    public MaterialEditPresenter(Context context, Lifecycle lifecycle, PhotoSelectionListener view) {
        super(context, lifecycle);
        this.view = view;
    }

    public final void applyDraftData() {
        DraftData draft = DraftDataLiveData.getInstance().getValue();
        if (draft != null) {
            MaterialEditActivity activity = (MaterialEditActivity) this.view;
            activity.setDraft(draft);
        }

    }
}
