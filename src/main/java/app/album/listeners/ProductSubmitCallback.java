/*
 * Task whose run performs one of two saves by type code: type 0 treats target as a draft CoverBean
 * and stores it through DataSourceChecker.saveCover, and any other value passes target to
 * ProductSubmitFragment.saveDraftToDb.
 */
package app.album.listeners;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.fragments.ProductSubmitFragment;

import app.draft.dao.DataSourceChecker;
import app.rx2.Task;

public final class ProductSubmitCallback implements Task {
    public final int type;
    public final Object target;

    public ProductSubmitCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0: {
                FetchDraftData.DraftData.CoverBean coverBean = (FetchDraftData.DraftData.CoverBean) target;
                // saveCover is called on getInstance directly, so DataSourceChecker must already
                // have an instance when the task runs.
                DataSourceChecker.getInstance().saveCover(coverBean);
                return;
            }
            default:
                ProductSubmitFragment.saveDraftToDb((ProductSubmitFragment) target);
                return;
        }
    }
}
