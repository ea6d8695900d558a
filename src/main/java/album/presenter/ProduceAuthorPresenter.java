/*
 * Lets the producer edit screen show and save the author of the draft held in DraftDataLiveData.
 * onEditAuthor hands that draft to the screen, which must be a ProduceAuthorEditActivity, and
 * saveProducer passes the new name and hide flag to a SetProducerTask.
 */
package album.presenter;

import android.app.Activity;
import android.content.Context;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.ProduceAuthorEditActivity;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;

import app.draft.dao.DataSourceChecker;
import app.rx2.RequestHelper;
import editor.view.ProduceAuthorView;

public final class ProduceAuthorPresenter {
    private ProduceAuthorView view;
    private Context context;

    public ProduceAuthorPresenter(Context context, ProduceAuthorView view) {
        new FetchDraftData.DraftData();
        this.context = context;
        this.view = view;
    }

    public final void onEditAuthor() {
        FetchDraftData.DraftData data = DraftDataLiveData.getInstance().getValue();
        if (data != null) {
            ProduceAuthorEditActivity activity = (ProduceAuthorEditActivity) this.view;
            activity.showAuthor(data);
        }

    }

    /**
     * The activity finishes right after the task is handed to RequestHelper, without waiting for
     * it, and also when there is no DAO and nothing is saved.
     */
    public final void saveProducer(String producer, boolean isHide) {
        if (DataSourceChecker.getDraftDao() != null) {
            RequestHelper.subscribe(new SetProducerTask(isHide, producer));
        }

        ((Activity) this.context).finish();
    }
}
