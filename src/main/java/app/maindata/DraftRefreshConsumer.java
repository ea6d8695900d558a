/*
 * Receives a draft list from the refresh stream and, only when the shared loaded flag is set,
 * saves each draft and posts a REFRESH_DRAFT_LIST event so listeners reload.
 */
package app.maindata;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.functions.Consumer;
import launcher.ActivityLauncher;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.xlog.xLog;

import com.jeremyliao.liveeventbus.LiveEventBus;

final class DraftRefreshConsumer implements Consumer {
    final AtomicBoolean loaded;

    DraftRefreshConsumer(AtomicBoolean atomicBoolean) {
        this.loaded = atomicBoolean;
    }

    @Override
    public final void accept(Object obj) {
        boolean z;
        List list = (List) obj;
        xLog.v("MainDataManager", "refreshUserStates subscribe...");
        AtomicBoolean atomicBoolean = this.loaded;
        // A list that arrives while the flag is still false is dropped without saving or posting.
        if (atomicBoolean.get()) {
            if (list != null) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                xLog.v("MainDataManager", "refreshUserStates subscribe initdraftdatadb");
                // Drafts are saved one by one in list order. An empty list saves nothing but still
                // posts the refresh event.
                for (int i = 0; i < list.size(); i++) {
                    ActivityLauncher.saveDraft((FetchDraftData.DraftData) list.get(i));
                }
                LiveEventBus.get("REFRESH_DRAFT_LIST").post(Boolean.valueOf(true));
            }
        }
    }
}
