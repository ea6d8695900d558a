/*
 * Builds new album drafts with a temporary id and a daily numbered name, and later swaps a
 * temporary id for the one the server returns. The static drafts list, set through setDrafts, only
 * feeds the temporary id. applyServerDraftId rewrites the ids on the draft and on its media, music
 * and cover. It then hands the old id to a DraftSaveConsumer that runs on the io scheduler and is
 * tracked in the shared subscriptions.
 */
package app.draft;

import android.text.TextUtils;

import cn.garbevel.common.bean.FetchDraftData.DraftData;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.lanvabex.album.bean.SaveDraftBean;

import analytics.Analytics;
import app.rx2.RequestHelper;
import app.user.UserRouter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public final class DraftManager {
    public static final int DEFAULT_ID = 0;

    private static List<DraftData> drafts = new ArrayList<>();

    public static String nextTempId() {
        // A temporary id is a minus sign followed by the list size plus one, so with three drafts
        // held the id is "-4". applyServerDraftId recognises such ids by that minus sign.
        return "-" + (drafts.size() + 1);
    }

    public static DraftData createDraft() {
        final DraftData draft = new DraftData();
        draft.setId(nextTempId());
        final long mid = UserRouter.getUserId();
        draft.setMid(mid);
        final DraftData.ProducerBean producer = new DraftData.ProducerBean();
        producer.setName(UserRouter.getAccessToken());
        draft.setProducer(producer);
        final DraftData.TplBean tpl = new DraftData.TplBean();
        tpl.setId(100000L);
        tpl.setModel(0);
        draft.setTpl(tpl);

        // The stored counter has the form date_count. If its date is today the count goes up by
        // one, otherwise numbering restarts at 1, and either way today's value is written back.
        final String todayStr = Analytics.getString("today_draft_number");
        String dateStr = DataUtils.stampToDate("yyyyMMdd", System.currentTimeMillis());
        int todayNum = 1;
        if (!TextUtils.isEmpty(todayStr)) {
            String[] draftName = todayStr.split("_");
            if (dateStr.equals(draftName[DEFAULT_ID])) {
                todayNum = Integer.parseInt(draftName[1]) + 1;
            }
            Analytics.putString("today_draft_number", dateStr + "_" + todayNum);
        } else {
            Analytics.putString("today_draft_number", dateStr + "_1");
        }

        // Counts below 10 get a leading zero, so 7 gives 07 and 12 stays 12.
        draft.setDraft_name("我的影集-" + dateStr + "-" + (todayNum < 10 ? "0" + todayNum : todayNum + ""));

        draft.setMt(System.currentTimeMillis());

        return draft;
    }

    public static void setDrafts(List<DraftData> ds) {
        // A null list is ignored and the previous list kept; otherwise the given list itself is
        // held.
        if (ds == null) return;
        DraftManager.drafts = ds;
    }

    public static void applyServerDraftId(DraftData draft, SaveDraftBean bean) {
        String id = draft.getId();
        if (id.indexOf('-') != -1) {
            String newId = bean.getData().getDraft_id();
            draft.setId(newId);
            List<DraftData.MediaBean> medias = draft.getMedia();
            if (medias != null && medias.size() > 0) {
                for (DraftData.MediaBean mediaBean : medias) {
                    mediaBean.setDraftId(newId);
                }
            }
            List<DraftData.MusicsBean> musics = draft.getMusics();
            if (musics != null && musics.size() > 0) {
                for (DraftData.MusicsBean musicsBean : musics) {
                    musicsBean.setDraftId(newId);
                }
            }
            if (draft.getCover() != null) {
                draft.getCover().setDraftId(newId);
            }
        }

        // The old id captured before the rewrite goes to the consumer, so it can tell whether a
        // replacement happened. Adding the observer to the shared container lets it be disposed
        // with other requests.
        final CompositeDisposable subscriptions = RequestHelper.getSubscriptions();
        final Observable observable = Observable.just(Boolean.TRUE).observeOn(Schedulers.io());
        final LambdaObserver observer = new LambdaObserver<>(new DraftSaveConsumer(draft, id), new ErrorConsumer(),
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observable.subscribe(observer);
        subscriptions.add(observer);
    }
}
