package cn.lanvabex.lib.collect.utils;

import cn.lanvabex.lib.collect.db.bean.CollectInfo;
import cn.lanvabex.lib.collect.model.CollectModel;
import cn.lanvabex.lib.collect.service.RequestAbTestListService;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns one tracked event into the stored row. The row's body is the CollectModel that is reported
 * later (action, data with the extra log values, the experiments the user is in, md_ver 2.0); its
 * type is the data's "type" value, which the queue uses to drop repeated clicks.
 */
public final class DataUtils {

    public static CollectInfo changeCollectData(String action, Map eid, Map eidKv) {
        Map<Object, Object> data = new HashMap<>();
        if (eid != null) {
            data.putAll(eid);
        }
        if (eidKv != null) {
            data.putAll(eidKv);
        }
        CollectModel model = new CollectModel();
        model.setAc(action);
        model.setData(data);
        model.setAb(RequestAbTestListService.getInstance().getReportAbMap());
        model.setMd_ver("2.0");
        CollectInfo info = new CollectInfo();
        info.setAc(action);
        info.setType(data.get("type") == null ? null : String.valueOf(data.get("type")));
        info.setT(model.getT());
        info.setCollectBody(JsonUtils.toJson(model));
        return info;
    }
}
