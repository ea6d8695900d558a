/*
 * Static helpers that report analytics events for album screens. Each method fills a new HashMap
 * with page, type and name keys, plus source keys in one case, and passes it to
 * CollectManager.trackEvent under the event name "click" for taps or "show" for notices that were
 * displayed. No state is kept between calls, and the methods can be called in any order. Every
 * method catches Exception and only logs it through xLog.e, so a failing tracker or a bad argument
 * never reaches the caller.
 */
package cn.garbevel.lanvabex.album;

import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;

import java.util.HashMap;

import app.abtest.CollectManager;

public final class AlbumStatisticsUtil {
    /**
     * 素材编辑页点击
     */
    public static void trackMaterialEditClick(TransmitModel model, String name) {
        try {
            // A tap that comes too soon after the previous one, as Util.isFastDoubleClick decides,
            // is dropped before any map is built, so nothing is reported for it.
            if (Util.isFastDoubleClick())
                return;
            //点击事件上报
            HashMap<String, Object> params = new HashMap<>();
            params.put("page", "MaterialEditPage");//页面名称
            params.put("name", name);//按钮名称
            params.put("type", "button");//类型
            // A null model throws here; the catch below logs it and no event is sent.
            params.put("from_page", model.getFromPage());
            params.put("from_position", model.getFromPosition());
            CollectManager.trackEvent("click", (HashMap) params);
        } catch (Exception e) {
            xLog.e("AlbumStaticsUtil", "materialEditPageClickStatistics" + e);
        }
    }

    /**
     * 相关功能不支持时统计
     */
    public static void trackInterceptMaterial(String page) {
        try {
            HashMap<String, Object> params = new HashMap<>(10);
            params.put("page", page);
            params.put("type", "button");
            // The fixed name "not_support" together with the caller's page shows which screen
            // refused the feature, sent as a "show" event.
            params.put("name", "not_support");
            CollectManager.trackEvent("show", (HashMap) params);
        } catch (Exception e) {
            xLog.e("AlbumStaticsUtil", "interceptMaterial" + e);
        }
    }

    /**
     * 素材编辑30分钟
     */
    public static void trackMaterialSpend30(String page) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("page", page);
            params.put("type", "button");//按钮类型
            // Sent as a "show" event with name "timeout_30min" on the caller's page; nothing here
            // measures time, so the caller decides when thirty minutes have passed.
            params.put("name", "timeout_30min");
            CollectManager.trackEvent("show", (HashMap) params);
        } catch (Exception e) {
            xLog.e("AlbumStaticsUtil", "materialSpend30" + e);
        }

    }

    /**
     * Reports a tap on the named item with page fixed to chooseCoverPage; trackCoverPhotoItemClick
     * below differs only in using chooseCoverPhotoPage.
     */
    public static void trackCoverPageItemClick(String name) {
        try {
            HashMap params = new HashMap();
            params.put("page", "chooseCoverPage");
            params.put("type", "button");
            params.put("name", name);
            CollectManager.trackEvent("click", params);
        } catch (Exception e) {
            xLog.e("AlbumStaticsUtil", "coverPageItemClick" + e);
        }
    }

    public static void trackCoverPhotoItemClick(String name) {
        try {
            HashMap params = new HashMap();
            params.put("page", "chooseCoverPhotoPage");
            params.put("type", "button");
            params.put("name", name);
            CollectManager.trackEvent("click", params);
        } catch (Exception e) {
            xLog.e("AlbumStaticsUtil", "coverPageItemClick" + e);
        }
    }


    /**
     * @param flag true:公开发布(public) false:私密发布(private)
     */
    public static void trackPublicOrPrivateChange(boolean flag) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("page", "submitAlbumMake");//页面名称
            params.put("type", "button");//类型
            // For example, flag true sends name "public" and false sends "private", both under
            // page submitAlbumMake.
            params.put("name", flag ? "public" : "private");
            CollectManager.trackEvent("click", (HashMap) params);
        } catch (Exception e) {
            xLog.e("AlbumStaticsUtil", "publicOrPrivateChange" + e);
        }
    }


    /**
     * 点击主题按钮
     */
    public static void trackAlbumMakeSubject() {
        //点击事件上报
        try {
            HashMap<String, Object> params = new HashMap(10);
            params.put("page", "albumMake");
            params.put("name", "subject");
            params.put("type", "button");//类型
            CollectManager.trackEvent("click", (HashMap) params);
        } catch (Exception e) {
            xLog.e("AlbumStaticsUtil", "albumMakeSubject" + e);
        }
    }


    /**
     * Reports a tap on the named card with page fixed to meIndexPage.
     */
    public static void trackSegCardClick(String name) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("page", "meIndexPage");//页面名称
            params.put("type", "button");//类型
            params.put("name", name);
            CollectManager.trackEvent("click", (HashMap) params);
        } catch (Exception e) {
            xLog.e("AlbumStaticsUtil", "segCardClick" + e);
        }
    }
}
