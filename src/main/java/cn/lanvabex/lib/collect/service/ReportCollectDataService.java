/*
 * Moves collected events from an in-memory cache into the local database, then uploads the stored
 * rows, using a static busy flag so that calls made while a round is in flight return early.
 * reportCollectData flushes the pending cache, checks the network, and reads rows up to a captured
 * timestamp. It converts those rows to CollectModel and hands them to ReportSender. On success,
 * the same timestamp drives a log pass and a delete on an io thread, and the busy flag is cleared
 * when that work ends; it is also cleared on upload failure. reportCollectDataOnThread runs one
 * round on the computation scheduler, and every caller shares the static TAG that setTag
 * overwrites.
 */
package cn.lanvabex.lib.collect.service;

import android.app.Application;

import app.abtest.CollectManager;
import app.collect.CollectCache;
import app.collect.CollectDbProvider;
import app.collect.ReportSender;
import cn.garbevel.lanvabex.config.AppConfig;

import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.lanvabex.lib.collect.db.bean.CollectInfo;
import cn.lanvabex.lib.collect.model.BaseResponseModel;
import cn.lanvabex.lib.collect.model.CollectModel;
import cn.lanvabex.lib.collect.utils.CommonUtils;
import cn.lanvabex.lib.collect.utils.LogUtils;
import cn.lanvabex.lib.collect.utils.NetworkUtils;

import callback.ResponseCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReportCollectDataService {
    /**
     * TAG is public and not final, and setTag replaces it, so every later log line from this class
     * uses whichever tag the last caller set.
     */
    public static String TAG = "ReportCollectDataService";
    public static String TAG_TIMER = "ReportCollectDataService + timer";
    public static String TAG_MEMORY = "ReportCollectDataService + memory";

    /**
     * Set when a round starts and cleared on each early return, on upload failure, or after the
     * post-upload cleanup; while it is true, new calls only count themselves and return.
     */
    private static volatile boolean isReportCollectData = false;
    /**
     * Counts calls that found a round already in progress and is reset to 0 whenever a round
     * starts.
     */
    private static volatile int mErrorCount = 0;
    /**
     * Cut-off time for one round: the same value selects rows to upload, selects rows to log after
     * success, and selects rows to delete, so the read and the delete agree.
     */
    private static volatile long mCurrentDbTime = 0;

    public static void setTag(String tag) {
        TAG = tag;
    }

    private static long getCount() {
        return CollectDbProvider.getDao(CollectManager.getApplication()).getCount();
    }

    /**
     * The class lock covers only the checks and setup here; the upload result and the io-thread
     * cleanup arrive in callbacks, so the busy flag, not this lock, keeps rounds from overlapping.
     */
    public static synchronized void reportCollectData() {
        LogUtils.logD(TAG, "reportCollectData  start-----------------------");
        Application context = CollectManager.getApplication();
        if (isReportCollectData) {
            mErrorCount++;
            // The 51st skipped call in a row (count 51 > 50) forces the flag off but still
            // returns, so the call after it starts a new round even if the earlier round never
            // cleared the flag.
            if (mErrorCount > 50) {
                isReportCollectData = false;
            }
            LogUtils.logE(TAG, "isReporting  waiting");
            return;
        }
        mErrorCount = 0;
        isReportCollectData = true;
        int pendingSize = CollectCache.getInstance().pendingCount();
        // When nothing is pending in memory, the round ends before any database or network work,
        // even if rows already sit in the database.
        if (pendingSize == 0) {
            LogUtils.logD(TAG, "memory count == 0");
            isReportCollectData = false;
            return;
        }
        LogUtils.logD(TAG, "reportCollectData  memory count before--------" + pendingSize);

        // Pending entries are cleared only when the flush returns true. Otherwise they stay in
        // memory for the next round. The cache's lock keeps an event added in between from being
        // cleared unwritten.
        synchronized (CollectCache.getInstance()) {
            if (CollectCache.getInstance().flushPending()) {
                CollectCache.getInstance().clearPending();
            }
        }

        // The network check comes after the flush, so events still reach the database while
        // offline; only the upload waits for a later round.
        if (!NetworkUtils.isConnected(context)) {
            LogUtils.logE(TAG, "network not connect");
            isReportCollectData = false;
            return;
        }

        LogUtils.logD(TAG, "reportCollectData  memory count after--------" + CollectCache.getInstance().pendingCount());

        // The time is taken before the read, so rows written after this moment are outside this
        // round's cut-off.
        mCurrentDbTime = CommonUtils.getCurrentTime();

        List<CollectInfo> collectInfoList = CollectDbProvider.getDao(context).getListByTime(mCurrentDbTime);

        // A null or empty result ends the round with the flag cleared and nothing sent.
        if (collectInfoList == null || collectInfoList.size() == 0) {
            isReportCollectData = false;
            return;
        }

        LogUtils.logD(TAG, "reportCollectData  db get count " + collectInfoList.size());
        ArrayList<CollectModel> collectModelList = new ArrayList<>();
        for (CollectInfo collectInfo : collectInfoList) {
            CollectModel collectModel = CollectModel.changeToModel(collectInfo);
            collectModelList.add(collectModel);
        }

        if (collectModelList.size() == 0) {
            LogUtils.logD(TAG, "db count == 0");
            isReportCollectData = false;
            return;
        }

        // Both callbacks clear the busy flag; the success callback does so only after the cleanup
        // stream finishes.
        ReportSender.getInstance(new ResponseCallback<BaseResponseModel>() {
            @Override
            public void onResponseSuccess(BaseResponseModel response) {
                LogUtils.logD(TAG, "reportCollectData  report_success_end-------------------");

                // Logging runs before the delete because reportCollectModelLog re-reads the rows
                // by the same cut-off; the delete runs on an io thread off the callback's thread.
                ObservableOnSubscribe<String> observableOnSubscribe = emitter -> {
                    //上报成功开始插入本地数据log
                    reportCollectModelLog();
                    //上报成功后 按照上报时间删除数据
                    CollectDbProvider.getDao(CollectManager.getApplication()).deleteListByTime(mCurrentDbTime);
                    LogUtils.logD(TAG, "reportCollectData  DB_clear_end-------------------");
                    emitter.onNext("");
                    emitter.onComplete();
                };

                Observable.create(observableOnSubscribe)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {
                            // The flag clears only after the delete, so the next round cannot
                            // re-read rows that were already uploaded but not yet removed.
                            isReportCollectData = false;
                            LogUtils.logD(TAG, "reportCollectData  end-------------------");
                        }, throwable -> {
                            // If logging or the delete throws, the flag is still cleared; any rows
                            // left in the database are read again next round.
                            isReportCollectData = false;
                            LogUtils.logE(TAG, throwable != null ? throwable.toString() : "");
                        });
            }

            @Override
            public void onResponseFailure(HttpTask task, ErrorMessage error) {
                // On upload failure nothing is deleted, so the same rows are read and sent again
                // in a later round.
                isReportCollectData = false;
            }
        }).send(collectModelList);

    }

    /**
     * Runs one round off the caller's thread on the computation scheduler, with the tag switched
     * to TAG_TIMER first.
     */
    public static void reportCollectDataOnThread() {
        ObservableOnSubscribe<String> observableOnSubscribe = emitter -> {
            try {
                setTag(TAG_TIMER);
                ReportCollectDataService.reportCollectData();
            } catch (Exception e) {
                e.printStackTrace();
            }
            emitter.onNext("");
            emitter.onComplete();
        };

        Observable.create(observableOnSubscribe)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                }, throwable -> {
                    LogUtils.logE(TAG, throwable != null ? throwable.toString() : "");
                });

    }

    /** The report stream's error, as app.template.settings.ErrorLogConsumer (default) hands it on. */
    public static void acceptResult(Object throwable) {
        LogUtils.logE(TAG, throwable != null ? throwable.toString() : "");
    }

    private static void reportCollectModelLog() {
        // Only the test configuration logs each uploaded row; it reads the rows with the same
        // cut-off before they are deleted and skips null entries.
        if (!AppConfig.isTest) {
            return;
        }
        List<CollectInfo> collectInfoList = CollectDbProvider.getDao(CollectManager.getApplication()).getListByTime(mCurrentDbTime);

        if (collectInfoList != null && collectInfoList.size() > 0) {
            for (int i = 0; i < collectInfoList.size(); i++) {
                if (collectInfoList.get(i) != null) {
                    LogUtils.logD(TAG, "report Success: " + collectInfoList.get(i).toString());
                }
            }
        }
    }

}
