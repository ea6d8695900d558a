package cn.garbevel.lanvabex.album;

import app.abtest.CollectManager;
import cn.garbevel.common.bean.TransmitModel;

import java.util.HashMap;

/**
 * Reports a button of the material editor as a click, with the page the editor was opened from. A
 * failed report is only dropped.
 */
final class MaterialEditTracker {

    static void trackMaterialEditClick(TransmitModel transmitModel, String name) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("page", "MaterialEditPage");
            map.put("type", "button");
            map.put("name", name);
            if (transmitModel != null) {
                map.put("from_page", transmitModel.getFromPage());
                map.put("from_position", transmitModel.getFromPosition());
            }
            CollectManager.trackEvent("click", map);
        } catch (Exception ignored) {
        }
    }
}
