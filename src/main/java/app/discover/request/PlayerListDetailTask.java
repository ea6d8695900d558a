/*
 * Requests the albumDetailV3 path for an optional detail block plus one list block, picked by type
 * or ref, and turns the reply into a PlayerListDetailBean. The constructor puts each block's
 * fields into a nested map sent under a single key. processResponse reads the body and calls
 * parseResponse, which stores the result in playerList; it then signals onSuccess.
 * getProcessModelJM returns that stored field, so the model only exists after a response has been
 * parsed.
 */
package app.discover.request;

import android.text.TextUtils;

import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.NetLibary;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.discover.bean.PlayerDetailAdBean;
import cn.garbevel.lanvabex.discover.bean.PlayerListDetailBean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Response;

import app.account.UserSession;
import app.api.ApiConstants;
import app.discover3.RecommendExtManager;
import app.json.JsonParser;
import app.json.JsonValues;

public final class PlayerListDetailTask extends JSONHttpTask {
    /**
     * Holds the constructor's callback as a PlayerListDetailBean callback; the same object is also
     * given to the superclass.
     */
    private NetCallback<PlayerListDetailBean> callback;

    public PlayerListDetailTask(long id, long profileMid, long albumId, long templateId, String ref, String
            rec_sign,
                                String rec_topic, HashMap abParams, long start_t, String type, long visitedMid, long
                                        tplId, boolean isCurrentPage, int rec_traffic_source, String ref_home
            , long repeat_id, String repeat_session_id, NetCallback callback) {

        super(ApiConstants.ApiPaths.albumDetailV3, callback);
        this.callback = callback;
        // Both maps are new for each task. detailHashMap is sent only when isCurrentPage is false,
        // and listHashMap is used by the first six branches below.
        HashMap detailHashMap = new HashMap(20);
        HashMap listHashMap = new HashMap(20);

        // When isCurrentPage is true the detail block is skipped, so the request carries only the
        // list or rec part.
        if (!isCurrentPage) {
            detailHashMap.put("id", id);
            detailHashMap.put("profile_mid", profileMid);
            detailHashMap.put("share_height", 240);
            detailHashMap.put("share_width", 300);
            detailHashMap.put("album_id", albumId);
            detailHashMap.put("tpl_id", templateId);
            // Both ids are sent: templateId as tpl_id and tplId as stpl_id.
            detailHashMap.put("stpl_id", tplId);
            detailHashMap.put("ref", ref);
            detailHashMap.put("rec_sign", rec_sign);
            detailHashMap.put("rec_topic", rec_topic);
            // serial_id carries repeat_session_id.
            detailHashMap.put("serial_id", repeat_session_id);
            if (abParams != null) {
                detailHashMap.put("ab", abParams);
            }
            addParams("detail", detailHashMap);
        }
        // The branches are tested in order and the first match wins, with type and ref checks
        // interleaved. For example, type "follow" with ref "/v1/account/profile" ends up under
        // subscribe, not trends. A null type or ref makes TextUtils.equals return false, so it
        // falls through to the next test.
        if (TextUtils.equals(type, "follow")) {
            listHashMap.put("limit", 5);
            // A positive cursor is sent as is, and zero or a negative value becomes -1. For
            // example, 0 is sent as -1 and 12345 as 12345. Every list branch uses this same rule.
            listHashMap.put("start_t", start_t > 0 ? start_t : -1);
            listHashMap.put("token", NetLibary.getUserToken());
            // Only the follow branch replaces a visitedMid of 0 with the session's own mid. The
            // other branches send 0 unchanged.
            listHashMap.put("visited_mid",
                    visitedMid == 0 ? UserSession.getMid() : visitedMid);
            // h_qs requests 120x120 centred crops and qs requests 280x420 crops, both as
            // interlaced jpg. The same two strings are repeated in every list branch.
            listHashMap.put("h_qs",
                    "imageMogr2/gravity/center/rotate/$/thumbnail/!120x120r/crop/120x120/interlace/1/format/jpg");
            listHashMap.put("qs",
                    "imageMogr2/gravity/center/rotate/$/thumbnail/!280x420r/crop/280x420/interlace/1/format/jpg");
            addParams("subscribe", listHashMap);
        } else if (TextUtils.equals(ref, "/v1/account/profile")) {
            listHashMap.put("limit", 5);
            listHashMap.put("start_t", start_t > 0 ? start_t : -1);
            listHashMap.put("visited_mid", visitedMid);
            listHashMap.put("token", NetLibary.getUserToken());
            listHashMap.put("h_qs",
                    "imageMogr2/gravity/center/rotate/$/thumbnail/!120x120r/crop/120x120/interlace/1/format/jpg");
            listHashMap.put("qs",
                    "imageMogr2/gravity/center/rotate/$/thumbnail/!280x420r/crop/280x420/interlace/1/format/jpg");
            addParams("trends", listHashMap);
        } else if (TextUtils.equals(ref, "/v1/album/user_public")) {
            listHashMap.put("limit", 5);
            listHashMap.put("start_t", start_t > 0 ? start_t : -1);
            listHashMap.put("visited_mid", visitedMid);
            listHashMap.put("token", NetLibary.getUserToken());
            listHashMap.put("h_qs",
                    "imageMogr2/gravity/center/rotate/$/thumbnail/!120x120r/crop/120x120/interlace/1/format/jpg");
            listHashMap.put("qs",
                    "imageMogr2/gravity/center/rotate/$/thumbnail/!280x420r/crop/280x420/interlace/1/format/jpg");
            addParams("public", listHashMap);
        } else if (TextUtils.equals(type, "myTrendsList")) {
            listHashMap.put("limit", 5);
            listHashMap.put("start_t", start_t > 0 ? start_t : -1);
            listHashMap.put("visited_mid", visitedMid);
            listHashMap.put("token", NetLibary.getUserToken());
            listHashMap.put("h_qs",
                    "imageMogr2/gravity/center/rotate/$/thumbnail/!120x120r/crop/120x120/interlace/1/format/jpg");
            listHashMap.put("qs",
                    "imageMogr2/gravity/center/rotate/$/thumbnail/!280x420r/crop/280x420/interlace/1/format/jpg");
            addParams("trends", listHashMap);
        } else if (TextUtils.equals(type, "myAlbumList")) {
            listHashMap.put("limit", 5);
            listHashMap.put("start_t", start_t > 0 ? start_t : -1);
            listHashMap.put("visited_mid", visitedMid);
            listHashMap.put("token", NetLibary.getUserToken());
            listHashMap.put("h_qs",
                    "imageMogr2/gravity/center/rotate/$/thumbnail/!120x120r/crop/120x120/interlace/1/format/jpg");
            listHashMap.put("qs",
                    "imageMogr2/gravity/center/rotate/$/thumbnail/!280x420r/crop/280x420/interlace/1/format/jpg");
            addParams("mine", listHashMap);
        } else if (TextUtils.equals(ref, "/v1/album/praise")) {
            listHashMap.put("limit", 5);
            listHashMap.put("start_t", start_t > 0 ? start_t : -1);
            listHashMap.put("visited_mid", visitedMid);
            listHashMap.put("token", NetLibary.getUserToken());
            listHashMap.put("h_qs",
                    "imageMogr2/gravity/center/rotate/$/thumbnail/!120x120r/crop/120x120/interlace/1/format/jpg");
            listHashMap.put("qs",
                    "imageMogr2/gravity/center/rotate/$/thumbnail/!280x420r/crop/280x420/interlace/1/format/jpg");
            addParams("praise", listHashMap);
        } else {
            HashMap params = new HashMap();
            // ext is added only when RecommendExtManager returns an instance.
            if (RecommendExtManager.getInstance() != null){
              params.put("ext", RecommendExtManager.getInstance().getRecommendExt());
            }
            params.put("tag_id", repeat_id);
            params.put("topic_id", rec_traffic_source);
            params.put("topic_name", ref_home);
            addParams("rec", params);
        }

        // Every branch sends refresh false and staggered_style 0.
        addParams("refresh", false);
        addParams("staggered_style", 0);
    }

    /**
     * Written by parseResponse and read by getProcessModelJM. It stays null until a response has
     * been parsed.
     */
    private PlayerListDetailBean playerList;

    private void parseResponse(String resultString) {
        // A fresh bean is made on every parse, so when ret is not 1 the result is an empty bean
        // with neither ret nor data set.
        playerList = new PlayerListDetailBean();

        JSONObject jsonObject = JsonParser.parseObject(resultString);

        // getIntValue gives 0 when ret is missing, which is treated the same as any other failure
        // value.
        if (jsonObject.getIntValue("ret") == 1) {

            JSONObject dataJson = jsonObject.getJSONObject("data");
            JSONArray listArray = dataJson.getJSONArray("list");

            // next_t stays 0 when JsonValues.toLong yields null, for example when the key is
            // absent.
            Long long_nextT = JsonValues.toLong(dataJson.get("next_t"));
            long next_t = 0;
            if (long_nextT != null) {
                next_t = long_nextT;
            }

            playerList.setRet(jsonObject.getIntValue("ret"));

            ArrayList<PlayerListDetailBean.TypePlayerDetail> type_list = new ArrayList<>();
            PlayerListDetailBean.DataBean data = new PlayerListDetailBean.DataBean();

            // For a missing or empty list, setData is never called. The bean then carries ret 1
            // but no data object, rather than an empty list.
            if (listArray != null && listArray.size() != 0) {
                for (int i = 0; i < listArray.size(); i++) {
                    JSONObject jsonData = listArray.getJSONObject(i);
                    // getIntValue returns 0 for an item without rec_type, so such an item is
                    // parsed as a player detail. Values other than 0, 1 and 2 are skipped and not
                    // added.
                    int rec_type = jsonData.getIntValue("rec_type");
                    PlayerListDetailBean.TypePlayerDetail typeListBean = new PlayerListDetailBean.TypePlayerDetail();

                    if (rec_type == 1 || rec_type == 0) {
                        // Each item is serialised back to a string with fastjson and mapped with a
                        // new Gson instance into the target bean.
                        PlayDetailBean.PlayerDetail playerDetail = new Gson().fromJson(jsonData.toJSONString(),
                                PlayDetailBean.PlayerDetail.class);
                        typeListBean.setRec_type(rec_type);
                        typeListBean.setPlayerDetail(playerDetail);
                        type_list.add(typeListBean);
                    } else if (rec_type == 2) {
                        PlayerDetailAdBean adItemBean = new Gson().fromJson(jsonData.toJSONString(),
                                PlayerDetailAdBean.class);
                        typeListBean.setRec_type(rec_type);
                        typeListBean.setPlayerDetailAdBean(adItemBean);
                        type_list.add(typeListBean);
                    }
                }
                // The ab map is copied only when present, and only inside the non-empty-list
                // branch, so it is dropped when the list is empty.
                if (dataJson.getJSONObject("ab") != null) {
                    data.setAb((HashMap) dataJson.getJSONObject("ab").getInnerMap());
                }
                data.setList(type_list);
                data.setNext_t(next_t);
                playerList.setData(data);
            }
        }
    }

    @Override
    public Object getProcessModelJM() {
        return playerList;
    }

    @Override
    public void processResponse(Response response) {
        // A null response or body is only logged. Neither onSuccess nor onException runs, so the
        // callback hears nothing.
        if (response != null && response.body() != null) {
            try {
                // OkHttp's body().string() consumes the body, so it can be read only once.
                String result = response.body().string();
                parseResponse(result);
                // Parsing finishes before onSuccess, so playerList is already set when success is
                // signalled.
                onSuccess();
                xLog.v("xng_net", "http url:" + response.request().url());
            } catch (Exception e) {
                onException(e);
                xLog.e("xng_net", "process Response body to string error:" + e.getMessage());
            }
        } else {
            xLog.v("xng_net", "process Response body is empty");
        }
    }
}
