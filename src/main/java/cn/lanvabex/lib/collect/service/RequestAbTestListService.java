/*
 * Keeps A/B experiment state in one lazily created instance. It holds the experiment configs
 * fetched from the server, a "finished" list of experiments the app has used, and a
 * name-to-version report map, and the last two are persisted together in MMKV. getAbTestList
 * requests the list for the device id. On success it replaces the config list and, on an io
 * thread, rebuilds the finished list and map from storage, keeping only entries whose name and
 * version still match a fetched config. getAbConfig hands out a copy of a named config and records
 * unpublished experiments on first use. The static flags mHaveAbData and mShowAbData are set along
 * these paths, and getReportAbMap reloads the map from storage when it is empty and mShowAbData is
 * set.
 */
package cn.lanvabex.lib.collect.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import app.abtest.CollectManager;
import app.collect.AbTestManager;
import app.collect.ReportSender;
import cn.garbevel.lanvabex.config.AppConfig;

import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.utils.Util;
import cn.lanvabex.lib.collect.model.AbTestListMode;
import cn.lanvabex.lib.collect.model.AbTestLocalModel;
import cn.lanvabex.lib.collect.utils.LogUtils;
import cn.lanvabex.lib.collect.utils.MmkvUtils;
import cn.lanvabex.lib.collect.utils.NetworkUtils;

import callback.ResponseCallback;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * explain :  ab 实验  单例
 */
public class RequestAbTestListService {
    private static final String TAG = "RequestAbTestListService";
    /**
     * Latest experiment list from the server; each successful response replaces it, and
     * getAbConfig searches it by name.
     */
    private List<AbTestListMode.DataBean.ExpsBean> mAbListConfig = new ArrayList<>();
    /**
     * Experiments read through getAbConfig, or kept during reconciliation; it is saved to MMKV
     * together with the report map.
     */
    private List<AbTestListMode.DataBean.ExpsBean> mAbListFinish = new ArrayList<>();
    private List<String> mExpNameList = new ArrayList<>();
    /**
     * Set to true once the background reconciliation finishes; set back to false at the start of
     * every response and on request failure.
     */
    private static volatile boolean mHaveAbData = false;
    /**
     * Becomes true when the report map gains an entry; getReportAbMap only falls back to storage
     * while it is true.
     */
    private static volatile boolean mShowAbData = false;

    /**
     * Every MMKV read and write in this class uses store id LOCAL_AB with key LOCAL_AB_FINISH.
     */
    private static final String LOCAL_AB = "local_ab";
    private static final String LOCAL_AB_FINISH = "local_ab_finish";
    private static final String LOCAL_AB_REPORT = "local_ab_report";
    private static final String LOCAL_AB_CONFIG = "local_ab_config";

    private RequestAbTestListService() {
        init();
    }

    private static volatile RequestAbTestListService mInstance = null;

    /**
     * Maps experiment name to version. It is static, and init replaces it with a fresh map when
     * the single instance is built.
     */
    private static volatile Map<String, String> mReportAbMap = new HashMap<>();

    private void init() {
        mAbListConfig = new ArrayList<>();
        mAbListFinish = new ArrayList<>();
        mExpNameList = new ArrayList<>();
        mReportAbMap = new HashMap<>();
    }

    /**
     * Double-checked creation: the volatile field makes the second null check, taken under the
     * lock, see a fully built instance.
     */
    public static RequestAbTestListService getInstance() {
        if (mInstance == null) {
            synchronized (ReportSender.class) {
                if (mInstance == null) {
                    mInstance = new RequestAbTestListService();
                }
            }
        }

        return mInstance;
    }

    /**
     * Saves the finished list and the report map as one AbTestLocalModel; any exception is
     * ignored, so the in-memory state stays as it is even when the write fails.
     */
    private void encodeReport() {
        try {
            AbTestLocalModel abTestLocalModel = new AbTestLocalModel();
            abTestLocalModel.setData(mAbListFinish);
            abTestLocalModel.setReportAbMap(mReportAbMap);
            MmkvUtils.encode(LOCAL_AB, LOCAL_AB_FINISH, abTestLocalModel);
        } catch (Exception e) {
        }
    }

    private String getAppName() {
        // The app name sent with the request depends on AppConfig.isTest.
        return AppConfig.isTest ? "xngapprd" : "lanvabex";
    }

    /**
     * 判断网络然后请求ab试验
     */
    public void getAbTestList(Context context, CollectManager.CollectListener collectListener) {
        // When offline, the listener is told right away and no request is made; no other path
        // shown here calls the listener.
        if (!NetworkUtils.isConnected(context)) {
            LogUtils.logE(TAG, "network not connect");
            if (collectListener != null) {
                collectListener.onCollect();
            }
            return;
        }

        AbTestManager.getInstance(new ResponseCallback<AbTestListMode>() {
            @Override
            @SuppressLint("CheckResult")
            public void onResponseSuccess(AbTestListMode abTestListMode) {
                LogUtils.logD(TAG, "success");
                // Both flags reset at the start of every response, so mHaveAbData reads false
                // until the io work below completes.
                mHaveAbData = false;
                mShowAbData = false;
                // A null response or a ret other than 1 changes nothing except the two flags; the
                // config list and stored data keep their earlier values.
                if (abTestListMode != null && abTestListMode.getRet() == 1) {
                    //实验配置文件
                    mAbListConfig = new ArrayList<>();
                    //上报数据文件
                    if (abTestListMode.getData() != null) {
                        List<AbTestListMode.DataBean.ExpsBean> exps = abTestListMode.getData().getExps();
                        if (exps != null && exps.size() > 0) {
                            mAbListConfig = exps;
                            // Reconciliation runs on an io thread and holds the instance lock, the
                            // same lock getAbConfig takes, so the two never interleave.
                            Observable.just(exps)
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(expsBeanList -> {
                                        synchronized (RequestAbTestListService.this) {
                                        try {
                                            AbTestLocalModel abTestLocalModel = MmkvUtils.decodeParcelable(LOCAL_AB, LOCAL_AB_FINISH, AbTestLocalModel.class);
                                            // Both in-memory collections are cleared and rebuilt
                                            // only from storage, so they end up holding just the
                                            // stored entries that still match.
                                            getAbFinishList().clear();
                                            getReportMap().clear();
                                            if (abTestLocalModel != null && abTestLocalModel.getData().size() > 0) {
                                                List<AbTestListMode.DataBean.ExpsBean> data = abTestLocalModel.getData();
                                                for (int i = 0; i < data.size(); i++) {
                                                    AbTestListMode.DataBean.ExpsBean model = data.get(i);
                                                    for (int j = 0; j < expsBeanList.size(); j++) {
                                                        AbTestListMode.DataBean.ExpsBean modelConfig = expsBeanList.get(j);
                                                        // For example, a stored A/2 is kept against a
                                                        // fetched A/2, but a stored A/1 against a fetched
                                                        // A/2 is dropped, so a version change makes the
                                                        // experiment count as unused again.
                                                        if (model != null && modelConfig != null && TextUtils.equals(model.getExpName(), modelConfig.getExpName()) && TextUtils.equals(model.getVersion(), modelConfig.getVersion())) {
                                                            // The contains check stops a duplicate when storage
                                                            // holds the same experiment twice; the map put
                                                            // simply overwrites.
                                                            if (!getAbFinishList().contains(modelConfig)) {
                                                                getAbFinishList().add(modelConfig);
                                                            }
                                                            getReportMap().put(modelConfig.getExpName(), modelConfig.getVersion());
                                                        }
                                                    }
                                                }
                                                // The pruned result is saved at once, so storage
                                                // only holds entries that match the current server
                                                // list.
                                                encodeReport();
                                                if (getReportMap().size() > 0) {
                                                    mShowAbData = true;
                                                }
                                            } else {
                                                // When nothing was stored, the finished list is
                                                // replaced and the empty state is saved; the map was
                                                // already cleared above.
                                                mAbListFinish = new ArrayList<>();
                                                encodeReport();
                                            }
                                        } catch (OutOfMemoryError e) {
                                            encodeReport();
                                        }
                                        mHaveAbData = true;
                                        }
                                    });
                        } else {
                            // An empty or missing experiment list clears both collections and
                            // saves that empty state, so earlier recorded experiments are
                            // forgotten.
                            getAbFinishList().clear();
                            getReportMap().clear();
                            encodeReport();
                        }
                    } else {
                        getAbFinishList().clear();
                        getReportMap().clear();
                        encodeReport();
                    }

                }
            }

            @Override
            public void onResponseFailure(HttpTask task, ErrorMessage error) {
                // Failure resets both flags but leaves the config list and stored data untouched.
                LogUtils.logE(TAG, "getAbTestList error" + error.getMessage());
                mHaveAbData = false;
                mShowAbData = false;
            }
        }).requestAbTest(getAppName(), Util.getDevicesId());
    }

    /**
     * Always returns a new object: a copy of the first config whose name matches, or a blank
     * ExpsBean when the list is empty or nothing matches, never null.
     */
    public AbTestListMode.DataBean.ExpsBean getAbConfig(String expName) {
        AbTestListMode.DataBean.ExpsBean localAbData = new AbTestListMode.DataBean.ExpsBean();
        synchronized (this) {
        try {
            if (mAbListConfig != null && mAbListConfig.size() > 0) {
                for (int i = 0; i < mAbListConfig.size(); i++) {
                    AbTestListMode.DataBean.ExpsBean abTestData = mAbListConfig.get(i);
                    if (abTestData != null) {
                        if (TextUtils.equals(abTestData.getExpName(), expName)) {
                            // Only unpublished experiments are recorded as used; published ones
                            // are just copied and returned.
                            if (!getAbFinishList().contains(abTestData)) {
                                if (!abTestData.getIsPublish()) {
                                    getAbFinishList().add(abTestData);
                                }
                            }
                            copyOf(localAbData, abTestData);
                            // The first lookup of an unpublished name adds it to the map, saves
                            // both collections, and sets mShowAbData; later lookups skip the
                            // write.
                            if (!getReportMap().containsKey(abTestData.getExpName())) {
                                if (!abTestData.getIsPublish()) {
                                    getReportMap().put(abTestData.getExpName(), abTestData.getVersion());
                                    AbTestLocalModel abTestLocalModel = new AbTestLocalModel();
                                    abTestLocalModel.setData(mAbListFinish);
                                    abTestLocalModel.setReportAbMap(mReportAbMap);
                                    MmkvUtils.encode(LOCAL_AB, LOCAL_AB_FINISH, abTestLocalModel);
                                    mShowAbData = true;
                                }
                            }
                            // The method returns at the first name match, so later entries with
                            // the same name are never seen.
                            return localAbData;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        }
        return localAbData;
    }

    /**
     * A null list is replaced with an empty one; the live list is returned, not a copy.
     */
    public List<AbTestListMode.DataBean.ExpsBean> getAbListConfig() {
        if (mAbListConfig == null) {
            mAbListConfig = new ArrayList<>();
        }
        return mAbListConfig;
    }

    public List<AbTestListMode.DataBean.ExpsBean> getAbFinishList() {
        if (mAbListFinish == null) {
            mAbListFinish = new ArrayList<>();
        }
        return mAbListFinish;
    }

    /**
     * Returns the live shared map. When the map is empty but mShowAbData is set, it is first
     * refilled from storage.
     */
    public Map<String, String> getReportAbMap() {

        if (mReportAbMap == null) {
            mReportAbMap = new HashMap<>();
        }

        try {
            if (mReportAbMap.size() == 0 && mShowAbData) {
                AbTestLocalModel abTestLocalModel = MmkvUtils.decodeParcelable(LOCAL_AB, LOCAL_AB_FINISH, AbTestLocalModel.class);
                if (abTestLocalModel != null && abTestLocalModel.getReportAbMap() != null && !abTestLocalModel.getReportAbMap().isEmpty()) {
                    mReportAbMap.putAll(abTestLocalModel.getReportAbMap());
                }
            }
        } catch (Exception e) {
        }

        return mReportAbMap;
    }

    /**
     * Same live map, but without the storage fallback; reconciliation uses it while rebuilding.
     */
    public Map<String, String> getReportMap() {
        if (mReportAbMap == null) {
            mReportAbMap = new HashMap<>();
        }
        return mReportAbMap;
    }

    /**
     * Returns a new merged map: extraParams go in first and the experiments second, so an
     * experiment name overwrites an equal key, e.g. extras {A:x} with map {A:2} give {A:2}.
     */
    public Map getReportAbMap(Map extraParams) {
        if (mReportAbMap == null) {
            mReportAbMap = new HashMap<>();
        }
        Map<String, String> abMap = new HashMap<>();
        if (extraParams != null) {
            abMap.putAll(extraParams);
            abMap.putAll(mReportAbMap);
        } else {
            abMap.putAll(mReportAbMap);
        }
        return abMap;
    }

    /**
     * Copies version, name, config and publish flag from obj2 into obj1, so callers of getAbConfig
     * get an object apart from the shared config list; it does nothing if either side is null.
     */
    private void copyOf(AbTestListMode.DataBean.ExpsBean obj1, AbTestListMode.DataBean.ExpsBean obj2) {
        if (obj1 != null && obj2 != null) {
            obj1.setVersion(obj2.getVersion());
            obj1.setExpName(obj2.getExpName());
            obj1.setConfig(obj2.getConfig());
            obj1.setIsPublish(obj2.getIsPublish());
        }
    }
}
