/*
 * Background task behind ProductPresenter.saveDraft(true, ...). It uploads the draft only when the
 * draft already has a cover with a positive id.
 */
package album.presenter;

import app.rx2.Task;
import cn.garbevel.common.bean.FetchDraftData;
import app.draft2.AlbumNetApi;

final class DraftSaveRunnable implements Task {
    final FetchDraftData.DraftData draftData;
    final ProductPresenter presenter;

    DraftSaveRunnable(ProductPresenter presenter, FetchDraftData.DraftData draftData) {
        this.presenter = presenter;
        this.draftData = draftData;
    }

    @Override
    public final void run() {
        // Passing false makes ensureCover leave the draft untouched, so a draft without a cover
        // returns here and saveCompleted keeps its value.
        ProductPresenter.ensureCover(presenter, draftData, false);
        if (draftData.getCover() == null || draftData.getCover().getId() <= 0) {
            return;
        }
        ProductPresenter.saveCompleted.set(false);
        AlbumNetApi.saveDraft(draftData, new DraftSaveCallback(this));
    }
}
