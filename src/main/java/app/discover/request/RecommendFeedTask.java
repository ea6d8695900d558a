/*
 * Requests the recommendTrends feed and turns each list item into a recommendation, ad or banner
 * bean, passing the resulting List<Object> straight to the stored callback. processResponse reads
 * the body on the calling thread, then posts handleResponse to the NetLibary handler, so parsing
 * and the callback run on that handler's thread. getProcessModelJM always returns null. Results
 * reach the caller only through callback.onSuccess, callback.onFailure or onException.
 */
package app.discover.request;

import android.text.TextUtils;

import cn.garbevel.common.utils.QSUtils;
import cn.garbevel.common.xlog.XngLogger;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.NetLibary;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.discover.bean.HomeAdBean;
import cn.garbevel.lanvabex.discover.bean.HomeBannerBean;
import cn.garbevel.lanvabex.discover.bean.HomeRecommondBean;
import cn.lanvabex.lib.collect.model.AbTestListMode;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import app.abtest.CollectManager;
import app.api.ApiConstants;
import app.discover3.RecommendExtManager;
import app.home.util.HomeRecommendParser;
import app.json.JsonParser;
import app.json.JsonValues;

public final class RecommendFeedTask extends HttpTask {
    public RecommendFeedTask(int topic_Id, String topic_name, long tagId, boolean refresh, boolean staggered_style,
                             NetCallback callback) {
        super(ApiConstants.ApiPaths.recommendTrends, callback);
        // Kept in a typed field because handleResponse calls onSuccess and onFailure on it
        // directly.
        this.callback = callback;
        // tag_id is sent only when positive. Zero or a negative value leaves it out.
        if (tagId > 0) {
            addParams("tag_id", tagId);
        }
        addParams("refresh", refresh);
        // The boolean is sent as 1 or 0.
        addParams("staggered_style", staggered_style?1:0);
        addParams("topic_id", topic_Id);
        addParams("topic_name", topic_name);
        addParams("share_width", 300);
        addParams("share_height", 240);
        addParams("qs", QSUtils.getRecommendQS());
        addParams("h_qs", QSUtils.getQS("80x80"));
        // The current item is reset to 0 before ext is read, on every request.
        if (RecommendExtManager.getInstance() != null){
            RecommendExtManager.getInstance().setCurrentItem(0);
            addParams("ext", RecommendExtManager.getInstance().getRecommendExt());
        }
        //添加ab实验字段
        AbTestListMode.DataBean.ExpsBean exps = CollectManager.getAbConfig2("APP_homepage_autoplay_V1");
        // The version is passed through addLogExtParams rather than addParams, and only when it is
        // non-empty.
        if (!TextUtils.isEmpty(exps.getVersion())) {
            HashMap<String, Object> logExtParams = new HashMap<>();
            logExtParams.put("abtest_version", exps.getVersion());
            addLogExtParams(logExtParams);
        }
    }

    private NetCallback<List<Object>> callback;

    @Override
    public final <T> T getProcessModelJM() {
        return null;
    }

    @Override
    public void processResponse(Response response) {

        try {
            // new String(bytes) decodes the body with the platform default charset. A null
            // response or body throws here and is reported through onException.
            final String result = new String(response.body().bytes());
            // Only the string is carried into the posted Runnable, so parsing and the callback run
            // on the handler's thread.
            NetLibary.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    handleResponse(RecommendFeedTask.this, result);
                }
            });
        } catch (Exception e) {
            // Read errors are logged and reported to onException.
            XngLogger.e("processResponse", e.toString());
            onException(e);
        }

    }

    /**
     * Parses the feed and reports directly through the task's callback. Any exception, including
     * one thrown by the callback itself, is passed to onException.
     */
    static void handleResponse(RecommendFeedTask recommendFeedTask, String jsonString) {
        try {
            JSONObject jsonObject = JsonParser.parseObject(jsonString);
            // Comparing the Integer with 1 unboxes it, so a missing ret that gives null throws
            // here and ends in onException instead of onFailure.
            if (JsonValues.toInteger(jsonObject.get("ret")) != 1) {
                if (recommendFeedTask.callback != null) {
                    ErrorMessage errorMessage = new ErrorMessage();
                    // A failure is reported with code -1 and a fixed network-error message,
                    // whatever ret the server returned.
                    errorMessage.setCodeMessage(-1);
                    errorMessage.setExtMessage("网络错误");
                    recommendFeedTask.callback.onFailure(recommendFeedTask, errorMessage);
                }
            } else {
                JSONObject dataJson = jsonObject.getJSONObject("data");
                JSONArray listArray = dataJson.getJSONArray("list");

                List<Object> beans = new ArrayList<>();
                if (listArray != null && listArray.size() != 0) {
                    for (int i = 0; i < listArray.size(); i++) {
                        JSONObject jsonData = listArray.getJSONObject(i);
                        Integer recType = JsonValues.toInteger(jsonData.get("rec_type"));
                        // rec_type 0 or 1 gives a HomeRecommondBean, 2 gives a HomeAdBean and 3
                        // gives a HomeBannerBean; any other value is dropped. A null rec_type
                        // throws on unboxing, so the whole response ends in onException.
                        if (recType != 0 && recType != 1) {
                            if (recType == 2) {
                                beans.add(new Gson().fromJson(jsonData.toJSONString(), HomeAdBean.class));
                            } else if (recType == 3) {
                                beans.add(new Gson().fromJson(jsonData.toJSONString(), HomeBannerBean.class));
                            }
                        } else {
                            HomeRecommondBean bean = new Gson().fromJson(jsonData.toJSONString(), HomeRecommondBean.class);
                            // Each recommendation bean receives the shared data object so
                            // parseAbConfig can read its ab settings.
                            HomeRecommendParser.parseAbConfig(bean, dataJson);
                            beans.add(bean);
                        }
                    }
                    recommendFeedTask.callback.onSuccess(beans);
                } else {
                    // A missing or empty list still counts as success, with an empty list.
                    recommendFeedTask.callback.onSuccess(beans);
                }
            }
        } catch (Exception e) {
            recommendFeedTask.onException(e);
        }
    }
}
